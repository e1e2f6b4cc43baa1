/*
 * Click listener that finishes the given NoteActivity, closing the note screen without saving.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloseNoteListener implements View.OnClickListener {

	public CloseNoteListener(NoteActivity activity) {
		this.activity = activity;
	}

	private NoteActivity activity;

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
