/*
 * Runs on the UI thread and passes the info fetched by an ExtraInfoLoaderThread to
 * ResourceDetailView.showPostExtraInfo. It reaches the view through the owner thread's host field.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.model.PostExtraInfo;

final class ExtraInfoUpdateRunnable implements Runnable {
    private ExtraInfoLoaderThread owner;

    private final PostExtraInfo info;

    ExtraInfoUpdateRunnable(ExtraInfoLoaderThread owner, PostExtraInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        ResourceDetailView.showPostExtraInfo(owner.host, info);
    }
}
