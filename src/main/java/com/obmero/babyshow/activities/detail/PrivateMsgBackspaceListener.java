/*
 * Backspace button for the private-message editor: each click sends a synthetic DEL key-down to
 * the activity's text field, so it deletes as a hardware backspace would.
 */
package com.obmero.babyshow.activities.detail;

import android.view.KeyEvent;
import android.view.View;

final class PrivateMsgBackspaceListener implements View.OnClickListener {

    private PrivateMsgEditActivity activity;

    PrivateMsgBackspaceListener(final PrivateMsgEditActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        final KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        activity.editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
    }

}
