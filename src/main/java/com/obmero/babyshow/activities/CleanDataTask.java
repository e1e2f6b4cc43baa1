/*
 * Background job that frees local storage for every resource the DAO lists as older than the
 * activity's startDate. For each resource, it deletes the media file (except for notes) and the
 * audio file when they exist, and removes the matching cache entries by remote URL. Afterwards it
 * saves each resource back. Once the work is done, onPostExecute dismisses the activity's progress
 * dialog.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.util.Log;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

final class CleanDataTask extends AsyncTask<Object, Integer, Object> {
	
	private CleanDataActivity activity;

	CleanDataTask(CleanDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cutoff is turned into text because the DAO query takes a string.
		String dateText = DateUtils.getFormmattedDateExEx(activity.startDate);
        List<Resource> needCleanupResources = DaoLocator.getResourceDao().listAllResourcesBeforeDate(dateText);
        // A null list skips all work; the task still returns true, and the dialog is still
        // dismissed.
        if (needCleanupResources != null) {
        	Log.d("need cleaning resource", needCleanupResources.toString());
        	for (Resource resource : needCleanupResources) {
        		// delete local file
        		if (ResourceType.NOTE != resource.getType()) {
        			String localPath = resource.getData();
        			// Cache entries are removed only when the local file existed and was deleted;
        			// resources of type NOTE never reach this branch.
        			if (FileUtils.exist(localPath)) {
        				CleanDataActivity.deleteLocalFile(localPath);
	        			String resourceUrl = null;
	        			String resourceThumbUrl = null;	            			
	            		// VIDEO resources drop both the video and thumbnail cache entries; every
	            		// other type drops only the image URL built with photo_standard_key.
	            		switch (resource.getType()) {
		            		case VIDEO:
		            			String videoPath = resource.getRemotePath();
		            			resourceUrl = RemoteConfig.getConstructRemoteVideoUrl(videoPath);
		            			resourceThumbUrl = RemoteConfig.getConstructRemoteVideoThumbUrl(videoPath);
		            			break;
		            		default:
		            			resourceUrl = RemoteConfig.getConstructRemoteImageUrl(resource.getRemotePath(), "photo_standard_key");
		            			break;
	            		}
	            		// A blank URL from RemoteConfig means there is no cache entry to remove.
	            		if (StringUtils.isNotBlank(resourceUrl)) {
	        		    	CacheService.removeFilePath(resourceUrl);
	            		}
	            		if (StringUtils.isNotBlank(resourceThumbUrl)) {
	        		    	CacheService.removeFilePath(resourceThumbUrl);
	            		}
        			}
        		}
        		String localAudioPath = resource.getAudioPath();
	        	if (FileUtils.exist(localAudioPath)) {
	        		// delete local audio file
	        		CleanDataActivity.deleteLocalFile(localAudioPath);
	        		// Only the audio path is cleared in memory; the data path keeps its value even
	        		// though its file is gone.
	        		resource.setAudioPath("");
	        		// delete cache
	        		String audioPath = resource.getRemoteAudioPath();
	            	if (StringUtils.isNotBlank(audioPath)) {
	            		String audioUrl = RemoteConfig.getConstructRemoteAudioUrl(audioPath);
	        			if (StringUtils.isNotBlank(audioUrl)) {
	            	    	CacheService.removeFilePath(audioUrl);
	        			}
	            	}
	        	}
        	}
        	Log.d("cleaned resource", needCleanupResources.toString());
        	// update needCleanupResources in disk
        	for (Resource resource : needCleanupResources) {
	        	// Saving runs as a second pass after all deletions, and every listed resource is
	        	// saved whether or not it changed.
	        	ServiceLocator.getResourceService().saveOrUpdate(resource, false);
	        }
        }
        return true;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The activity may have finished while the task ran, so the dialog is dismissed only on a
		// live activity.
		if (activity != null && !activity.isFinishing()) {
			// hide waiting dialog
			activity.progressDialog.dismiss();
		}
	}
}
