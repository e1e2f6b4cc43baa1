/*
 * Stores two act settings in the private "acts" SharedPreferences file: whether acts were read,
 * kept as "1" or "0", and the last update time as a formatted string. The preferences object is
 * fetched on first use and cached in a static field, and every write commits before returning.
 */
package com.obmero.babyshow.acts;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Date;

public class ActConfig {
    public static final String KEY_ACT_UPDATE_DATE = "update_date";
    public static final String KEY_ACT_ALREADY_READ = "already_read";

    private static SharedPreferences preferences = null;

    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = Global.getContext().getSharedPreferences("acts", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private static String getString2(String key) {
        // A missing key reads as an empty string rather than null, so callers can call equals and
        // isNotBlank directly.
        return getPreferences().getString(key, "");
    }

    private static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // commit() writes to storage before returning; its success flag is ignored here.
        editor.commit();
    }

    public static boolean getAlreadyRead() {
        String value = getString2(KEY_ACT_ALREADY_READ);
        // Only the exact string "1" counts as read; a missing key or "0" gives false.
        return value.equals("1");
    }

    public static Date getLastActsUpdateTime() {
        String value = getString2(KEY_ACT_UPDATE_DATE);
        // A missing or blank value returns null without attempting a parse.
        if (StringUtils.isNotBlank(value)) {
            return DateUtils.parse(value, "yyyy-MM-dd HH:mm:ss");
        }
        return null;
    }

    public static void setAlreadyRead(boolean have) {
        putString(KEY_ACT_ALREADY_READ, have ? "1" : "0");
    }

    public static void setLastActsUpdateTime(Date date) {
        putString(KEY_ACT_UPDATE_DATE, DateUtils.parse(date));
    }
}
