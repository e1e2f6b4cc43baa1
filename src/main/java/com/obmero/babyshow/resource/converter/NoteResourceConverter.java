/*
 * Converts note records, keeping the content text as both data and description and the raw ext
 * JSON as ext.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.Resource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记资源
 * 
 * 
 */
public class NoteResourceConverter extends AbstractResourceConverter {

	@Override
	protected final Resource convertContent(Resource defaultResource, JSONObject jobj) throws JSONException {
		// Unlike the lenient read in the base class, "text" is required here, and the description
		// it wrote is overwritten with the same value.
		String text = jobj.getString("text");
		defaultResource.setData(text);
		defaultResource.setDesc(text);
		return defaultResource;
	}
	
	@Override
	protected final Resource convertExt(Resource defaultResource, JSONObject jobj) {
		// The whole ext object is kept as its JSON text.
		defaultResource.setExt(jobj.toString());
		
		return defaultResource;
	}
}
