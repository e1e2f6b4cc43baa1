/*
 * Persists data as Java-serialized objects in files under StorageManager.getCachePath(), and maps
 * remote URLs to downloaded local files through RemoteFileCacheDao. Global caches such as topics,
 * ads and activities sit directly under the cache path, while per-user caches sit in a
 * subdirectory named after the user id or string key. Writers delete and recreate the target file,
 * write the whole object with one writeObject call, and only log failures. Readers fall back to an
 * empty list when the file is absent or unreadable, except getUserProfile, which falls back to
 * null. A saver and a getter pair up only through the shared file-name string.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.RemoteFileCacheDao;
import com.obmero.babyshow.model.RemoteFileCache;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static methods and no fields, so every call resolves its path again from
 * StorageManager.getCachePath(). No synchronization is applied, so concurrent calls on the same
 * file are not coordinated here.
 */
public class CacheService {

    /**
     * Reads a global (not per-user) list file written by writeTopicList. Returns the deserialized
     * list, or an empty list when the file is missing or when opening, deserializing or casting
     * fails.
     */
    @SuppressWarnings("unchecked")
    private static List readTopicList(String fileName) {
        // The file name is appended directly to the cache path string with no separator added, so
        // "all_topic" becomes getCachePath() + "all_topic".
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                // The cast checks only that the stored object is a List; element types stay
                // unchecked until callers use them. A non-List object raises ClassCastException,
                // which the catch turns into an empty list. If null was written, readObject
                // returns null and this method returns null rather than an empty list.
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getTopic", e);
                // Collections.emptyList() is immutable, so callers that add to the result get
                // UnsupportedOperationException on this path, while the success path returns
                // whatever list type was serialized.
                return Collections.emptyList();
            } finally {
                // The finally block closes the stream on both the return path and the exception
                // path.
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Replaces the global file with a fresh serialization of list. There is no null guard: null is
     * written as a null reference, which readTopicList later returns as null.
     */
    private static void writeTopicList(List list, String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        // Deleting first means the old content is gone before the new write starts. If the write
        // then fails, the file holds no complete object, and the next read falls back to an empty
        // list.
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(list);
            out.flush();
            // On success the stream is closed here. The catch closes it instead when an earlier
            // step throws.
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.saveTopic", e);
        }
    }

    /**
     * Removes the same-age list that saveSameAgeUser wrote. The id guard in deleteUserCache
     * applies.
     */
    public static void deleteSameAgeUser(int userId) {
        deleteUserCache(userId, "same_age_user");
    }

    public static void deleteSameCityUser(int userId) {
        deleteUserCache(userId, "same_city_user");
    }

