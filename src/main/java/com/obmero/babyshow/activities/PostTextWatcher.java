/*
 * Watches a text field on the new post screen and swaps the tag icon after each change: tag_2 when
 * tagView has non-blank text, tag otherwise.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

final class PostTextWatcher implements TextWatcher {

	private NewPostActivity activity;

	public PostTextWatcher(NewPostActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged does any work; this callback and beforeTextChanged are empty.
	 */
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

	@Override
	public void afterTextChanged(final Editable s) {
		// This reads tagView instead of the Editable passed in, so the icon follows tagView
		// whichever field the watcher is attached to.
		final String topic = activity.tagView.getText().toString();
		final boolean hasTag = StringUtils.isNotBlank(topic);
		if (hasTag) {
			activity.tagIcon.setImageResource(R.drawable.tag_2);
		} else {
			activity.tagIcon.setImageResource(R.drawable.tag);
		}

	}
}
