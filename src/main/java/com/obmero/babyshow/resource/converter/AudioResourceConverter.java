/*
 * Converts audio records, turning the base resource into an AudioResource whose path comes from
 * the content's "audio" field.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.AudioResource;
import com.obmero.babyshow.model.Resource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频资源
 * 
 * 
 */
public class AudioResourceConverter extends AbstractResourceConverter {
	@Override
	protected final Resource convertContent(Resource defaultResource, JSONObject jobj) throws JSONException{
		AudioResource audioResource = new AudioResource(defaultResource);
		// "audio" is required; without it getString throws and convert fails with a
		// RuntimeException.
		audioResource.setPath(jobj.getString("audio"));
		return audioResource;
	}
}
