/*
 * Receives the path of a finished video download and, when it is not blank, posts a
 * SavePathRunnable to the activity's UI handler. The path is stored on the handler's thread, not
 * the calling one, and null or blank paths are dropped.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.VideoResource;
import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class DownloadCompleteCallback implements Callback {
    private final AbstractActivity activity;
    private final VideoResource resource;

    DownloadCompleteCallback(AbstractActivity activity, VideoResource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public void call(String path) {
        if (StringUtils.isNotBlank(path)) {
            activity.uiHandler.post(new SavePathRunnable(resource, path));
        }
    }
}
