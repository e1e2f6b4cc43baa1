/*
 * Save button for a note: blank input only shows a reminder toast and keeps the screen open;
 * otherwise the note is submitted and the screen closes with RESULT_OK.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

final class SaveNoteListener implements View.OnClickListener {

	public SaveNoteListener(NoteActivity activity) {
		this.activity = activity;

	}

	private NoteActivity activity;

	@Override
	public final void onClick(final View v) {
		final String content = activity.inputField.getText().toString();

		if (StringUtils.isBlank(content)) {
			activity.sendToastMessage("请填写小记", Toast.LENGTH_SHORT);
		} else {
			activity.submitNote(content);
			// The saved hint appears only when a topic tag is set; the result and finish run
			// either way.
			if (StringUtils.isNotBlank(activity.topicTag)) {
				activity.sendToastMessage(activity.getString(R.string.hint_saved), Toast.LENGTH_SHORT);
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

}
