/*
 * Collects the remote ids of the given resources and fetches their extra info off the main thread.
 * It then posts a DailySelectedUiUpdater to the UI thread to rebuild the list.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DailySelectedUpdatePostsThread extends Thread {
    /**
     * Package-visible so DailySelectedUiUpdater can reach the activity through this thread.
     */
    DailySelectedActivity activity;
    private final List<Resource> resources;

    DailySelectedUpdatePostsThread(DailySelectedActivity activity, List<Resource> resources) {
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public final void run() {
        List<Integer> baseGids = new ArrayList<Integer>(this.resources.size());
        Iterator<Resource> iterator = this.resources.iterator();
        while (iterator.hasNext()) {
            baseGids.add(Integer.valueOf(iterator.next().getRemoteId()));
        }
        try {
            // On failure the exception is logged and the UI update still runs, using the map the
            // activity already held.
            this.activity.extraInfoMap = DailySelectedActivity.retrieveExtraInfos(baseGids);
        } catch (Exception e) {
            DebugUtils.error("DSA.updatePosts.Thread.run", e);
        }
        this.activity.runOnUiThread(new DailySelectedUiUpdater(this, this.resources));
    }
}
