/*
 * Fetches one page of contents in the background and makes it the activity's list, then shows it.
 * When nothing comes back, it calls refreshContentFlow(null) instead.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class ContentFlowRefreshTask extends AsyncTask<Void, Void, List> {
    private ContentFlowActivity activity;
    private final int page;

    ContentFlowRefreshTask(ContentFlowActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected final List doInBackground(Void[] params) {
        return ContentFlowActivity.retrieveContents(this.page);
    }

    @Override
    protected final void onPostExecute(List result) {
        if ((result == null) || (result.size() == 0)) {
            this.activity.refreshContentFlow(null);
            return;
        }
        // Integer division by ten sets the page count, so 10 items give 1 and 9 give 0.
        this.activity.pageCount = (result.size() / 10);
        this.activity.contentFlowList = result;
        this.activity.showContentFlow(this.activity.contentFlowList);
    }
}
