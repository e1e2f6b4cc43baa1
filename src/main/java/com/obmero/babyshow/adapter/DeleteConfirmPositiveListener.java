/*
 * Deletes the resource through the resource service, shows a short success toast, then replaces
 * the parent adapter's resources with a fresh per-date listing from the resource DAO and notifies
 * the adapter so the wall redraws.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;

final class DeleteConfirmPositiveListener implements
		DialogInterface.OnClickListener {

	private final Resource resource;

	private final View view;

	private DeleteConfirmClickListener parent;

	DeleteConfirmPositiveListener(DeleteConfirmClickListener parent,
			Resource resource, View v) {
		this.parent = parent;
		this.resource = resource;
		this.view = v;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// An exception from deleteResource ends the handler here, before the toast and reload.
		ServiceLocator.getResourceService().deleteResource(resource);
		Toast.makeText(view.getContext(), "删除成功", Toast.LENGTH_SHORT)
				.show();
		// 重新加载数据
		parent.adapter.resources = DaoLocator.getResourceDao()
				.listDatesHaveResourceWithCount();
		parent.adapter.notifyDataSetChanged();
	}

}
