/*
 * Converts video records into a VideoResource whose remote path comes from the content's "video"
 * field, keeping the raw ext JSON.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.VideoResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频转换
 */
public class VideoResourceConverter extends AbstractResourceConverter {
	@Override
	protected final Resource convertContent(Resource defaultResource, JSONObject jobj) throws JSONException {
		VideoResource resource = new VideoResource(defaultResource);

		// "video" is required; without it getString throws and convert fails with a
		// RuntimeException.
		String videoPath = jobj.getString("video");

		resource.setRemotePath(videoPath);

		return resource;
	}

	@Override
	protected final Resource convertExt(Resource defaultResource, JSONObject jobj) {
		// The whole ext object is kept as its JSON text on the base resource before the content
		// hook wraps it.
		defaultResource.setExt(jobj.toString());

		return defaultResource;
	}
}
