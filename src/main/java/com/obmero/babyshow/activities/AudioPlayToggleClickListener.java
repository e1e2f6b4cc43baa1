/*
 * One click handler drives the recording and playback state machine kept in the activity's
 * recordState field. State 256 starts recording, AUDIO_RECORDING stops it, AUDIO_STOPPED loads and
 * starts playback, AUDIO_STATUS_PLAYING pauses and AUDIO_PAUSED resumes; any other value is
 * ignored. Each transition updates recordState and the record icon together, and progress is
 * driven by posting audioProgressUpdater to postHandler.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;

import java.io.IOException;

final class AudioPlayToggleClickListener implements View.OnClickListener {

	private NewPostActivity activity;
	/**
	 * When true and the activity has existing audio, playback uses the edited resource's audio
	 * path instead of the freshly recorded audioFile.
	 */
	private final boolean usePendingAudio;

	AudioPlayToggleClickListener(final NewPostActivity newPostActivity,
			final boolean usePendingAudio) {
		activity = newPostActivity;
		this.usePendingAudio = usePendingAudio;
	}

	@Override
	public final void onClick(final View view) {
		switch (activity.recordState) {
		case 256:
			NewPostActivity.startRecording(activity);
			break;
		case NewPostActivity.AUDIO_RECORDING:
			activity.stopRecording();
			break;
		case NewPostActivity.AUDIO_STOPPED:
			String audioPath;
			if (usePendingAudio && activity.hasExistingAudio) {
				audioPath = activity.editingResource.getAudioPath();
			} else {
				audioPath = activity.audioFile.getAbsolutePath();
			}
			// Reset comes first so setDataSource is valid whatever state the player was left in.
			// On any of the three failures the player is reset and the method returns before
			// start, so recordState stays AUDIO_STOPPED and the icon is unchanged.
			try {
				activity.mediaPlayer.reset();
				activity.mediaPlayer.setDataSource(audioPath);
				activity.mediaPlayer.prepare();
			} catch (final IllegalArgumentException e) {
				e.printStackTrace();
				activity.mediaPlayer.reset();
				return;
			} catch (final IllegalStateException e) {
				e.printStackTrace();
				activity.mediaPlayer.reset();
				return;
			} catch (final IOException e) {
				e.printStackTrace();
				activity.mediaPlayer.reset();
				return;
			}
			activity.mediaPlayer.start();
			// The seek bar's range is the clip length in milliseconds, the same unit as the
			// getCurrentPosition values the updater reports.
			activity.playbackSeekBar.setMax(activity.mediaPlayer.getDuration());
			activity.postHandler.post(activity.audioProgressUpdater);

			activity.recordState = NewPostActivity.AUDIO_STATUS_PLAYING;
			activity.recordIcon
					.setImageResource(R.drawable.bt_record_playpause);
			break;
		case NewPostActivity.AUDIO_STATUS_PLAYING:
			activity.mediaPlayer.pause();
			activity.recordIcon.setImageResource(R.drawable.bt_record_play);
			activity.recordState = NewPostActivity.AUDIO_PAUSED;
			break;
		case NewPostActivity.AUDIO_PAUSED:
			activity.mediaPlayer.start();
			// The updater is posted again on resume so progress reporting continues from the
			// paused position.
			activity.postHandler.post(activity.audioProgressUpdater);
			activity.recordIcon
					.setImageResource(R.drawable.bt_record_playpause);
			activity.recordState = NewPostActivity.AUDIO_STATUS_PLAYING;
			break;
		default:
			break;
		}
	}

}
