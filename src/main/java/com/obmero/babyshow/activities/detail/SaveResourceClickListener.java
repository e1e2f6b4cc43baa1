/*
 * Writes the resource it was built with back through the resource DAO's updateById, then closes
 * EditPhotoActivity. If the update throws, the activity stays open and DebugUtils.showMessage
 * reports the exception against the clicked view.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DebugUtils;

final class SaveResourceClickListener implements View.OnClickListener {

    private EditPhotoActivity activity;
	private final Resource resource;

    SaveResourceClickListener(EditPhotoActivity activity, Resource resource) {
        this.activity = activity;
		this.resource = resource;
    }

    @Override
	public void onClick(View view)
    {
		try {
			DaoLocator.getResourceDao().updateById(resource);
			// Reached only when updateById returns normally.
			this.activity.finish();
		} catch (Exception e) {
			DebugUtils.showMessage(view, "", e);
		}
    }
}
