/*
 * Click handler that forwards every click to the V2 record activity's captureVideo, whatever view
 * was clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CaptureVideoV2ClickListener implements View.OnClickListener {
    private RecordV2Activity activity;

    CaptureVideoV2ClickListener(RecordV2Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.captureVideo();
    }

}
