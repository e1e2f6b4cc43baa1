/*
 * Shows a photo whose path comes in the "imagePath" extra. A touch listener sits on the image,
 * taps on the root layout toggle the controls, and the activity's image worker loads the path into
 * the view. Back or the finish button closes the activity.
 */
package com.obmero.babyshow.activities.detail.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.utils.StringUtils;

public class PhotoEditView extends AbstractActivity {
	@Override
	public void initTag() {
		this.tagName="PhotoEditView";
	}

	private String imagePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_edit_view);
		imagePath = getIntent().getStringExtra("imagePath");

		// A blank path shows an error toast and calls finish. Because there is no return, finish
		// does not stop the remaining lines of onCreate from running.
		if (StringUtils.isBlank(imagePath)) {// image path is null or empty
			sendToastMessage("获取照片地址时发生错误", Toast.LENGTH_SHORT);
			finish();
		}

		View clickableArea = findViewById(R.id.root_layout);
		clickableArea.setOnClickListener(clickListener);

		View finishBtn = findViewById(R.id.finish_btn);
		finishBtn.setOnClickListener(new PhotoEditCloseListener(this));

		// root_layout is looked up twice, first as the click target and then as the ImageView that
		// gets the touch listener, so the cast requires the layout to declare it as an ImageView.
		ImageView imageView = (ImageView) findViewById(R.id.root_layout);
		imageView.setOnTouchListener(new PhotoEditTouchListener(this,imageView));
		getImageWorker().loadImage(imagePath, imageView,null);
	}

	private View.OnClickListener clickListener = new PhotoEditToggleListener(this);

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
