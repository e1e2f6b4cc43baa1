/*
 * Creates a new image file through StorageManager, stores its absolute path on the activity, and
 * launches the camera with that file as its output under request code 257.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;

import java.io.File;

/**
 * The add-photo button: takes a photo to the activity's photoPath for request 257, which hands it
 * to AddTopicActivity.
 */
final class SingleTopicClickListener implements View.OnClickListener {

	private SingleTopicActivity activity;

	SingleTopicClickListener(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final File photo = StorageManager.createNewFile(ResourceType.IMAGE);
		// The path must be stored before the camera starts, because with EXTRA_OUTPUT the image is
		// written to the file, and this path is how the result is later located.
		this.activity.photoPath = photo.getAbsolutePath();
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		this.activity.startActivityForResult(intent, 257);
	}

}
