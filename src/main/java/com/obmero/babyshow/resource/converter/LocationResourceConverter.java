/*
 * Converts location records into a MapResource using the content's position coordinates.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.MapResource;
import com.obmero.babyshow.model.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationResourceConverter extends AbstractResourceConverter {
	@Override
	protected final Resource convertContent(Resource defaultResource, JSONObject jobj) throws JSONException {
		MapResource resource = new MapResource(defaultResource);

		// "position" with numeric "x" and "y" is required; x is stored as latitude and y as
		// longitude, so swapped input swaps the map point.
		JSONObject positionObj = jobj.getJSONObject("position");
		double x = positionObj.getDouble("x");
		double y = positionObj.getDouble("y");

		resource.setLatitude(x);// 纬度
		resource.setLongitude(y);// 经度
		
		return resource;
	}
}
