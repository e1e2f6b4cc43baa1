/*
 * Applies loaded posts to the daily selected list on the UI thread. It builds view data from the
 * resources, then creates and attaches an adapter on first use, or gives the new data to the
 * existing adapter.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.adapter.DailySelectedPostAdapter;
import com.obmero.babyshow.model.Resource;

import java.util.List;

final class DailySelectedUiUpdater implements Runnable {
    private DailySelectedUpdatePostsThread thread;
    private final List<Resource> resources;

    DailySelectedUiUpdater(DailySelectedUpdatePostsThread thread, List<Resource> resources) {
        this.thread = thread;
        this.resources = resources;
    }

    @Override
    public final void run() {
        List viewData = thread.activity.buildViewData(resources);
        if (thread.activity.adapter == null) {
            thread.activity.adapter = new DailySelectedPostAdapter(viewData, resources, thread.activity);
            // The extra info map is set before the adapter is attached, and before new resources
            // reach an existing adapter, so rows are built with the current map.
            thread.activity.adapter.setPeiMap(thread.activity.extraInfoMap);
            thread.activity.pulltoRefreshList.setAdapter(thread.activity.adapter);
        } else {
            thread.activity.adapter.setPeiMap(thread.activity.extraInfoMap);
            thread.activity.adapter.setResources(viewData, resources);
        }
    }
}
