/*
 * Refuses to start recording while the activity's player is in the PLAY state and shows a toast
 * asking to stop playback first. Otherwise it hands over to toggleRecording; a null player counts
 * as not playing.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.lib.ExtMediaPlayer;

final class StartRecordClickListener implements View.OnClickListener
{
	private CommentListActivity activity;

	StartRecordClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if ((this.activity.player != null) && (this.activity.player.state == ExtMediaPlayer.PLAY))
		{
			this.activity.sendToastMessage("正在播放，请停止播放再录音", Toast.LENGTH_SHORT);
		}
		else
			CommentListActivity.toggleRecording(this.activity);
	}
}
