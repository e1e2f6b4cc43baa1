/*
 * Click handler that forwards any click to the record activity's captureVideo, ignoring which view
 * was clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CaptureVideoClickListener2 implements View.OnClickListener {
    private RecordActivity activity;

    CaptureVideoClickListener2(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.captureVideo();
    }

}
