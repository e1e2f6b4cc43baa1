/*
 * Reloads the hot essay page through the activity's loadHotEssay when the refresh view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class HotEssayRefreshListener implements View.OnClickListener {

    private HotEssayActivity activity;

    HotEssayRefreshListener(HotEssayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadHotEssay();
    }
}
