/*
 * Finishes the hot essay activity when its close view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class HotEssayCloseListener implements View.OnClickListener {

    private HotEssayActivity activity;

    HotEssayCloseListener(HotEssayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
