/*
 * Shows a home screen of three app entries inside the wall layout that WallBaseActivity manages,
 * and keeps a photo path across instance-state saves. The three click listeners are built in the
 * constructor, before any view exists, and are attached in initWall once setContentView has
 * inflated the buttons. getWallView and getBackView both return the same scroll view.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

/**
 * 应用选择页面（Activity）
 */
public class AppActivity extends WallBaseActivity {

	private View cameraButton;
	private View uploadButton;
	private View confirmButton;
	
	private String photoPath;
	
	private View.OnClickListener cameraListener;
	private View.OnClickListener uploadListener;
	private View.OnClickListener confirmListener;
	
	public AppActivity() {
		super();
		
		// Each listener receives only this activity, so it can be created here, before the layout
		// is inflated in initWall.
		cameraListener = new ImageGlorifyClickListener(this);
		uploadListener = new MemorabiliaClickListener(this);
		confirmListener = new BabyStatusClickListener(this);
	}

	@Override
	public void initTag() {
		tagName = "AppActivity";
	}

	@Override
	protected final View getWallView() {
		return findViewById(R.id.app_scroll);
	}

	@Override
	protected final View getBackView() {
		return findViewById(R.id.app_scroll);
	}

	@Override
	protected final View getNoticeCountView() {
		return findViewById(R.id.home_info_notice_count);
	}

	@Override
	protected final View getAdsNoticeView() {
		return findViewById(R.id.home_info_notice_discover);
	}

	@Override
	protected final void initWall(Bundle savedInstanceState) {
		
		// On a fresh start the bundle is null and photoPath stays null. After recreation it takes
		// the value that onSaveInstanceState stored.
		if(savedInstanceState!=null){
			this.photoPath = savedInstanceState.getString("photo_path");
		}
		
		setContentView(R.layout.home_app);

		cameraButton = findViewById(R.id.home_app_item1);
		cameraButton.setOnClickListener(cameraListener);
		uploadButton = findViewById(R.id.home_app_item2);
		uploadButton.setOnClickListener(uploadListener);
		confirmButton = findViewById(R.id.home_app_item3);
		confirmButton.setOnClickListener(confirmListener);
		findViewById(R.id.home_app_extra_view);
	
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	
		// A blank path is not stored, so a later restore leaves photoPath null rather than blank.
		if (StringUtils.isNotBlank(photoPath)) {
			outState.putString("photo_path", photoPath);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
}
