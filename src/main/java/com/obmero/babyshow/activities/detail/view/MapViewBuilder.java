/*
 * Builds the map page of the resource detail pager. bindContent wraps the Resource in a
 * MapResource and looks up its bitmap in the memory cache by the resource data and the activity's
 * tag. It either shows the bitmap at once or starts ResourceStaticMapLoadTask with the spinner
 * visible. refreshContent does nothing for maps.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.MapResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.MemoryCacheService;

public class MapViewBuilder extends ResourceDetailView {

	@Override
	protected final int getLayoutId() {
		return R.layout.map_detail_view;
	}

	@Override
	protected final void bindContent(View contentView, Resource r, AbstractActivity activity) {
		MapResource resource = new MapResource(r);
		ImageView mapView = (ImageView) contentView.findViewById(R.id.root_layout);
		// Taps go to the shared defaultClickListener inherited from ResourceDetailView.
		mapView.setOnClickListener(defaultClickListener);
		Bitmap mapBitmap = MemoryCacheService.getCacheBitmap(resource.getData(), activity.getTag());
		if (mapBitmap == null) {
			View progressBar = contentView.findViewById(R.id.loading_progress);
			progressBar.setVisibility(View.VISIBLE);
			new ResourceStaticMapLoadTask(resource, activity, progressBar, mapView).execute();
		} else {
			mapView.setImageBitmap(mapBitmap);
		}
	}

	@Override
	protected final void refreshContent() {
	}

}
