/*
 * Plays an audio clip whose path comes in the "audioPath" intent extra, using a VideoView as the
 * player. onCreate checks the path, wires the widgets and gives each listener object a reference
 * to this activity. Those listeners call the static playAudio, pauseAudio and updateProgress
 * helpers, which work directly on the fields. After playAudio posts progressRunnable,
 * updateProgress reposts it every 33 ms while the player reports playing, so the seek bar and
 * position label keep moving until playback stops.
 */
package com.obmero.babyshow.activities.detail.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

public class AudioAttachmentDetail extends AbstractActivity {

	/**
	 * Fields are package-private so the listener classes in this package, which receive this
	 * activity, can reach the player and widgets directly.
	 */
	VideoView videoView;
	Handler handler = new Handler();
	/**
	 * The runnable is created with this activity and is the single token posted and reposted on
	 * handler, so it alone drives the progress loop.
	 */
	Runnable progressRunnable = new ProgressUpdateRunnable(this);
	ImageButton playButton;
	View coverView;
	SeekBar progressBar;
	TextView positionText;
	TextView durationText;
	private String audioPath;

	/**
	 * Position is in milliseconds: the seek bar takes it raw and the label takes whole seconds,
	 * e.g. 65400 ms shows "01:05". Skipping the repost when not playing is what ends the loop.
	 */
	static void updateProgress(AudioAttachmentDetail detail, int position) {
		detail.progressBar.setProgress(position);
		detail.positionText.setText(formatTime(position / 1000));
		if (detail.videoView.isPlaying()) {
			detail.handler.postDelayed(detail.progressRunnable, 33);
		}
	}

	/**
	 * Splits whole seconds into fields, e.g. 3725 gives 1 h, 2 min, 5 s and "01:02:05". Below one
	 * hour the hour field is dropped, so 125 gives "02:05".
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

	private static String twoDigits(int number) {
		return (number < 10) ? "0" + number : String.valueOf(number);
	}

	static void pauseAudio(AudioAttachmentDetail detail) {
		detail.playButton.setImageResource(R.drawable.ic_play);
		detail.videoView.pause();
	}

	static void playAudio(AudioAttachmentDetail detail) {
		detail.playButton.setImageResource(R.drawable.ic_pause);
		// The cover is hidden before start so the player surface shows. The runnable is posted at
		// once so the first progress update is not delayed.
		detail.coverView.setVisibility(View.INVISIBLE);
		detail.videoView.start();
		detail.handler.post(detail.progressRunnable);
	}

	@Override
	public void initTag() {
		tagName = "AudioAttachmentDetail";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_detail_view);

		audioPath = this.getIntent().getStringExtra("audioPath");
		// On a blank path, a short error toast is shown and the activity finishes. The return
		// keeps the rest of setup from running.
		if (StringUtils.isBlank(audioPath)) {//audio path is null or empty
			sendToastMessage("获取音频地址时发生错误", Toast.LENGTH_SHORT);
			finish();
			return;
		}

		String videoAddres = audioPath;
		View finishBtn = findViewById(R.id.finish_btn);
		finishBtn.setOnClickListener(new AudioFinishClickListener(this));

		View clickableArea = findViewById(R.id.root_layout);
		clickableArea.setOnClickListener(clickListener);
		coverView = findViewById(R.id.videoCover);

		progressBar = (SeekBar) findViewById(R.id.progressBar);
		positionText = (TextView) findViewById(R.id.position);
		durationText = (TextView) findViewById(R.id.duration);
		playButton = (ImageButton) findViewById(R.id.playButton);

		videoView = (VideoView) findViewById(R.id.videoview);
		DebugUtils.print("play audioPath: ", videoAddres);
		videoView.setVideoURI(Uri.parse(videoAddres));
		// Each listener gets this activity so it can call the static helpers above.
		videoView.setOnPreparedListener(new AudioPreparedListener(this));
		videoView.setOnErrorListener(new AudioErrorListener(this));
		videoView.setOnCompletionListener(new AudioCompletionListener(this));
		playButton.setOnClickListener(new PlayPauseClickListener(this));
	}

	protected View.OnClickListener clickListener = new AudioToggleVisibilityListener(this);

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
