/*
 * Shows toasts for its activity from messages, taking the text from the bundle key message and
 * choosing the length from what.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {

    private AbstractActivity activity;

    ToastHandler(AbstractActivity ownerActivity) {
        activity = ownerActivity;
    }

    public final void handleMessage(Message msg) {
        String text = msg.getData().getString("message");
        // A message without text, or with a what other than 0 or 1, is dropped silently.
        if(text != null)
            switch(msg.what) {
            case 0:
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                break;

            case 1:
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                break;
            }
    }
}
