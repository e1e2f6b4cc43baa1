/*
 * Stores the result of the last version check and the update flags in a private shared preferences
 * file named "update". The preferences object is fetched on first use and cached in a static
 * field, and each setter commits its single value with commit. Keys never saved read as defaults:
 * an empty string for text, -1 for numbers, false for flags, and null for the check time. The
 * updater writes these values after a version check and reads them when building the confirm and
 * download dialogs.
 */
package com.obmero.babyshow.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Date;

public class UpdateConfig {
    private static SharedPreferences preferences = null;

    /**
     * Needs the global context to be ready by the first call that reaches here.
     */
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = Global.getContext().getSharedPreferences("update", Context.MODE_PRIVATE);
        }

        return preferences;
    }

    private static String loadString(String key) {
        return getPreferences().getString(key, "");
    }

    private static void saveInt(String key, int value) {
        Editor edit = getPreferences().edit();
        edit.putInt(key, value);
        edit.commit();
    }

    private static void saveString(String key, String value) {
        Editor edit = getPreferences().edit();
        edit.putString(key, value);
        edit.commit();
    }

    private static void saveBoolean(String key, boolean value) {
        Editor edit = getPreferences().edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    private static boolean loadBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    private static int loadInt(String key) {
        // A missing number reads as -1, so an unsaved check version compares below any positive
        // version code.
        return getPreferences().getInt(key, -1);
    }

    /**
     * Blank or missing text gives null; otherwise the text is parsed with the yyyy-MM-dd pattern.
     */
    public static Date getLastCheckTime() {
        String lastCheckTime = loadString("last_check_time");
        if (StringUtils.isNotBlank(lastCheckTime)) {
            return DateUtils.parse(lastCheckTime, "yyyy-MM-dd");
        }

        return null;
    }

    public static int getLastCheckVersion() {
        return loadInt("last_check_version");
    }

    public static String getLastCheckVersionDesc() {
        return loadString("last_check_version_desc");
    }

    public static String getLastCheckVersionName() {
        return loadString("last_check_version_name");
    }

    public static int getLastCheckVersionSize() {
        return loadInt("last_check_version_size");
    }

    public static String getLastCheckVersionUrl() {
        return loadString("last_check_version_url");
    }

    public static int getLastClientVersion() {
        return loadInt("last_client_version");
    }

    public static boolean isForceUpdate() {
        return loadBoolean("force_update");
    }

    public static boolean isNeedToWarn() {
        return loadBoolean("need_to_warn");
    }

    public static void setForceUpdate(boolean forceUpdate) {
        saveBoolean("force_update", forceUpdate);
    }

    /**
     * Writes the same key that getLastCheckVersionSize reads.
     */
    public static void setLastCheckSize(int size) {
        saveInt("last_check_version_size", size);
    }

    /**
     * The text written here must be parseable by the yyyy-MM-dd pattern in getLastCheckTime for
     * the value to read back.
     */
    public static void setLastCheckTime(Date lastCheckTime) {
        saveString("last_check_time", DateUtils.getFormmattedDate(lastCheckTime));
    }

    public static void setLastCheckVersion(int version) {
        saveInt("last_check_version", version);
    }

    public static void setLastCheckVersionDesc(String versionDesc) {
        saveString("last_check_version_desc", versionDesc);
    }

    public static void setLastCheckVersionName(String versionName) {
        saveString("last_check_version_name", versionName);
    }

    public static void setLastCheckVersionUrl(String versionUrl) {
        saveString("last_check_version_url", versionUrl);
    }

    public static void setLastClientVersion(int lastClientVersion) {
        saveInt("last_client_version", lastClientVersion);
    }

    public static void setNeedToWarn(boolean needToWarn) {
        saveBoolean("need_to_warn", needToWarn);
    }
}
