/*
 * Fetches the next page from the activity's data source in the background. It appends that page to
 * the displayed list and refreshes the adapter. It then either re-arms the load-more button or
 * removes it from the list footer once no pages remain.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.R;

import java.util.List;

final class ContentFlowLoadMoreTask extends AsyncTask<Void, Void, List> {

    private ContentFlowLoadMoreListener listener;

    ContentFlowLoadMoreTask(ContentFlowLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected final List doInBackground(Void[] params) {
        return this.listener.activity.dataSource.getMore();
    }

    @Override
    protected final void onPostExecute(List result) {
        if (result != null) {
            this.listener.activity.contentFlowList.addAll(result);
            // Pages are counted in tens from the total size using integer division, so 25 items
            // give 2. That count, the page size and the current user go back into the data source.
            this.listener.activity.pageCount = (this.listener.activity.contentFlowList.size() / 10);
            this.listener.activity.dataSource.setInfo(10, this.listener.activity.pageCount, this.listener.activity.dataSource.hasMore(),
                    this.listener.activity.currentUserId);
            this.listener.activity.adapter.notifyDataSetChanged();
        }
        if (this.listener.activity.dataSource.hasMore()) {
            this.listener.activity.loadMoreButton.setText(R.string.load_more_txt);
            this.listener.activity.loadMoreButton.setOnClickListener(this.listener.activity.loadMoreListener);
        } else {
            this.listener.activity.listView.removeFooterView(this.listener.activity.loadMoreButton);
        }
    }

}
