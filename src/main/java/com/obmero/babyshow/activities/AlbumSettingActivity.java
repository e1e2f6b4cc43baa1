/*
 * Shows one album setting, camera pre-scan, as a checkbox set from Config.isPreScanCamera(). The
 * checkbox gets a PreScanCameraCheckListener for changes, and x_button gets a
 * FinishAlbumSettingClickListener.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

/**
 * 相册设定. 目前只实现了“拍照的时候选择预扫描”
 */
public class AlbumSettingActivity extends AbstractActivity {

	private CheckBox preScanCheckBox;

	@Override
	public void initTag() {
		this.tagName = "AlbumSettingActivity";

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.album_setting);

		this.preScanCheckBox = (CheckBox) findViewById(R.id.preScanCheckBox);
		View myBackButton = findViewById(R.id.x_button);

		// The stored value is applied before the listener is attached, so setting it does not
		// trigger the listener.
		this.preScanCheckBox.setChecked(Config.isPreScanCamera());

		this.preScanCheckBox.setOnCheckedChangeListener(new PreScanCameraCheckListener());

		myBackButton.setOnClickListener(new FinishAlbumSettingClickListener(this));

	}

}
