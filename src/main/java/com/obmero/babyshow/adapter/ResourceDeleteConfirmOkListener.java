/*
 * Confirm button handler. It deletes the resource through the resource service, toasts success,
 * and reloads the theme wall adapter's tag list and its resources grouped by those tags from the
 * DAO. It then asks the adapter to redraw.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;

final class ResourceDeleteConfirmOkListener implements DialogInterface.OnClickListener {
	
	private ResourceDeleteConfirmListener parentListener;
	
	private final Resource resource;
	
	private final View view;

	ResourceDeleteConfirmOkListener(ResourceDeleteConfirmListener parentListener, Resource resource, View view) {
		this.parentListener = parentListener;
		this.resource = resource;
		this.view = view;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ServiceLocator.getResourceService().deleteResource(resource);
		Toast.makeText(view.getContext(), "删除成功", Toast.LENGTH_SHORT)
				.show();
		// Tags must be reloaded before the grouped query, because that query takes the fresh tag
		// list as input.
		parentListener.adapter.tagNames = DaoLocator.getResourceDao().listAllDistinctTags();
		parentListener.adapter.groupedResources = DaoLocator
						.getResourceDao().ListAllResourcesByTagsWithColIdV2(
								parentListener.adapter.tagNames);
		// The list views pick up the reloaded data only after this notification.
		parentListener.adapter.notifyDataSetChanged();
	}

}
