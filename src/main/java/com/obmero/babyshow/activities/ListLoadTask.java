/*
 * Loads the first page of posts in the background for the user id held in page, then binds them. A
 * full page of exactly pageSize posts reveals the load-more footer.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class ListLoadTask extends AsyncTask<Object, Object, Object> {

    private HostPageActivity activity;
    private final int page;

    ListLoadTask(HostPageActivity activity, int userId) {
        this.activity = activity;
        this.page = userId;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return HostPageActivity.loadFirstPagePosts(this.activity, this.page);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result;
        if (list != null) {
            this.activity.bindPosts(list);
            // With a pageSize of 10, ten posts show the footer, while nine leave it as it was.
            if (HostPageActivity.pageSize == list.size()) {
                this.activity.footerButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
