/*
 * Converts mood records by storing the ext's "emotion" value as the resource's data string.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.Resource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心情状态资源， like, 开心，伤心.
 * 
 * 
 */
public class EmotionResourceConverter extends AbstractResourceConverter {
	/**
	 * "emotion" must be readable as an int, or the conversion fails; the integer is kept as text,
	 * e.g. 2 becomes "2".
	 */
	@Override
	protected final Resource convertExt(Resource defaultResource, JSONObject jobj) throws JSONException {

		// 开心，伤心
		defaultResource.setData(String.valueOf(jobj.getInt("emotion")));

		return defaultResource;
	}
}
