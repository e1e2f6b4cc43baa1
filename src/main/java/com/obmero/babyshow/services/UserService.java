/*
 * Reads a user's follower and following lists from CacheService. On a cache miss, it fetches the
 * list from RemoteService, parses the JSON array into User objects and saves them, then reads the
 * cache again. A failed remote call saves nothing, so the second read returns whatever
 * CacheService holds at that point.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.model.User;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserService {
	public static List getFollow(int userid, boolean refresh) {
		List follow = CacheService.getFollow(userid);
		// A cached empty list counts as a hit; only null triggers a remote fetch.
		if (follow == null) {
			refreshFollowCache(userid);
			return CacheService.getFollow(userid);
		}
		return follow;
	}

	public static List getFollowing(int userid, boolean refresh) {
		List datas = CacheService.getFollowing(userid);
		if (datas == null) {
			refreshFollowingCache(userid);
			return CacheService.getFollowing(userid);
		}
		return datas;
	}

	public static List parseUser(JSONArray array) {
		// Null or empty input yields Collections.emptyList(), which is immutable, so callers
		// cannot add to the result.
		if (array == null || array.length() == 0) {
			return Collections.emptyList();
		}
		int length = array.length();
		List<User> list = new ArrayList<User>(length);
		for (int i = 0; i < length; ++i) {
			// A malformed element is logged and skipped, so the list can be shorter than the
			// array: three elements with one bad one give two users.
			try {
				JSONObject json = array.getJSONObject(i);
				User user = new User();
				user.setAvatar(JSONUtils.getString(json, "avatar"));
				user.setId(JSONUtils.getInt(json, "userId"));
				user.setName(JSONUtils.getString(json, "nickName"));
				user.setVipLevel(JSONUtils.getInt(json, "vip_level"));
				user.setVipDeadline(JSONUtils.getString(json, "vip_deadline"));
				user.setVideoTimeLength(JSONUtils.getInt(json, "video_time_length"));
				list.add(user);
			} catch (JSONException ex) {
				DebugUtils.error("json error", ex);
			}
		}
		return list;
	}

	public static void refreshFollowCache(int userId) {
		CallResult result = RemoteService.getFollow(userId);
		if (result.isSuccess()) {
			JSONArray array = (JSONArray) result.get("follower");
			CacheService.saveFollow(userId, parseUser(array));
		}
	}

	public static void refreshFollowingCache(int userId) {
		CallResult result = RemoteService.getFollowing(userId);
		if (result.isSuccess()) {
			JSONArray array = (JSONArray) result.get("following");
			CacheService.saveFollowing(userId, parseUser(array));
		}
	}
}
