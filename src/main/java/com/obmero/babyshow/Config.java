/*
 * Keeps the app's settings in one SharedPreferences file named "config", opened lazily and cached
 * in a static field, behind static getters and setters. Most keys are scoped to the current user
 * by appending "_" and the stored user id, and per-baby values add a further "_" and the baby id,
 * so one logical key holds separate values per user and per baby. The user id, client id, phone
 * number and the fdq flags are stored under their raw key and are shared by every user on the
 * device. Because the user id is part of every scoped key, setUserId moves all scoped reads and
 * writes to the new user at once. Each write is committed synchronously on its own editor.
 */
package com.obmero.babyshow;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static-only holder; the private constructor stops instances, and every method goes through
 * getPrefs, so callers need no setup beyond whatever supplies Global.getContext().
 */
public class Config {

	public static final int IMAGE_WIDTH = 1024;

	public static final String KEY_LAST_SYNC_MESSAGE_ID = "last_sync_msg_id";

	public static final String KEY_NEW_POST_PIC_TIME = "_new post_pic_time";

	public static final String KEY_NEW_POST_TXT_TIME = "_new_post_txt_time";

	public static final String KEY_SYNC_RAWFILE = "sync_rawfile";

	/**
	 * Cached preferences handle, filled on the first getPrefs call and then reused by every getter
	 * and setter.
	 */
	private static SharedPreferences prefs = null;
	
	public static final String KEY_USE_MIGE_CAMERA = "use_mige_camera";
	
	public static final String KEY_USE_FDQ = "use_fdq";

	public static final String CONNECT_FDQ = "connect_fdq";
	
	public static final String CLOSE_FDQ_BY_HAND = "close_fdq_by_hand";
	
	public static final String KEY_SHOW_CAMERA_CHOICE = "show_camera_choice";
	
	public static final String KEY_WALL_MANAGER = "_wall_manager";

	public static final String KEY_WALL_MANAGER_FIRST_IN = "_wall_manager_first_in";
	
	public static final String KEY_PRINTING_GUIDE = "_printing_guide";
	
	public static final String HAS_LINKED = "has_linked_fdq";
	
	public static final String KEY_PRE_SCAN_ALBUM = "pre_scan_album";

	public static final String KEY_LAST_STATUS_TIP = "last_status_tip";
	
	public static final String ADSAGE_PUBLISH_ID = "YOUR_ADSAGE_PUBLISH_ID";
	
	public static final String KEY_CURRENT_LONITUDE = "current_lonitude";
	
	public static final String KEY_CURRENT_LATITUDE = "current_latitude";

	public static final String  KEY_CHOOSED_MEMBER = "choosed_member";
	
	public static final String  KEY_EXP_USER_FLAG = "exp_user_flag";

    public static final String KEY_CHOOSED_BABY = "choosed_baby";

	public static final String KEY_MIGEBABY_ID = "mige_baby_id";

	private Config() {
	}
	
