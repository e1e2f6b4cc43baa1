/*
 * Toggles the editor host page's progress view according to the message code. Unknown codes change
 * nothing, and every message is then passed on to Handler's own handling.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class EditorHostHandler extends Handler {
    private EditorHostPageActivity activity;

    EditorHostHandler(EditorHostPageActivity activity) {
        this.activity = activity;
    }

    // Message 0 shows the progress view, message 1 hides it.
    @Override
    public final void handleMessage(Message msg) {
        // If the handling thread is interrupted, the visibility change is skipped.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case EditorHostPageActivity.PROGRESS:
                    this.activity.progressView.setVisibility(View.VISIBLE);
                    break;
                case EditorHostPageActivity.WEBVIEW:
                    // INVISIBLE keeps the view's space in the layout, unlike GONE.
                    this.activity.progressView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
