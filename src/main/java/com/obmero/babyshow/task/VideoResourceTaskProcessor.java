/*
 * Video variant of the resource upload. It sends the type "video", puts the remote video path in
 * the content, and fills the extra map with position, member name and audio path when each is
 * present.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoResourceTaskProcessor extends ResourceTaskProcessor {
	@Override
	protected final String getType() {
		return "video";
	}
	
	@Override
	protected final Map buildContent(Resource resource) {
		Map content = new HashMap();
		
		String path = resource.getRemotePath();
		// buildContent runs before the remote call in process, so a blank path aborts the upload
		// with nothing sent.
		if (StringUtils.isBlank(path)) throw new RuntimeException("remote path is null");
		content.put("video", path);
		return content;
	}
	
	@Override
	protected final Map buildExtra(Resource resource) {
		Map ext = new HashMap();
		
		double lat = resource.getLatitude();
		double lng = resource.getLongitude();
		// Position is sent when either coordinate is nonzero, so lat 0.0 with lng 12.5 is still
		// included, while 0.0 for both counts as no location.
		if (0.0d != lat || 0.0d != lng) {
			Map geo = new HashMap();
			geo.put("lat", resource.getLatitude());
			geo.put("lng", resource.getLongitude());
			geo.put("desc", resource.getLocationDesc());
			ext.put("position", new JSONObject(geo));
		}
		
		if (StringUtils.isNotBlank(resource.getMemberName())) {
			ext.put("call", resource.getMemberName());
		}
		
		// audio
		String audioPath = resource.getRemoteAudioPath();
		if (StringUtils.isNotBlank(audioPath)) {
			ext.put("audio", audioPath);
		}
		return ext;
	}
}
