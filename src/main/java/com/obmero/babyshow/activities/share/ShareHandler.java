/*
 * Main-thread handler for the share screen. What 1 shows the message's "message" Bundle string as
 * a short toast, what 2 finishes the activity, and other codes are ignored.
 */
package com.obmero.babyshow.activities.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ShareHandler extends Handler {

    private ShareActivity activity;

    ShareHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Toast.makeText(activity, (message.getData()).getString("message"), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                activity.finish();
                return;
        }
    }
}
