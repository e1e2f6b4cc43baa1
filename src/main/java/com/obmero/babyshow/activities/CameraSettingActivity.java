/*
 * Settings screen whose one checkbox shows Config.isUseMigeCamera and hands later changes to
 * CameraSettingCheckListener. showConfirmDialog offers a confirm or cancel choice about camera
 * selection.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.CheckBox;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

public class CameraSettingActivity extends AbstractActivity {
	
	CheckBox migeCameraBox;
	
	@Override
	public void initTag() {
		tagName = "CameraSettingActivity";
	}
	
	protected final void showConfirmDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getString(R.string.alert_camera_selection));
		dialog.setPositiveButton("确认", new MigeCameraConfirmListener());
		dialog.setNegativeButton("取消", new CameraSettingCancelListener(this));
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_setting);
		migeCameraBox = (CheckBox) findViewById(R.id.mige_camera_box);
		// The saved value is applied before the listener is attached, so loading it does not fire
		// the listener.
		migeCameraBox.setChecked(Config.isUseMigeCamera());
		migeCameraBox.setOnCheckedChangeListener(new CameraSettingCheckListener(this));
		findViewById(R.id.close_button).setOnClickListener(new CameraSettingCloseListener(this));
	}

}
