/*
 * Builds the video page of the resource detail pager and runs its inline player. bindContent picks
 * the poster source: a remote thumbnail URL when the resource has only a remote path, otherwise
 * ThumbnailLoadTask on the local data. It then wires the controls, starts VideoLoaderThread with
 * the data and remote path, and may start a background download. Listener objects get this builder
 * and call startVideo, pauseVideo and updateProgress. The progress loop reposts progressRunnable2
 * every 33 ms while playing, and stopVideo ends it and rewinds.
 */
package com.obmero.babyshow.activities.detail.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.VideoResource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.StringUtils;

public class VideoViewBuilder extends ResourceDetailView {

	/**
	 * Fields are package-private so the listener classes in this package can reach the player and
	 * widgets through this builder.
	 */
	VideoView videoView;
	Handler handler2 = new Handler();
	Runnable progressRunnable2 = new VideoProgressUpdater2(this);
	ImageButton playButton;
	View coverView;
	ImageView thumbView;
	ImageView posterView;
	SeekBar progressBar;
	private TextView positionText;
	TextView durationText;
	private LinearLayout contentLayout;
	private boolean expanded = false;

	/**
	 * Secondary progress shows buffering: max times the buffer percentage over 100, computed in
	 * long so the product cannot overflow int. For example, max 180000 at 40% gives 72000. The
	 * repost happens only while playing.
	 */
	final void updateProgress(int value) {
		progressBar.setProgress(value);
		progressBar.setSecondaryProgress((int) ((long) progressBar.getMax()
				* videoView.getBufferPercentage() / 100));
		positionText.setText(formatTime(value / 1000));
		if (videoView.isPlaying()) {
			handler2.postDelayed(progressRunnable2, 33);
		}
	}

	/**
	 * The poster is removed with GONE, while the cover and thumbnail only become INVISIBLE, so
	 * pauseVideo can bring the thumbnail back. The runnable is posted at once to start the
	 * progress loop.
	 */
	static void startVideo(VideoViewBuilder builder) {
		builder.posterView.setVisibility(View.GONE);
		builder.playButton.setImageResource(R.drawable.ic_pause);
		builder.coverView.setVisibility(View.INVISIBLE);
		builder.thumbView.setVisibility(View.INVISIBLE);
		builder.videoView.start();
		builder.handler2.post(builder.progressRunnable2);
	}

	/**
	 * Gives mm:ss below one hour and hh:mm:ss from 3600 s up, e.g. 125 gives "02:05".
	 */
	static String formatTime(int seconds) {
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		int remainingSeconds = seconds % 60;

		if (hours > 0) {
			return "" + twoDigits(hours) + ":" + twoDigits(minutes) + ":"
					+ twoDigits(remainingSeconds);
		} else {
			return twoDigits(minutes) + ":" + twoDigits(remainingSeconds);
		}
	}

	private static String twoDigits(int number) {
		return (number < 10) ? "0" + number : String.valueOf(number);
	}

	static void pauseVideo(VideoViewBuilder builder) {
		builder.playButton.setImageResource(R.drawable.ic_play);
		builder.thumbView.setVisibility(View.VISIBLE);
		builder.videoView.pause();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.video_detail_view;
	}

	@Override
	protected final void bindContent(View contentView, Resource r,
			AbstractActivity activity) {
		coverView = contentView.findViewById(R.id.videoCover);
		thumbView = (ImageView) contentView.findViewById(R.id.thumbView);
		posterView = (ImageView) contentView.findViewById(R.id.detailImage);

		String data = r.getData();
		String path = r.getRemotePath();
		// Blank local data plus a non-blank remote path selects the remote thumbnail URL for the
		// poster. Every other case passes data to ThumbnailLoadTask.
		if (StringUtils.isBlank(data) && StringUtils.isNotBlank(path)) {// remote
			String thumnailRemotePath = RemoteConfig
					.getConstructRemoteVideoThumbUrl(path);
			activity.getImageWorker().loadImage(thumnailRemotePath, posterView, null);
		} else {// my resource
			DebugUtils.error("VideoView,only my resource:", data);
			new ThumbnailLoadTask(this, activity, data).execute();
		}

		thumbView.setOnClickListener(new VideoPlayClickListener(this));
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.content_layout);
		progressBar = (SeekBar) contentView.findViewById(R.id.progressBar);
		positionText = (TextView) contentView.findViewById(R.id.position);
		durationText = (TextView) contentView.findViewById(R.id.duration);
		playButton = (ImageButton) contentView.findViewById(R.id.playButton);

		videoView = (VideoView) contentView.findViewById(R.id.videoview);
		videoView.setOnPreparedListener(new VideoPreparedListener2(this));
		videoView.setOnCompletionListener(new VideoViewCompletionListener(this));
		playButton.setOnClickListener(new VideoViewToggleListener(this));
		new VideoLoaderThread(this, data, path, activity).start();
		videoView.setOnErrorListener(new VideoViewErrorListener(this));
		
		// download the video in the background when it isn't stored locally
		if(StringUtils.isBlank(String.valueOf(r.getUserId()))&&StringUtils.isBlank(data)){
			VideoResource videoResource=new VideoResource(r);
			String remoteBigVideoPath=RemoteConfig.getConstructRemoteVideoUrl(r.getRemotePath());
			// The callback receives the activity and a VideoResource wrapping the same resource.
			ResourceLoaderService.load(remoteBigVideoPath, new DownloadCompleteCallback(activity, videoResource));
		}
	}

	@Override
	protected final void refreshContent() {
		// Toggles contentLayout between wrap-content and match-parent height, keeping the same 1
		// dp top margin. expanded records which state is applied, so consecutive calls alternate.
		if (expanded) {
			expanded = false;
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParam.setMargins(0, DisplayUtils.dip2px(1.0F), 0, 0);
			contentLayout.setLayoutParams(layoutParam);
		} else {
			expanded = true;
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParam.setMargins(0, DisplayUtils.dip2px(1.0F), 0, 0);
			contentLayout.setLayoutParams(layoutParam);
		}
	}

	public void stopVideo() {
		// Does nothing unless the player is playing. Pausing first means updateProgress(0) resets
		// the bar and label without reposting. Removing the pending runnable afterwards keeps a
		// queued tick from overwriting the reset. Poster, play icon and thumbnail are restored
		// before stopPlayback.
		if (videoView.isPlaying()) {
			videoView.pause();
			updateProgress(0);
			videoView.seekTo(0);
			handler2.removeCallbacks(progressRunnable2);
			posterView.setVisibility(View.VISIBLE);
			playButton.setImageResource(R.drawable.ic_play);
			thumbView.setVisibility(View.VISIBLE);
			videoView.stopPlayback();
		}
	}

}
