/*
 * Fetches extra info on its own thread for a list of resources, using their remote ids. It stores
 * the resulting map in the activity and passes it to the activity's adapter.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DailySelectedExtraInfoThread extends Thread {
    private DailySelectedActivity activity;
    private final List<Resource> resources;

    DailySelectedExtraInfoThread(DailySelectedActivity activity, List<Resource> resources) {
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
            // If the fetch throws, the error is logged and the field keeps its previous map. The
            // adapter then receives whatever map the activity already held.
            this.activity.extraInfoMap = DailySelectedActivity.retrieveExtraInfos(baseGids);
        } catch (Exception e) {
            DebugUtils.error("DSA.updateExtranInfos.Thread.run", "error");
        }

        this.activity.adapter.setPeiMap(this.activity.extraInfoMap);
    }
}
