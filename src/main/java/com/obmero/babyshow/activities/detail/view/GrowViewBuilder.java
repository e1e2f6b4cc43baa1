/*
 * Fills the growth-record detail page with a list of body-type resources. When the resource has no
 * user id, the list comes straight from the local resource DAO, and the adapter is told where the
 * shown record sits. Otherwise LoadBodyResourcesTask is started while a loading spinner is
 * visible.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.widget.ListView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.adapter.GrowListAdapter;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;

import java.util.List;

public class GrowViewBuilder extends ResourceDetailView {

	@Override
	protected final int getLayoutId() {
		return R.layout.grow_data_view;
	}

	@Override
	protected final void bindContent(View contentView, Resource resource, AbstractActivity activity) {
		if (resource.getUserId() == null) {
			List<Resource> resources = DaoLocator.getResourceDao().listResourcesByType(
					ResourceType.BODY);
			// index becomes the position of the first entry equal to resource. If none matches, it
			// ends up equal to the list size.
			int index = 0;
			for (Resource res : resources) {
				if (res.equals(resource))
					break;
				index++;
			}
			GrowListAdapter adapter = new GrowListAdapter(resources, activity, index);
			ListView listView = (ListView) contentView.findViewById(R.id.grow_list_view);
			listView.setAdapter(adapter);
		} else {
			View progressBar = contentView.findViewById(R.id.loading_progress);
			progressBar.setVisibility(View.VISIBLE);
			new LoadBodyResourcesTask(resource, activity, progressBar, contentView).execute();
		}
	}

	@Override
	protected final void refreshContent() {
	}

}
