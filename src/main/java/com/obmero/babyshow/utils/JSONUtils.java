/*
 * Turns two specific JSON payloads, an activity list and a province-to-city list, into raw Lists
 * of HashMaps using org.json. It also offers lenient field getters that return a default instead
 * of throwing when the object is null, the key is missing, the value is JSON null or the value
 * cannot be converted.
 */
package com.obmero.babyshow.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONUtils {
	
	/**
	 * Each activity becomes a Map of seven String fields. A missing field in any element throws
	 * JSONException and no list is returned. The top-level "update_time" is required even though
	 * its value is not used.
	 */
	public static List getActivityJSONArray(String jsonString) throws JSONException{
		List list = new ArrayList();
		JSONObject jsonObject = new JSONObject(jsonString);
		// throws if "update_time" is missing
		jsonObject.getString("update_time");

		JSONArray jsonArray = jsonObject.getJSONArray("activities");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			String id = json.getString("id");
			String title = json.getString("title");
			String content = json.getString("content");
			String image_url = json.getString("image_url");
			String url = json.getString("url");
			String starttime = json.getString("start_time");
			String endtime = json.getString("end_time");

			Map map = new HashMap();
			map.put("id",id);
			map.put("title", title);
			map.put("content", content);
			map.put("image_url", image_url);
			map.put("url", url);
			map.put("start_time", starttime);
			map.put("end_time", endtime);

			list.add(map);
		}
		return list;		
	}
	
	/**
	 * The input must be a top-level JSON array. Each element becomes a single-entry map from
	 * province name to a list of city names. The value is null when "citylist" is absent or not an
	 * array.
	 */
	public static List getJSONArray(String jsonString) throws JSONException {
		List list = new ArrayList();
		JSONArray jsonArray = new JSONArray(jsonString);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			String province = json.getString("province");
			JSONArray citysArray = json.optJSONArray("citylist");
			List citys = null;
			if (citysArray != null) {
				citys = new ArrayList();
				for (int j = 0; j < citysArray.length(); j++) {
					JSONObject cityJSON = citysArray.getJSONObject(j);
					citys.add(cityJSON.getString("city"));
				}
			}
			Map map = new HashMap();
			map.put(province, citys);
			list.add(map);
		}
		return list;
	}

	public static JSONObject getJSONObject(JSONObject json, String key) {
		JSONObject value = null;
		if (json != null)
			try {
				// getJSONObject throws when the key is missing or the value is not an object, and
				// that exception is caught so the method returns null.
				if (json.getJSONObject(key) != null && !json.isNull(key))
					value = json.getJSONObject(key);
			} catch (JSONException e) {
			}
		return value;
	}

	public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
		boolean value = defaultValue;
		try {
			// json.get throws for a missing key, and the catch leaves the default in place.
			// getBoolean also accepts the strings "true" and "false", while other types throw and
			// yield the default.
			if (json == null || json.get(key) == null || json.isNull(key))
				value = defaultValue;
			else 
				value = json.getBoolean(key);
		} catch (JSONException e) {
		}
		return value;
	}

	public static double getDouble(JSONObject json, String key, double defaultValue) {
		double value = defaultValue;
		try {
			// Numeric strings are converted. A value that is neither a number nor a numeric string
			// yields the default.
			if (json == null || json.get(key) == null || json.isNull(key))
				value = defaultValue;
			else 
				value = json.getDouble(key);
		} catch (JSONException e) {
		}
		return value;
	}
	
	public static int getInt(JSONObject json, String key) {
		return getInt(json, key, 0);
	}

	public static int getInt(JSONObject json, String key, int defaultValue) {
		int value = defaultValue;
		try {
			// A fractional number is truncated toward zero, so 3.9 gives 3. getInt(json, key)
			// above uses 0 as the default.
			if (json == null || json.get(key) == null || json.isNull(key))
				value = defaultValue;
			else 
				value = json.getInt(key);
		} catch (JSONException e) {
		}
		return value;
	}

	public static String getString(JSONObject json, String key) {
		String v = "";
		try {
			// Returns "" for a null object, a missing key or a JSON null. Numbers and booleans
			// come back as their text form.
			v = json == null ? "" : //
					(json.get(key) == null ? "" : //
							(json.isNull(key) ? "" : json.getString(key)));
		} catch (JSONException e) {
		}
		return v;
	}

	public static JSONObject toJSON(String json) {
		JSONObject jsonObject = null;
		try {
			// If the text parses to something other than an object, such as an array, the cast
			// fails. That exception, like a syntax error, is logged and the method returns null.
			jsonObject = (JSONObject) new JSONTokener(json).nextValue();
		} catch (Exception e) {
			DebugUtils.error("JSONUtils.toJSON", e);
		}
		return jsonObject;
	}
}
