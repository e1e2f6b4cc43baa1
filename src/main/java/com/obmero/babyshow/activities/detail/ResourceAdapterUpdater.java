/*
 * UI-thread step that shows what ResourceLoadThread loaded. A null list means the load failed, and
 * only a toast appears. Otherwise a new adapter over the list is installed in the pager.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.adapter.ResourceAdapter;

import java.util.List;

final class ResourceAdapterUpdater implements Runnable {

    private ResourceLoadThread owner;

    private final List resources;

    ResourceAdapterUpdater(final ResourceLoadThread owner, final List resources) {
        this.owner = owner;
        this.resources = resources;
    }

    @Override
    public final void run() {
        if (resources == null) {
            owner.flipper.sendToastMessage("加载失败，请稍后再试...", Toast.LENGTH_SHORT);
        } else {
            owner.flipper.resourceAdapter = new ResourceAdapter(resources, owner.flipper);
            owner.flipper.viewPager.setAdapter(owner.flipper.resourceAdapter);
            // The load thread computed the start position before posting this step, so the pager
            // opens on that item instead of index 0; the pager is made visible only after that.
            owner.flipper.viewPager.setCurrentItem(owner.flipper.currentPosition);
            owner.flipper.viewPager.setVisibility(View.VISIBLE);
        }
    }

}
