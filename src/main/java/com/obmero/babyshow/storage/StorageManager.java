/*
 * Builds file paths under an app storage root and, for some methods, creates the files on disk.
 * getStorageRoot picks the app's folder on external storage when it is mounted and the internal
 * files directory otherwise. Every dated path builder appends a yyyy/MMdd/ folder and a generated
 * name to that root. Overloads taking a ResourceType map it to an extension (.jpg, .3gpp or .3gp)
 * and delegate to the String overloads. The createNewFile family and createUpdateFile create the
 * file through FileUtils, the createNewFilePath family only returns a File object, and isLowVolume
 * measures free space on the same root.
 */
package com.obmero.babyshow.storage;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class StorageManager {

    /**
     * Both branches return a root ending in "/", so callers append relative parts directly;
     * mounted storage gives "/sdcard/Android/data/" + package name + "/files/", otherwise the
     * internal files directory path plus "/".
     */
    private static String getStorageRoot() {
        String root = "";

        if (isSdCardMounted()) {
            final String SDCARD_ROOT = "/sdcard/Android/data/";
            root = SDCARD_ROOT + Global.getContext().getPackageName() + "/files/";
        } else {
            return Global.getContext().getFilesDir().getAbsolutePath() + "/";
        }

        return root;
    }

    /**
     * True only when the state string equals MEDIA_MOUNTED, so a read-only mount counts as not
     * mounted.
     */
    private static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void checkVolumn() {

    }

    /**
     * The string goes through unchanged as the file suffix, so the caller supplies any leading
     * dot.
     */
    public static File createCertainImageFile(String type) {
        return createNewFile(type, new Date());
    }

    public static File createNewFile(ResourceType type) {
        return createNewFile(type, new Date());
    }

    public static File createNewFile(ResourceType type, Date datetime) {
        String type_str = null;
        switch (type) {
            case IMAGE:
                type_str = ".jpg";
                break;
            case AUDIO:
                type_str = ".3gpp";
                break;
            case VIDEO:
                type_str = ".3gp";
                break;

            default:
                break;
        }

        return createNewFile(type_str, datetime);
    }

    public static File createNewFile(String type) {
        return createNewFile(type, new Date());
    }

    public static File createNewFile(String type, Date datetime) {
        // format: root/yyyy/MMdd/uuid.type
        String fullname = getStorageRoot()
                + new SimpleDateFormat("yyyy/MMdd/").format(datetime)
                + UUID.randomUUID().toString().replace("-", "").toLowerCase()
                + type;
        // The name is a random UUID with dashes removed and lowercased, so it does not depend on
        // the clock; for example, a Date in March, day 2, with ".jpg" gives root + "yyyy/0302/" +
        // 32 hex characters + ".jpg".
        File file = new File(fullname);
        // The file is created before returning, unlike the createNewFilePath methods which only
        // build the File.
        FileUtils.createFile(file);

        return file;
    }

    /**
     * Uses a fixed external folder instead of getStorageRoot, logs a message and returns null when
     * external storage is not mounted, and names the file after System.currentTimeMillis().
     */
    public static File createNewFileOnExternalSpace(ResourceType type) {
        File file = null;
        String sd_bbreiji_path = "/sdcard/dcim/baobaoriji/";
        String type_str = null;
        Date datetime = new Date();
        if (!isSdCardMounted()) {
            Log.d("SDCard is not existed","未插入SD卡，不能保存图片");
            return null;
        }
        switch (type) {
            case IMAGE:
                type_str = ".jpg";
                break;
            case AUDIO:
                type_str = ".3gpp";
                break;
            case VIDEO:
                type_str = ".3gp";
                break;

            default:
                break;
        }
        // format: root/yyyy/MMdd/timeMillis.type
        String full_filename = sd_bbreiji_path
                + new SimpleDateFormat("yyyy/MMdd/").format(datetime)
                + System.currentTimeMillis() + type_str;
        // Both the date folder and the millisecond name come from the current time, taken in
        // separate calls.
        file = new File(full_filename);
        FileUtils.createFile(file);
        Log.d("manual saving image path: ", file.getAbsolutePath());

        return file;
    }

    /**
     * Same extension mapping as createNewFile, but nothing is created on disk.
     */
    public static File createNewFilePath(ResourceType type, Date datetime) {
        String type_str = null;
        switch (type) {
            case IMAGE:
                type_str = ".jpg";
                break;
            case AUDIO:
                type_str = ".3gpp";
                break;
            case VIDEO:
                type_str = ".3gp";
                break;

            default:
                break;
        }

        return createNewFilePath(type_str, datetime);
    }

    public static File createNewFilePath(String type) {
        Date datetime = new Date();
        // The date folder and the millisecond name are both taken from the current time.
        String fn = getStorageRoot()
                + new SimpleDateFormat("yyyy/MMdd/").format(datetime)
                + System.currentTimeMillis() + type;
        File file = new File(fn);
        return file;
    }

    public static File createNewFilePath(String type, Date datetime) {
        // The datetime argument picks only the folder; the file name is still the current
        // millisecond time.
        String fn = getStorageRoot()
                + new SimpleDateFormat("yyyy/MMdd/").format(datetime)
                + System.currentTimeMillis() + type;
        File file = new File(fn);
        return file;
    }

    public static File createUpdateFile(String fileName) {
        // The caller's name is used unchanged under root + "update/", and the file is created.
        String fullname = getStorageRoot() + "update/" + fileName;
        File file = new File(fullname);
        FileUtils.createFile(file);

        return file;
    }

    public static String getCachePath() {
        // Returns the path string only; the cache folder is not created here.
        return getStorageRoot() + "cache/";
    }

    public static boolean isLowVolume() {
        String path = getStorageRoot();
        File file = new File(path);
        // A missing root is created and reported as not low, without measuring it.
        if (!file.exists()) {

            file.mkdirs();
            return false;
        } else {
            StatFs statfs = new StatFs(path);
            long blockSize = statfs.getBlockSize();
            long availableBlocks = statfs.getAvailableBlocks();
            // Free bytes are available blocks times block size, compared with 1048576 (1 MiB); for
            // example, 4096-byte blocks with 200 free give 819200 bytes, so the result is true.
            if (availableBlocks * blockSize < 1048576) {
                return true;
            } else {
                return false;
            }
        }

    }

}
