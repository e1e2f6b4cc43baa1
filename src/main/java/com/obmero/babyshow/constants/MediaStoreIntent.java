/*
 * Holds the intent action string that asks for a sound recording.
 */
package com.obmero.babyshow.constants;

/**
 * 扩展MediaStore的Intent常量.
 */
public final class MediaStoreIntent {
    public static final String RECORD_SOUND = "android.provider.MediaStore.RECORD_SOUND";
}
