/*
 * Copies every selected imported photo into newly created storage files on a background thread,
 * shows progress in the dialog, and returns the images to the activity at the end. The worker
 * thread and the UI thread share activity state: the worker appends to pendingImages and raises
 * queryOffset, progress updates read that offset, and onPostExecute clears the selection before
 * returning the images.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;

final class ImportPhotosTask extends AsyncTask<Void, Integer, Integer> {

	ImportPhotosTask(ImportClickListener importClick, int totalCount, AlertDialog dialog) {
		this.importClick = importClick;
		this.total = totalCount;
		this.dialog = dialog;
	}

	private final AlertDialog dialog;

	private final int total;

	private ImportClickListener importClick;

	/**
	 * Returns the number of selected images handled, failed copies included, since those keep
	 * their original path and are still added.
	 */
	private Integer copyPhotos() {
		int count = 0;
		for (Image image : (List<Image>) importClick.activity.importedImages) {
			if (importClick.activity.selectedThumbnailIds.contains(image.getId())) {
				File newFile = StorageManager.createNewFile(ResourceType.IMAGE);
				try {
					FileUtils.copy(image.getPath(), newFile.getAbsolutePath());
					DebugUtils.error("Photo imported", "orginal path: " + image.getPath() + " new path: "
							+ newFile.getAbsolutePath());
					image.setPath(newFile.getAbsolutePath());
				} catch (Exception e) {
					DebugUtils.error("Photo Import Error", "so photo can't be imported");
				}
				importClick.activity.pendingImages.add(image);
				// The value published is queryOffset, not the local count; the two match only when
				// queryOffset starts at zero.
				importClick.activity.queryOffset++;
				publishProgress(importClick.activity.queryOffset);
				count++;
			}
		}
		return count;
	}

	protected Integer doInBackground(Void... params) {
		return copyPhotos();
	}

	protected void onPostExecute(Integer count) {
		// The dialog is dismissed before the selection is reset and the results are returned.
		this.dialog.dismiss();
		PhotoImportActivity.clearSelection(importClick.activity);
		// The marks and the selection are cleared before the pending images are returned.
		importClick.activity.selectedThumbnailIds = new HashSet<String>();
		importClick.activity.returnSelectedImages(importClick.activity.pendingImages);
	}

	protected void onProgressUpdate(Integer... values) {
		int current = values[0];
		importClick.activity.loadingProgress.setProgress(current);
		// Integer percentage: 3 of 8 gives 300 / 8 = 37%.
		importClick.activity.headerText.setText(new StringBuilder(String.valueOf((current * 100) / this.total))
				.append("%").toString());
		PhotoImportActivity.updateProgressText(importClick.activity, current, this.total);
	}
}
