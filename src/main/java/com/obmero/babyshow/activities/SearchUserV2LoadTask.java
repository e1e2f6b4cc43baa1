/*
 * Runs the V2 user search for the activity's userId in the background. On the UI thread it
 * dismisses the progress dialog and switches between the result list and the close button.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.model.UserProfile;

final class SearchUserV2LoadTask extends AsyncTask {
    final private ProgressDialog dialog;
    private SearchUserV2Activity activity;
    
    SearchUserV2LoadTask(SearchUserV2Activity activity, ProgressDialog dialog) {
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
        
        // With no results, null or empty, the list is hidden and the close button shown, along
        // with a toast.
        if (result == null || result.length == 0) {
            this.activity.closeButton.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.sendToastMessage("没有搜索到相关的用户哦～", Toast.LENGTH_SHORT);
        } else {
            // Any result restores the list and hides the close button, undoing the state an
            // earlier empty search left.
            this.activity.closeButton.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            
            this.activity.displayUsers(result);
        }
    }
}
