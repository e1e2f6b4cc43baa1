/*
 * Wraps the app's server calls in static methods that fill a RemoteConfig pattern, send it and
 * return the parsed CallResult. Each goes through call to request, which appends the session id,
 * sends a GET, a form POST or a raw POST, copies the JSON reply's fields into the result and
 * records a Statistic of the call's time and status. When a reply reports an expired session, call
 * runs loginSecurity once and sends the same request again. Successful logins also fetch the
 * client rules and media prefixes. Uploads read whole files, or 256 KB blocks, into memory and
 * post them raw.
 */
package com.obmero.babyshow.remote;

import android.location.Address;
import android.os.Build;

import com.obmero.babyshow.AppInfo;
import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.StatisticManager;
import com.obmero.babyshow.constants.GuideUserType;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.MapResource;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.NotificationEssay;
import com.obmero.babyshow.model.NotificationEvent;
import com.obmero.babyshow.model.NotificationLikeEvent;
import com.obmero.babyshow.model.NotificationResponse;
import com.obmero.babyshow.model.NotificationThread;
import com.obmero.babyshow.model.NotificationTopic;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.model.Statistic;
import com.obmero.babyshow.model.SyncMessage;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.IOUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器接口：每个调用返回服务器的 {code,message,...} 包，code 不是 200 时为失败；
 * 连不上服务器时也是失败，但没有 message。会话过期（501）时用 userCode 重新登录一次再重发。
 */
public class RemoteService {

	/**
	 * Used to encode form bodies, to decode replies and for every URLEncoder call here.
	 */
	private static final String CHARSET = "UTF-8";

	private static final int CODE_SUCCESS = 200;

	/**
	 * Block size for uploadRTBP, 262144 bytes per request.
	 */
	private static final int BLOCK_SIZE = 256 * 1024;

	/**
	 * Milliseconds; open applies both timeouts to every connection, downloads included.
	 */
	private static final int CONNECT_TIMEOUT = 15000;

	private static final int READ_TIMEOUT = 30000;

	// --------------- 请求 ---------------

	public static String constructUrlWithSid(String url) {
		// With no session id the URL is returned unchanged. Otherwise sid goes after '?' or '&',
		// depending on whether the URL already has a query: "a/b" becomes "a/b?sid=S" and
		// "a/b?x=1" becomes "a/b?x=1&sid=S". The sid itself is not URL-encoded.
		String sid = Global.getSessionId();
		if (StringUtils.isBlank(sid)) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "sid=" + sid;
	}

