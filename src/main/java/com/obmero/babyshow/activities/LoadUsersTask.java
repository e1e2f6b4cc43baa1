/*
 * Background refresh started by BaseUserListActivity after cached users are shown: it fetches
 * users from the server and shows them, switching the empty hint for the "following" list when
 * hideMyArticle is false.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.utils.StringUtils;

final class LoadUsersTask extends AsyncTask {
    private BaseUserListActivity activity;
    /**
     * Named page, but it holds the user id from handleLoadedUsers and is passed to
     * loadUsersFromServer as a user id.
     */
    private final int page;

    LoadUsersTask(BaseUserListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    protected final Object doInBackground(Object... params) {
        return this.activity.loadUsersFromServer(this.page);
    }

    protected final void onPostExecute(Object result) {
        User[] users = (User[]) result;
        if (StringUtils.equals(this.activity.getListType(), "following") && !this.activity.hideMyArticle) {
            // A null result, meaning a failed call, fails this test, so the hint is hidden and
            // showUsers ignores the null, leaving the cached grid visible.
            if (users != null && users.length == 0 || users != null && 1 == users.length && (Integer.valueOf(Config.getMigeBabyId()).intValue() == users[0].getId() || 1641 == users[0].getId())) {
                this.activity.emptyHintLayout.setVisibility(View.VISIBLE);
                this.activity.userListLayout.setVisibility(View.GONE);
                return;
            }
            this.activity.emptyHintLayout.setVisibility(View.GONE);
            this.activity.userListLayout.setVisibility(View.VISIBLE);
            this.activity.showUsers(users);
            return;
        }
        // Other lists, or hideMyArticle true, skip layout switching; showUsers still ignores null
        // or empty arrays.
        this.activity.showUsers(users);
    }
}
