/*
 * Stores the inverse of a checkbox in Config: checking it turns the camera-choice prompt off, and
 * unchecking turns it back on.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;

final class CameraChoiceCheckListener implements CompoundButton.OnCheckedChangeListener
{
	
	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked)
	{
		if(checked)
		{
			Config.setNeedShowCameraChoice(false);
		}
		else
		{
			Config.setNeedShowCameraChoice(true);
		}
	}
}
