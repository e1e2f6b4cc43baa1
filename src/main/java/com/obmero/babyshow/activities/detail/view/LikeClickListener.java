/*
 * Click handler for the like button. It refuses with a toast when the resource has no remote id
 * yet; otherwise it starts a LikeTask.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.StringUtils;

final class LikeClickListener implements OnClickListener {
    /**
     * LikeTask reads this as host.host to reach the detail view's like button and comment refresh.
     */
    ResourceDetailView host;

    private final Resource resource;
    private final ResourceFlipper flipper;

    LikeClickListener(ResourceDetailView like, Resource resource, ResourceFlipper flipper) {
        super();
        this.host = like;
        this.resource = resource;
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
        // LikeTask parses the remote id as an integer, so a blank id has to be stopped here.
        if (StringUtils.isBlank(resource.getRemoteId())) {
            flipper.sendToastMessage("未完成同步无法喜欢", Toast.LENGTH_SHORT);
        } else {
            new LikeTask(this, resource, flipper).execute();
        }
    }
}
