/*
 * Previews a video whose path comes in the "videoPath" extra. onCreate shows a mini-kind thumbnail
 * as the poster, wires the controls and gives each listener object this activity. Those listeners
 * call the static startVideo, pauseVideo and updateProgress helpers, which work directly on the
 * package-visible fields. startVideo posts progressRunnable, and updateProgress reposts it every
 * 33 ms only while the VideoView is playing, so pausing or completion ends the loop.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

public class VideoPreviewActivity  extends AbstractActivity{

	/**
	 * Fields are package-private so the listener classes in this package can reach the player and
	 * widgets through the activity they hold.
	 */
	VideoView videoView;
	Handler handler = new Handler();
	Runnable progressRunnable = new VideoProgressUpdater(this);
	ImageButton playButton;
	View coverView;
	ImageView thumbnailView;
	ImageView posterView;
	SeekBar progressBar;
	TextView positionText;
	TextView durationText;
	private String videoPath;

	/**
	 * Position is in milliseconds, e.g. 3725000 ms becomes 3725 s and shows "01:02:05". The repost
	 * is skipped when not playing, which stops the refresh loop.
	 */
	static void updateProgress(VideoPreviewActivity activity, int position) {
		activity.progressBar.setProgress(position);
		activity.positionText.setText(formatTime(position / 1000));
		if (activity.videoView.isPlaying()) {
			activity.handler.postDelayed(activity.progressRunnable, 33);
		}
	}

	/**
	 * Returns mm:ss below one hour and hh:mm:ss from 3600 s up, so 59 gives "00:59" and 3600 gives
	 * "01:00:00".
	 */
	static String formatTime(int seconds) {
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		int remainingSeconds = seconds % 60;

		if (hours > 0) {
			return "" + twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(remainingSeconds);
		} else {
			return twoDigits(minutes) + ":" + twoDigits(remainingSeconds);
		}
	}

	/**
	 * The poster is removed with GONE, while the cover and thumbnail only become INVISIBLE. This
	 * lets pauseVideo bring the thumbnail back while the poster stays away. The runnable is posted
	 * right after start, so the first progress update is immediate.
	 */
	static void startVideo(VideoPreviewActivity activity) {
		activity.posterView.setVisibility(View.GONE);
		activity.playButton.setImageResource(R.drawable.ic_pause);
		activity.coverView.setVisibility(View.INVISIBLE);
		activity.thumbnailView.setVisibility(View.INVISIBLE);
		activity.videoView.start();
		activity.handler.post(activity.progressRunnable);
	}

	private static String twoDigits(int number) {
		return (number < 10) ? "0" + number : String.valueOf(number);
	}

	/**
	 * Restores the play icon and shows the thumbnail overlay again; that overlay's click listener
	 * was set in onCreate.
	 */
	static void pauseVideo(VideoPreviewActivity activity) {
		activity.playButton.setImageResource(R.drawable.ic_play);
		activity.thumbnailView.setVisibility(View.VISIBLE);
		activity.videoView.pause();
	}

	@Override
	public void initTag() {
		this.tagName="VideoPreviewActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_preview_view);

		videoPath = this.getIntent().getStringExtra("videoPath");
		// On a blank path, a short error toast is shown, the activity finishes, and the return
		// skips all view and player setup.
		if (StringUtils.isBlank(videoPath)) {//video path is null or empty
			sendToastMessage("获取视频地址时发生错误", Toast.LENGTH_SHORT);
			finish();
			return;
		}

		View clickableArea = findViewById(R.id.root_layout);
		clickableArea.setOnClickListener(clickListener);

		View finishBtn = findViewById(R.id.finish_btn);
		finishBtn.setOnClickListener(new VideoPreviewCloseListener(this));
		
		coverView = findViewById(R.id.videoCover);
		thumbnailView = (ImageView) findViewById(R.id.thumbView);
		posterView = (ImageView) findViewById(R.id.detailImage);
		// The poster is a thumbnail made from the same path. It stays visible until startVideo
		// first runs.
		Bitmap thumnailBitmap = ImageUtils.getVideoMiniKindThumbnail(this,videoPath);
		posterView.setImageBitmap(thumnailBitmap);
		thumbnailView.setOnClickListener(new VideoPlaybackListener(this));
		
		progressBar = (SeekBar) findViewById(R.id.progressBar);
		positionText = (TextView) findViewById(R.id.position);
		durationText = (TextView) findViewById(R.id.duration);
		playButton = (ImageButton) findViewById(R.id.playButton);

		videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setOnPreparedListener(new  VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoPreviewCompletionListener(this));
		playButton.setOnClickListener(new VideoPreviewClickListener(this));
		videoView.setVideoPath(videoPath);
		DebugUtils.print("videoPath", videoPath);
		videoView.setOnErrorListener(new VideoPreviewErrorListener(this));
	}

	protected View.OnClickListener clickListener = new VideoPreviewToggleListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
