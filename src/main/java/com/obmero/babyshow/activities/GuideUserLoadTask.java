/*
 * Reloads the suggested users after a pull-to-refresh on the guide screen. It waits two seconds,
 * resets both paging offsets and fetches users from the server. It then shows any users returned
 * and always ends the list's refresh state.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class GuideUserLoadTask extends AsyncTask<Object, Object, Object> {

    private GuideUserToFollow guideActivity;

    private GuideUserLoadTask(GuideUserToFollow guideUserToFollow) {
        this.guideActivity = guideUserToFollow;
    }

    /**
     * The byte argument is unused; it only selects this constructor.
     */
    GuideUserLoadTask(GuideUserToFollow guideUserToFollow, byte ignored) {
        this(guideUserToFollow);
    }

    private UserProfile[] loadUsers() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
        }
        // Both offsets are zeroed before fetching, so the reload starts over rather than
        // continuing from earlier paging.
        this.guideActivity.sameAgeOffset = 0;
        this.guideActivity.sameCityOffset = 0;
        return this.guideActivity.loadUsersFromServer(this.guideActivity.userId);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadUsers();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        UserProfile[] profiles = (UserProfile[]) obj;
        if (profiles == null) {
            this.guideActivity.userListView.onRefreshComplete();
        } else if (profiles != null && profiles.length == 0) {
            this.guideActivity.userListView.onRefreshComplete();
        } else {
            this.guideActivity.showUsers(profiles);
            this.guideActivity.userListView.onRefreshComplete();
        }
    }
}
