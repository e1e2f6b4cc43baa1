/*
 * Closes the EditPhotoActivity it was built with on every click, without saving anything or
 * setting a result.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    private EditPhotoActivity activity;

    FinishClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
