/*
 * Uploads one locally stored resource to the server. process loads the resource by the task's
 * referenced id and builds form data from it: the subclass's type and content and extra maps, plus
 * the description, make time, tags and baby ids. It sends this through createOrUpdateResourceV2.
 * On failure the resource is saved as not uploaded and the error message is thrown; on success it
 * is saved as UPLOADED with its remote id. Subclasses must supply getType and may override
 * buildContent and buildExtra, which return empty maps by default.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.AppInfo;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class ResourceTaskProcessor implements TaskProcessor {
	// common members
	protected abstract String getType();
	
	/**
	 * Must return a mutable map, because process may add a "text" entry to it.
	 */
	protected Map buildContent(Resource resource) {
		return new HashMap();
	}
	
	protected Map buildExtra(Resource resource) {
		return new HashMap();
	}
	
	public void process(Task task) {
		ResourceDao resourceDao = DaoLocator.getResourceDao();
		Resource resource = (Resource )resourceDao.findById(task.getRefObjectId());
		// A resource deleted since the task was queued is skipped without any remote call.
		if (resource == null) return;
		
		Map formData = new HashMap();
		
		Map contentMap = buildContent(resource);
		String desc = resource.getDesc();
		if (!StringUtils.isBlank(desc)) {
			// This overwrites any "text" key that buildContent put in the map.
			contentMap.put("text", desc);
		}
		JSONObject content = new JSONObject(contentMap);
		Map extra = this.buildExtra(resource);
		formData.put("app", AppInfo.getId());
		formData.put("makeTime", resource.getMakeTime());
		formData.put("type", this.getType());
		formData.put("content", content);
		formData.put("tags", StringUtils.getString(resource.getTags(), ""));
		
		List babyIds = resource.getBabyIds();
		JSONArray array = new JSONArray(babyIds);
		formData.put("babies", array);
		formData.put("ext", new JSONObject(extra));
		
		// The stored remote id goes with the call and is blank before the first upload.
		CallResult result = RemoteService.createOrUpdateResourceV2(formData, resource.getRemoteId());
		if (!result.isSuccess()) {
			// fail
			resource.setUploadStatus(UploadStatus.NOT);
			resourceDao.updateById(resource);
			// The error is thrown only after the status is saved, so the caller sees the failure
			// and the record stays marked not uploaded.
			throw new RuntimeException(result.getErrorMsg());
		} else {
			// success
			if (StringUtils.isBlank(resource.getRemoteId())) {
				// The remote id is taken from the response only when none was stored, so a
				// re-upload keeps the existing id.
				resource.setRemoteId(result.getString("id"));
			}
			resource.setUploadStatus(UploadStatus.UPLOADED);
			DaoLocator.getResourceDao().updateById(resource);
		}
	}
}
