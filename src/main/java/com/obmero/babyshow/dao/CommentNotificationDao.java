/*
 * Keeps two comment counters, per post id and per date, as static maps loaded from Config values
 * that hold JSON objects. Each change is written back to Config. init runs when the class loads
 * and can be called again to reload both maps. Every instance reads and writes the same static
 * maps. decrease removes one post's count and subtracts it from its date's total, so the two maps
 * stay consistent.
 */
package com.obmero.babyshow.dao;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CommentNotificationDao {

	private static Map dateCount;
	private static Map idCount;
	static {
		init();
	}

	/**
	 * Parses a JSON object that maps string keys to int counts. A blank value, or any failure
	 * while parsing, yields an empty map, so a corrupt entry resets those counts instead of
	 * throwing.
	 */
	private static Map loadCountMap(String key) {
		String jsonString = Config.getValue(key);
		if (StringUtils.isBlank(jsonString)) {
			return new HashMap();
		} else {
			try {
				JSONObject json = (JSONObject) new JSONTokener(jsonString).nextValue();
				Iterator iter = json.keys();
				Map map = new HashMap();
				while (iter.hasNext()) {
					String date = (String) iter.next();
					int count = json.getInt(date);
					map.put(date, Integer.valueOf(count));
				}
				return map;
			} catch(Exception e) {
				DebugUtils.error("CND.getValue", e);
				return new HashMap();
			}
		}
	}

	private static void saveCountMap(String key, Map map) {
		if (map != null) {
			JSONObject json = new JSONObject(map);
			String jsonString = json.toString();
			Config.setKeyValue(key, jsonString);
		}
	}

	public static void init() {
		dateCount = loadCountMap("comment_date_count");
		idCount = loadCountMap("comment_id_count");
	}

	public void decrease(Integer postId, String createDate) {
		// Post ids are keyed by their decimal string because JSON object keys come back from
		// Config as strings.
		String key = String.valueOf(postId);
		if (idCount.containsKey(key)) {
			Integer c = (Integer) idCount.remove(key);
			Integer dateC = (Integer) dateCount.get(createDate);
			// createDate must already have a total in dateCount. Example: a date total of 5 and a
			// post count of 2 leave 3 stored for that date.
			int count = dateC.intValue() - c.intValue();
			dateCount.put(createDate, Integer.valueOf(count));

			saveCountMap("comment_date_count", dateCount);
			saveCountMap("comment_id_count", idCount);
		}
	}

	public int getCommentCountByDate(String createDateStr) {
		Integer c = (Integer) dateCount.get(createDateStr);
		if (c == null) {
			return 0;
		} else {
			return c.intValue();
		}
	}

	public int getCommentCountById(Integer postId) {
		Integer c = (Integer) idCount.get(String.valueOf(postId));
		if (c == null) {
			return 0;
		} else {
			return c.intValue();
		}
	}

	public Map getDateCount() {
		return dateCount;
	}

	public Map getIdCount() {
		return idCount;
	}
	
	/**
	 * Both setters replace the shared static map seen by every instance and persist it to Config
	 * at once.
	 */
	public void setDateCount(Map dateCount) {
		CommentNotificationDao.dateCount = dateCount;
		saveCountMap("comment_date_count", dateCount);
	}
	
	public void setIdCount(Map idCount) {
		CommentNotificationDao.idCount = idCount;
		saveCountMap("comment_id_count", idCount);
	}

}
