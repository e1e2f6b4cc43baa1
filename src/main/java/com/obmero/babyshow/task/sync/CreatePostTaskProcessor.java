/*
 * Turns one server post, carried as JSON in the task data, into a local Resource, downloads its
 * media and saves it. A post whose remote id is already stored locally is skipped. For photos and
 * videos, Config.isSyncRawFile chooses between downloading the full file and downloading only a
 * thumbnail, which is kept beside the main path with a ".th2" suffix. Audio is downloaded
 * separately. The local paths are set as the resource's data and audio path before it is saved,
 * and tags are saved once the save returns a positive id.
 */
package com.obmero.babyshow.task.sync;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.model.VideoResource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.task.TaskProcessor;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;

@SuppressWarnings("rawtypes")
public class CreatePostTaskProcessor implements TaskProcessor {

	/**
	 * Downloads into a new file allocated for the resource's type and create time and returns its
	 * absolute path. A blank url returns null without allocating a file, and a failed download
	 * throws.
	 */
	private static String downloadResource(String remotePath, Resource resource) {
		String storePath = null;
		if (!StringUtils.isBlank(remotePath)) {
			File file = StorageManager.createNewFile(resource.getType(), resource.getCreateTime());
			if (StringUtils.isBlank(remotePath)) throw new RuntimeException("CreatePostTask: download file failed,url is null");
			Boolean success = RemoteService.downloadFile(remotePath, file);
			if (success.booleanValue()) {
				storePath = file.getAbsolutePath();
			} else {
				throw new RuntimeException("CreatePostTask: download file failed with url: " + remotePath);
			}
		}
		return storePath;
	}
	
