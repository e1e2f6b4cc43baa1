/*
 * Sends the edited name and description, with the profile's current province and city, to
 * ProfileV2Activity.updateUserInfo off the UI thread, then handles the CallResult on the UI
 * thread. On failure it shows any error message and restores the saved name in the field; on
 * success it updates the in-memory profile, caches it under the current user id, clears the
 * same-city user cache if the location changed, and closes the activity with RESULT_OK.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

final class ProfileSaveTask extends AsyncTask {
    private ProfileSaveClickListener listener;
    private final String name;
    private final String description;
    private final ProgressDialog dialog;

    ProfileSaveTask(ProfileSaveClickListener listener, String naem, String descripiton, ProgressDialog dialog) {
        this.listener = listener;
        this.name = naem;
        this.description = descripiton;
        this.dialog = dialog;
    }

    protected final Object doInBackground(Object[] objects) {
        return ProfileV2Activity.updateUserInfo(name, description, listener.activity.userProfile.getLocProvince(), listener.activity.userProfile.getLocCity());
    }

    protected final void onPostExecute(Object obj) {
        CallResult result = (CallResult) obj;
        dialog.cancel();

        if (!result.isSuccess()) {
            String errorMsg = result.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                listener.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }

            // Only the name is restored; the description field keeps the user's text.
            listener.activity.nameEdit.setText(listener.activity.userProfile.getName());
        } else {
            // 保存缓存
            listener.activity.userProfile.setName(name);
            listener.activity.userProfile.setDescription(description);

            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), listener.activity.userProfile);
            if (listener.activity.isLocationChanged()) {
                CacheService.deleteSameCityUser(Integer.valueOf(Config.getUserId()));
            }

            if (listener.activity != null && !listener.activity.isFinishing()) {
                listener.activity.sendToastMessage("用户资料保存成功", Toast.LENGTH_SHORT);
                listener.activity.setResult(Activity.RESULT_OK);
                listener.activity.finish();
            }
        }
    }

}
