/*
 * Backs the host page's pull-to-refresh. After a two-second pause it reloads the first page of
 * posts for the activity's user and rebinds them if any came back. It always ends the refresh
 * animation.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class HostListRefreshTask extends AsyncTask<Object, Object, Object> {

    private HostPageActivity activity;

    private HostListRefreshTask(HostPageActivity activity) {
        this.activity = activity;
    }

    HostListRefreshTask(HostPageActivity activity, byte ignored) {
        this(activity);
    }

    private List loadList() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return HostPageActivity.loadFirstPagePosts(this.activity, this.activity.userId);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadList();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        // A null result keeps the current posts but still completes the refresh.
        if (list != null) {
            this.activity.bindPosts(list);
        }
        this.activity.postListView.onRefreshComplete();
    }
}
