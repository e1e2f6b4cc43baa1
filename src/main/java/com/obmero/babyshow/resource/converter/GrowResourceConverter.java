/*
 * Converts growth records into a GrowResource carrying the height and weight from the ext object.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.GrowResource;
import com.obmero.babyshow.model.Resource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宝宝成长资源
 * 
 * 
 */
public class GrowResourceConverter extends AbstractResourceConverter {
	@Override
	protected final Resource convertExt(Resource defaultResource, JSONObject jobj) throws JSONException {
		// The ext must hold a nested "bbgrow" object with int "height" and "weight"; a missing one
		// throws and fails convert.
		JSONObject height_weight_obj = jobj.getJSONObject("bbgrow");

		int height = height_weight_obj.getInt("height");
		int weight = height_weight_obj.getInt("weight");

		// Because convertExt runs first, this GrowResource is what the inherited no-op
		// convertContent receives and returns.
		GrowResource resource = new GrowResource(defaultResource);
		resource.setHeight(height);
		resource.setWeight(weight);

		return resource;
	}
}
