/*
 * Fetches the next batch from the data source when the pager lands on the null placeholder slot,
 * and splices the batch into the flipper's shared resources list.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

final class ResourceLoadMoreTask extends AsyncTask<Void, Void, List> {

    private ResourcePageChangeListener owner;

    private final int position;

    ResourceLoadMoreTask(final ResourcePageChangeListener listener, final int position) {
        super();
        this.owner = listener;
        this.position = position;
    }

    @Override
    protected final List doInBackground(final Void... params) {
        return owner.flipper.dataSource.getMore();
    }

    @Override
    protected final void onPostExecute(final List pResult) {
        if (pResult != null) {
            if (owner.flipper.dataSource.hasMore()) {
                // Example: resources is [a, b, null] and position is 2, and the batch [c, d] comes
                // back with more left. The batch becomes [c, d, null], the placeholder at index 2
                // is removed, and the list ends as [a, b, c, d, null], with the pager on index 2,
                // now showing c.
                pResult.add(null);
            }
            owner.flipper.resources.remove(position);
            owner.flipper.resources.addAll(pResult);
            owner.flipper.resourceAdapter.notifyDataSetChanged();
            owner.flipper.viewPager.setCurrentItem(position);
        } else {
            owner.flipper.sendToastMessage("加载失败，请稍后再试...", Toast.LENGTH_SHORT);
        }
    }

}
