/*
 * Full-screen landscape video capture over a Camera preview drawn on a SurfaceView. onCreate sets
 * up the window, reads the maximum duration from the user profile, wires the buttons and registers
 * this class as the surface callback. surfaceCreated then opens the camera and starts the preview.
 * Recording state lives in package-visible fields that the click listeners and CaptureTimerTask
 * share. The back key and surfaceDestroyed both stop any recorder, cancel the timer and release
 * the camera.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.utils.DebugUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CaptureVideoActivity extends Activity implements SurfaceHolder.Callback {

	public static final int METION_VIDEO_DURATION = 10;

	int maxDuration;

	Camera camera;
	
	private View startButton;

	private View stopButton;

	SurfaceHolder surfaceHolder;

	private SurfaceView surfaceView;

	TextView statusView;

	TextView timeView;

	TextView sizeView;

	TextView hintView;

	ImageView thumbnailView;

	private View thumbnailContainer;

	int recordSeconds = 0;

	int minutes = 0;

	int seconds = 0;

	boolean recording = false;

	MediaRecorder mediaRecorder;

	File videoFile;

	boolean videoRecorded = false;

	boolean fromNewPost = false;

	/**
	 * It is built during construction on the main thread, so it is bound to the main looper; the
	 * timer is cancelled through it with removeCallbacks.
	 */
	Handler handler = new Handler();

	Runnable timerRunnable = new CaptureTimerTask(this);

	/**
	 * Hands the file to a TempFileDeleter started as its own thread; a null file starts nothing.
	 */
	static void deleteTempFile(File videoFile) {
		if (null != videoFile) {
			(new TempFileDeleter(videoFile)).start();
		}
	}

	static void onRecordingStopped(CaptureVideoActivity activity) {
		// The clip just stopped is kept until the next take replaces it.
		activity.videoRecorded = true;
	}

	/**
	 * Any exception from Camera.open, such as the camera being held elsewhere, is logged and null
	 * is returned, so callers must check for null.
	 */
	public static Camera getCameraInstance() {
		Camera c = null;
		try {
			c = Camera.open();

		} catch (Exception e) {
			DebugUtils.error("CAMERA", e);
		}
		return c;
	}

	/**
	 * Left-pads a one-character number with 0: 7 gives 07, and 12 stays 12.
	 */
	public String format(int i) {
		String s = new StringBuilder(String.valueOf(i)).toString();
		if (s.length() == 1)
			return "0" + s;
		else
			return s;
	}

	public int getScreenHeight() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}

	public int getScreenWidth() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * Picks a preview size in three passes. The first looks for an exact screen-size match. The
	 * second looks for a size exactly half the screen on both sides, and returns the screen size
	 * itself. The third takes the largest size that fits within the screen. A null list returns
	 * null.
	 */
	public VideoSize getSuitablePreviewSize(List<Size> sizes) {

		if (sizes != null) {
			int maxWidth = 0;
			int maxHeight = 0;
			int screenHeight = getScreenHeight();
			int screenWidth = getScreenWidth();

			for (Size size : sizes) {
				if (size.height == screenHeight && size.width == screenWidth) {
					return (new VideoSize(this, screenWidth, screenHeight));
				}
			}

			for (Size size : sizes) {
				// Example: on a 1280x720 screen, a 640x360 size matches because each side doubled
				// equals the screen.
				if (size.height << 1 == screenHeight
						&& size.width << 1 == screenWidth) {
					return (new VideoSize(this, screenWidth, screenHeight));
				}
			}

			// Order matters here. With an 800x480 screen and the sizes 640x480, 720x480 and
			// 352x288, the best becomes 640x480 and then 720x480. A size wider but shorter than
			// the current best is skipped. If nothing fits, the result is 0x0.
			for (Size size : sizes) {
				int width = size.width;
				int height = size.height;
				if (width >= maxWidth && height >= maxHeight) {
					if (width <= screenWidth && height <= screenHeight) {
						maxWidth = width;
						maxHeight = height;
					}
				}
			}

			return (new VideoSize(this, maxWidth, maxHeight));
		}
		return null;
	}

	/**
	 * The bounds end as 640 by 480. Returns the first size in list order that is at most 640 wide
	 * and no taller than it is wide; from 1280x720, 640x480, 320x240 it returns 640x480. If none
	 * qualifies it returns 640x480. sizes must be non-null.
	 */
	public VideoSize getSuitableVideoSize(List<Size> sizes) {
		int maxSuitableHeight = getScreenHeight();
		int maxSuitableWidth = getScreenWidth();
		maxSuitableWidth = 640;
		maxSuitableHeight = 480;
		for (Size size : sizes) {
			if (size.width <= maxSuitableWidth
					&& size.height <= size.width) {
				return (new VideoSize(this, size.width, size.height));
			}
		}

		for (Size size : sizes) {
			if (size.width <= maxSuitableWidth
					&& size.height < size.width) {
				return (new VideoSize(this, size.width, size.height));
			}
		}

		return (new VideoSize(this, maxSuitableWidth, maxSuitableHeight));
	}

	/**
	 * true hides both record buttons and false shows both; onCreate starts with them hidden.
	 */
	public void init(boolean isFirstly) {
		if (isFirstly) {
			stopButton.setVisibility(View.INVISIBLE);
			startButton.setVisibility(View.INVISIBLE);
		} else {
			stopButton.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.VISIBLE);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		window.setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_capture_video);

		maxDuration = MyUserProfile.getInstance()
				.getVideoDuration();
		statusView = (TextView) findViewById(R.id.text_status);
		timeView = (TextView) findViewById(R.id.text_time);
		sizeView = (TextView) findViewById(R.id.text_filesize);
		hintView = (TextView) findViewById(R.id.capture_text_hint);
		thumbnailContainer = findViewById(R.id.capture_thumbnail_container);
		thumbnailView = (ImageView) findViewById(R.id.capture_video_thumbnail);
		surfaceView = (SurfaceView) findViewById(R.id.surface_capture);

		startButton = findViewById(R.id.record_start);
		stopButton = findViewById(R.id.record_stop);
		init(true);

		fromNewPost = getIntent().getBooleanExtra("fromNewPostActivity", false);
		startButton.setOnClickListener(
				new CaptureDoneClickListener(this));
		stopButton.setOnClickListener(
				new CaptureStopClickListener(this));

		timeView.setVisibility(View.GONE);
		sizeView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);

		// Without mounted external storage, a long toast is shown and the activity is finished.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
			finish();
		}

		SurfaceHolder holder = surfaceView.getHolder();
		holder.addCallback(this);
		// Camera preview on old Android versions needs a push-buffer surface; newer versions
		// ignore this type.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		thumbnailContainer
				.setOnClickListener(new CaptureToggleClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back cancels capture entirely. The recorder is stopped and released, the camera is
		// locked back to this process, the timer is cancelled, any video file goes to
		// deleteTempFile, and the screen closes. Failures, such as stop with no recorded data, are
		// logged.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mediaRecorder != null) {
				try {
					mediaRecorder.stop();
					mediaRecorder.release();
					mediaRecorder = null;

					camera.lock();
				} catch (Exception e) {
					DebugUtils.error("onKeyDown", e);
				}
			}
			recording = false;
			handler.removeCallbacks(timerRunnable);
			CaptureVideoActivity.deleteTempFile(videoFile);
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Toast.makeText(this, "请横屏进行拍摄", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;

		// Devices without a camera get a long toast, and the activity finishes before any open
		// attempt.
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			Toast toast = Toast.makeText(this, "无法侦测到相机设备",
					Toast.LENGTH_LONG);
			toast.show();
			finish();
		} else {
			camera = getCameraInstance();
			if (null == camera) {
				Toast toast = Toast.makeText(this, "无法获得相机设备，可能已经被占用",
						Toast.LENGTH_LONG);
				toast.show();
				finish();
			} else {
				try {
					// For camera preview on activity creation
					Configuration config = getResources().getConfiguration();
					// API 8 and later rotate the preview with setDisplayOrientation, using 0 for
					// landscape and 90 for portrait; older versions set the orientation camera
					// parameter instead.
					if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (Build.VERSION.SDK_INT >= 8)
							camera.setDisplayOrientation(0);
						else {
							Parameters parameters = camera.getParameters();
							parameters.set("orientation", "landscape");
							camera.setParameters(parameters);
						}
					} else {
						if (Build.VERSION.SDK_INT >= 8)
							camera.setDisplayOrientation(90);
						else {
							Parameters parameters = camera.getParameters();
							parameters.set("orientation", "portrait");
							camera.setParameters(parameters);
						}
					}

					surfaceHolder.setKeepScreenOn(true);
					camera.setPreviewDisplay(surfaceHolder);
					camera.startPreview();
				} catch (IOException e) {
					// If attaching the surface fails, the camera is released and nulled, so
					// surfaceDestroyed does not release it again.
					if (null != camera) {
						camera.release();
						camera = null;
					}
					DebugUtils.error("LOGTAG", e.getMessage());
				}
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops any recorder, logging a failed stop so that release still runs, then clears
		// recording, cancels the timer and releases the camera.
		surfaceView = null;
		surfaceHolder = null;
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				DebugUtils.error("surfaceDestroyed", e);
			}
			mediaRecorder.release();
		}
		mediaRecorder = null;
		recording = false;
		handler.removeCallbacks(timerRunnable);

		if (null != camera) {
			camera.release();
		}
	}

}
