/*
 * Switches the hot essay screen between its loading and loaded states in response to PROGRESS and
 * WEBVIEW messages. HotEssayChromeClient sends WEBVIEW once a page reaches full progress.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HotEssayHandler extends Handler {

    private HotEssayActivity activity;

    HotEssayHandler(HotEssayActivity hotEssayActivity) {
        this.activity = hotEssayActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // If the handling thread has been interrupted, the visibility changes are skipped, but the
        // superclass still receives the message.
        if (!Thread.currentThread().isInterrupted()) {
            switch (message.what) {
                // PROGRESS shows the spinner and hides refresh (INVISIBLE keeps its layout space);
                // WEBVIEW reverses this. Other codes are ignored.
                case HotEssayActivity.PROGRESS:
                    this.activity.progressView.setVisibility(View.VISIBLE);
                    this.activity.refreshButton.setVisibility(View.INVISIBLE);
                    break;
                case HotEssayActivity.WEBVIEW:
                    this.activity.progressView.setVisibility(View.INVISIBLE);
                    this.activity.refreshButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
        super.handleMessage(message);
    }
}