	private static String url(String pattern, Object... args) {
		// Every argument becomes a String before formatting, so MessageFormat does not format
		// numbers by locale: the Integer 12345 would otherwise appear as "12,345" in the URL.
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = String.valueOf(args[i]);
		}
		return MessageFormat.format(pattern, values);
	}

	/**
	 * Reads keyValues as key, value, key, value; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key. Null values are kept here and dropped later
	 * by encode.
	 */
	private static Map params(Object... keyValues) {
		Map params = new HashMap();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	/**
	 * Neither params nor body, so request sends a GET.
	 */
	private static CallResult get(String url) {
		return call(url, null, null);
	}

	/**
	 * Even an empty map makes request send a form POST, which is why calls with no fields pass
	 * params().
	 */
	private static CallResult post(String url, Map params) {
		return call(url, params, null);
	}

	/**
	 * At most one retry: loginSecurity calls request directly, not call, so a failing re-login
	 * cannot loop. The request is repeated only when the re-login succeeds, and the repeat picks
	 * up the new sid in request.
	 */
	private static CallResult call(String url, Map params, byte[] body) {
		CallResult result = request(url, params, body);
		if (result.isSessionExpired() && loginSecurity().isSuccess()) {
			result = request(url, params, body);
		}
		return result;
	}

	/**
	 * GET when there are neither params nor body, a form POST with params, a raw POST with body.
	 */
	private static CallResult request(String url, Map params, byte[] body) {
		CallResult result = new CallResult();
		// Start time for the Statistic below; taken before the connection is opened, so the
		// duration includes connecting.
		long start = System.currentTimeMillis();
		String status;
		HttpURLConnection conn = null;
		try {
			// The sid is added on every attempt, so the retry in call carries the session that
			// loginSecurity just stored.
			conn = open(constructUrlWithSid(url));
			if (params != null) {
				write(conn, "application/x-www-form-urlencoded; charset=UTF-8", encode(params).getBytes(CHARSET));
			} else if (body != null) {
				write(conn, "application/octet-stream", body);
			}
			// Reading the status before the body keeps it for the Statistic; for an HTTP error
			// status getInputStream throws, and the catch then records the exception's class name
			// instead.
			status = String.valueOf(conn.getResponseCode());
			parseResult(new String(read(conn.getInputStream()), CHARSET), result);
		} catch (Exception e) {
			DebugUtils.error("RemoteService " + url, e);
			result.setSuccess(false);
			status = e.getClass().getSimpleName();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Every request, successful or not, is recorded: user id, device, OS, app version, URL
		// without the sid, start time, duration in ms, status (HTTP code or exception name) and
		// the error message; the ip field is left empty.
		StatisticManager.saveStatisticData(new Statistic(Config.getUserId(), Build.MODEL, "android " + Build.VERSION.RELEASE,
				Global.getVersionName(), url, DateUtils.parse(new Date(start)), System.currentTimeMillis() - start, "",
				status, result.getErrorMsg()));
		return result;
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	private static void write(HttpURLConnection conn, String contentType, byte[] data) throws IOException {
		// Called only when there is a form or raw body; the body is fully written and closed
		// before request reads the response code.
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads until end of stream in 4096-byte steps; the finally closes the input even when
		// reading fails, so callers of read need not close it.
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			IOUtils.closeQuitely(in);
		}
		return out.toByteArray();
	}

	private static String encode(Map params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Entries with a null value are left out, which is how optional fields such as "id",
			// "audio" or "openId" are omitted. Keys and values are UTF-8 URL-encoded: {a=1,
			// b=null, c="x y"} gives "a=1&c=x+y", in the map's iteration order.
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), CHARSET)).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
		}
		return sb.toString();
	}

	/**
	 * Every field of the reply goes into the result as org.json gives it (JSONArray, JSONObject,
	 * Integer, String...). A code other than 200 makes the result failed with the server's message.
	 */
	private static void parseResult(String body, CallResult result) throws JSONException {
		JSONObject json = new JSONObject(body);
		for (Iterator keys = json.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			// All fields are copied first, so callers can read their own keys, and "code" and
			// "message", from the same result.
			result.put(key, json.get(key));
		}
		// A reply without a code counts as success, because optInt falls back to 200.
		int code = json.optInt("code", CODE_SUCCESS);
		if (code != CODE_SUCCESS) {
			// The code is stored as a string, e.g. "501"; the message is empty when the reply has
			// none.
			result.setErrorCode(String.valueOf(code));
			result.setErrorMsg(json.optString("message"));
		}
	}

	private static String sysConfig(String key) {
		// One config key per URL; the same pattern serves the client rules, the media prefixes and
		// the square settings.
		return url(RemoteConfig.API_GET_SYS_CONFIG, key);
	}

	// --------------- 注册与登录 ---------------

	public static CallResult login(String account, String password) {
		CallResult result = post(RemoteConfig.API_LOGIN, params("account", account, "password", password));
		// Only a successful login fetches the client config, which costs two more GETs before
		// login returns.
		if (result.isSuccess()) {
			loadClientConfig();
		}
		return result;
	}

	/**
	 * 用保存的 userCode 换一个新的会话，成功时记下会话和用户 id。
	 */
	public static CallResult loginSecurity() {
		String userId = Config.getUserId();
		CallResult result;
		// Without a stored user id the userCode alone goes to one endpoint; with one, both user id
		// and userCode go to another.
		if (StringUtils.isBlank(userId)) {
			// request, not post, so an expired session here cannot start another loginSecurity
			// from call.
			result = request(RemoteConfig.API_LOGIN_SECURITY, params("userCode", Config.getUserCode()), null);
		} else {
			result = request(RemoteConfig.API_LOGIN_SECURITY_BY_ID, params("userId", userId, "userCode", Config.getUserCode()), null);
		}
		if (result.isSuccess()) {
			// The sid is stored before loadClientConfig runs, so its two GETs already carry the
			// new session; the returned userId replaces the stored one.
			Global.setSessionId(result.getString("sid"));
			Config.setUserId(result.getString("userId"));
			loadClientConfig();
		}
		return result;
	}

	/**
	 * 取服务器给客户端的规则和各存储库的文件地址前缀。
	 */
	private static void loadClientConfig() {
		// Both results go to the parsers whether or not the calls succeeded.
		RemoteJsonParser.parseAndSaveCommonRule(get(sysConfig("client_common_rule")));
		GlobalConfig.setMediaPrefixes(RemoteJsonParser.parseRemotePrefix(get(sysConfig("client_repository_prefix"))));
	}

	public static CallResult sendValidationReuqest(String phone) {
		return post(RemoteConfig.API_APPLY_VALIDATION_CODE, params("phone", phone));
	}

	public static CallResult validate(int regId, String code) {
		return post(RemoteConfig.API_VALIDATE_PHONE, params("regId", regId, "code", code));
	}

	/**
	 * 体验帐号绑定手机：regId 是已验证过的手机申请号。
	 */
	public static CallResult expValidatePhone(int regId, String password, String nickName) {
		return post(RemoteConfig.API_EXP_VALIDATE_PHONE, params("regId", regId, "password", password, "nickName", nickName));
	}

	/**
	 * regId 为 0 且没有 openId 时注册体验帐号；有 openId 时是第三方帐号（service 为 weibo 或 tqq）。
	 */
	public static CallResult registerV2(String userName, String province, String city, List babies, int regId,
			String phone, String password, String code, String openId, String service) {
		// Nulls among the arguments, such as openId and service for a phone account, are dropped
		// by encode; babies goes as one JSON array string, "[]" when the list is null.
		return post(RemoteConfig.API_REGISTER_V2, params("nickName", userName, "state", province, "city", city,
				"babies", babiesJson(babies).toString(), "regId", regId, "phone", phone, "password", password,
				"code", code, "openId", openId, "service", service, "app", AppInfo.getId()));
	}

	public static CallResult getSecurityCode(String phone) {
		return post(RemoteConfig.API_GET_SECURITY_CODE, params("phone", phone));
	}

	public static CallResult resetPwdWithPhone(String phone, String code, String password) {
		return post(RemoteConfig.API_RESET_PWD_BY_PHONE, params("phone", phone, "code", code, "password", password));
	}

	// --------------- 用户 ---------------

	public static CallResult bindEmail(String email) {
		return post(RemoteConfig.API_BIND_EMAIL, params("email", email));
	}

	public static CallResult updateUserInfo(String nickName, String description, String province, String city) {
		return post(RemoteConfig.API_USER_INFO_UPDATE, params("nickName", nickName, "description", description,
				"state", province, "city", city));
	}

	public static CallResult modifyUserAvatar(String avatar) {
		return post(RemoteConfig.API_MODIFY_USER_AVATAR, params("avatar", avatar));
	}

	public static CallResult modifyFollowRule(int rule, String question, String answer) {
		return post(RemoteConfig.API_MODIFY_FOLLOW_RULE, params("rule", rule, "question", question, "answer", answer));
	}

	public static CallResult updateDeviceInfo(String userId) {
		// userId goes into the URL path; the device fields come from Build and the client id from
		// Config.
		return post(url(RemoteConfig.API_UPDATE_DEVICE_INFO, userId), params("model", Build.MODEL,
				"os", Build.VERSION.RELEASE, "version", Global.getVersionName(), "clientId", Config.getClientId()));
	}

	public static CallResult getUserProfile(int userId) {
		return get(url(RemoteConfig.API_USER, userId));
	}

	public static CallResult getUserProfileV2(int userId) {
		return get(url(RemoteConfig.API_USER_V2, userId));
	}

	/**
	 * The short profile of getUserProfile; null when the call failed.
	 */
	public static UserProfile queryUserProfile(CallResult result) {
		// Reads the "user" object of a getUserProfile result, which parseResult stored as a
		// JSONObject; a failed call gives null rather than an empty profile.
		if (!result.isSuccess()) {
			return null;
		}
		JSONObject json = (JSONObject) result.get("user");
		UserProfile profile = new UserProfile();
		profile.setId(JSONUtils.getInt(json, "id"));
		profile.setUserId(JSONUtils.getInt(json, "userId"));
		profile.setName(JSONUtils.getString(json, "nickName"));
		profile.setAvatar(JSONUtils.getString(json, "avatar"));
		profile.setEmail(JSONUtils.getString(json, "email"));
		profile.setDescription(JSONUtils.getString(json, "description"));
		profile.setLocProvince(JSONUtils.getString(json, "state"));
		profile.setLocCity(JSONUtils.getString(json, "city"));
		profile.setVipLevel(JSONUtils.getInt(json, "vip_level"));
		return profile;
	}

	/**
	 * 取自己的资料，放进 MyUserProfile 和缓存。
	 */
	public static CallResult prepareMyUserProfile(int userId) {
		CallResult result = getUserProfileV2(userId);
		// Parsed with RemoteJsonParser, since the V2 reply differs from the one queryUserProfile
		// reads.
		UserProfile profile = RemoteJsonParser.queryUserProfileV2(result);
		if (profile != null) {
			MyUserProfile myProfile = MyUserProfile.getInstance();
			// dataReady is set only when setData returns true, but the profile is cached whenever
			// parsing gave one.
			if (myProfile.setData(profile)) {
				myProfile.setDataReady(true);
			}
			CacheService.saveUserProfile(userId, profile);
		}
		return result;
	}

	public static CallResult getUserPoints(String userId) {
		return get(url(RemoteConfig.API_GET_USER_POINT, userId));
	}

	public static String getStatusTip(int userId) {
		CallResult result = get(url(RemoteConfig.API_STATUS_TIP_URL, userId));
		// null on failure, never an empty tip.
		return result.isSuccess() ? result.getString("tip") : null;
	}

	// --------------- 关注 ---------------

	public static CallResult getFollow(int userId) {
		return get(url(RemoteConfig.API_USER_FOLLOWER_PATTERN, userId, AppInfo.getId()));
	}

	public static CallResult getFollowing(int userId) {
		return get(url(RemoteConfig.API_USER_FOLLOWING_PATTERN, userId, AppInfo.getId()));
	}

	public static CallResult follow(int userId) {
		// Both user ids and the app id go into the URL path; the empty map only makes this a POST.
		return post(url(RemoteConfig.API_FOLLOW, Config.getUserId(), userId, AppInfo.getId()), params());
	}

	public static CallResult unfollow(int userId) {
		return post(url(RemoteConfig.API_UNFOLLOW, Config.getUserId(), userId, AppInfo.getId()), params());
	}

	/**
	 * 对只接受验证的用户提出关注申请，content 是附言。
	 */
	public static CallResult applyToFollow(String content, String userId, String targetUserId) {
		return post(url(RemoteConfig.API_APPLY_TO_FOLLOW, userId, AppInfo.getId(), targetUserId), params("content", content));
	}

	public static CallResult getFollowMeInvitation() {
		return get(RemoteConfig.API_INVITE_FOLLOW_ME_MSG);
	}

	/**
	 * action 为 agree 或 ban。
	 */
	public static CallResult dealFollowInvitation(String applyId, String action) {
		return post(url(RemoteConfig.API_DEAL_FOLLOW_INVITATION, applyId), params("action", action));
	}

	// --------------- 找人 ---------------

	public static CallResult getRecommendUsersEx() {
		return get(RemoteConfig.API_RECOMMEND_USERS_PATTERN_EX);
	}

	public static CallResult getSameAgeUsers(int size, int page) {
		return get(url(RemoteConfig.API_SAME_AGE_USERS_PATTERN, Config.getUserId(), size, page));
	}

	public static CallResult getSameCityUsers(int size, int page) {
		return get(url(RemoteConfig.API_SAME_CITY_USERS_PATTERN, Config.getUserId(), size, page));
	}

	public static CallResult getSearchUsers(String keyword) {
		try {
			// The keyword is URL-encoded before MessageFormat places it. UTF-8 is always supported
			// by Java, so the wrapped IOException does not occur for this charset.
			return get(url(RemoteConfig.API_SEARCH_USERS_PATTERN, URLEncoder.encode(keyword, CHARSET)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static CallResult getUserStream(ResourcePagedQuery query, GuideUserType userType) {
		// SAME_CITY and SAME_AGE use the query's page size and page; every other type gets the
		// recommended list and ignores the paging.
		switch (userType) {
		case SAME_CITY:
			return getSameCityUsers(query.getPageSize(), query.getPage());
		case SAME_AGE:
			return getSameAgeUsers(query.getPageSize(), query.getPage());
		default:
			return getRecommendUsersEx();
		}
	}

	public static CallResult getOpenFriendsInMige(ShareType shareType) {
		return get(RemoteConfig.getOpenFriendsInMigeUrl(shareType));
	}

	public static CallResult getOpenFriendsInMige(ShareType shareType, String uid) {
		return get(RemoteConfig.getOpenFriendsInMigeUrl(shareType, uid));
	}

	// --------------- 家庭成员与宝宝 ---------------

	public static CallResult createMember(String name, String call, int canSearch) {
		return post(RemoteConfig.API_CREATE_MEMBER, params("name", name, "call", call, "can_search", canSearch));
	}

	public static CallResult modifyMember(String memberId, String name, String call, int canSearch) {
		return post(url(RemoteConfig.API_MODIFY_MEMBER, memberId), params("name", name, "call", call, "can_search", canSearch));
	}

	public static CallResult deleteMember(String memberId) {
		return post(url(RemoteConfig.API_DELETE_MEMBER, memberId), params());
	}

	private static JSONObject babyJson(Baby baby) {
		JSONObject json = new JSONObject();
		try {
			// id is written only for a baby the server already knows (id above 0), so
			// createOrUpdateBabies updates those and creates the rest.
			if (baby.getId() > 0) {
				json.put("id", baby.getId());
			}
			json.put("name", baby.getName());
			json.put("gender", baby.getGender());
			json.put("birthdaytime", baby.getBirthday());
			json.put("birthHeight", baby.getBirthHeight());
			json.put("birthWeight", baby.getBirthWeight());
			json.put("birthState", baby.getBirthProvince());
			json.put("birthCity", baby.getBirthCity());
			json.put("birthPlace", baby.getBirthSpecificLoc());
			json.put("description", baby.getDescription());
			json.put("avatar", baby.getRemoteAvatar());
		} catch (JSONException e) {
			// org.json's put throws JSONException only for cases such as a non-finite number; it
			// is rethrown unchecked so callers need no handler.
			throw new RuntimeException(e);
		}
		return json;
	}

	private static JSONArray babiesJson(List babies) {
		JSONArray array = new JSONArray();
		if (babies != null) {
			for (Object baby : babies) {
				array.put(babyJson((Baby) baby));
			}
		}
		return array;
	}

	/**
	 * Turns the baby JSON back into form fields, so createBaby and modifyBaby send the same names
	 * as the babies entries of registerV2.
	 */
	private static Map babyParams(JSONObject baby) {
		Map params = new HashMap();
		for (Iterator keys = baby.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			params.put(key, baby.opt(key));
		}
		return params;
	}

	public static CallResult createBaby(Baby baby) {
		return post(RemoteConfig.API_CREATE_BABY, babyParams(babyJson(baby)));
	}

	public static CallResult modifyBaby(Baby baby) {
		// The baby's id goes into the URL; babyJson also puts it in the form when it is above 0.
		return post(url(RemoteConfig.API_MODIFY_BABY, baby.getId()), babyParams(babyJson(baby)));
	}

	/**
	 * 上传 Config 里保存的宝宝资料。
	 */
	public static CallResult modifyBabyById(String babyId) {
		// Reads each field from Config by babyId instead of from a Baby object; the field names
		// match babyJson.
		return post(url(RemoteConfig.API_MODIFY_BABY, babyId), params("name", Config.getBabyName(babyId),
				"gender", Config.getBabySexInt(babyId), "birthdaytime", Config.getBirthday(babyId),
				"birthHeight", Config.getBirthHeight(babyId), "birthWeight", Config.getBirthWeight(babyId),
				"birthState", Config.getBirthProvince(babyId), "birthCity", Config.getBirthCity(babyId),
				"birthPlace", Config.getBirthSpecificLoc(babyId), "description", Config.getBabyDescription(babyId),
				"avatar", Config.getBabyRemoteAvatar(babyId)));
	}

	public static CallResult deleteBaby(String babyId) {
		return post(url(RemoteConfig.API_DELETE_BABY, babyId), params());
	}

	/**
	 * 有 id 的宝宝被修改，没有的被新建；返回全部宝宝。
	 */
	public static CallResult createOrUpdateBabies(List babies) {
		// All babies go in one request as a JSON array string.
		return post(RemoteConfig.API_CREATE_BABIES, params("babies", babiesJson(babies).toString()));
	}

	// --------------- 宝宝状态与大事记 ---------------

	public static CallResult getAllBabyStatus() {
		return get(url(RemoteConfig.API_GET_BABY_STATUS_BY_USERID, Config.getUserId()));
	}

	public static CallResult createBabyStatus(String category, String createTime, String value, String babyId) {
		// The status belongs to babyId in the URL; createTime and value are sent as given.
		return post(url(RemoteConfig.API_CREATE_BABYSTATUS, babyId), params("category", category,
				"create_time", createTime, "value", value));
	}

	public static CallResult updateBabyStatus(String category, String createTime, String value, String statusId) {
		return post(url(RemoteConfig.API_UPDATE_BABYSTATUS, statusId), params("category", category,
				"create_time", createTime, "value", value));
	}

	public static CallResult deleteBabyStatus(String statusId) {
		return post(url(RemoteConfig.API_DELETE_BABYSTATUS, statusId), params());
	}

	/**
	 * 其他设备对宝宝状态的改动：新增或修改的存入本地，删除的从本地删掉。
	 */
	public static void syncMessageFromServer() {
		// Asks only for messages after the last id stored in Config.
		CallResult result = post(RemoteConfig.API_SYNC_MESSAGE, params("last_id", Config.getLastSyncMsgId()));
		List messages = RemoteJsonParser.parseSyncMessage(result);
		for (Object each : messages) {
			SyncMessage message = (SyncMessage) each;
			// A baby_state message carries the full status in data and is saved or replaced
			// locally; baby_state_del carries the status id in para1. Any other type changes
			// nothing but still moves the last id on.
			if ("baby_state".equals(message.getType())) {
				BabyStatus status = RemoteJsonParser.parseSingleBabyStatus(message.getData());
				DaoLocator.getBabyStatusDao().saveOrReplaceBabyStatus(status);
			} else if ("baby_state_del".equals(message.getType())) {
				DaoLocator.getBabyStatusDao().deleteByStatusId(message.getPara1());
			}
			// The last id advances after each message, so if the loop stops partway, the next sync
			// starts after the last message handled.
			Config.setLastSyncMsgId(message.getMsgId());
		}
	}

	public static CallResult activateBabyMemorabilia(String babyId) {
		return post(url(RemoteConfig.API_ACTIVATE_BABY_MEMORABILIA, babyId), params());
	}

	public static CallResult getBabyMemorabilia(String babyId) {
		return get(url(RemoteConfig.API_GET_BABY_MEMORABILIA, babyId));
	}

	public static CallResult createMemorabilia(String doTime, String event, String babyId) {
		return post(url(RemoteConfig.API_CREATE_MEMORABILIA, babyId), params("do_time", doTime, "event", event));
	}

	public static CallResult updateMemorabilia(String doTime, String event, String recordId) {
		return post(url(RemoteConfig.API_UPDATE_MEMORABILIA, recordId), params("do_time", doTime, "event", event));
	}

	public static CallResult deleteMemorabilia(String recordId) {
		return post(url(RemoteConfig.API_DELETE_MEMORABILIA, recordId), params());
	}

	public static CallResult getCalendarData(String date) {
		return post(RemoteConfig.API_CALENDAR_DATA, params("date", date));
	}

	// --------------- 帖子 ---------------

	/**
	 * remoteId 为空时新建帖子，否则修改该帖子。
	 */
	public static CallResult createOrUpdateResourceV2(Map formData, String remoteId) {
		// formData is copied, so the caller's map is left unchanged.
		Map params = new HashMap(formData);
		// A null id is dropped by encode, so a blank remoteId sends no id field at all and the
		// server creates a new post.
		params.put("id", StringUtils.isBlank(remoteId) ? null : remoteId);
		return post(RemoteConfig.API_RESOURCE_POST_V2, params);
	}

	public static CallResult deleteResource(int postId) {
		return post(url(RemoteConfig.API_DELETE_PATTERN, postId), params());
	}

	public static CallResult applyWTX(String postId) {
		return post(url(RemoteConfig.API_APPLY_VTX, postId), params());
	}

	public static CallResult getPost(int postId) {
		return get(url(RemoteConfig.API_POST_GET, postId));
	}

	public static CallResult getPagedResource(ResourcePagedQuery query) {
		String url = url(RemoteConfig.API_QUERY_USER_POST_PAGED_V2, AppInfo.getId(), query.getUserId(),
				query.getPageSize(), query.getPage());
		// The type is appended with '&' and without URL encoding; a blank type adds nothing.
		return get(StringUtils.isBlank(query.getType()) ? url : url + "&type=" + query.getType());
	}

	/**
	 * 关注的人的帖子，按时间排成一列。
	 */
	public static CallResult getPagedResourceEx(ResourcePagedQuery query) {
		return get(url(RemoteConfig.API_POST_STREAM_FOLLOWING_PAGED, query.getUserId(), query.getPageSize(), query.getPage()));
	}

	/**
	 * 关注的人的帖子，按人分组。
	 */
	public static CallResult getStream(ResourcePagedQuery query) {
		return get(url(RemoteConfig.API_POST_STREAM_FOLLOWING_PAGED_V2, query.getUserId(), query.getPageSize(), query.getPage()));
	}

	public static CallResult getUserPostByDate(int userId, Date date) {
		// Only the day is sent, formatted as yyyy-MM-dd.
		return get(url(RemoteConfig.API_GET_USER_POST_BY_DATE_V2, userId, DateUtils.format(date, "yyyy-MM-dd")));
	}

	public static CallResult getPagedDailySelectedResource(ResourcePagedQuery query) {
		// Unlike the stream queries, this pattern takes the page before the page size.
		return get(url(RemoteConfig.API_DAILY_SELECTED, query.getPage(), query.getPageSize()));
	}

	public static CallResult syncPost(String lastSyncDate) {
		// A blank last sync date fetches the user's posts with no date; otherwise the date is
		// URL-encoded into the URL.
		if (StringUtils.isBlank(lastSyncDate)) {
			return get(url(RemoteConfig.API_POST_SYNC, Config.getUserId()));
		}
		try {
			return get(url(RemoteConfig.API_POST_SYNC_WITH_DATE, Config.getUserId(), URLEncoder.encode(lastSyncDate, CHARSET)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static CallResult getPostExtraInfo(int postId) {
		// One id is wrapped in a list, so both overloads use the same request.
		return getPostExtraInfo(Collections.singletonList(postId));
	}

	public static CallResult getPostExtraInfo(List postIds) {
		// The ids go as a single JSON array string, e.g. [12,34].
		return post(RemoteConfig.API_GET_POST_EXTRA_INFO, params("ids", new JSONArray(postIds).toString()));
	}

	public static CallResult like(int postId) {
		return post(RemoteConfig.API_LIKE, params("post_id", postId));
	}

	public static CallResult recommendPost(int postId) {
		return post(RemoteConfig.API_RECOMMEND_POST, params("post_id", postId));
	}

	public static CallResult getPostLikedUserList(int postId) {
		return get(url(RemoteConfig.API_GET_LIKE_USER_LIST, postId));
	}

	// --------------- 评论 ---------------

	public static CallResult getComments(int postId) {
		return get(url(RemoteConfig.API_COMMENT_PATTERN, postId));
	}

	public static CallResult sendComment(int postId, String content) {
		return sendComment(postId, content, null);
	}

	public static CallResult sendComment(int postId, String content, String audio) {
		// A null audio is dropped by encode, so a text comment sends only its content.
		return post(url(RemoteConfig.API_SEND_COMMENT, postId), params("content", content, "audio", audio));
	}

	/**
	 * 回复帖子下某人的评论。
	 */
	public static CallResult replyMessage(String content, int toUserId, int postId) {
		return replyMessage(content, null, toUserId, postId);
	}

	public static CallResult replyMessage(String content, String audio, int toUserId, int postId) {
		// Sent to the message endpoint, not the comment URL, with the post and the user being
		// replied to as form fields.
		return post(RemoteConfig.API_SEND_MESSAGE, params("post_id", postId, "to_user", toUserId, "content", content,
				"audio", audio));
	}

	// --------------- 私信与通知 ---------------

	public static CallResult getPrivateMessages() {
		return get(url(RemoteConfig.API_PRIVATE_MESSAGE_GET, Config.getUserId()));
	}

	public static CallResult getPrivateMessageSession(int otherUserId) {
		return get(url(RemoteConfig.API_PRIVATE_MESSAGE_PATTERN, Config.getUserId(), otherUserId));
	}

	public static CallResult replyPrivateMessage(int toUserId, String body) {
		return post(url(RemoteConfig.API_PRIVATE_MESSAGE_PATTERN, Config.getUserId(), toUserId), params("body", body));
	}

	public static CallResult getMessages() {
		return get(url(RemoteConfig.API_USER_MESSAGE_PATTERN, Config.getUserId()));
	}

	public static CallResult getNewMessageCount() {
		return get(url(RemoteConfig.API_USER_NEW_MESSAGE_COUNT_PATTERN, Config.getUserId()));
	}

	/**
	 * 把 getMessages 的 "messages" 按 action 转成对应的通知；解析出错的一条被跳过。
	 */
	public static List queryMessages(CallResult result) {
		// messages is read before success is checked; a failed call and a missing array both give
		// an empty list, not null.
		JSONArray messages = (JSONArray) result.get("messages");
		if (!result.isSuccess() || messages == null) {
			return Collections.emptyList();
		}
		List events = new ArrayList(messages.length());
		for (int i = 0; i < messages.length(); i++) {
			try {
				JSONObject json = messages.getJSONObject(i);
				String action = json.getString("action");
				NotificationEvent event;
				// The action picks the subclass and the extra fields it reads; an unknown action
				// still yields a plain NotificationEvent with the common fields.
				if (NotificationEvent.CODE_ACTION_REPLY.equals(action) || NotificationEvent.CODE_ACTION_REPLYOFREPLY.equals(action)) {
					NotificationResponse response = new NotificationResponse();
					response.setComment(JSONUtils.getString(json, "comment"));
					response.setPostId(JSONUtils.getInt(json, "post_id"));
					response.setPostType(JSONUtils.getString(json, "post_type"));
					response.setPostTypeText(JSONUtils.getString(json, "post_type_text"));
					response.setPostDesc(JSONUtils.getString(json, "post_desc"));
					event = response;
				} else if (NotificationEvent.CODE_ACTION_ESSAY_COMMENT.equals(action) || NotificationEvent.CODE_ACTION_ESSAY_COMMENT_REPLY.equals(action)) {
					NotificationEssay essay = new NotificationEssay();
					essay.setComment(JSONUtils.getString(json, "comment"));
					essay.setEssayId(JSONUtils.getInt(json, "essay_id"));
					event = essay;
				} else if (NotificationEvent.CODE_ACTION_TOPIC_POST_REPLY.equals(action) || NotificationEvent.CODE_ACTION_TOPIC_POST_REPLY_OF_REPLY.equals(action)) {
					NotificationTopic topic = new NotificationTopic();
					topic.setComment(JSONUtils.getString(json, "comment"));
					topic.setPostId(JSONUtils.getInt(json, "post_id"));
					event = topic;
				} else if (NotificationEvent.CODE_ACTION_THREAD_REPLY.equals(action) || NotificationEvent.CODE_ACTION_THREAD_REPLY_OF_REPLY.equals(action)) {
					NotificationThread thread = new NotificationThread();
					thread.setComment(JSONUtils.getString(json, "comment"));
					thread.setThreadId(JSONUtils.getInt(json, "thread_id"));
					event = thread;
				} else if (NotificationEvent.CODE_ACTION_LIKE_POST.equals(action)) {
					NotificationLikeEvent like = new NotificationLikeEvent();
					like.setPostId(JSONUtils.getInt(json, "post_id"));
					// getJSONArray throws when "names" is missing, so a like message without names
					// is skipped whole.
					JSONArray names = json.getJSONArray("names");
					for (int j = 0; j < names.length(); j++) {
						like.addName(names.getString(j));
					}
					event = like;
				} else {
					event = new NotificationEvent();
				}
				// Fields every notification shares, set after the subclass is built; is_new
				// defaults to false.
				event.setAction(action);
				event.setInfo(JSONUtils.getString(json, "info"));
				event.setbNew(JSONUtils.getBoolean(json, "is_new", false));
				UserProfile user = new UserProfile();
				user.setId(JSONUtils.getInt(json, "user_id"));
				user.setName(JSONUtils.getString(json, "user_name"));
				user.setAvatar(JSONUtils.getString(json, "user_avatar"));
				event.setUser(user);
				events.add(event);
			} catch (JSONException e) {
				DebugUtils.error("RemoteService.queryMessages", e);
			}
		}
		return events;
	}

	// --------------- 广场、话题与系统配置 ---------------

	public static CallResult getAllTopic() {
		return get(RemoteConfig.API_GET_ALL_TOPIC);
	}

	public static CallResult getSystemTags() {
		return get(RemoteConfig.API_SYSTEM_TAG);
	}

	public static CallResult getSquareEntriesConfig() {
		return get(sysConfig(RemoteConfig.API_CONFIG_SQUARE_TABS));
	}

	public static CallResult getSysConfigAds() {
		return get(sysConfig(RemoteConfig.API_CONFIG_SQUARE_ADS_V3));
	}

	public static CallResult getSysConfigActs() {
		return get(sysConfig(RemoteConfig.API_CONFIG_SQUARE_ACTS));
	}

	public static CallResult getSysConfigPrintAds() {
		return get(sysConfig(RemoteConfig.API_CONFIG_PRINT_ADS));
	}

	/**
	 * 记下广场各栏目的更新时间，有变化的栏目会提示更新。
	 */
	public static void getSquareUpdate() {
		CallResult result = get(RemoteConfig.API_SQUARE_UPDATE);
		// Config is left as it was when the call fails.
		if (result.isSuccess()) {
			Config.setSquareUpdateConfig(result.getString("topic_last_update_time"),
					result.getString("recommended_last_update_time"), result.getString("act_last_update_time"));
		}
	}

	public static CallResult getApkVersion() {
		return get(RemoteConfig.URL_APK_VERSION);
	}

	/**
	 * These page addresses carry the current sid; getSingleTopicUrl and getForumThreadAddress
	 * return theirs without it.
	 */
	public static String getHotEssayUrl() {
		return constructUrlWithSid(RemoteConfig.WEB_URL_HOT_ESSAY);
	}

	public static String getMomsEssayUrl() {
		return constructUrlWithSid(RemoteConfig.WEB_URL_MOMS_ESSAY);
	}

	public static String getMyPointUrl() {
		return constructUrlWithSid(RemoteConfig.API_MY_POINT_URL);
	}

	public static String getUserEssayUrl(int userId) {
		return constructUrlWithSid(url(RemoteConfig.WEB_URL_USER_ESSAY, userId));
	}

	public static String getSubjectEditorUrl(int editorId) {
		return constructUrlWithSid(url(RemoteConfig.WEB_URL_EDITOR, editorId));
	}

	public static String getSingleSubjectUrl(int subjectId) {
		return constructUrlWithSid(url(RemoteConfig.WEB_URL_SINGLE_SUBJECT, subjectId));
	}

	public static String getSingleTopicUrl(int topicId) {
		return url(RemoteConfig.WEB_URL_SINGLE_TOPIC_V3, topicId);
	}

	public static String getSinlgeTopicPostUrl(int postId) {
		// The post id is appended as a path segment rather than through a pattern.
		return constructUrlWithSid(RemoteConfig.WEB_URL_TOPIC_POST + "/" + postId);
	}

	public static String getForumThreadAddress(int threadId) {
		return url(RemoteConfig.WEB_URL_FORUM_THREAD, threadId);
	}

	// --------------- 专题文章与论坛 ---------------

	public static CallResult thumbsUp(int subjectId) {
		return post(url(RemoteConfig.API_THUMBS_UP, subjectId), params());
	}

	public static CallResult referSubject(int subjectId, String message) {
		return post(url(RemoteConfig.API_REFER_SUBJECT, subjectId), params("content", message));
	}

	public static CallResult commentSubject(int subjectId, String content) {
		return post(url(RemoteConfig.API_COMMENT_SUBJECT, subjectId), params("content", content));
	}

	public static CallResult getSubjectComments(int subjectId) {
		return get(url(RemoteConfig.API_GET_SUBJECT_COMMENT, subjectId));
	}

	public static CallResult bookEditor(int editorId) {
		return post(RemoteConfig.API_BOOK_EDITOR, params("editor_id", editorId));
	}

	public static CallResult unbookEditor(int editorId) {
		return post(RemoteConfig.API_UNBOOK_EDITOR, params("editor_id", editorId));
	}

	public static CallResult newForumPost(int forumId, String title, List images, String content) {
		StringBuilder sb = new StringBuilder();
		// Joins the addresses with commas: [a, b] gives "a,b"; an empty list gives "", which is
		// still sent as images.
		for (Object image : images) {
			sb.append(sb.length() > 0 ? "," : "").append(image);
		}
		return newForumPost(forumId, title, sb.toString(), content);
	}

	/**
	 * images 是逗号分隔的图片地址，可为空。
	 */
	public static CallResult newForumPost(int forumId, String title, String images, String content) {
		return post(RemoteConfig.API_NEW_FORUM_POST, params("forum_id", forumId, "title", title, "images", images,
				"content", content));
	}

	public static CallResult newForumReply(int threadId, int toUserId, String content) {
		return post(url(RemoteConfig.API_FORUM_REPLY, threadId), params("to_user_id", toUserId, "content", content));
	}

	// --------------- 冲印 ---------------

	public static Map getPrintStatistic() {
		CallResult result = get(RemoteConfig.API_PRINT_STATISTIC);
		// null on failure; otherwise the two counts are the reply's values as parseResult stored
		// them.
		if (!result.isSuccess()) {
			return null;
		}
		Map statistics = new HashMap();
		statistics.put("cart_count", result.get("cart_count"));
		statistics.put("order_count", result.get("order_count"));
		return statistics;
	}

	public static CallResult sumbitCart(List pictures) {
		JSONArray array = new JSONArray();
		// Each picture becomes one JSON object, and all go in a single request as one JSON array
		// string.
		for (Object each : pictures) {
			PrintPicture picture = (PrintPicture) each;
			Map item = params("remote", picture.getRemote(), "count", picture.getCount(), "makeTime", picture.getMakeTime());
			array.put(new JSONObject(item));
		}
		return post(RemoteConfig.API_CART_SUBMIT, params("pictures", array.toString()));
	}

	// --------------- 反馈与统计 ---------------

	public static CallResult sendFeedback(String content) {
		return post(RemoteConfig.API_SEND_FEEDBACK, params("content", content));
	}

	public static CallResult sendExceptionInfo(String info) {
		return post(RemoteConfig.API_DEBUG, params("content", info));
	}

	public static CallResult sendExceptionInfo(Throwable throwable) {
		return sendExceptionInfo(DebugUtils.getErrorMsg(throwable));
	}

	public static CallResult sendClientStatistic(List statistics) {
		JSONArray array = new JSONArray();
		// Sends a batch of saved Statistic records in one request; this request is itself recorded
		// as a new Statistic by request.
		for (Object each : statistics) {
			Statistic statistic = (Statistic) each;
			Map item = params("userId", statistic.getUserId(), "device", statistic.getDevice(), "os", statistic.getOs(),
					"version", statistic.getVersion(), "url", statistic.getUrl(), "start", statistic.getStart(),
					"duration", statistic.getDuration(), "ip", statistic.getIp(), "status", statistic.getStatus(),
					"message", statistic.getMessage(), "ext", statistic.getExt());
			array.put(new JSONObject(item));
		}
		return post(RemoteConfig.API_CLIENT_STATISTICS_REQUEST, params("data", array.toString()));
	}

	// --------------- 地点与地图 ---------------

	public static List getLocation(double latitude, double longitude) {
		return searchLocation(latitude, longitude, null);
	}

	/**
	 * 附近的地点，按距离排序；失败时为空表。
	 */
	public static List searchLocation(double latitude, double longitude, String keyword) {
		// Coordinates use Double's string form: 31.2 and 121.5 give "?lat=31.2&lon=121.5". The
		// keyword is added only when not blank.
		String url = RemoteConfig.API_LOCATE + "?lat=" + latitude + "&lon=" + longitude;
		try {
			if (StringUtils.isNotBlank(keyword)) {
				url += "&q=" + URLEncoder.encode(keyword, CHARSET);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		CallResult result = get(url);
		JSONArray items = (JSONArray) result.get("items");
		// A failed call or a reply without items gives an empty list.
		if (!result.isSuccess() || items == null) {
			return Collections.emptyList();
		}
		List addresses = new ArrayList(items.length());
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, JSONUtils.getString(item, "name"));
			address.setAddressLine(1, JSONUtils.getString(item, "addr"));
			address.setLatitude(JSONUtils.getDouble(item, "lat", 0));
			address.setLongitude(JSONUtils.getDouble(item, "lon", 0));
			addresses.add(address);
		}
		return addresses;
	}

	public static InputStream getStaticMap(MapResource resource, int width, int height) throws IOException {
		return getStaticMap(resource.getLongitude(), resource.getLatitude(), width, height);
	}

	public static InputStream getStaticMap(double longitude, double latitude, int width, int height) throws IOException {
		// The pattern takes longitude before latitude; url turns the doubles into plain strings,
		// so no locale grouping appears.
		return downloadFile(url(RemoteConfig.API_GET_STAICI_MAP, longitude, latitude, width, height));
	}

	// --------------- 文件 ---------------

	public static InputStream downloadFile(String url) throws IOException {
		// Goes past request: no sid, no session retry and no Statistic. Any status other than 200
		// throws; on success the caller gets the open stream and must close it.
		HttpURLConnection conn = open(url);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("download " + url + ": " + conn.getResponseCode());
		}
		return conn.getInputStream();
	}

	public static boolean downloadFile(String url, File file) {
		try {
			// Any exception, including a non-200 status from downloadFile, is logged and reported
			// as false.
			IOUtils.write(downloadFile(url), new FileOutputStream(file));
			return true;
		} catch (Exception e) {
			DebugUtils.error("RemoteService.downloadFile " + url, e);
			return false;
		}
	}

	private static byte[] readFile(String path) throws IOException {
		// Loads the whole file into memory; read closes the stream.
		return read(new FileInputStream(path));
	}

	/**
	 * 上传到 api2 的文件服务，成功时 "uri" 是文件的地址。
	 */
	public static CallResult uploadFile(String path, String type) {
		try {
			// Goes through call, so an expired session is retried with the same bytes; the file is
			// posted raw as octet-stream. A read failure gives a failed result with no message.
			return call(RemoteConfig.API_FILE_UPLOAD + "?type=" + type, null, readFile(path));
		} catch (IOException e) {
			DebugUtils.error("RemoteService.uploadFile", e);
			CallResult result = new CallResult();
			result.setSuccess(false);
			return result;
		}
	}

	/**
	 * 用服务器给的上传地址和凭证把文件存为 key。
	 */
	public static boolean uploadFile2Qbox(String bucket, String key, String mimeType, String localFile, String customMeta,
			Map callbackParams) {
		// First asks the API for an upload address and token for the bucket; a failure there
		// returns false before the file is read.
		CallResult token = get(RemoteConfig.API_GET_UPLOAD_URL + "?bucket=" + bucket);
		if (!token.isSuccess()) {
			return false;
		}
		try {
			// callbackParams is copied and the fixed fields are added after it, so they win on
			// equal keys; null values such as an absent customMeta are dropped by encode.
			Map params = new HashMap(callbackParams);
			params.putAll(params("token", token.getString("token"), "key", key, "bucket", bucket, "mimeType", mimeType,
					"customMeta", customMeta));
			// The file goes raw to the returned address plus "/put", with every field in the query
			// string; call appends the sid here as well.
			return call(token.getString("url") + "/put?" + encode(params), null, readFile(localFile)).isSuccess();
		} catch (IOException e) {
			DebugUtils.error("RemoteService.uploadFile2Qbox", e);
			return false;
		}
	}

	/**
	 * 分块续传：凭证按本地路径记在 Config 里，重试时从服务器已收到的位置接着传。
	 */
	public static boolean uploadRTBP(String type, String key, String localFile) {
		File file = new File(localFile);
		// A stored token means an earlier upload of this path did not finish.
		String token = Config.getRTBPToken(localFile);
		if (StringUtils.isBlank(token)) {
			// size is the file length in bytes, so the server knows when the upload is complete.
			CallResult tokenResult = post(RemoteConfig.API_RTBP_GET_TOKEN_URL, params("type", type, "key", key,
					"size", file.length()));
			if (!tokenResult.isSuccess()) {
				return false;
			}
			token = tokenResult.getString("token");
			// The token is stored before any block is sent, so a later retry of this path resumes
			// instead of starting again.
			Config.setRTBPToken(localFile, token);
		}
		CallResult upload = get(RemoteConfig.API_GET_UPLOAD_URL + "?bucket=" + type);
		if (!upload.isSuccess()) {
			return false;
		}
		String blockUrl = upload.getString("url") + "/block?token=" + token;
		// The block address with only the token returns the server's current offset for this
		// upload.
		CallResult state = get(blockUrl);
		if (!state.isSuccess()) {
			return false;
		}
		// offset counts bytes already stored: 524288 means two full blocks arrived and the loop
		// sends from the third.
		long offset = Long.parseLong(state.getString("offset"));
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			in.skip(offset);
			byte[] block = new byte[BLOCK_SIZE];
			int n;
			// Each block is copied to an array of exactly n bytes, so the last short block goes
			// without padding: a 600000-byte file from offset 0 sends 262144, 262144 and 75712
			// bytes at offsets 0, 262144 and 524288.
			while ((n = in.read(block)) != -1) {
				byte[] data = new byte[n];
				System.arraycopy(block, 0, data, 0, n);
				// A failed block returns false and keeps the token, so the next call resumes from
				// the server's offset.
				if (!call(blockUrl + "&offset=" + offset, null, data).isSuccess()) {
					return false;
				}
				offset += n;
			}
		} catch (IOException e) {
			DebugUtils.error("RemoteService.uploadRTBP", e);
			return false;
		} finally {
			IOUtils.closeQuitely(in);
		}
		// The token is cleared only after the whole file is sent, so the next upload of this path
		// asks for a new one.
		Config.setRTBPToken(localFile, "");
		return true;
	}
}
