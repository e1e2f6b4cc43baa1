/*
 * Handler that lets other code drive the comments screen through messages. Calling super() with no
 * looper binds it to the looper of the thread that builds it, so handleMessage runs there. Unknown
 * what codes are ignored.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Handler;
import android.os.Message;

final class SubjectCommentsHandler extends Handler {

    private SubjectCommentsActivity activity;

    SubjectCommentsHandler(final SubjectCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 257: { // refresh the comments
                activity.refresh();
                break;
            }
            case 258: { // put a prefix into the comment input
                // Bundle.getString yields null when the key is absent, and that null is passed on
                // to replaceInputText.
                final String prefix = msg.getData().getString("comment_prefix");
                activity.replaceInputText(prefix);
                break;
            }
            default: {
                break;
            }
        }
    }

}
