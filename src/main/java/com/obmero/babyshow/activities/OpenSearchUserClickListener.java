/*
 * Switches from the current user-search screen to SearchUserActivity with a fade.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.R;

final class OpenSearchUserClickListener implements View.OnClickListener {
    private SearchUserBaseActivity activity;
    
    OpenSearchUserClickListener(SearchUserBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SearchUserActivity.class);
        this.activity.startActivity(intent);
        // The fade applies to the startActivity just made, and finish removes the current screen
        // so only the new one stays open.
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.activity.finish();
    }
}
