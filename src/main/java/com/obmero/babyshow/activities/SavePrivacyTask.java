/*
 * Sends the pending privacy rule to the server in the background. On success it updates the
 * profile singleton, caches it for the logged-in user and closes the screen; on failure it shows
 * the server's error, if any, and leaves the screen open.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

final class SavePrivacyTask extends AsyncTask<Void, Void, CallResult> {

	SavePrivacyTask(SavePrivacyClickListener listener) {
		this.listener = listener;
	}
	
	private SavePrivacyClickListener listener;
	
	protected CallResult doInBackground(Void... params) {
		return PrivacySettingActivity.updatePrivacyRule(listener.activity.pendingRule);
	}

	protected void onPostExecute(CallResult result) {
		// A failure with a blank error message shows nothing.
		if(!result.isSuccess()) {
			String error = result.getErrorMsg();
			if(StringUtils.isNotBlank(error)) {
				listener.activity.sendToastMessage(error, Toast.LENGTH_SHORT);
			}
		} else {
			listener.activity.sendToastMessage("修改权限成功", Toast.LENGTH_SHORT);
			UserProfile userProfile = MyUserProfile.getInstance();
			// The local profile changes only after the server accepts the rule, so the cached copy
			// matches what was saved.
			userProfile.setPrivacy(listener.activity.pendingRule);
			CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), userProfile);
			listener.activity.finish();
		}
	}

}
