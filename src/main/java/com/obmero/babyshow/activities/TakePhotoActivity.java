package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.obmero.babyshow.R;

/**
 * The first camera screen: its two option buttons and the flash button turn with the device.
 */
public class TakePhotoActivity extends AbstractActivity {

	/** 1 while the buttons are turned for landscape, 2 for portrait. */
	int orientationState = 2;

	View firstOptionButton;

	View secondOptionButton;

	View flashButton;

	private PhotoRotationListener rotationListener;

	@Override
	public void initTag() {
		tagName = "TakePhotoActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.take_photo);

		firstOptionButton = findViewById(R.id.take_photo_first_option);
		secondOptionButton = findViewById(R.id.take_photo_second_option);
		flashButton = findViewById(R.id.take_photo_flash);

		rotationListener = new PhotoRotationListener(this, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		rotationListener.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		rotationListener.disable();
	}
}
