/*
 * Converts photo records into a PhotoResource whose remote path comes from the content's "photo"
 * field, keeping the raw ext JSON.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import org.json.JSONObject;

/**
 * 照片资源
 * 
 * 
 */
public class PhotoResourceConverter extends AbstractResourceConverter {
	@Override
	protected final Resource convertContent(Resource defaultResource, JSONObject jobj) {
		
		PhotoResource pResource = new PhotoResource(defaultResource);

		// The photo field is read leniently, so a blank or missing value leaves the remote path
		// unset rather than failing the conversion.
		String imgPath = JSONUtils.getString(jobj, "photo");
		if (StringUtils.isNotBlank(imgPath)) {
			pResource.setRemotePath(imgPath);
		}

		
		return pResource;
	}
	
	
	/**
	 * Runs before convertContent, so the ext text is set on the base resource before it is wrapped
	 * in a PhotoResource.
	 */
	@Override
	protected final Resource convertExt(Resource defaultResource, JSONObject jobj) {
		defaultResource.setExt(jobj.toString());
		
		return defaultResource;
	}
}
