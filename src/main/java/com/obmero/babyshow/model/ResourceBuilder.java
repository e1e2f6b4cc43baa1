/*
 * Creates new Resource objects with data, optional description and type set, upload status NOT,
 * and create time set to now.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;

import java.util.Date;

public class ResourceBuilder {

	public static Resource build(String data, ResourceType type) {
		return build(data, null, type);
	}
	
	public static Resource build(String data, String desc, ResourceType type) {
		Resource resource = new Resource();
		resource.setData(data);
		resource.setDesc(desc);
		resource.setType(type);
		resource.setUploadStatus(UploadStatus.NOT);
		resource.setCreateTime(new Date());
		// setTags ignores blank text, so tags stays null here.
		resource.setTags("");		
		return resource;
	}
}