    /**
     * Deletes getCachePath() + userId + separator + fileName when that file exists. Ids of 0 or
     * below are ignored, so userId 0 deletes nothing. clearOpenFriends and clearSearchUser have no
     * such guard.
     */
    private static void deleteUserCache(int userId, String fileName) {
        if (userId > 0) {
            String fullPath = StorageManager.getCachePath() + userId + File.separator + fileName;
            File file = new File(fullPath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
        }
    }

    /**
     * Per-key writer that takes a String key instead of an int. A null list is skipped entirely,
     * leaving any earlier file in place. A null id is concatenated as the text "null", so the file
     * lands in a directory with that name.
     */
    private static void writeKeyedList(String id, List list, String fileName) {
        if (list != null) {
            String fullPath = StorageManager.getCachePath() + id + File.separator + fileName;
            File file = new File(fullPath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
            FileUtils.createFile(file);
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(list);
                out.flush();
                out.close();
            } catch (Exception e) {
                IOUtils.closeQuitely(out);
                DebugUtils.error("CS.saveTags", e);
            }
        }
    }

    /**
     * Reads the file that writeKeyedList wrote for the same id and name. Missing or unreadable
     * files give an empty list.
     */
    @SuppressWarnings("unchecked")
    private static List readKeyedList(String id, String fileName) {
        String fullPath = StorageManager.getCachePath() + id + File.separator + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getTags", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Writes list under the user's directory: userId 7 with "postResource" gives getCachePath() +
     * "7" + File.separator + "postResource". Unlike writeNonNullIndexedList, it writes a null list
     * as a null reference.
     */
    private static void writeIndexedList(int userId, List list, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(list);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.savePostResource", e);
        }
    }

    /**
     * Used by getNotification. Reads the per-user file and returns an empty list when it is
     * missing or fails to deserialize.
     */
    @SuppressWarnings("unchecked")
    private static List readIndexedList(int userId, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getNotification", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Uses the same per-user layout as writeIndexedList but returns without touching disk when
     * list is null. Passing null therefore keeps the previous cache rather than clearing it.
     */
    private static void writeNonNullIndexedList(int userId, List list, String fileName) {
        if (list != null) {
            String fullPath = StorageManager.getCachePath() + String.valueOf(userId)
                    + File.separator + fileName;
            File file = new File(fullPath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
            FileUtils.createFile(file);
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(list);
                out.flush();
                out.close();
            } catch (Exception e) {
                IOUtils.closeQuitely(out);
                DebugUtils.error("CS.saveSearchUser", e);
            }
        }
    }

    /**
     * Writes a global activity list file. Callers pass "act" and "new_act", which are stored as
     * two separate files.
     */
    private static void writeActList(List list, String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(list);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.saveAct", e);
        }
    }

    /**
     * Reads a global activity file. No user id is involved, so every account on the device sees
     * the same cached activities.
     */
    @SuppressWarnings("unchecked")
    private static List readActList(String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getAct", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Shared by getDailySelectedPostResource and getPostResource, which read back the two files
     * that writeIndexedList creates for them.
     */
    @SuppressWarnings("unchecked")
    private static List readPostResourceList(int userId, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getPostResource", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Reads the file that saveContentFlow writes. The "contentFlow" name passed in by
     * getContentFlow must stay equal to the literal in saveContentFlow, or reads find nothing.
     */
    @SuppressWarnings("unchecked")
    private static List readContentFlow(int userId, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getContentFlow", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Reads the single "square_ads" file written by saveAds. That file is distinct from the
     * "square_ads_lists" file that readAdLists reads.
     */
    @SuppressWarnings("unchecked")
    private static List readAdsList(String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getAds", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Reads the per-user open-friends file that saveOpenFriendsCache writes and clearOpenFriends
     * removes.
     */
    @SuppressWarnings("unchecked")
    private static List readOpenFriendsCache(int userId, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getOpenFriends", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Global writer behind saveAdLists and savePrintAdLists, which differ only in file name. A
     * null argument is written as a null reference.
     */
    private static void writeAdLists(List lists, String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(lists);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.getOpenFriends", e);
        }
    }

    /**
     * Deletes the open-friends file for any userId, including 0 or negative ids, since no guard is
     * applied here. After this call, getOpenFriendsCache returns an empty list.
     */
    public static void clearOpenFriends(int userId) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + "open_friends_cache";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
    }

    /**
     * Deletes the file that saveSearchUser writes, so getSearchUser afterwards returns an empty
     * list until the next save.
     */
    public static void clearSearchUser(int userId) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + "search_user";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
    }

    /**
     * Reader for the four user lists that writeNonNullIndexedList writes: search_user,
     * same_age_user, same_city_user and recommend_user.
     */
    @SuppressWarnings("unchecked")
    private static List readUserCache(int userId, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getSearchUser", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Backs saveFollowing and saveFollow. A null list is skipped, so the earlier following or
     * follower file survives.
     */
    private static void writeUserCache(int userId, List list, String fileName) {
        if (list != null) {
            String fullPath = StorageManager.getCachePath() + String.valueOf(userId)
                    + File.separator + fileName;
            File file = new File(fullPath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
            FileUtils.createFile(file);
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(list);
                out.flush();
                out.close();
            } catch (Exception e) {
                IOUtils.closeQuitely(out);
                DebugUtils.error("CS.saveUsers", e);
            }
        }
    }

    /**
     * Reads the following or follower file for the user. A missing file, as before the first save,
     * gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private static List readUsers(int userId, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getUsers", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Reads the "privateMsg" file that savePrivateMsg writes under the user's directory.
     */
    @SuppressWarnings("unchecked")
    private static List readPrivateMsgList(int userId, String fileName) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getPrivateMsg", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Reads either ad-lists file. The square and print lists are separate files, so saving one
     * never changes the other.
     */
    @SuppressWarnings("unchecked")
    private static List readAdLists(String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getAdLists", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    public static List getAdLists() {
        return readAdLists("square_ads_lists");
    }

    @SuppressWarnings("unchecked")
    public static List getPrintAdLists() {
        return readAdLists("print_ads_lists");
    }

    public static void saveAdLists(List lists) {
        writeAdLists(lists, "square_ads_lists");
    }

    public static void savePrintAdLists(List lists) {
        writeAdLists(lists, "print_ads_lists");
    }

    /**
     * Writes the list to "privateMsg" inline rather than through a helper. There is no null guard:
     * null is written, and getPrivateMsg then returns null instead of an empty list.
     */
    public static void savePrivateMsg(int userId, List list) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + "privateMsg";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(list);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.savePrivateMsg", e);
        }
    }

    public static List getPrivateMsg(int userId) {
        return readPrivateMsgList(userId, "privateMsg");
    }

    /**
     * Inline per-user writer for the content-flow file. If the write fails after the file is
     * recreated, getContentFlow falls back to an empty list because deserialization fails.
     */
    public static void saveContentFlow(int userId, List list) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + "contentFlow";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(list);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.saveContentFlow", e);
        }
    }

