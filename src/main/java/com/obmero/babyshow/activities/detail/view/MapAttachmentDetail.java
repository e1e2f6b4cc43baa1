/*
 * Shows a static map image for the Resource passed as the "resource" serializable extra. onCreate
 * first asks the in-memory cache for a bitmap keyed by the detail prefix, the resource's map
 * parameters and this activity's tag. On a hit the bitmap is shown directly; on a miss
 * StaticMapLoadTask is started with the spinner visible. Taps on the image go to the visibility
 * toggle listener, and Back or the finish button closes the activity.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.MemoryCacheService;

public class MapAttachmentDetail extends AbstractActivity {

	private Resource resource;

	@Override
	public void initTag() {
		tagName="MapAttachmentDetail";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.static_map_detail_view);

		resource = (Resource) getIntent().getSerializableExtra("resource");
		Resource varResource = resource;
		
		 View finishBtn = findViewById(R.id.finish_btn);
		 finishBtn.setOnClickListener(new MapFinishClickListener(this));

		ImageView mapView = (ImageView) findViewById(R.id.root_layout);
		mapView.setOnClickListener(clickListener);
		Bitmap mapBitmap = MemoryCacheService.getCacheBitmap(MemoryCacheKeyPrefix.detail,
				varResource.getMapParams(),getTag());
		if (mapBitmap == null) {
			View progressBar = findViewById(R.id.loading_progress);
			progressBar.setVisibility(View.VISIBLE);
			// The task is given the spinner and the image view along with the resource.
			new StaticMapLoadTask(this, varResource, progressBar, mapView).execute();
		} else {// from cache

			mapView.setImageBitmap(mapBitmap);
		}
	}

	private View.OnClickListener clickListener = new MapToggleVisibilityListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
