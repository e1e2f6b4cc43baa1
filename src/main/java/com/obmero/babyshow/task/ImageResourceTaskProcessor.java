/*
 * Builds the type tag, content map and extra map for photo resources as hooks of
 * ResourceTaskProcessor. When a resource has no remote photo path, the content step recovers it
 * from the remote copy that was already posted and stores it locally, so later calls skip the
 * fetch.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ImageResourceTaskProcessor extends ResourceTaskProcessor {

	@Override
	protected final String getType() {
		return "photo";
	}

	@Override
	protected final Map buildContent(Resource resource) {
		Map<String, Object> content = new HashMap<String, Object>();
		String remotePath = resource.getRemotePath();
		// A blank path with a known remote id means the post already exists remotely, so its photo
		// path is pulled and saved. With no remote id, or a failed fetch, the blank value is still
		// sent under photo.
		if (StringUtils.isBlank(remotePath)) {
			DebugUtils.print("while modify or create new image post : ", "remote path is null: " + remotePath);
			String origPostId = resource.getRemoteId();
			if (StringUtils.isNotBlank(origPostId)) {
				// Integer.valueOf throws NumberFormatException if the stored remote id is not
				// numeric, and that exception leaves this method.
				CallResult cr = RemoteService.getPost(Integer.valueOf(origPostId));
				if (cr.isSuccess()) {
					JSONObject postObj = (JSONObject) cr.get("post");
					String photoPath;
					if (postObj != null && StringUtils.isNotBlank(photoPath = JSONUtils.getString(postObj.optJSONObject("content"), "photo"))) {
						DaoLocator.getResourceDao().updateRemotePhotoPath(resource.getId(), photoPath);
						remotePath = photoPath;
					}
				} else {
					DebugUtils.print("ImageResourceTaskProcessor", "pull the origin post failed");
				}
			}
		}
		content.put("photo", remotePath);
		return content;
	}

	@Override
	protected final Map buildExtra(Resource resource) {
		Map<String, Object> extra = new HashMap<String, Object>();
		double lt = resource.getLatitude();
		double lt2 = resource.getLongitude();
		// Position is added when either coordinate is non-zero, so lat 0 with lng 116.4 still
		// counts. Resolution below needs both sides non-zero, so 640 by 0 is skipped.
		if (0 != lt || 0 != lt2) {
			Map<String, Object> position = new HashMap<String, Object>();
			position.put("lat", resource.getLatitude());
			position.put("lng", resource.getLongitude());
			position.put("desc", resource.getLocationDesc());
			extra.put("position", new JSONObject(position));
		}
		int w = resource.getImageWidth();
		int h = resource.getImageHeight();
		if (0 != w && 0 != h) {
			Map<String, Object> photoResolution = new HashMap<String, Object>();
			photoResolution.put("w", resource.getImageWidth());
			photoResolution.put("h", resource.getImageHeight());
			extra.put("photo_resolution", new JSONObject(photoResolution));
		}
		if (StringUtils.isNotBlank(resource.getOriginalImagePath()))
			extra.put("photo_original", resource.getOriginalImagePath());
		if (StringUtils.isNotBlank(resource.getMemberName()))
			extra.put("call", resource.getMemberName());
		String audioPath = resource.getRemoteAudioPath();
		if (StringUtils.isNotBlank(audioPath)) {
			extra.put("audio", audioPath);
		}
		return extra;
	}

}
