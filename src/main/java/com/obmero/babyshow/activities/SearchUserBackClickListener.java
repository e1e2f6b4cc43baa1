/*
 * Back button for the user-search screen. If any follow status changed, meaning the activity's map
 * is non-empty, it returns RESULT_OK with ChangedFollowing set to true, then finishes.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SearchUserBackClickListener implements View.OnClickListener {
    private SearchUserBaseActivity activity;
    
    SearchUserBackClickListener(SearchUserBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        if (!this.activity.getFollowStatusMap().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("ChangedFollowing", true);
            // The result is set before finish so the caller receives it. With an empty map the
            // default result is left in place.
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        
        this.activity.finish();
    }
}
