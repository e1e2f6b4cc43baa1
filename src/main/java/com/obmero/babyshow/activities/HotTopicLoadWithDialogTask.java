/*
 * Does the same topic load as HotTopicLoadTask, but dismisses a progress dialog that the caller
 * has shown.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

final class HotTopicLoadWithDialogTask extends AsyncTask<Object, Object, Object> {

    private HotTopicActivity activity;
    private final ProgressDialog progressDialog;

    HotTopicLoadWithDialogTask(HotTopicActivity hotTopicActivity, ProgressDialog progressDialog) {
        this.activity = hotTopicActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return HotTopicActivity.loadTopics(this.activity);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        if (list != null) {
            HotTopicActivity.showTopics(this.activity, list);
        }
        // Dismissed whether or not topics arrived, so a failed load does not leave the dialog on
        // screen.
        this.progressDialog.dismiss();
    }
}
