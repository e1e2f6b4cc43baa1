/*
 * Fetches the next page from the activity's data source in the background, appends it to the
 * activity's resources list and rebinds the whole list. If more remain, the footer gets back its
 * caption and click listener; otherwise it is removed from the list view.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.R;

import java.util.List;

final class LoadMoreTask2 extends AsyncTask<Object, Object, Object> {

    private LoadMoreClickListener2 listener;

    LoadMoreTask2(LoadMoreClickListener2 loadMoreClickListener2) {
        this.listener = loadMoreClickListener2;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.listener.activity.dataSource.getMore();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result;
        if (list != null) {
            this.listener.activity.resources.addAll(list);
            this.listener.activity.bindPosts(this.listener.activity.resources);
        }
        if (this.listener.activity.dataSource.hasMore()) {
            this.listener.activity.footerButton.setText(R.string.ui_button_caption_load_more);
            // Restoring the listener undoes the removal made by LoadMoreClickListener2.
            this.listener.activity.footerButton.setOnClickListener(this.listener.activity.footerClickListener);
            return;
        }
        this.listener.activity.postListView.removeFooterView(this.listener.activity.footerButton);
    }
}
