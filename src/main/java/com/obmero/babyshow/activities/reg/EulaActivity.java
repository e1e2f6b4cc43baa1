/*
 * Shows the service agreement layout and closes itself when its back view is tapped, through
 * EulaBackClickListener.
 */
package com.obmero.babyshow.activities.reg;

import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;

/**
 * 服务协议Activity
 */
public class EulaActivity extends AbstractActivity {
	
	@Override
	public void initTag() {
		this.tagName = "EulaActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eula);
		
		// The back view is looked up after setContentView, because findViewById only finds views
		// in the inflated layout.
		View backView = findViewById(R.id.btnBackEula);
		backView.setOnClickListener(new EulaBackClickListener(this));
	}
}
