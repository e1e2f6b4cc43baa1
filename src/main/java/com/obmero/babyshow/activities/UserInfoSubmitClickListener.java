/*
 * Validates the user info form and decides between moving on and submitting. The checks run in
 * order: network, then a non-blank nickname, then a non-blank location. The first failure shows
 * its message and stops.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

/**
 * 提交用户资料
 * 
 */
final class UserInfoSubmitClickListener implements OnClickListener {
	
	
	private CompleteUserInfoActivity activity;

	UserInfoSubmitClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage(
					activity.getString(R.string.configure_net_hint_txt),
					Toast.LENGTH_SHORT);
		} else {
			String name = activity.nameEdit.getText().toString();
	
			if (StringUtils.isBlank(name)) {
				Toast.makeText(v.getContext(), "请填写用户昵称", Toast.LENGTH_SHORT)
						.show();
				// Blank text such as spaces is cleared and the field is focused, so the user
				// starts typing afresh.
				activity.nameEdit.setText("");
				activity.nameEdit.requestFocus();
			} else {
				String locProvinceCity = activity.locationText.getText()
						.toString();
	
				if (StringUtils.isBlank(locProvinceCity)) {
					activity.sendToastMessage("请填写所在地",
							Toast.LENGTH_SHORT);
				} else if (!activity.avatarChanged) {
					activity.openBabyProfile();
				} else {
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService("input_method");
					imm.hideSoftInputFromWindow(v
							.getWindowToken(), 0);
					activity
							.submitUserInfo(name, locProvinceCity);
				}
			}
		}
	}
}