	/**
	 * Same as downloadResource, but the file is always allocated as IMAGE type; video thumbnails
	 * use this so they are not stored as video files.
	 */
	private static String downloadImage(String remotePath, Resource resource) {
		String storePath = null;
		if (!StringUtils.isBlank(remotePath)) {
			File file = StorageManager.createNewFile(ResourceType.IMAGE, resource.getCreateTime());
			if (StringUtils.isBlank(remotePath)) throw new RuntimeException("CreatePostTask: download file failed,url is null");
			Boolean success = RemoteService.downloadFile(remotePath, file);
			if (success.booleanValue()) {
				storePath = file.getAbsolutePath();
			} else {
				throw new RuntimeException("CreatePostTask: download Audio file failed with url: " + remotePath);
			}
		}
		return storePath;
	}
	
	
	public void process(Task task) {
		Resource resource = RemoteJsonParser.parseResource(JSONUtils.toJSON(task.getData()));
		ResourceDao resourceDao = DaoLocator.getResourceDao();
		// Deduplicates by remote id, so replaying the same post task adds no second copy.
		if (resourceDao.findResourceByPostId(resource.getRemoteId()) != null) return;
		
		String thumbPath = null; 
		String localAudioPath = null;
		
		if(resource instanceof PhotoResource){
			try {
				// Raw mode downloads the standard-size image as the main file; otherwise only the
				// thumbnail is fetched.
				if(Config.isSyncRawFile()){
					String currentRemoteImagePath = RemoteConfig.
							getConstructRemoteImageUrl(((PhotoResource)resource).getRemotePath(), "photo_standard_key");
					thumbPath = CreatePostTaskProcessor.downloadResource(currentRemoteImagePath,resource);
					// compress target
					ImageUtils.compressThumbnail(thumbPath, "");
				}else {
					String currentThumbImagePath = RemoteConfig.
							getConstructRemoteImageUrl(((PhotoResource)resource).getRemotePath(), "photo_thumb_key");
					String localThumbPath = CreatePostTaskProcessor.downloadResource(currentThumbImagePath,resource);
					// The thumbnail is renamed to this path plus ".th2", and the bare path becomes
					// the resource's data.
					thumbPath = StorageManager.createNewFilePath(resource.getType(), resource.getCreateTime()).getAbsolutePath();
					// rename source
					File file = new File(localThumbPath);
					if (file.exists()) {
						file.renameTo(new File(thumbPath + ".th2"));
					}
				}
			} catch (Exception e) {
				// Photo download errors are logged and swallowed, so the resource is still saved,
				// with data left unset if thumbPath stayed null.
				DebugUtils.error("down file", e.getMessage());
			}

		} else if(resource instanceof VideoResource) {
			try {
				if(Config.isSyncRawFile()){
					String currentRemoteVideoPath = RemoteConfig.
							getConstructRemoteVideoUrl(((VideoResource)resource).getRemotePath());
					if (StringUtils.isBlank(currentRemoteVideoPath)) {
						DebugUtils.error("CreatePostTaskProcess","videoRemotepath is null");
						// A blank video url ends the task without saving, and it returns normally,
						// so SyncTaskManager still marks the task finished.
						return ;
					}
					if (StringUtils.isBlank(currentRemoteVideoPath)) {
						thumbPath = null;
					} else {
						File videoFile = StorageManager.createNewFile(ResourceType.VIDEO, resource.getCreateTime());
						if (StringUtils.isBlank(currentRemoteVideoPath)) throw new RuntimeException("CreatePostTask: download file failed,url is null");
						Boolean success = RemoteService.downloadFile(currentRemoteVideoPath, videoFile);
						if (success.booleanValue()) {
							thumbPath = videoFile.getAbsolutePath();
						} else {
							throw new RuntimeException("CreatePostTask: download Audio file failed with url: " + currentRemoteVideoPath);
						}
					}
					String currentVideoThumbPath = RemoteConfig.
							getConstructRemoteVideoThumbUrl(((VideoResource)resource).getRemotePath());
					// In raw mode the video thumbnail is renamed to the video file's path plus
					// ".th2".
					String localThumbPath = CreatePostTaskProcessor.downloadImage(currentVideoThumbPath,resource);
					// rename source
					File file = new File(localThumbPath);
					if (file.exists()) {
						file.renameTo(new File(thumbPath + ".th2"));
					}
				}else {
					String currentVideoThumbPath = RemoteConfig.
							getConstructRemoteVideoThumbUrl(((VideoResource)resource).getRemotePath());
					if (StringUtils.isBlank(currentVideoThumbPath)) {
						DebugUtils.error("CreatePostTaskProcess","videoRemotepath is null");
						return ;
					}
					// Non-raw mode downloads only the thumbnail into an image file. It then moves
					// that file to a fresh path allocated for the resource's type, plus ".th2",
					// and stores the bare fresh path as data.
					thumbPath = CreatePostTaskProcessor.downloadImage(currentVideoThumbPath,resource);
					String currentLocalPicPath = StorageManager.createNewFilePath(resource.getType(), resource.getCreateTime()).getAbsolutePath();
					// rename source
					File file = new File(thumbPath);
					if (file.exists()) {
						file.renameTo(new File(currentLocalPicPath + ".th2"));
					}
					thumbPath = currentLocalPicPath;
				}
			} catch (Exception e) {
				DebugUtils.error("CPTP.process", e);
				// Unlike the photo branch, any video error aborts without saving. The exception is
				// swallowed here, so the task still counts as processed.
				return ;
			}
			
		}
		// Audio handling sits outside the try blocks, so a failed audio download propagates:
		// nothing is saved and the manager does not mark the task finished.
		if (StringUtils.isNotBlank(resource.getRemoteAudioPath())) {
			String currentRemoteAudioPath = RemoteConfig.
					getConstructRemoteAudioUrl(resource.getRemoteAudioPath());
			if (!StringUtils.isBlank(currentRemoteAudioPath)) {
				File audioFile = StorageManager.createNewFile(ResourceType.AUDIO, resource.getCreateTime());
				if (StringUtils.isBlank(currentRemoteAudioPath)) throw new RuntimeException("CreatePostTask: download file failed,url is null");
				Boolean success = RemoteService.downloadFile(currentRemoteAudioPath, audioFile);
				if (success.booleanValue()) {
					DebugUtils.print("CreatePostTask: ", "download Audio file Success with url: " + currentRemoteAudioPath + " localAudioPath : " + audioFile.getAbsolutePath());
					localAudioPath = audioFile.getAbsolutePath();
				} else {
					throw new RuntimeException("CreatePostTask: download file failed with url: " + currentRemoteAudioPath);
				}
			}
		}
		if (StringUtils.isNotBlank(localAudioPath)) {
			resource.setAudioPath(localAudioPath);
		}
		if (StringUtils.isNotBlank(thumbPath)) {
			resource.setData(thumbPath);
		}
		
		// save returns the new row id; tags are stored only for a positive id.
		int resourceId = (int )resourceDao.save(resource);
		if (resourceId > 0) {
			resourceDao.saveNewTagIfNew(resourceId);
		}
	}
	
	
}
