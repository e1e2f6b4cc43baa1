/*
 * Receives an audio path through the Callback interface and, when the path is not blank, posts a
 * PrepareAudioRunnable for it to the activity's UI handler.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class AudioPathCallback implements Callback {

	public AudioPathCallback(NewPostActivity activity) {

		this.activity = activity;
	}

	NewPostActivity activity;

	@Override
	public final void call(final String audioPath) {
		if (StringUtils.isNotBlank(audioPath)) {
			activity.uiHandler.post(new PrepareAudioRunnable(this, audioPath));
		}
	}

}
