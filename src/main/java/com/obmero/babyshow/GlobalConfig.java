package com.obmero.babyshow;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmero.babyshow.model.RemotePrefixConfig;
import com.obmero.babyshow.remote.RemoteConfig;

import java.text.MessageFormat;
import java.util.List;

/**
 * Settings shared by every user of the device, kept in the private "global_config" preferences
 * file: the client rules sent by the server, the media prefixes of each repository, the local
 * avatar path picked before registration and the flag that asks for the device info to be sent.
 */
public class GlobalConfig {

	private static SharedPreferences prefs = null;

	private GlobalConfig() {
	}

	private static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = Global.getContext().getSharedPreferences("global_config", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	private static void setValue(String key, String value) {
		getPrefs().edit().putString(key, value).commit();
	}

	private static void setValue(String key, int value) {
		getPrefs().edit().putInt(key, value).commit();
	}

	private static void setValue(String key, boolean value) {
		getPrefs().edit().putBoolean(key, value).commit();
	}

	public static boolean getClientStatisticEnabledRule() {
		return getPrefs().getBoolean("client_statistic_enabled", true);
	}

	public static void setClientStatisticEnabledRule(boolean enabled) {
		setValue("client_statistic_enabled", enabled);
	}

	public static int getClientStatisticThresholdRule() {
		return getPrefs().getInt("client_statistic_threshold", 0);
	}

	public static void setClientStatisticThresholdRule(int threshold) {
		setValue("client_statistic_threshold", threshold);
	}

	public static int getClientStatisticMaxCountRule() {
		return getPrefs().getInt("client_statistic_max_count", 20);
	}

	public static void setClientStatisticMaxCountRule(int maxCount) {
		setValue("client_statistic_max_count", maxCount);
	}

	public static int getClientPrintMinWidth() {
		return getPrefs().getInt("client_print_min_width", 0);
	}

	public static void setClientPrintMinWidth(int width) {
		setValue("client_print_min_width", width);
	}

	public static int getClientPrintMinHeight() {
		return getPrefs().getInt("client_print_min_height", 0);
	}

	public static void setClientPrintMinHeight(int height) {
		setValue("client_print_min_height", height);
	}

	/**
	 * Milliseconds between two recommendations on the home screen; 5 s until the server's rule
	 * is read, since the home screen reschedules its rotation with this delay.
	 */
	public static int getClientRecommendFrequency() {
		return getPrefs().getInt("client_recommend_frequency", 5000);
	}

	public static void setClientRecommendFrequency(int frequency) {
		setValue("client_recommend_frequency", frequency);
	}

	/**
	 * The MessageFormat pattern ({0} is the file key) of a media category ("photo", "video",
	 * "audio", "avatar", "baby_avatar") in a repository ("local", "qbox", ...), or for the
	 * "photo_..._key" categories the suffix added to a photo key. Until the server's prefixes
	 * are saved, a category is served from the repository's own host: {0}.service.example/category/.
	 */
	public static String getMediaPrefix(String repository, String category) {
		String defaultValue = category.endsWith("_key") ? ""
				: MessageFormat.format(RemoteConfig.DOWNLOAD_URL, repository, category) + "/{0}";
		return getPrefs().getString("media_prefix_" + repository + "_" + category, defaultValue);
	}

	/**
	 * Saves the prefixes of each repository, as RemoteJsonParser.parseRemotePrefix gives them.
	 */
	public static void setMediaPrefixes(List prefixConfigs) {
		SharedPreferences.Editor editor = getPrefs().edit();
		for (Object item : prefixConfigs) {
			RemotePrefixConfig config = (RemotePrefixConfig) item;
			String key = "media_prefix_" + config.getRepository() + "_";
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_PHOTO, config.getPhotoPrefix());
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_VIDEO, config.getVideoPrefix());
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_AUDIO, config.getAudioPrefix());
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_AVATAR, config.getAvatarPrefix());
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_BABY_AVATAR, config.getBabyAvatarPrefix());
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_PHOTO_THUMB, config.getPhotoThumbKey());
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_PHOTO_STANDARD, config.getPhotoStandardKey());
			editor.putString(key + RemotePrefixConfig.CONST_STR_CATE_PHOTO_STANDARD_THUMB, config.getPhotoStandardThumbKey());
		}
		editor.commit();
	}

	public static String getGlobalLocalAvatarPath() {
		return getPrefs().getString("local_avatar_path", "");
	}

	public static void setGlobalLocalAvatarPath(String path) {
		setValue("local_avatar_path", path);
	}

	public static boolean isNeedUpdateDeviceInfo() {
		return getPrefs().getBoolean("need_update_device_info", false);
	}

	public static void setNeedUpdateDeviceInfo(boolean flag) {
		setValue("need_update_device_info", flag);
	}
}
