/*
 * Fetches the next page of posts in the background and appends it to the activity's selected list.
 * It rebuilds the post display from the whole list. It then re-arms the load-more button or drops
 * it from the list footer when the data source reports no more pages.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Resource;

import java.util.List;

final class DailySelectedLoadMoreTask extends AsyncTask<Void, Void, List<Resource>> {
    private DailySelectedLoadMoreListener listener;

    DailySelectedLoadMoreTask(DailySelectedLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected final List<Resource> doInBackground(Void[] params) {
        return this.listener.activity.dataSource.getMore();
    }

    @Override
    protected final void onPostExecute(List<Resource> result) {
        if (result != null) {
            this.listener.activity.selectedList.addAll(result);
            // Pages hold sixteen posts, so 40 accumulated posts give a page count of 2 by integer
            // division. The stored hasMore comes from the activity's own field.
            this.listener.activity.pageCount = (this.listener.activity.selectedList.size() / 16);
            this.listener.activity.dataSource.setInfo(16, this.listener.activity.pageCount, this.listener.activity.hasMore,
                    this.listener.activity.userId);
            // initPosts receives the whole accumulated list, not only the newly fetched page.
            this.listener.activity.initPosts(this.listener.activity.selectedList);
        }
        if (this.listener.activity.dataSource.hasMore()) {
            this.listener.activity.loadMoreButton.setText(R.string.load_more_txt);
            this.listener.activity.loadMoreButton.setOnClickListener(this.listener.activity.loadMoreListener);
        } else {
            this.listener.activity.pulltoRefreshList.removeFooterView(this.listener.activity.loadMoreButton);
        }
    }

}
