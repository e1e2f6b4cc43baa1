/*
 * Describes a location resource with type position. Its latitude goes under x and its longitude
 * under y, inside a nested position object read through a MapResource built from the resource.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.MapResource;
import com.obmero.babyshow.model.Resource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PositionResourceTaskProcessor extends ResourceTaskProcessor {

	@Override
	protected final String getType() {
		return "position";
	}

	@Override
	protected final Map buildContent(Resource resource) {
		MapResource m = new MapResource(resource);
		Map<String, Object> positionMap = new HashMap<String, Object>();
		positionMap.put("x", m.getLatitude());
		positionMap.put("y", m.getLongitude());
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("position", new JSONObject(positionMap));
		return content;
	}

}
