/*
 * Reloads the first page of posts for the activity's user and closes the activity's progress
 * dialog. It then binds the posts and shows the load-more footer when a full page arrives.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class ListRefreshTask extends AsyncTask<Object, Object, Object> {

    private HostPageActivity activity;

    ListRefreshTask(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return HostPageActivity.loadFirstPagePosts(this.activity, this.activity.userId);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result;
        // Skipped while the activity is finishing, so the dialog is not touched once its window is
        // going away.
        if (!(this.activity == null || this.activity.isFinishing())) {
            this.activity.progressDialog.dismiss();
        }
        if (list != null) {
            this.activity.bindPosts(list);
            if (HostPageActivity.pageSize == list.size()) {
                this.activity.footerButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
