package com.obmero.babyshow.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.DebugUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own camera. A long press focuses, lifting the finger takes a photo; photos are taken
 * one after another up to maxBurstCount, each saved with a standard copy and shown as the
 * thumbnail. The done button returns them under "selectedImageList", with RESULT_OK once a photo
 * was taken.
 */
public class TakePhotoV3Activity extends AbstractActivity implements SurfaceHolder.Callback {

	/** Set when a photo is taken, cleared when the screen opens. */
	private static boolean pictureTaken = false;

	Camera camera;

	Camera.Parameters cameraParameters;

	boolean previewing = false;

	boolean supportsAutoFocus = false;

	/** Plays the shutter sound, as photos are taken without the camera's own. */
	MediaActionSound resource;

	/** The photos taken, as Image objects; SavePhotoThread adds to it. */
	List images = new ArrayList();

	/** Photos taken, starting from the "taken_count" the caller passes. */
	int takenCount;

	int maxBurstCount = 10;

	/** 0 idle, 1 focusing, 3 focused, 4 focus failed. */
	int focusState = 0;

	/** 1 while the views are turned for landscape, 2 for portrait. */
	int orientationMode = 2;

	boolean touchDisabled = false;

	boolean captureDisabled = false;

	View captureButton;

	View coverView;

	View loadingView;

	View rotatingView;

	ImageView thumbnailView;

	ImageView flashButton;

	/** Runs right after each photo: the cover goes and the preview comes back. */
	Runnable afterPictureRunnable = new ResetViewRunnable(this);

	private ImageView focusView;

	private SurfaceHolder surfaceHolder;

	private PhotoOrientationListener orientationListener;

	static void markPictureTaken() {
		pictureTaken = true;
	}

	/**
	 * The largest preview size that fits the screen turned on its side, since the camera gives
	 * its sizes in landscape; the first size when none fits.
	 */
	private ImageSizeV3 getPreviewSize(List<Camera.Size> sizes) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ImageSizeV3 best = new ImageSizeV3(this, sizes.get(0).width, sizes.get(0).height);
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

	void cancelAutoFocus() {
		if (camera != null) {
			camera.cancelAutoFocus();
		}
	}

	void clearCamera() {
		camera = null;
		previewing = false;
	}

	void clearResource() {
		resource = null;
	}

	void finishWithImages(List images) {
		Intent intent = new Intent();
		intent.putExtra("selectedImageList", (Serializable) images);
		setResult(pictureTaken ? RESULT_OK : RESULT_CANCELED, intent);
		finish();
	}

	@Override
	public void initTag() {
		tagName = "TakePhotoV3Activity";
	}

	/** Runs on the UI thread once a photo and its standard copy are saved. */
	void notifyPhotoAdded() {
		loadingView.setVisibility(View.VISIBLE);
		new LoadThumbnailThread(this, images.size()).start();
	}

	/** Runs on the saving thread as soon as a photo is recorded in images. */
	void notifyPhotoTaken(String path) {
		takenCount++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.take_photo_v3);

		pictureTaken = false;
		takenCount = getIntent().getIntExtra("taken_count", 0);

		captureButton = findViewById(R.id.take_photo_capture);
		coverView = findViewById(R.id.take_photo_cover);
		loadingView = findViewById(R.id.take_photo_loading);
		rotatingView = findViewById(R.id.take_photo_rotating);
		thumbnailView = (ImageView) findViewById(R.id.take_photo_thumbnail);
		flashButton = (ImageView) findViewById(R.id.take_photo_flash);
		focusView = (ImageView) findViewById(R.id.take_photo_focus);

		captureButton.setOnTouchListener(new CaptureTouchListenerV3(this));
		captureButton.setOnLongClickListener(new CaptureLongClickListener(this));
		flashButton.setOnClickListener(new FlashToggleListener2(this));
		findViewById(R.id.take_photo_done).setOnClickListener(new ReleaseCameraClickListener(this));
		orientationListener = new PhotoOrientationListener(this, this);

		resource = new MediaActionSound();
		resource.load(MediaActionSound.SHUTTER_CLICK);

		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.take_photo_preview)).getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void onDestroy() {
		if (resource != null) {
			resource.release();
			clearResource();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		orientationListener.disable();
	}

	@Override
	public void onResume() {
		super.onResume();
		orientationListener.enable();
	}

	/**
	 * Opens the camera when it is not open, then starts the preview and lets the user shoot
	 * again; focusing starts a second later unless a photo is under way by then.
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
				cameraParameters = camera.getParameters();
				List<String> focusModes = cameraParameters.getSupportedFocusModes();
				supportsAutoFocus = focusModes != null
						&& focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
				ImageSizeV3 size = getPreviewSize(cameraParameters.getSupportedPreviewSizes());
				cameraParameters.setPreviewSize(size.getWidth(), size.getHeight());
				// The flash toggle starts from "off".
				if (cameraParameters.getSupportedFlashModes() == null) {
					flashButton.setVisibility(View.GONE);
				} else {
					cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
				camera.setParameters(cameraParameters);
				camera.setDisplayOrientation(90);
				camera.setPreviewDisplay(surfaceHolder);
			} catch (Exception e) {
				DebugUtils.error("TPAV3.reInit", e);
				if (camera != null) {
					camera.release();
					clearCamera();
				}
				sendToastMessage("无法获得相机设备，可能已经被占用", Toast.LENGTH_LONG);
				return;
			}
		}
		camera.startPreview();
		previewing = true;
		focusState = 0;
		updateFocusView();
		touchDisabled = false;
		captureDisabled = false;
		uiHandler.postDelayed(new DelayedCaptureRunnable(this), 1000);
	}

	/** After focusing the parameters are read back from the camera, which may have changed them. */
	void resetParams() {
		if (camera != null) {
			cameraParameters = camera.getParameters();
		}
	}

	void startFocus() {
		if (camera == null || !previewing || !supportsAutoFocus) {
			return;
		}
		focusState = 1;
		updateFocusView();
		camera.autoFocus(new AutoFocusCallbackV3(this));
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
		if (camera != null) {
			if (previewing) {
				camera.stopPreview();
			}
			camera.release();
			clearCamera();
		}
		surfaceHolder = null;
	}

	/**
	 * Takes a photo under the cover; touches and focusing wait until the preview is back.
	 */
	void takePicture() {
		// Without a running preview there is nothing to shoot: the button comes back.
		if (camera == null || !previewing) {
			captureButton.setVisibility(View.VISIBLE);
			return;
		}
		touchDisabled = true;
		captureDisabled = true;
		coverView.setVisibility(View.VISIBLE);
		if (resource != null) {
			resource.play(MediaActionSound.SHUTTER_CLICK);
		}
		// The preview stops with the photo; reInit starts it again.
		previewing = false;
		camera.takePicture(null, null, new PictureTakenCallbackV3(this));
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
