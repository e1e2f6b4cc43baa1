/*
 * Background load for GuideUserToFollow: it calls the activity's loadUsersFromServer for its
 * userId and expects a UserProfile array back. On completion the dialog is dismissed first, then
 * either a per-tab toast for an empty result is shown or the profiles are passed to showUsers.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.utils.StringUtils;

final class SearchProfilesTask extends AsyncTask {
    private GuideUserToFollow activity;
    private final ProgressDialog dialog;

    SearchProfilesTask(GuideUserToFollow activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    protected final Object doInBackground(Object... params) {
        return this.activity.loadUsersFromServer(this.activity.userId);
    }

    protected final void onPostExecute(Object result) {
        UserProfile[] profiles = (UserProfile[]) result;
        this.dialog.dismiss();
        // Null and empty results are handled alike.
        if (profiles == null || profiles.length == 0) {
            String msg = "";
            // The message follows currentType when the task finishes, not when it started, so
            // switching tabs during a load changes which message appears.
            switch (this.activity.currentType) {
                case SEARCH:
                    msg = "没有搜索到相关的用户哦～";
                    break;
                case RECOMMEND:
                    msg = "目前没有推荐用户哦～";
                    break;
                case SAME_AGE:
                    msg = "没有查到和你同龄的宝宝哦～";
                    break;
                case SAME_CITY:
                    msg = "没有查到和你同城的宝宝哦～";
                    break;
                default:
                    break;
            }
            if (StringUtils.isNotBlank(msg)) {
                this.activity.sendToastMessage(msg, Toast.LENGTH_SHORT);
                return;
            }
            return;
        }
        // Reached only with at least one profile.
        this.activity.showUsers(profiles);
    }
}
