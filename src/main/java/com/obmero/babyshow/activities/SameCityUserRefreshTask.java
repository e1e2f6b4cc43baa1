/*
 * Pull-to-refresh reload for the same-city user list. After a fixed pause it sets the page back to
 * 0 and fetches users again in the background; then, on the UI thread, it shows any users and ends
 * the refresh.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class SameCityUserRefreshTask extends AsyncTask {
    private SameCityUserActivity activity;
    
    private SameCityUserRefreshTask(SameCityUserActivity activity) {
        this.activity = activity;
    }
    
    SameCityUserRefreshTask(SameCityUserActivity activity, byte marker) {
        this(activity);
    }
    
    private UserProfile[] reloadUsers() {
        try {
            // The reload waits 2000 ms first. An interrupt cuts the wait short, and the reload
            // still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        
        // page is reset before the fetch, on the background thread, so the reload starts again
        // from page 0.
        this.activity.page = 0;
        return this.activity.loadUsersFromServer(this.activity.userId);
    }
    
    @Override
    final protected Object doInBackground(Object... params) {
        return reloadUsers();
    }
    
    @Override
    final protected void onPostExecute(Object obj) {
        UserProfile[] result = (UserProfile[]) obj;
        
        // onRefreshComplete runs on every branch, so the pull header always closes. Only a
        // non-empty result replaces what is displayed.
        if (result == null) {
            this.activity.listView.onRefreshComplete();
        } else if (result != null && result.length == 0) {
            this.activity.listView.onRefreshComplete();
        } else {
            this.activity.displayUsers(result);
            this.activity.listView.onRefreshComplete();
        }
    }
}
