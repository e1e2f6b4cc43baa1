/*
 * Loads same-city users for the activity's userId on AsyncTask's background thread. Then, on the
 * UI thread, it dismisses the progress dialog and either shows the users or shows a toast when
 * none came back.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.model.UserProfile;

final class SameCityUserLoadTask extends AsyncTask {
    final private ProgressDialog dialog;
    private SameCityUserActivity activity;
    
    SameCityUserLoadTask(SameCityUserActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    final protected Object doInBackground(Object... params) {
        return this.activity.loadUsersFromServer(this.activity.userId);
    }
    
    @Override
    final protected void onPostExecute(Object obj) {
        UserProfile[] result = (UserProfile[]) obj;
        
        dialog.dismiss();
        
        // A null array and an empty one are handled the same way: toast only, and displayUsers is
        // not called, so any list already on screen stays.
        if (result == null || result.length == 0) {
            this.activity.sendToastMessage("没有查到和你同城的宝宝哦～", Toast.LENGTH_SHORT);
        } else {
            this.activity.displayUsers(result);
        }
    }
}
