/*
 * Background reload behind BaseUserListActivity.refreshFollowers: it fetches users for the
 * activity's userId and dismisses the given progress dialog on every path before returning. For
 * the "following" list with hideMyArticle false, an empty result, or a single user matching
 * Config.getMigeBabyId() or 1641, shows the empty hint instead of the grid.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.utils.StringUtils;

final class RefreshFollowersTask extends AsyncTask {
    private BaseUserListActivity activity;
    private final ProgressDialog dialog;

    RefreshFollowersTask(BaseUserListActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    protected final Object doInBackground(Object... params) {
        return this.activity.loadUsersFromServer(this.activity.userId);
    }



    protected final void onPostExecute(Object result) {
        User[] users = (User[]) result;
        // Null means the request failed and loadUsersFromServer already showed a toast, so only
        // the dialog closes and the grid stays as it was.
        if (users == null){
            this.dialog.dismiss();
            return;
        }
        if (StringUtils.equals(this.activity.getListType(), "following") && !this.activity.hideMyArticle){
            // Both empty-like cases are turned into null so that one branch below handles the
            // hint.
            if (users != null && users.length == 0)
                users = null;
            if (users != null && 1 == users.length && (Integer.valueOf(Config.getMigeBabyId()) == users[0].getId() || 1641 == users[0].getId()))
                users = null;
            if (users == null) {
                this.activity.emptyHintLayout.setVisibility(View.VISIBLE);
                this.activity.userListLayout.setVisibility(View.GONE);
                this.dialog.dismiss();
                return;
            }
            this.activity.emptyHintLayout.setVisibility(View.GONE);
            this.activity.userListLayout.setVisibility(View.VISIBLE);
        }
        // Outside the "following" rule, an empty array still reaches showUsers, which ignores it.
        this.dialog.dismiss();
        this.activity.showUsers(users);
    }
}
