/*
 * A background thread that fetches extra info for the host's post by its remote id. When a result
 * arrives, it hands it to the UI thread through ExtraInfoUpdateRunnable.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.model.PostExtraInfo;
import com.obmero.babyshow.utils.DebugUtils;

final class ExtraInfoLoaderThread extends Thread {
    ResourceDetailView host;

    ExtraInfoLoaderThread(ResourceDetailView host) {
        super();
        this.host = host;
    }

    @Override
    public void run() {
        PostExtraInfo info = null;
        // A null remote id skips the fetch. A non-numeric id, or any failure while fetching, is
        // logged and leaves info null, so nothing is posted.
        try {
            String remoteId = host.resource.getRemoteId();
            if (remoteId != null) {
                int rid = Integer.parseInt(remoteId);
                info = ResourceDetailView.fetchPostExtraInfo(rid);
            }
        } catch (Exception e) {
            DebugUtils.error("AVB.updateComments", e);
        }
        if (info != null) {
            host.flipper.runOnUiThread(new ExtraInfoUpdateRunnable(this, info));
        }
    }
}