	/**
	 * Opens the "config" file in private mode on first use and returns the cached handle
	 * afterwards; the first call needs Global.getContext() to return a usable context.
	 */
	private static SharedPreferences getPrefs(){
		if(prefs == null){
			prefs = Global.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		
		return prefs;
	}
	
	/**
	 * Builds the per-user key, e.g. "baby_id" with user id "42" becomes "baby_id_42"; with no user
	 * id stored it becomes "baby_id_", so values saved before sign-in are not seen after it.
	 */
	private static String getUserKey(String key){
		return key + "_" + getUserId();
	}
	/**
	 * Builds the per-user, per-item key, e.g. key "name", user "42", baby "7" gives "name_42_7",
	 * which never clashes with the plain per-user "name_42".
	 */
	private static String getUserSubKey(String key, String subKey){
		return key + "_" +  getUserId() + "_" +subKey;
	}

	/**
	 * The type suffix already carries its underscore, so type "_act" for user "42" reads
	 * "last_update_time_act_42".
	 */
	private static String getLastUpdateTime(String type) {
		return getValue("last_update_time" + type);
	}

	private static void setLastUpdateTime(String type, String value) {
		setKeyValue("last_update_time" + type, value);
	}
	
	public static String getAppId() {
		return "1";
	}
	
	/**
	 * Per-baby avatar under the sub-key "avatar_<user>_<baby>"; the setter takes the baby id as
	 * its second argument, not its first.
	 */
	public static String getBabyAvatar(String id){
		return getValue("avatar","",id);
	}
	
	public static String getBabyCreateTime(String id){
		return getValue("baby_create_time","",id);
	}
	
	public static String getBabyDescription(String id){
		return getValue("exbaby_description", "",id);
	}
	
	public static String getBabyId(){
		return getValue("baby_id");
	}

	public static String getBabyName(String id){
		return getValue("name", "",id);
	}
	
	public static String getBabyRemoteAvatar(String id){
		return getValue("remote_avatar","",id);
	}

	public static String getBabySex(String id) {
		return getValue("sex", "",id);
	}
	
	/**
	 * Maps the stored sex text to a number: only the exact text "男" gives 1, anything else,
	 * including an unset value, gives 0; setBabySex(int) writes the matching text back.
	 */
	public static int getBabySexInt(String id) {
		return "男".equals(getBabySex(id))?1:0;
	}
	
	public static String getBackImg() {
		return getValue("back_img");
	}
	
	public static String getBindedEmail() {
		return getValue("binded_email");
	}
	
	public static String getBirthCity(String id) {
		return getValue("birth_city","",id);
	}
	
	public static String getBirthHeight(String id) {
		return getValue("birth_height", "",id);
	}

	public static String getBirthProvince(String id) {
		return getValue("birth_province","",id);
	}

	public static String getBirthSpecificLoc(String id) {
		return getValue("birth_specific_loc", "",id);
	}

	public static String getBirthWeight(String id) {
		return getValue("birth_weight","",id);
	}

	public static String getBirthday(String id) {
		return getValue("birthday", "",id);
	}
	
	/**
	 * Parses the stored birthday with the pattern "yyyy-MM-dd HH:mm", e.g. "2013-05-20 08:30", in
	 * the default time zone; a date without the time part, or an unset birthday (""), throws a
	 * RuntimeException instead of returning null.
	 */
	public static Date getBirthdayDate(String id) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(getBirthday(id));
		} catch (ParseException e) {
			e.printStackTrace();
			throw new RuntimeException("can't parse the birthday");
		}
	}

	
	/**
	 * Same text as KEY_CHOOSED_BABY, so this reads the value stored under that key for the current
	 * user.
	 */
	public static String getChoosedBabyId() {
		return getValue("choosed_baby");
	}
	public static String getChoosedMemberName() {
		return getValue(KEY_CHOOSED_MEMBER);
	}
	
	/**
	 * Read from the raw key "client_id", so the value is shared by every user and survives
	 * setUserId.
	 */
	public static String getClientId(){
		return getPrefs().getString("client_id","");
	}
	
	/**
	 * Builds a new list of the ten built-in tags on each call, so callers may change the returned
	 * list without affecting later calls.
	 */
	public static List getDefaultTags(){
		String[] tag_strs = new String[]{"宝宝","照片","大笑","打闹","走路","飞了","哭鼻子","录音","卖萌","可爱"};
		List tags = new ArrayList(tag_strs.length);
		for(String tag : tag_strs){
			tags.add(tag);
		}
		return tags;
	}

	public static boolean getExpUserFlag() {
		return getValueBoolean(KEY_EXP_USER_FLAG, false);
	}

	public static String getExperienceStartTime() {
		return getValue("experience_start_time");
	}

	public static String getExpireStartTime() {
		return getValue("expire_start_time");
	}

	public static String getHistorySearchString() {
		return getValue("history_search_string");
	}
	public static int getKeyboardShowDelay() {
		return 700;
	}

	public static String getLastActivity(){
		return getValue("last_activity","");
	}

	public static String getLastEventNoteDay() {
		return getValue("last_event_note_day","");
	}

	public static String getLastStatusTip() {
		return getValue(KEY_LAST_STATUS_TIP);
	}

	public static String getLastSyncDate() {
		return getValue("last_sync_date");
	}

	public static String getLastSyncMsgId() {
		return getValue(KEY_LAST_SYNC_MESSAGE_ID);
	}
	
	public static String getLastWallActivity(){
		return getValue("last_wall_activity","");
	}

	/**
	 * Unlike most string getters, this one returns "0" rather than "" when nothing is stored for
	 * the current user.
	 */
	public static String getMigeBabyId() {
		return getValue(KEY_MIGEBABY_ID,"0");
	}

	public static String getPhone() {
		return getPrefs().getString("phoneNumber","");
	}

	/**
	 * The item id is folded into the key before user scoping, so id "5" for user "42" reads
	 * "rtbp_token_5_42", not the sub-key form "rtbp_token_42_5".
	 */
	public static String getRTBPToken(String id) {
		return getValue("rtbp_token_" + id, "");
	}

	public static String getRTBPUploadKey(String id) {
		return getValue("rtbp_upload_key_" + id, "");
	}

	public static String getRegId() {
		return getValue("reg_id");
	}
	public static String getRegPhone() {
		return getValue("reg_phone");
	}
	
	public static String getRemoteAudioPathWhenMultiPicUpload(String key) {
		return getValue(key);
	}

	/**
	 * Per-user avatar under "remote_avatar_<user>", a separate key from the per-baby
	 * "remote_avatar_<user>_<baby>" read by getBabyRemoteAvatar.
	 */
	public static String getRemoteAvatar(){
		return getValue("remote_avatar","");
	}

	public static String getRemoteAvatarPrefix(){
		return getValue("remote_avatar_prefix","");
	}

	public static String getSelectedContactNames(){
		return getValue("selected_friend_name");
	}

	/**
	 * Reverses setSharedPhones: blank text gives an empty set, otherwise the comma-separated text
	 * is split and duplicates collapse, e.g. "111,222,111" gives {111, 222}.
	 */
	public static Set getSharedPhones(){
		String value = getValue("shared_phones");
		Set phones = new HashSet();
		if(StringUtils.isBlank(value)){
			return phones;
		}
		// String.split drops trailing empty pieces, so a stray trailing comma adds no empty entry,
		// though an empty piece in the middle, as in "111,,222", does become "".
		String[] ps = value.split(",");
		phones = new HashSet(ps.length);
		for(String p : ps){
			phones.add(p);
		}
		return phones;
	}

	/**
	 * 获取广场活动更新时间配置
	 *
	 * @return
	 */
	public static String getSquareActLastUpdateTime() {
		return getLastUpdateTime("_act");
	}

	/**
	 * 获取广场广告更新时间配置
	 *
	 * @return
	 */
	public static String getSquareAdsLastUpdateTime() {
		return getLastUpdateTime("_ads");
	}

	/**
	 * Type is joined after an underscore, e.g. "topic" reads
	 * "square_entries_update_notice_topic_<user>"; "" is returned when nothing was saved.
	 */
	public static String getSquareEntriesNeedUpdateNoticed(String type){
		return getValue("square_entries_update_notice_"+type,"");
	}

	/**
	 * 获取广场精选更新时间配置
	 *
	 * @return
	 */
	public static String getSquareRecommendedLastUpdateTime() {
		return getLastUpdateTime("_recommended");
	}

	/**
	 * 获取广场专题更新时间配置
	 *
	 * @return
	 */
	public static String getSquareTopicLastUpdateTime() {
		return getLastUpdateTime("_topic");
	}

	public static String getUserAvatar() {
		return getValue("user_avatar");
	}

	public static String getUserCode() {
		return getValue("user_code");
	}

	/**
	 * Read from the raw key "user_id"; every scoped key is built from this value, so "" here means
	 * all scoped keys end in a bare "_".
	 */
	public static String getUserId() {
		return getPrefs().getString("user_id", "");
	}

	public static String getUserName() {
		return getValue("user_name");
	}

	/**
	 * Scoped string read with "" as the default, used by most string getters above.
	 */
	public static String getValue(String key){
		return getValue(key, "");
	}
	/**
	 * All per-user string reads go through here, so getValue("x", d) returns the value saved by
	 * setKeyValue("x", value) for the same user id.
	 */
	public static String getValue(String key, String defalultValue){
		return getPrefs().getString(getUserKey(key), defalultValue);
	}
	/**
	 * Per-user, per-item read matching setKeyValue(key, value, subKey).
	 */
	public static String getValue(String key,String defaultValue,String subKey){
		return getPrefs().getString(getUserSubKey(key,subKey),defaultValue);
	}
	public static boolean getValueBoolean(String key) {
		return getPrefs().getBoolean(getUserKey(key), false);
	}
	public static boolean getValueBoolean(String key,String subKey) {
		return getPrefs().getBoolean(getUserSubKey(key,subKey), false);
	}
	public static boolean getValueBoolean(String key,boolean defalultValue){
		return getPrefs().getBoolean(getUserKey(key), defalultValue);
	}
	public static boolean getValueBoolean(String key,boolean defalultValue,String subKey){
		return getPrefs().getBoolean(getUserSubKey(key,subKey),defalultValue);
	}
	/**
	 * Returns -1 when the scoped key is missing, which keeps it apart from a stored 0.
	 */
	public static int getValueInt(String key){
		return getPrefs().getInt(getUserKey(key), -1);
	}
	/**
	 * Reads a boolean under the raw key with no user suffix, matching setKeyNoUserId; the fdq
	 * flags use this so they stay the same after a change of user.
	 */
	public static boolean getValueNoUserId(String key,boolean defalultValue){
		return getPrefs().getBoolean(key, defalultValue);
	}
	public static String getWeiboToken() {
		return getValue("weibo_token");
	}

	public static String getWeiboTokenSecurity() {
		return getValue("weibo_token_security");
	}
	public static boolean hasFdqConnected(){
		return getValueNoUserId(HAS_LINKED,false);
	}
	public static boolean hasUserCloseFdq(){
		return getValueNoUserId(CLOSE_FDQ_BY_HAND,false);
	}

	/**
	 * Does nothing; the preferences are opened lazily by getPrefs instead.
	 */
	public static void init(Context context) {
	}
	public static boolean isBindWeibo() {
		return getValueBoolean("bind_weibo");
	}

	public static boolean isFdqConnected(){
		return getValueNoUserId(CONNECT_FDQ,false);
	}

	public static boolean isFirstTimeCaptureVideo() {
		return getValueBoolean("first_time_capture_video",true);
	}

	/**
	 * The id is appended with no separator, e.g. id "7" for user "42" reads
	 * "first_time_guide7_42"; the default is false until setGuided stores true.
	 */
	public static boolean isGuided(String id) {
		return getValueBoolean("first_time_guide"+id,false);
	}

	public static boolean isHighQualityImage() {
		return getValueBoolean("high_quality_image", true);
	}

	public static boolean isHintedFindFriends() {
		return getValueBoolean("need_hinted_find_friends",false);
	}

	public static boolean isImageQualityChangeNoticed() {
		return getValueBoolean("first_time_image_quality_cloud_notice",false);
	}
	public static boolean isLogin() {
		return getValueBoolean("is_login");
	}
	public static boolean isNeedActUpdateNoticed() {
		return isNeedUpdateNoticed("_act");
	}

	public static boolean isNeedAdsUpdateNotice() {
		return isNeedUpdateNoticed("_ads");
	}

	public static boolean isNeedGuideTip() {
		return getValueBoolean("need_guide_tip",true);
	}

	public static boolean isNeedManualSync() {
		return getValueBoolean("manual_sync", false);
	}

	public static boolean isNeedRecommendedUpdateNoticed() {
		return isNeedUpdateNoticed("_recommended");
	}

	public static boolean isNeedSettingTip() {
		return getValueBoolean("need_setting_tip",false);
	}

	public static boolean isNeedShareTip() {
		return getValueBoolean("need_share_tip",true);
	}
	public static boolean isNeedShowCameraChoice(){
		return getValueBoolean(KEY_SHOW_CAMERA_CHOICE, true);
	}

	public static boolean isNeedTopicUpdateNoticed() {
		return isNeedUpdateNoticed("_topic");
	}

	public static boolean isNeedUpdateNoticed(String type) {
		return getValueBoolean("square_update_notice"+type,false);
	}

	public static boolean isNeedVipTip() {
		return getValueBoolean("need_vip_tip",false);
	}

	public static boolean isNetworkChangeNoticed() {
		return getValueBoolean("first_time_network_cloud_notice",false);
	}
	public static boolean isNoticedCloudFeature() {
		return getValueBoolean("cloud_feature");
	}

	public static boolean isNoticedNewFeature() {
		return getValueBoolean("wall_spec");
	}
	public static boolean isOriginalImageWithWifi() {
		return getValueBoolean("original_image_with_wifi",false);
	}
	public static boolean isPreScanCamera(){
		return getValueBoolean(KEY_PRE_SCAN_ALBUM);
	}

	public static boolean isSyncRawFile() {
		return getValueBoolean(KEY_SYNC_RAWFILE);
	}

	/**
	 * Reports whether two time strings differ, treating any pair that StringUtils.isBlank accepts
	 * for both sides as equal.
	 */
	public static boolean isTimeDiffs(String time1, String time2) {
		boolean diffs = false;
		// Both blank, e.g. null and "", counts as no difference, so no update notice is raised
		// when neither side has a time.
		if(StringUtils.isBlank(time1) && StringUtils.isBlank(time2)){
			return diffs;
		}
		// Exactly one side blank counts as a difference, e.g. "2015-01-01" against "" gives true.
		if(StringUtils.isNotBlank(time1) && StringUtils.isBlank(time2)){
			diffs = true;
		} else if(StringUtils.isBlank(time1) && StringUtils.isNotBlank(time2)){
			diffs = true;
		} else {
			// Both present: compared as exact text, so the same time written in two formats still
			// counts as different.
			if(!time1.equals(time2)){
				diffs = true;
			}
		}
		return diffs;
	}
	public static boolean isUpdateWarn() {
		return getValueBoolean("update_warn", true);
	}

	public static boolean isUploadOnlyInWifi(){
		return getValueBoolean("only_wifi", true);
	}
	public static boolean isUseFdq(){
		return getValueNoUserId(KEY_USE_FDQ,false);
	}

	public static boolean isUseMigeCamera() {
		return getValueBoolean(KEY_USE_MIGE_CAMERA);
	}

	/**
	 * Removes only the current user's scoped copy of the key; other users' copies, raw keys and
	 * per-item sub-keys stay.
	 */
	public static void removeKey(String key) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.remove(getUserKey(key));
		editor.commit();
	}

	/**
	 * Argument order is value first, baby id second, the reverse of the getters, which take only
	 * the id.
	 */
	public static void setBabyAvatar(String avatar,String babyId){
		setKeyValue("avatar",avatar,babyId);
	}
	public static void setBabyCreateTime(String createTime, String babyId) {
		setKeyValue("baby_create_time",createTime,babyId);
	}
	public static void setBabyDescription(String description,String babyId){
		setKeyValue("exbaby_description",description,babyId);
	}
	public static void setBabyId(String id) {
		setKeyValue("baby_id", id);
	}
	
	public static void setBabyName(String name,String babyId){
		setKeyValue("name",name,babyId);
	}
	public static void setBabyRemoteAvatar(String remoteAvatar, String babyId) {
		setKeyValue("remote_avatar",remoteAvatar, babyId);
	}
	/**
	 * 1 is stored as "男" and any other number as "女", so getBabySexInt returns 1 or 0 after a
	 * round trip.
	 */
	public static void setBabySex(int sex,String babyId) {
		if(1 == sex){
			setKeyValue("sex","男",babyId);
		} else {
			setKeyValue("sex","女",babyId);
		}
	}
	public static void setBabySex(String sex, String babyId) {
		setKeyValue("sex",sex, babyId);
	}
	public static void setBackImg(String img){
		setKeyValue("back_img",img);
	}
	public static void setBindedEmail(String email) {
		setKeyValue("binded_email", email);
	}
	public static void setBirthCity(String city,String babyId) {
		setKeyValue("birth_city",city, babyId);
	}
	public static void setBirthHeight(String height,String babyId) {
		setKeyValue("birth_height",height, babyId);
	}
	public static void setBirthProvince(String province,String babyId) {
		setKeyValue("birth_province",province, babyId);
	}
	public static void setBirthSpecificLoc(String loc,String babyId ) {
		setKeyValue("birth_specific_loc",loc,babyId);
	}
	public static void setBirthWeight(String weight, String babyId) {
		setKeyValue("birth_weight",weight, babyId);
	}
	public static void setBirthday(String birthday,String babyId) {
		setKeyValue("birthday",birthday, babyId);
	}
	public static void setChoosedBabyId(String id) {
		setKeyValue("choosed_baby", id);
	}
	public static void setChoosedMemberName(String name) {
		setKeyValue(KEY_CHOOSED_MEMBER,name);
	}
	
	/**
	 * Written under the raw key, like user_id and phoneNumber, so it is shared across users.
	 */
	public static void setClientId(String clientId){
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString("client_id", clientId);
		editor.commit();
	}
	public static void setCloseFdqByHand(boolean flag){
		setKeyNoUserId(CLOSE_FDQ_BY_HAND,flag);
	}
	public static void setConnectFdq(boolean flag){
		setKeyNoUserId(CONNECT_FDQ,flag);
	}
	public static void setExpUserFlag(boolean flag) {
		setKeyValue(KEY_EXP_USER_FLAG, flag);
	}
	public static void setExperienceStartTime(String time) {
		setKeyValue("experience_start_time", time);
	}
	public static void setExpireStartTime(String time) {
		setKeyValue("expire_start_time", time);
	}
	public static void setFirstTimeCaptureVideo(boolean flag) {
		setKeyValue("first_time_capture_video", flag);
	}
	public static void setGuided(boolean flag,String id) {
		setKeyValue("first_time_guide"+id, flag);
	}
	public static void setHasConnected(boolean flag){
		setKeyNoUserId(HAS_LINKED,flag);
	}
	public static void setHighQualityImage(boolean flag) {
		setKeyValue("high_quality_image", flag);
	}
	public static void setHintedFindFriends(boolean flag) {
		setKeyValue("need_hinted_find_friends", flag);
	}
	public static void setHistorySearchString(String str) {
		setKeyValue("history_search_string", str);
	}
	public static void setImageQualityChangeNoticed(boolean flag) {
		setKeyValue("first_time_image_quality_cloud_notice", flag);
	}
	public static void setIsBindWeibo(boolean flag) {
		setKeyValue("bind_weibo", flag);
	}

	/**
	 * Stores a boolean under the raw key with no user suffix; only getValueNoUserId reads it back.
	 */
	public static void setKeyNoUserId(String key,boolean flag){
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(key,flag);
		editor.commit();
	}
	
	/**
	 * 保存操作
	 * @param key   键
	 * @param value 值
	 */
	public static void setKeyValue(String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(getUserKey(key), value);
		editor.commit();
	}
	public static void setKeyValue(String key, int value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt(getUserKey(key), value);
		editor.commit();
	}
	/**
	 * Builds the same key as getUserKey, so every scoped string getter reads back what this
	 * writes.
	 */
	public static void setKeyValue(String key, String value){
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key + "_"  + getUserId() , value);
		editor.commit();
	}
	public static void setKeyValue(String key,boolean value,String subKey) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(getUserSubKey(key,subKey), value);
		editor.commit();
	}
	/**
	 * Builds the same key as getUserSubKey, so the three-argument getValue reads back what this
	 * writes.
	 */
	public static void setKeyValue(String key,String value,String subKey){
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key + "_"  + getUserId() +"_" +subKey, value);
		editor.commit();
	}
	public static void setLastActivity(String act){
		setKeyValue("last_activity",act);
	}

	public static void setLastEventNoteDay(String lastEventNoteDay) {
		setKeyValue("last_event_note_day", lastEventNoteDay);
	}
	public static void setLastStatusTip(String tipId) {
		setKeyValue(KEY_LAST_STATUS_TIP, tipId);
	}

	public static void setLastSyncDate(String lastDate) {
		setKeyValue("last_sync_date", lastDate);
	}

	public static void setLastSyncMsgId(String msgId) {
		setKeyValue(KEY_LAST_SYNC_MESSAGE_ID, msgId);
	}

	public static void setLastWallActivity(String activity){
		setKeyValue("last_wall_activity",activity);
	}
	public static void setLogin(boolean flag) {
		setKeyValue("is_login",flag);
	}

	public static void setMigeBabyId(String miGeId) {
		setKeyValue(KEY_MIGEBABY_ID, miGeId);
	}

	public static void setNeedActUpdateNotice(boolean flag) {
		setNeedUpdateNotice("_act", flag);
	}

	public static void setNeedAdsUpdateNotice(boolean flag) {
		setNeedUpdateNotice("_ads", flag);
	}

	public static void setNeedGuideTip(boolean flag) {
		setKeyValue("need_guide_tip",flag);
	}

	public static void setNeedManualSync(boolean flag) {
		setKeyValue("manual_sync",flag);
	}

	public static void setNeedRecommendedUpdateNotice(boolean flag) {
		setNeedUpdateNotice("_recommended", flag);
	}

	public static void setNeedSettingTip(boolean flag) {
		setKeyValue("need_setting_tip", flag);
	}

	public static void setNeedShareTip(boolean flag) {
		setKeyValue("need_share_tip", flag);
	}

	public static void setNeedShowCameraChoice(boolean flag){
		setKeyValue(KEY_SHOW_CAMERA_CHOICE, flag);
	}

	public static void setNeedTopicUpdateNotice(boolean flag) {
		setNeedUpdateNotice("_topic", flag);
	}

	public static void setNeedUpdateNotice(String type,boolean flag) {
		setKeyValue("square_update_notice"+type,flag);
	}

	public static void setNeedVipTip(boolean flag) {
		setKeyValue("need_vip_tip", flag);
	}

	public static void setNetworkChangeNoticed(boolean flag) {
		setKeyValue("first_time_network_cloud_notice",flag);
	}
	public static void setNoticedCloudFeature(boolean flag) {
		setKeyValue("cloud_feature", flag);
	}
	public static void setNoticedNewFeature(boolean flag) {
		setKeyValue("wall_spec",flag);
	}
	public static void setOriginalImageWithWifi(boolean flag) {
		setKeyValue("original_image_with_wifi", flag);
	}
	public static void setPhone(String phone) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString("phoneNumber", phone);
		editor.commit();
	}
	public static void setPreScanCamera(boolean flag){
		setKeyValue(KEY_PRE_SCAN_ALBUM, flag);
	}

	public static void setRTBPToken(String id, String token) {
		setKeyValue("rtbp_token_" + id, token);
	}

	public static void setRTBPUploadKey(String id, String uploadKey) {
		setKeyValue("rtbp_upload_key_" + id, uploadKey);
	}

	public static void setRegId(String id) {
		setKeyValue("reg_id", id);
	}

	public static void setRegPhone(String phone){
		setKeyValue("reg_phone",phone);
	}

	public static void setRemoteAudioPathWhenMultiPicUpload(String audioId,
			String remotePath) {
		setKeyValue(audioId, remotePath);
	}

	public static void setRemoteAvatar(String remoteAvatar) {
		setKeyValue("remote_avatar", remoteAvatar);
	}

	public static void setRemoteAvatarPrefix(String prefix) {
		setKeyValue("remote_avatar_prefix", prefix);
	}

	public static void setSelectedContactNames(String names) {
		setKeyValue("selected_friend_name", names);
	}
	/**
	 * Stores the set as comma-joined text in the order the set iterates; null or an empty set
	 * stores "", which getSharedPhones turns back into an empty set.
	 */
	public static void setSharedPhones(Set phones){
		StringBuilder phoneStr = new StringBuilder();
		if(phones != null && phones.size() > 0){
			for(Object phone : phones){
				phoneStr.append(phone).append(",");
			}
			// Drops the trailing comma left by the loop, e.g. "111,222," becomes "111,222"; the
			// size check above keeps this from running on an empty builder.
			phoneStr.deleteCharAt(phoneStr.length() - 1);
		}

		// A phone containing a comma would be split into two entries when read back.
		setKeyValue("shared_phones", phoneStr.toString());
	}

	/**
	 * 保存广场活动配置
	 *
	 * @param lastUpdateTime
	 */
	public static void setSquareActLastUpdateTime(String lastUpdateTime) {
		setLastUpdateTime("_act", lastUpdateTime);
	}

	/**
	 * 保存广场广告配置
	 *
	 * @param lastUpdateTime
	 */
	public static void setSquareAdsLastUpdateTime(String lastUpdateTime) {
		setLastUpdateTime("_ads", lastUpdateTime);
	}
	/**
	 * Pairs with getSquareEntriesNeedUpdateNoticed: type "topic" writes
	 * "square_entries_update_notice_topic_<user>".
	 */
	public static void setSquareEntriesNeedUpdateNotice(String type,String updateTime ){
		setKeyValue("square_entries_update_notice_"+type,updateTime);
	}
	/**
	 * 保存广场精选配置
	 *
	 * @param lastUpdateTime
	 */
	public static void setSquareRecommendedLastUpdateTime(
			String lastUpdateTime) {
		setLastUpdateTime("_recommended", lastUpdateTime);
	}

	/**
	 * 保存广场专题配置
	 *
	 * @param lastUpdateTime
	 */
	public static void setSquareTopicLastUpdateTime(String lastUpdateTime) {
		setLastUpdateTime("_topic", lastUpdateTime);
	}
	/**
	 * 保存广场配置更新信息
	 *
	 * @param topic_last_updatetime
	 * @param recommended_last_updatetime
	 * @param act_last_updatetime
	 */
	public static void setSquareUpdateConfig(
			String topic_last_updatetime,
			String recommended_last_updatetime,
			String act_last_updatetime) {
		// Each incoming time is compared with the stored one before it is overwritten below;
		// changing this order would always compare a time with itself and never raise a notice.
		if (isTimeDiffs(topic_last_updatetime, getSquareTopicLastUpdateTime())) {
			setNeedUpdateNotice("_topic", true);
		}
		if (isTimeDiffs(recommended_last_updatetime, getSquareRecommendedLastUpdateTime())) {
			setNeedUpdateNotice("_recommended", true);
		}
		if (isTimeDiffs(act_last_updatetime, getSquareActLastUpdateTime())) {
			setNeedUpdateNotice("_act", true);
		}
		// The stored times are replaced whether or not they differed, and the notice flags above
		// are only ever set to true here, never cleared; the ads time and ads flag are not
		// touched.
		setLastUpdateTime("_topic", topic_last_updatetime);
		setLastUpdateTime("_recommended", recommended_last_updatetime);
		setLastUpdateTime("_act", act_last_updatetime);
	}
	
	public static void setSyncRawFile(boolean value) {
		setKeyValue("sync_rawfile", value);
	}
	public static void setUpdateWarn(boolean flag) {
		setKeyValue("update_warn", flag);
	}
	public static void setUploadOnlyInWifi(boolean flag){
		setKeyValue("only_wifi", flag);
	}

	public static void setUseFdq(boolean use){
		setKeyNoUserId(KEY_USE_FDQ, use);
	}
	public static void setUseMigeCamera(boolean flag) {
		setKeyValue(KEY_USE_MIGE_CAMERA, flag);
	}
	public static void setUserAvatar(String avatar) {
		setKeyValue("user_avatar", avatar);
	}

	public static void setUserCode(String code) {
		setKeyValue("user_code", code);
	}

	/**
	 * The user id is written under the raw key "user_id", so after this call every scoped getter
	 * and setter uses the new id.
	 */
	public static void setUserId(String id) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString("user_id", id);
		// commit writes synchronously, so by the time the DAOs are reset the new id is already
		// what getUserId returns.
		editor.commit();
		// The DAOs' databases are per user as well: the next getter opens the new user's.
		DaoLocator.destroy();
	}

	/**
	 * Scoped to the current user id, so call it after setUserId for the user it belongs to.
	 */
	public static void setUserName(String name) {
		setKeyValue("user_name", name);
	}

	public static void setWeiboToken(String token) {
		setKeyValue("weibo_token", token);
	}
	/**
	 * Scoped like the token, so both Weibo values change together when the user id changes.
	 */
	public static void setWeiboTokenSecurity(String weiboTokenSecurity) {
		setKeyValue("weibo_token_security", weiboTokenSecurity);
	}
}
