/*
 * Stores a downloaded file path on a video resource and saves it through the resource service.
 * DownloadCompleteCallback posts it to the UI handler.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.model.VideoResource;
import com.obmero.babyshow.services.ServiceLocator;

final class SavePathRunnable implements Runnable {

    private final VideoResource resource;
    private final String path;

    SavePathRunnable(VideoResource resource, String path) {
        this.resource = resource;
        this.path = path;
    }

    @Override
    public void run() {
        // The path is set before saving so that the saved record includes it.
        resource.setPath(path);
        ServiceLocator.getResourceService().saveOrUpdate(resource, false);
    }
}
