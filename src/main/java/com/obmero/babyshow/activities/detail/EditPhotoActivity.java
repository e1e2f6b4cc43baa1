/*
 * Shows a stored resource's picture full-screen, scaled by the screen height, as the root view's
 * background, with back and save buttons. The resource is looked up from the "id" intent extra. If
 * no resource is found, the activity finishes at once and no listeners are attached. The save
 * listener receives the loaded resource.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.R;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.ImageUtils;

public class EditPhotoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.obmero.babyshow.R.layout.edit_photo);
		overridePendingTransition(0, 0);

		int resId = getIntent().getExtras().getInt("id");
		Resource res = (Resource) DaoLocator.getResourceDao().findById(resId);
		if (null == res) {
			finish();
		} else {
			String data = res.getData();

			Bitmap bm = ImageUtils.scalePicture(data, DeviceInfo
					.getScreenHeight());

			View rootView = findViewById(R.id.root_view);
			rootView.setBackgroundDrawable(new BitmapDrawable(bm));

			findViewById(R.id.back_button).setOnClickListener(
					new FinishClickListener(this));
			findViewById(R.id.save_resource).setOnClickListener(
					new SaveResourceClickListener(this, res));
		}
	}
}
