package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class OpenSameAgeUserClickListener implements View.OnClickListener {
    private SearchUserBaseActivity activity;
    
    OpenSameAgeUserClickListener(SearchUserBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SameAgeUserActivity.class);
        this.activity.startActivity(intent);
        // Animations are set right after startActivity. Finishing this screen makes the tabs
        // replace each other instead of stacking.
        this.activity.overridePendingTransition(2130968576, 2130968577);
        this.activity.finish();
    }
}
