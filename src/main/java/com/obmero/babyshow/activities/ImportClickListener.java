/*
 * Import button handler with two paths. In topic mode it copies exactly one selected photo into
 * app storage and passes it on at once. Otherwise it builds a progress dialog and runs
 * ImportPhotosTask to copy every selected photo off the UI thread. Either path shows a toast and
 * stops when the selection does not fit.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;
import java.util.List;

final class ImportClickListener implements View.OnClickListener {

	ImportClickListener(PhotoImportActivity activity) {
		this.activity = activity;
	}
	
	PhotoImportActivity activity;

	@Override
	public final void onClick(View v) {
		// Topic mode accepts exactly one selected photo; zero or several fall through to the toast
		// below.
		if(activity.topicMode) {
			if(activity.selectedThumbnailIds.size() == 1) {
				for (Image image : (List<Image>) activity.importedImages) {
					if(activity.selectedThumbnailIds.contains(image.getId())){
						// This copy runs on the UI thread, unlike the multi-photo path. If the
						// copy fails, the image keeps its original path and still goes on to the
						// next step.
						File newFile = StorageManager.createNewFile(ResourceType.IMAGE);
						try {
							FileUtils.copy(image.getPath(), newFile.getAbsolutePath());
							DebugUtils.error("Photo imported", "orginal path: "+image.getPath() + " new path: "+newFile.getAbsolutePath());
							image.setPath(newFile.getAbsolutePath());
						} catch (Exception e) {
							DebugUtils.error("Photo Import Error", "so photo can't be imported");
						}
						// In wtx mode the photo is only copied. Otherwise the first matching case
						// wins: a non-blank topic tag, then single photo mode, then glorify mode;
						// if none is set, nothing follows the copy.
						if(!activity.wtxMode) {
							if(StringUtils.isNotBlank(activity.topicTag)) {
								activity.openAddTopic(image.getPath());
							}  else if(activity.singlePhotoMode) {
								activity.pendingImages.add(image);
								activity.returnSelectedImages(activity.pendingImages);
							} else if(activity.glorifyMode) {
								activity.openImageGlorify(image);
							}
						} 
					}
				}
			} else {
				activity.sendToastMessage("请先选择要导入的照片", Toast.LENGTH_SHORT);
			}
		} else {
			int totalCount = activity.selectedThumbnailIds.size();
			if(totalCount > 0) {
				Context context = v.getContext();
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setTitle("正在导入");
				builder.setMessage("请稍候...");
				LayoutInflater inflater = LayoutInflater.from(context);
				View progressView = inflater.inflate(R.layout.upload_progress, null);
				activity.headerText = (TextView) progressView.findViewById(R.id.upload_header);
				activity.chooseCountText = (TextView) progressView.findViewById(R.id.choose_count);
				// The progress views are stored on the activity before the task starts, because
				// onProgressUpdate writes to them; the text starts at 0 of totalCount.
				PhotoImportActivity.updateProgressText(activity, 0, totalCount);
				activity.loadingProgress = (ProgressBar) progressView.findViewById(R.id.loading_progress);
				activity.loadingProgress.setIndeterminate(false);
				// The maximum equals the selected count, so the bar fills as the task reports its
				// running total.
				activity.loadingProgress.setMax(totalCount);
				builder.setView(progressView);
				final AlertDialog dialog = builder.create();
				// totalCount is above zero here, which keeps the task's percentage division from
				// dividing by zero.
				new ImportPhotosTask(this, totalCount, dialog).execute();
				dialog.show();
			} else {
				activity.sendToastMessage("请先选择要导入的照片", Toast.LENGTH_SHORT);
			}
		}
	}

}
