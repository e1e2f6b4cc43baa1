package com.obmero.babyshow.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Burst camera. Holding the shutter takes a photo, then another each time the preview is back,
 * up to ten; each photo is saved, compressed to a standard copy and shown as the thumbnail. The
 * camera is let go once a photo is saved and opened again for the next one. The done button
 * returns the photos under "selectedImageList".
 */
public class TakePhotoV2Activity extends AbstractActivity implements SurfaceHolder.Callback {

	/** The parameters of the open camera, changed in place by the flash toggle. */
	private static Camera.Parameters cameraParams;

	Camera camera;

	/** The photos taken, as Image objects. */
	List images = new ArrayList();

	/** 0 idle, 1 focusing, 3 focused for the photo under way, 4 focus failed. */
	int focusState = 0;

	/** 1 while the buttons are turned for landscape, 2 for portrait. */
	int orientationState = 2;

	View firstOptionButton;

	View secondOptionButton;

	ImageView flashButton;

	View overlayView;

	View hintView;

	ImageView thumbnailView;

	/** Runs 600 ms after each photo: the preview comes back for the next one. */
	Runnable afterPictureRunnable = new ReInitRunnable(this);

	private Runnable captureRunnable = new CaptureRunnable(this);

	private boolean bursting = false;

	private SurfaceHolder surfaceHolder;

	private ImageView focusView;

	private PhotoRotationListenerV2 rotationListener;

	static Camera.Parameters getCameraParams() {
		return cameraParams;
	}

	/**
	 * The largest preview size that fits the screen turned on its side, since the camera gives
	 * its sizes in landscape; the first size when none fits.
	 */
	private ImageSize2 getPreviewSize(List<Camera.Size> sizes) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ImageSize2 best = new ImageSize2(this, sizes.get(0).width, sizes.get(0).height);
		int bestArea = 0;
		for (Camera.Size size : sizes) {
			if (size.width <= metrics.heightPixels && size.height <= metrics.widthPixels
					&& size.width * size.height > bestArea) {
				bestArea = size.width * size.height;
				best.setWidth(size.width);
				best.setHeight(size.height);
			}
		}
		return best;
	}

	void addImage(File file) {
		// A photo that could not be written is left out.
		if (file == null) {
			return;
		}
		String path = file.getAbsolutePath();
		Image image = new Image();
		image.setPath(path);
		image.setHasTakenTimeStamp(true);
		image.setDateTakenStr(DateUtils.getCurrentDate());
		images.add(image);
		new CompressImageThread(this, path, ImageUtils.getStandardImagePath(path)).start();
	}

	void clearCamera() {
		camera = null;
	}

	void finishWithImages(List images) {
		Intent intent = new Intent();
		intent.putExtra("selectedImageList", (Serializable) images);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void initTag() {
		tagName = "TakePhotoV2Activity";
	}

	/**
	 * Called on the compressing thread; the task shows the newest photo's thumbnail on the UI
	 * thread.
	 */
	void notifyCompressImageFinished(String targetPath) {
		if (!isFinishing()) {
			new LoadThumbnailTask(this, images.size()).execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.take_photo_v2);

		firstOptionButton = findViewById(R.id.take_photo_shutter);
		secondOptionButton = findViewById(R.id.take_photo_done);
		flashButton = (ImageView) findViewById(R.id.take_photo_flash);
		overlayView = findViewById(R.id.take_photo_overlay);
		hintView = findViewById(R.id.take_photo_hint);
		thumbnailView = (ImageView) findViewById(R.id.take_photo_thumbnail);
		focusView = (ImageView) findViewById(R.id.take_photo_focus);

		firstOptionButton.setOnTouchListener(new ShutterTouchListener2(this));
		secondOptionButton.setOnClickListener(new RetakeClickListener(this));
		flashButton.setOnClickListener(new FlashToggleListener(this));
		rotationListener = new PhotoRotationListenerV2(this, this);

		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.take_photo_preview)).getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		rotationListener.disable();
	}

	@Override
	public void onResume() {
		super.onResume();
		rotationListener.enable();
	}

	/**
	 * Opens the camera when it is not open, then starts the preview; while the shutter is held the
	 * next photo follows.
	 */
	void reInit() {
		// Without a surface there is nothing to show the preview on; surfaceCreated comes back here.
		if (surfaceHolder == null) {
			return;
		}
		if (camera == null) {
			try {
				camera = Camera.open();
				camera.setErrorCallback(new CameraErrorCallback());
				cameraParams = camera.getParameters();
				ImageSize2 size = getPreviewSize(cameraParams.getSupportedPreviewSizes());
				cameraParams.setPreviewSize(size.getWidth(), size.getHeight());
				// The flash toggle starts from "off".
				if (cameraParams.getSupportedFlashModes() == null) {
					flashButton.setVisibility(View.GONE);
				} else {
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
				camera.setParameters(cameraParams);
				camera.setDisplayOrientation(90);
				camera.setPreviewDisplay(surfaceHolder);
			} catch (Exception e) {
				DebugUtils.error("TPAV2.reInit", e);
				releaseCamera();
				sendToastMessage("无法获得相机设备，可能已经被占用", Toast.LENGTH_LONG);
				return;
			}
		}
		camera.startPreview();
		focusState = 0;
		updateFocusView();
		if (bursting && images.size() < 10) {
			uiHandler.post(captureRunnable);
		}
	}

	void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			clearCamera();
		}
	}

	void stopTakeBurst() {
		bursting = false;
		uiHandler.removeCallbacks(captureRunnable);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		reInit();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopTakeBurst();
		releaseCamera();
		surfaceHolder = null;
	}

	/**
	 * Focuses and takes a photo. The camera let go after the last photo is opened again first.
	 */
	void takePicture() {
		if (camera == null) {
			reInit();
		}
		if (camera == null) {
			return;
		}
		bursting = true;
		overlayView.setVisibility(View.VISIBLE);
		overlayView.setClickable(true);
		hintView.setVisibility(View.VISIBLE);

		focusState = 1;
		updateFocusView();
		camera.autoFocus(new TakePhotoAutoFocusCallback2(this));
	}

	/**
	 * Shows the focus frame: white while focusing, green when focused, red when focusing failed,
	 * hidden otherwise.
	 */
	void updateFocusView() {
		switch (focusState) {
		case 1:
			focusView.clearColorFilter();
			focusView.setVisibility(View.VISIBLE);
			break;
		case 3:
			focusView.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
			focusView.setVisibility(View.VISIBLE);
			break;
		case 4:
			focusView.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
			focusView.setVisibility(View.VISIBLE);
			break;
		default:
			focusView.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
