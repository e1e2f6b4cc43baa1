/*
 * Each time it resumes, shows a toast and a confirm dialog offering to install the app, then hands
 * OK, Cancel and key events to their listeners. Back closes the dialog and finishes.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

public class InstallFdqActivity extends AbstractActivity {

	private Dialog dialog;
	
	@Override
	public void initTag() {
		this.tagName = "InstallFdqActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		Toast.makeText(this, "尚未安装apk", Toast.LENGTH_SHORT).show();
		// If a dialog is already showing, no second one is stacked; otherwise a new one replaces
		// the field.
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("您尚未安装防丢器应用");
		builder.setMessage("是否现在安装？");
		builder.setPositiveButton("确定", new InstallApkDialogListener(this));
		builder.setNegativeButton("取消", new InstallCancelListener(this));
		dialog = builder.create();
		dialog.setOnKeyListener(new InstallKeyListener(this));
		dialog.show();
	}

	

	@Override
	public void onBackPressed() {
		dialog.dismiss();
		this.finish();
		super.onBackPressed();
	}

}
