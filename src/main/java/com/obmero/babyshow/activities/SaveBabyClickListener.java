/*
 * On click, checks the baby profiles and sends them on. It hides the keyboard and, if there is no
 * connection, shows a toast instead. It then requires every baby to have a name and a birthday. It
 * submits registration directly when openId and service are both set, otherwise it opens phone
 * validation.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

final class SaveBabyClickListener implements View.OnClickListener
{
	private AddBabyProfileActivity activity;
	
	SaveBabyClickListener(AddBabyProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		// The keyboard is hidden before the network check, so it closes even when the save is
		// refused.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
		
		// 断网的情况下不允许点击
		if (NetworkUtils.hasConnection()) 
		{
			boolean isEmpty = false, isBirthdayEmpty = false;
			// The loop stops at the first baby with a blank name or birthday: if baby 1 lacks only
			// a birthday and baby 2 lacks a name, the birthday message is shown. An empty list
			// passes both checks.
			for (Baby baby : (List<Baby>) activity.babyList) {
				if (StringUtils.isBlank(baby.getName())) {
					isEmpty = true;
					break;
				}
				
				if (StringUtils.isBlank(baby.getBirthday())) {
					isBirthdayEmpty = true;
					break;
				}
			}
			
			if (isEmpty) 
			{
				activity.sendToastMessage("宝宝名字不能为空", Toast.LENGTH_SHORT);
				return;
			}
			
			if (isBirthdayEmpty) 
			{
				activity.sendToastMessage("宝宝生日不能为空", Toast.LENGTH_SHORT);
				return;
			}
			
			// Both openId and service must be non-blank to skip phone validation; one blank value
			// is enough to show it.
			if (StringUtils.isNotBlank(activity.openId) && StringUtils.isNotBlank(activity.service)) 
			{
				AddBabyProfileActivity.submitRegistration(activity);
				
			} 
			else 
			{
				AddBabyProfileActivity.showPhoneValidation(activity);
			}
		} 
		else 
		{
			activity.sendToastMessage(activity.getString(R.string.toast_no_connection),
					Toast.LENGTH_SHORT);
		}
	}

}
