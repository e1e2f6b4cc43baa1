/*
 * Click handler that acts as a backspace key. It sends a synthetic KEYCODE_DEL key-down to the
 * activity's content editor, which handles it like a press of the delete key.
 */
package com.obmero.babyshow.activities;

import android.view.KeyEvent;
import android.view.View;

final class BackspaceKeyClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	BackspaceKeyClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		final KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL);
		activity.contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
	}

}
