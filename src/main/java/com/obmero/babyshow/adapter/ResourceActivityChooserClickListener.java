/*
 * Handles a click on one entry of an activity-chooser dialog. It opens the screen that
 * ResourceActivitySelector picks for the resource, using the clicked view's context, and then
 * dismisses the dialog.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceActivitySelector;
import com.obmero.babyshow.model.Resource;

final class ResourceActivityChooserClickListener implements View.OnClickListener {
    private final Resource res;
    private final AlertDialog dialog;

    ResourceActivityChooserClickListener(Resource res, AlertDialog dialog) {
        this.res = res;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ResourceActivitySelector.gotoActivity(v.getContext(), res);
        dialog.dismiss();
    }

}
