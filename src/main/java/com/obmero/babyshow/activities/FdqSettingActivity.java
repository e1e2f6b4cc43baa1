/*
 * Settings screen with one checkbox, initialised from Config.isUseFdq(), whose changes go to
 * FdqCheckedChangeListener; the back view is wired to FdqSettingFinishListener.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

public class FdqSettingActivity extends AbstractActivity {
	
	private CheckBox fdqCheckBox;

	@Override
	public void initTag(){
		this.tagName = "FdqSettingActivity";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fdq_setting_layout);
		fdqCheckBox = (CheckBox)findViewById(R.id.fdq_checkbox);
		// The state is set before the listener is attached, so the initial value does not fire a
		// change callback.
		fdqCheckBox.setChecked(Config.isUseFdq());
		fdqCheckBox.setOnCheckedChangeListener(new FdqCheckedChangeListener());
		
		View finishView =  findViewById(R.id.back_btn);
		finishView.setOnClickListener(new FdqSettingFinishListener(this));
	}
}
