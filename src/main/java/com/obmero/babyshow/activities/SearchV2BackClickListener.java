/*
 * Back button for the search screen. It just finishes the activity and sets no result, unlike the
 * user-search back buttons.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SearchV2BackClickListener implements View.OnClickListener {
    private SearchV2Activity activity;
    
    SearchV2BackClickListener(SearchV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
