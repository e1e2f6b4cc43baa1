/*
 * Opens NewPostActivity in modify mode for the host's resource. If the resource is an image whose
 * data file is not on the device, it shows a short toast instead.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.utils.FileUtils;

final class EditPostClickListener implements OnClickListener {

    private ResourceDetailView host;

    EditPostClickListener(ResourceDetailView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ResourceType type = host.resource.getType();
        // Only images are held back until the local file exists; any other type goes straight to
        // the editor.
        if (ResourceType.IMAGE == type && !FileUtils.exist(host.resource.getData())) {
            host.flipper.sendToastMessage("待帖子同步到本地后才能进行编辑哦～", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putBoolean("isModifyPost", true);
            // The whole resource is passed with putSerializable, so its class has to stay
            // Serializable for this extra to work.
            b.putSerializable("modifyResource", host.resource);
            b.putBoolean("isStraightToPhotoView", true);
            intent.putExtras(b);
            intent.setClass(v.getContext(), NewPostActivity.class);
            v.getContext().startActivity(intent);
        }
    }
}
