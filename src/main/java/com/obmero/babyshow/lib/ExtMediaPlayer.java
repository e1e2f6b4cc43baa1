/*
 * Plays audio through one MediaPlayer that is shared by every instance, and keeps a
 * STOP/PLAY/PAUSE state for each instance. start(String) plays absolute paths directly. For any
 * other key it uses the cached file, or downloads it through ResourceLoaderService, whose callback
 * posts playFile to the handler. playFile prepares and starts the player, then posts the progress
 * runnable. The handler must be set before playback begins, because playFile posts to it.
 */
package com.obmero.babyshow.lib;

import android.media.MediaPlayer;
import android.os.Handler;

import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

public abstract class ExtMediaPlayer implements MediaPlayerListener {

	/**
	 * This field is static, and the constructor creates the player only once, so a reset or
	 * playFile from one instance also affects every other instance.
	 */
	static MediaPlayer mediaPlayer = null;

	public static final int STOP = 0;
	public static final int PLAY = 1;
	public static final int PAUSE = 2;

	private int duration = 0;

	public int state;

	private MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(this);

	/**
	 * This value is static and shared by all instances, and it stays -1 until it is set.
	 */
	private static int extasInt = -1;

	Handler handler = null;

	public ExtMediaPlayer(Handler handler) {
		this.handler = handler;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		this.state = STOP;
	}

	public int getDuration() {
		return duration;
	}

	public int getExtasInt() {
		return extasInt;
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		state = PAUSE;
	}

	/**
	 * If reset, setDataSource or prepare fails, the error is logged and state becomes STOP without
	 * playback starting. prepare is synchronous, so it blocks the calling thread.
	 */
	final void playFile(String p) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setDataSource(p);

			mediaPlayer.prepare();
			duration = mediaPlayer.getDuration();

		}
		catch (Exception e) {
			DebugUtils.error(p, e);
			state = STOP;
			return;
		}
		mediaPlayer.start();
		state = PLAY;
		handler.post(progressRunnable);
	}

	public void reset() {
		stop();
		mediaPlayer.reset();
		state = STOP;
	}

	public void setExtasInt(int extasInt) {
		ExtMediaPlayer.extasInt = extasInt;
	}

	public void start() {
		// This resumes only from PAUSE and does nothing otherwise. It also does not repost the
		// progress runnable.
		if (state == PAUSE) {
			mediaPlayer.start();
			state = PLAY;
		}
	}

	public void start(final String p) {
		if (StringUtils.isNotBlank(p)) {
			// A leading slash marks an absolute file path. Anything else is a name to look up in
			// the cache or fetch remotely.
			if (!p.startsWith("/")) {
				String filePath = CacheService.getFilePath(p);
				if (StringUtils.isBlank(filePath)) {
					String remoteUrl = RemoteConfig.getConstructRemoteAudioUrl(p);
					ResourceLoaderService.load(remoteUrl, new PlayerLoadCallback(this));
				}
				else {
					playFile(filePath);
				}
			}
			else {
				playFile(p);
			}
		}
	}

	public void start(final String p, final LoadFileListener finishListener) {
		if (StringUtils.isNotBlank(p)) {
			if (!p.startsWith("/")) {
				String filePath = CacheService.getFilePath(p);
				if (StringUtils.isBlank(filePath)) {
					String remoteUrl = RemoteConfig.getConstructRemoteAudioUrl(p);
					ResourceLoaderService.load(remoteUrl, new LoadFileCallback(this, finishListener));
				}
				else {
					playFile(filePath);
				}
			}
			else {
				playFile(p);
			}
		}
	}

	public void stop() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		state = STOP;
	}

	Runnable progressRunnable = new PlaybackProgressRunnable(this);
}
