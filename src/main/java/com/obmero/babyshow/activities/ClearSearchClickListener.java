/*
 * On click, empties GuideUserToFollow's search result list and clears the search box;
 * SearchTextWatcher then updates searchKeyword to match.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    private GuideUserToFollow activity;
    ClearSearchClickListener(GuideUserToFollow activity) {
        this.activity = activity;
    }
    public final void onClick(View view) {
        this.activity.searchUsers.clear();
        this.activity.searchEditText.setText("");
    }
}
