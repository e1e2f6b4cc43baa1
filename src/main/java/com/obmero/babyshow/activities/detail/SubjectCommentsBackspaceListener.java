/*
 * Backspace button for the comment input: each click sends a synthetic DEL key-down to the
 * activity's input field, deleting as a hardware backspace would.
 */
package com.obmero.babyshow.activities.detail;

import android.view.KeyEvent;
import android.view.View;

final class SubjectCommentsBackspaceListener implements View.OnClickListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsBackspaceListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        final KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        activity.inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
    }

}
