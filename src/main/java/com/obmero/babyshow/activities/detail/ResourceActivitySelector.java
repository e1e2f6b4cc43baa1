/*
 * Opens ResourceFlipper for the given resource from the supplied Context, passing the resource's
 * id and create time as the "id" and "createtime" extras.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.content.Intent;

import com.obmero.babyshow.model.Resource;

public class ResourceActivitySelector {

    public static void gotoActivity(Context current, Resource rsc) {
        Intent intent = new Intent();
        intent.putExtra("id", rsc.getId());
        intent.putExtra("createtime", rsc.getCreateTime());
        intent.setClass(current, ResourceFlipper.class);
        current.startActivity(intent);
    }
}
