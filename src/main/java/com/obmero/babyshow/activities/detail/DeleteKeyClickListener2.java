/*
 * Acts as an on-screen backspace: each click feeds a synthetic DEL key-down event straight to the
 * activity's commentInput, so the field deletes as if that key were pressed.
 */
package com.obmero.babyshow.activities.detail;

import android.view.KeyEvent;
import android.view.View;

final class DeleteKeyClickListener2 implements View.OnClickListener {

    private ForumCommentActivity activity;

    DeleteKeyClickListener2(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        this.activity.commentInput.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
    }
}
