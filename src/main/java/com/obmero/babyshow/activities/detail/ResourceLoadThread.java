/*
 * Thread that loads the first list of resources from the flipper's data source. It appends a null
 * placeholder when more pages exist, stores the list and the start position on the flipper, and
 * then posts ResourceAdapterUpdater to the UI thread.
 */
package com.obmero.babyshow.activities.detail;

import java.util.List;

final class ResourceLoadThread extends Thread {

    ResourceFlipper flipper;

    ResourceLoadThread(final ResourceFlipper pReFlipper) {
        super();
        flipper = pReFlipper;
    }

    @Override
    public final void run() {
        final List resource = flipper.dataSource.getResource();
        if (resource != null && flipper.dataSource.hasMore()) {
            resource.add(null);
        }
        // The list is stored even when it is null, so a failed load leaves the flipper's resources
        // null.
        flipper.resources = resource;
        if (resource != null) {
            flipper.currentPosition = flipper.getStartPosition(resource);
        }

        flipper.runOnUiThread(new ResourceAdapterUpdater(this, resource));

    }

}
