/*
 * Loads the daily selected posts for the activity's user in the background. A non-empty list is
 * passed to initPosts, and the progress dialog is dismissed whatever the result.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.model.Resource;

import java.util.List;

final class DailySelectedInitTask extends AsyncTask<Void, Void, List<Resource>> {
    private DailySelectedActivity activity;
    private final ProgressDialog dialog;

    DailySelectedInitTask(DailySelectedActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected final List<Resource> doInBackground(Void[] params) {
        return this.activity.loadPosts(this.activity.userId);
    }

    @Override
    protected final void onPostExecute(List<Resource> result) {
        // Null and empty results are handled alike here: no posts are set up and only the dialog
        // closes.
        if (result == null) {
            this.dialog.dismiss();
            return;
        }
        if ((result != null) && (result.size() == 0)) {
            this.dialog.dismiss();
            return;
        }
        this.activity.initPosts(result);
        this.dialog.dismiss();
    }
}