    /**
     * The topic savers write four independent global files: all_topic, official_topic, user_topic
     * and act_user_topic. Each getter below reads back only its own name.
     */
    public static void saveAllTopic(List topics) {
        writeTopicList(topics, "all_topic");
    }

    public static void saveOfficialTopic(List topics) {
        writeTopicList(topics, "official_topic");
    }

    public static void saveUserTopic(List topics) {
        writeTopicList(topics, "user_topic");
    }

    public static void saveActUserTopic(List topics) {
        writeTopicList(topics, "act_user_topic");
    }

    public static List getActUserTopic() {
        return readTopicList("act_user_topic");
    }

    public static List getOfficialTopic() {
        return readTopicList("official_topic");
    }

    public static List getUserTopic() {
        return readTopicList("user_topic");
    }

    public static List getAllTopic() {
        return readTopicList("all_topic");
    }

    @SuppressWarnings("unchecked")
    public static List getContentFlow(int userId) {
        return readContentFlow(userId, "contentFlow");
    }

    /**
     * Inline writer for the "notification" file that getNotification reads through
     * readIndexedList. A null list is written as a null reference.
     */
    public static void saveNotification(int userId, List notifications) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + "notification";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(notifications);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.saveNotification", e);
        }
    }

    public static List getNotification(int userId) {
        return readIndexedList(userId, "notification");
    }

    /**
     * Tag caches take the user id as a String. A value such as "7" resolves to the same directory
     * that the int-keyed caches use for userId 7.
     */
    public static void saveRecentlyTag(String userId, List tags) {
        writeKeyedList(userId, tags, "recently_tag");
    }

    public static void saveUsualTag(String userId, List tags) {
        writeKeyedList(userId, tags, "usual_tag");
    }

    public static List getRecentlyTag(String userId) {
        return readKeyedList(userId, "recently_tag");
    }

    public static List getUsualTag(String userId) {
        return readKeyedList(userId, "usual_tag");
    }

    /**
     * Records a mapping from url to the file's absolute path only when the file exists at call
     * time. A missing file stores nothing and logs nothing.
     */
    public static void saveFile(String url, File file) {
        RemoteFileCacheDao dao = DaoLocator.getRemoteFileCacheDao();
        if (file.exists()) {
            String localFilePath = file.getAbsolutePath();
            RemoteFileCache remoteFileCache = new RemoteFileCache(url, localFilePath);
            dao.save(remoteFileCache);
        }
    }

    /**
     * Copies the stream into a new file from StorageManager.createNewFile and records a mapping
     * from url to that file's absolute path. The mapping is saved only after the copy succeeds. On
     * failure, the partially written file is deleted and the method returns without touching the
     * DAO.
     */
    public static void saveFile(String url, InputStream in) {
        RemoteFileCacheDao dao = DaoLocator.getRemoteFileCacheDao();

        int dotIndex = url.lastIndexOf(".");
        String extension = null;
        if (dotIndex > 0) {
            // the extension is computed but not used; such files are created without one
            url.substring(dotIndex + 1, url.length());
        } else {
            extension = ".cah";
        }

        // extension is null here whenever the URL has a dot after its first character. What a null
        // argument means is decided inside createNewFile.
        File file = StorageManager.createNewFile(extension);
        try {
            IOUtils.write(in, new FileOutputStream(file));
        } catch (Exception e) {
            DebugUtils.error("CS.saveFile", e);
            FileUtils.delete(file);
            return;
        }

        String localFilePath = file.getAbsolutePath();
        RemoteFileCache remoteFileCache = new RemoteFileCache(url, localFilePath);
        dao.save(remoteFileCache);
    }

    /**
     * Only asks the DAO to drop the URL's stored path. No file is deleted by this method.
     */
    public static void removeFilePath(String url) {
        RemoteFileCacheDao dao = DaoLocator.getRemoteFileCacheDao();
        dao.removeLocalPathByUrl(url);
    }

    /**
     * Returns the stored local path for url only while that file still exists. If the file was
     * recorded and later deleted, the result is null, but the stale mapping stays in the DAO
     * because this method removes nothing.
     */
    public static String getFilePath(String url) {
        RemoteFileCacheDao dao = DaoLocator.getRemoteFileCacheDao();
        String path = dao.findLocalPathByUrl(url);
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                path = null;
            }
        }
        return path;
    }

    /**
     * Daily-selected and regular post resources are two per-user files, both written by
     * writeIndexedList and read by readPostResourceList.
     */
    public static void saveDailySelectedPostResource(int userId, List photos) {
        writeIndexedList(userId, photos, "dailySelectedPostResource");
    }

    @SuppressWarnings("unchecked")
    public static List getDailySelectedPostResource(int userId) {
        return readPostResourceList(userId, "dailySelectedPostResource");
    }

    public static void savePostResource(int userId, List photos) {
        writeIndexedList(userId, photos, "postResource");
    }

    @SuppressWarnings("unchecked")
    public static List getPostResource(int userId) {
        return readPostResourceList(userId, "postResource");
    }

    /**
     * Following and follower lists use the files "following" and "follower". saveFollow and
     * getFollow work on "follower".
     */
    public static void saveFollowing(int userId, List user) {
        writeUserCache(userId, user, "following");
    }

    @SuppressWarnings("unchecked")
    public static List getFollowing(int userId) {
        return readUsers(userId, "following");
    }

    public static List getFollow(int userId) {
        return readUsers(userId, "follower");
    }

    public static void saveFollow(int userId, List user) {
        writeUserCache(userId, user, "follower");
    }

    /**
     * Reads a single serialized UserProfile rather than a list. A missing file, a failed read or a
     * stored object of another type all return null, so callers must check for null.
     */
    public static UserProfile getUserProfile(int userId) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + "userProfile";
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                UserProfile profile = (UserProfile) in.readObject();
                return profile;
            } catch (Exception e) {
                DebugUtils.error("CS.getUserProfile", e);
                return null;
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return null;
    }

    /**
     * Replaces the profile file. A null user is written as a null reference, and getUserProfile
     * then returns null.
     */
    public static void saveUserProfile(int userId, UserProfile user) {
        String fullPath = StorageManager.getCachePath() + String.valueOf(userId) + File.separator
                + "userProfile";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(user);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.saveUserProfile", e);
        }
    }

    /**
     * Returns an empty list after clearOpenFriends, or before the first saveOpenFriendsCache for
     * this user.
     */
    @SuppressWarnings("unchecked")
    public static List getOpenFriendsCache(int userId) {
        return readOpenFriendsCache(userId, "open_friends_cache");
    }

    /**
     * Inline writer with a null guard. A null list leaves the existing file untouched;
     * clearOpenFriends is the way to remove it.
     */
    public static void saveOpenFriendsCache(int userId, List user) {
        if (user != null) {
            String fullPath = StorageManager.getCachePath() + String.valueOf(userId)
                    + File.separator + "open_friends_cache";
            File file = new File(fullPath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
            FileUtils.createFile(file);
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(user);
                out.flush();
                out.close();
            } catch (Exception e) {
                IOUtils.closeQuitely(out);
                DebugUtils.error("CS.saveOpenFriends", e);
            }
        }
    }

    /**
     * Global writer for "square_ads" with no null guard. Passing null stores null, and getAds then
     * returns null.
     */
    public static void saveAds(List ads) {
        String fullPath = StorageManager.getCachePath() + "square_ads";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(ads);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.saveAds", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List getAds() {
        return readAdsList("square_ads");
    }

    /**
     * "act" and "new_act" are separate global files that share one writer helper and one reader
     * helper.
     */
    public static void saveAct(List acts) {
        writeActList(acts, "act");
    }

    @SuppressWarnings("unchecked")
    public static List getAct() {
        return readActList("act");
    }

    public static void saveNewAct(List acts) {
        writeActList(acts, "new_act");
    }

    @SuppressWarnings("unchecked")
    public static List getNewAct() {
        return readActList("new_act");
    }

    /**
     * The four user-list savers share writeNonNullIndexedList, so passing null keeps each previous
     * file. deleteSameAgeUser, deleteSameCityUser and clearSearchUser remove three of them.
     */
    public static void saveSearchUser(int userId, List user) {
        writeNonNullIndexedList(userId, user, "search_user");
    }

    public static void saveSameAgeUser(int userId, List user) {
        writeNonNullIndexedList(userId, user, "same_age_user");
    }

    public static void saveSameCityUser(int userId, List user) {
        writeNonNullIndexedList(userId, user, "same_city_user");
    }

    public static void saveRecommendUser(int userId, List user) {
        writeNonNullIndexedList(userId, user, "recommend_user");
    }

    public static List getSearchUser(int userId) {
        return readUserCache(userId, "search_user");
    }

    public static List getSameAgeUser(int userId) {
        return readUserCache(userId, "same_age_user");
    }

    public static List getSameCityUser(int userId) {
        return readUserCache(userId, "same_city_user");
    }

    public static List getRecommendUser(int userId) {
        return readUserCache(userId, "recommend_user");
    }

    /**
     * Global writer for "square_entries", read back by readSquareEntries. A null list is written
     * as a null reference.
     */
    public static void saveSquareEntryItems(List user) {
        String fullPath = StorageManager.getCachePath() + "square_entries";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(user);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.saveSquareEntryItems", e);
        }
    }

    public static List getSquareEntryItems() {
        return readSquareEntries("square_entries");
    }

    /**
     * Reads "square_entries". A missing or unreadable file gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private static List readSquareEntries(String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getSquareEntryItems", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Global cache "recommend_item_cache", separate from the per-user "recommend_user" file that
     * saveRecommendUser writes.
     */
    public static void saveRecommendItems(List list) {
        String fullPath = StorageManager.getCachePath() + "recommend_item_cache";
        File file = new File(fullPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        FileUtils.createFile(file);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(list);
            out.flush();
            out.close();
        } catch (Exception e) {
            IOUtils.closeQuitely(out);
            DebugUtils.error("CS.", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List getRecommendItems() {
        return readRecommendItems("recommend_item_cache");
    }

    /**
     * Reads "recommend_item_cache". A missing file or a failed deserialization gives an empty
     * list, while a stored null comes back as null.
     */
    @SuppressWarnings("unchecked")
    private static List readRecommendItems(String fileName) {
        String fullPath = StorageManager.getCachePath() + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                List list = (List) in.readObject();
                return list;
            } catch (Exception e) {
                DebugUtils.error("CS.getRecommendItems", e);
                return Collections.emptyList();
            } finally {
                IOUtils.closeQuitely(in);
            }
        }
        return Collections.emptyList();
    }

}
