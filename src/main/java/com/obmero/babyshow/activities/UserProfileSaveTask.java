/*
 * Saves the new nickname to the server in the background and applies the result on the UI thread.
 * The call sends the new name with the profile's current description, province and city. Success
 * updates and caches the profile, then opens the baby profile. Failure restores the name field.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

/**
 * 修改用户资料
 * 
 */
final class UserProfileSaveTask extends AsyncTask {
	private CompleteUserInfoActivity activity;
	private final String name;
	private final ProgressDialog dialog;

	UserProfileSaveTask(CompleteUserInfoActivity activity, String name, ProgressDialog dialog) {
		this.activity = activity;
		this.name = name;
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return CompleteUserInfoActivity.updateUserInfo(name, this.activity.userProfile.getDescription(), 
				this.activity.userProfile.getLocProvince(), this.activity.userProfile.getLocCity());
	}

	@Override
	protected final void onPostExecute(Object o) {
		CallResult result = (CallResult) o;

		dialog.cancel();

		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();

			if (StringUtils.isNotBlank(errorMsg)) {
				activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}

			// Restoring the field to the stored name keeps the form matching the profile after a
			// rejected change.
			activity.nameEdit.setText(this.activity.userProfile.getName());
		} else {
			activity.userProfile.setName(name);
			CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), activity.userProfile);

			if (activity.isLocationChanged()) {
				// A location change also drops the cached same-city users for this user id.
				CacheService.deleteSameCityUser(Integer.valueOf(Config.getUserId()));
			}

			if ((activity != null) && (!activity.isFinishing())) {
				activity.sendToastMessage("用户资料保存成功", Toast.LENGTH_SHORT);
			}

			activity.openBabyProfile();
		}
	}
}
