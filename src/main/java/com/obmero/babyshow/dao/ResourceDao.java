/*
 * Stores typed resource entries (IMAGE, NOTE, AUDIO, LOCATION, MOOD, BODY and others) in a SQLite
 * table and keeps a second, per-user table of tags that point back at those entries. Rows are
 * written through resourceToValues and read back through cursorToResource, so the column names in
 * those helpers, resourceColumns and the CREATE statements have to stay in step. Tags exist in two
 * forms: a space-separated string in the resource row's tags column, and one tag-table row per
 * tag, linked by the resource's local _ID (resource_col_id) and by its remote id (resource_id).
 * saveOrUpdateResource rebuilds the second form from the first. Most public methods are
 * synchronized and open, use and close their own database handle, while onUpgrade migrates older
 * schemas by splitting tags, filling make dates and turning some types into NOTE.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.TagDBStruct;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for the resource table, named through the inherited getTableName, and for the tag
 * table res_tag_<user id>, which holds one row per tag per resource.
 */
public class ResourceDao extends AbstractDao {

    /**
     * Projection for full resource reads. It must contain every column cursorToResource looks up,
     * because getColumnIndex returns -1 for an absent column and the read that follows then fails.
     * thumb is selected here but is not copied into Resource.
     */
    private static final String[] resourceColumns = {"_ID", "create_time",
            "create_date", "type", "data", "desc", "tags", "upload_status",
            "resource_id", "remote_path", "baby_id", "remote_audio_path",
            "ext", "make_time", "make_date", "thumb",};

    /**
     * Projection for tag-table rows. resource_col_id holds the linked resource row's local _ID and
     * resource_id holds its remote id.
     */
    private static final String[] tagColumns = {"_ID", "resource_col_id",
            "resource_id", "create_date", "create_time", "tag",};

    /**
     * Narrow projection of the resource table used to build tag entries. It takes the tags string
     * plus the dates, the remote id and the local _ID, which each derived TagDBStruct copies.
     */
    private static final String[] resourceTagColumns = {"_ID", "resource_id",
            "_ID", "create_date", "create_time", "tags",};

    /**
     * Single-column projection for looking up a resource's local _ID.
     */
    private static final String[] idColumn = {"_ID",};

    /**
     * Package-private, so instances are created inside the dao package. The base class receives
     * the application context from Global and the string "res".
     */
    ResourceDao() {
        super(Global.getContext(), "res");
    }

    /**
     * Schema from before make_date was added. IF NOT EXISTS leaves an existing table untouched.
     * The version 2 and version 4 upgrade paths run it before getAddMakeDateSql so that the ALTER
     * always has a table to act on.
     */
    private String getLegacyCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getTableName())
                .append("(").append("_ID INTEGER PRIMARY KEY autoincrement").append(",")
                .append("create_time TEXT").append(",").append("create_date TEXT")
                .append(",").append("type TEXT").append(",").append("data TEXT")
                .append(",").append("desc TEXT").append(",").append("tags TEXT")
                .append(",").append("upload_status TEXT").append(",").append("resource_id TEXT")
                .append(",").append("remote_path TEXT").append(",").append("baby_id TEXT")
                .append(",").append("remote_audio_path TEXT").append(",")
                .append("ext TEXT").append(",").append("make_time TEXT")
                .append(",").append("thumb TEXT")
                .append(")");
        return sb.toString();
    }

    /**
     * Adds the make_date column. SQLite rejects this statement when the column already exists,
     * which is why the version 4 path checks the column list before running it.
     */
    private String getAddMakeDateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("ALTER TABLE ").append(getTableName())
                .append(" ADD make_date TEXT");
        return sb.toString();
    }

    /**
     * Static, so the table name comes from whatever user id Config holds when this runs. onCreate
     * and the version 1 upgrade call it, and IF NOT EXISTS makes a repeated call harmless.
     */
    private static String getCreateTagTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getTagTableName())
                .append("(").append("_ID INTEGER PRIMARY KEY autoincrement").append(",")
                .append("resource_col_id INTEGER").append(",")
                .append("create_date TEXT").append(",").append("create_time TEXT")
                .append(",").append("tag TEXT").append(",").append("resource_id TEXT")
                .append(")");
        return sb.toString();
    }

    /**
     * The name is rebuilt from Config.getUserId() on every call, so a different user id sends
     * every tag query and write to a different table.
     */
    private static String getTagTableName() {
        return "res_tag_" + Config.getUserId();
    }

    /**
     * Maps a Resource onto columns for an insert or update. _ID and thumb are left out, so an
     * update keeps the row's own _ID and thumb. type is stored as its String.valueOf text and
     * upload_status through toString(), which throws if the status is null.
     */
    private static ContentValues resourceToValues(Resource resource) {
        ContentValues values = new ContentValues();
        values.put("create_time", resource.getCreateTimeStr());
        values.put("create_date", resource.getCreateDate());
        values.put("type", String.valueOf(resource.getType()));
        values.put("data", resource.getData());
        values.put("desc", resource.getDesc());
        values.put("tags", resource.getTags());
        values.put("resource_id", resource.getRemoteId());
        values.put("upload_status", resource.getUploadStatus().toString());
        values.put("remote_path", resource.getRemotePath());
        values.put("remote_audio_path", resource.getRemoteAudioPath());
        values.put("baby_id", resource.getBabyIdStr());
        values.put("ext", resource.getExt());
        values.put("make_time", resource.getMakeTime());
        values.put("make_date", resource.getMakeDate());
        return values;
    }

    /**
     * Maps a tag entry onto tag-table columns. _ID is left out so SQLite assigns it on insert, and
     * saveTag and saveTags copy it back afterwards.
     */
    private static ContentValues tagToValues(TagDBStruct tag) {
        ContentValues values = new ContentValues();
        values.put("create_time", tag.getCreateTime());
        values.put("create_date", tag.getCreateDate());
        values.put("tag", tag.getTag());
        values.put("resource_id", tag.getResourceId());
        values.put("resource_col_id", tag.getResourceColId());
        return values;
    }

    /**
     * Builds NOTE copies of the AUDIO, LOCATION, MOOD and BODY resources. IMAGE, NOTE and any
     * other type produce no copy, so the result can be shorter than the input, and the input
     * objects are not modified. Each copy keeps the original _ID, so an update by _ID replaces the
     * old row in place. Example: [IMAGE#1, AUDIO#2, MOOD#3] gives [NOTE#2, NOTE#3].
     */
    private static List convertToNoteTypes(List resources) {
        List results = new ArrayList();
        Iterator iterator = resources.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Resource res = (Resource) iterator.next();
            Resource newRes = new Resource();
            ResourceType type = res.getType();
            switch (type) {
                // The audio entry becomes a note whose data is emptied, and the old data value
                // moves to the audio path. A blank description is replaced with a fixed default
                // text.
                case AUDIO: {
                    newRes.setId(res.getId());
                    newRes.setCreateTime(res.getCreateTime());
                    newRes.setCreateDate(res.getCreateDate());
                    newRes.setType(ResourceType.NOTE);
                    newRes.setData("");
                    newRes.setExtFromDB(res.getExt());
                    newRes.setDesc(res.getDesc());
                    if (StringUtils.isBlank(res.getDesc())) {
                        newRes.setDesc("您录了一段声音");
                    }
                    newRes.setTags(res.getTags());
                    newRes.setUploadStatus(res.getUploadStatus());
                    newRes.setRemoteId(res.getRemoteId());
                    newRes.setRemotePath(res.getRemotePath());
                    newRes.setBabyIds(res.getBabyIds());
                    newRes.setRemoteAudioPath(res.getRemoteAudioPath());
                    newRes.setAudioPath(res.getData());
                    newRes.setMakeTime(res.getMakeTime());
                    newRes.setMakeDate(res.getMakeDate());
                    results.add(newRes);
                    break;
                }
                // A location keeps its data and copies latitude and longitude. A blank description
                // gets a different fixed default text.
                case LOCATION: {
                    newRes.setId(res.getId());
                    newRes.setCreateTime(res.getCreateTime());
                    newRes.setCreateDate(res.getCreateDate());
                    newRes.setType(ResourceType.NOTE);
                    newRes.setData(res.getData());
                    newRes.setExtFromDB(res.getExt());
                    newRes.setDesc(res.getDesc());
                    if (StringUtils.isBlank(res.getDesc())) {
                        newRes.setDesc("标记了一个地理位置");
                    }
                    newRes.setTags(res.getTags());
                    newRes.setUploadStatus(res.getUploadStatus());
                    newRes.setRemoteId(res.getRemoteId());
                    newRes.setRemotePath(res.getRemotePath());
                    newRes.setBabyIds(res.getBabyIds());
                    newRes.setRemoteAudioPath(res.getRemoteAudioPath());
                    newRes.setLatitude(res.getLatitude());
                    newRes.setLongitude(res.getLongitude());
                    newRes.setMakeTime(res.getMakeTime());
                    newRes.setMakeDate(res.getMakeDate());
                    results.add(newRes);
                    break;
                }
                // The mood's data goes into both data and desc, so any earlier description is
                // replaced by the mood text.
                case MOOD: {
                    newRes.setId(res.getId());
                    newRes.setCreateTime(res.getCreateTime());
                    newRes.setCreateDate(res.getCreateDate());
                    newRes.setType(ResourceType.NOTE);
                    newRes.setData(res.getData());
                    newRes.setDesc(res.getData());
                    newRes.setExtFromDB(res.getExt());
                    newRes.setTags(res.getTags());
                    newRes.setUploadStatus(res.getUploadStatus());
                    newRes.setRemoteId(res.getRemoteId());
                    newRes.setRemotePath(res.getRemotePath());
                    newRes.setBabyIds(res.getBabyIds());
                    newRes.setRemoteAudioPath(res.getRemoteAudioPath());
                    newRes.setMakeTime(res.getMakeTime());
                    newRes.setMakeDate(res.getMakeDate());
                    results.add(newRes);
                    break;
                }
                // A body entry gets a fixed description whatever the original said. Unlike the
                // other cases, remote path and remote audio path are not copied onto the note.
                case BODY: {
                    newRes.setId(res.getId());
                    newRes.setCreateTime(res.getCreateTime());
                    newRes.setCreateDate(res.getCreateDate());
                    newRes.setType(ResourceType.NOTE);
                    newRes.setDesc("宝宝的身高体重又增加了哦～");
                    newRes.setData(res.getData());
                    newRes.setExtFromDB(res.getExt());
                    newRes.setTags(res.getTags());
                    newRes.setUploadStatus(res.getUploadStatus());
                    newRes.setRemoteId(res.getRemoteId());
                    newRes.setBabyIds(res.getBabyIds());
                    newRes.setMakeTime(res.getMakeTime());
                    newRes.setMakeDate(res.getMakeDate());
                    results.add(newRes);
                    break;
                }
                case IMAGE:
                case NOTE:
                default: {
                    break;
                }
            }
        } while (true);
        return results;
    }

    /**
     * Holds only the two make columns, so an update with these values leaves every other column of
     * the row untouched.
     */
    private static ContentValues makeTimeToValues(Resource res) {
        ContentValues values = new ContentValues();
        values.put("make_time", res.getMakeTime());
        values.put("make_date", res.getMakeDate());
        return values;
    }

    /**
     * Reads one row by column name, so the cursor's projection must include all fifteen columns
     * looked up here. thumb is ignored. type, upload_status and baby_id are handed to Resource as
     * the raw stored text.
     */
    private static Resource cursorToResource(Cursor cursor) {
        Resource resource = new Resource();
        Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
        String createTime = cursor.getString(cursor
                .getColumnIndex("create_time"));
        String createDate = cursor.getString(cursor
                .getColumnIndex("create_date"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String data = cursor.getString(cursor.getColumnIndex("data"));
        String desc = cursor.getString(cursor.getColumnIndex("desc"));
        String tags = cursor.getString(cursor.getColumnIndex("tags"));
        String uploadStatus = cursor.getString(cursor
                .getColumnIndex("upload_status"));
        String remoteId = cursor.getString(cursor
                .getColumnIndex("resource_id"));
        String remotePath = cursor.getString(cursor
                .getColumnIndex("remote_path"));
        String babyIds = cursor.getString(cursor.getColumnIndex("baby_id"));
        String remoteAudioPath = cursor.getString(cursor
                .getColumnIndex("remote_audio_path"));
        String ext = cursor.getString(cursor.getColumnIndex("ext"));
        String makeTime = cursor.getString(cursor.getColumnIndex("make_time"));
        String makeDate = cursor.getString(cursor.getColumnIndex("make_date"));
        resource.setId(id);
        resource.setCreateTime(createTime);
        resource.setCreateDate(createDate);
        resource.setType(type);
        resource.setData(data);
        resource.setDesc(desc);
        resource.setTags(tags);
        resource.setUploadStatus(uploadStatus);
        resource.setRemoteId(remoteId);
        resource.setRemotePath(remotePath);
        resource.setBabyIds(babyIds);
        resource.setRemoteAudioPath(remoteAudioPath);
        resource.setExtFromDB(ext);
        resource.setMakeTime(makeTime);
        resource.setMakeDate(makeDate);
        return resource;
    }

    /**
     * Where make_time is blank, this fills it from the create time. It then recomputes make_date
     * from make_time for every resource. The for loop's update clause runs after the body, so the
     * date is derived from the time that was just filled in. The list is changed in place and
     * returned as the same object. Example: a row with a blank make_time takes its create-time
     * string as make_time, and its make_date becomes DateUtils' formatted date of that parsed
     * time.
     */
    private static List fillMakeDates(List resources) {
        Resource resource;
        for (Iterator iterator = resources.iterator(); iterator.hasNext(); resource
                .setMakeDate(DateUtils.getFormmattedDate(DateUtils.parse(resource
                        .getMakeTime())))) {
            resource = (Resource) iterator.next();
            String makeTime = resource.getMakeTime();
            String createTime = resource.getCreateTimeStr();
            if (StringUtils.isBlank(makeTime)) {
                resource.setMakeTime(createTime);
            }
        }

        return resources;
    }

    /**
     * Returns the table's column names in a mutable ArrayList, so callers can run retainAll on it,
     * or returns null if the query throws. The names come from the cursor's metadata, so they are
     * available even for an empty table, and limit 1 keeps the read small. The table name is
     * concatenated into the SQL text.
     */
    public static List GetColumnsList(SQLiteDatabase db, String table) {
        List result;
        Cursor cursor;
        result = null;
        cursor = null;
        String queryStr = "select * from " + table + " limit 1";
        try {
            cursor = db.rawQuery(queryStr, null);
            if (null != cursor) {
                result = new ArrayList(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(table, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Joins the items with flag between them; the elements must be Strings. Example:
     * ["_ID","data"] with "," gives "_ID,data", and an empty list gives "".
     */
    public static String join(List strList, String flag) {
        StringBuilder sb = new StringBuilder();
        int size = strList.size();
        for (int i = 0, len = size; i < len; i++) {
            if (i != 0)
                sb.append(flag);
            sb.append((String) strList.get(i));
        }

        return sb.toString();
    }

    /**
     * Builds the bind-parameter list for an IN clause; for example, 3 gives "?,?,?". The callers
     * return early on an empty list before reaching this.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i != 0)
                sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Converts each item with String.valueOf so the values line up one for one with the
     * placeholders. Integer 5 becomes "5", and a null element becomes the text "null".
     */
    private static String[] toSelectionArgs(List items) {
        String[] args = new String[items.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(items.get(i));
        }
        return args;
    }

    /**
     * Groups resources by tag through their remote ids. It reads the distinct tags, then for each
     * tag the resource_id values from the tag table, then the resources with those remote ids. The
     * result is a list of lists in tag order. If any tag has no tag rows, listResourceIdsByTags
     * returns an empty list, and so does this method. The nested synchronized calls re-enter the
     * same lock.
     */
    public synchronized List ListAllResourcesByTags() {
        List tags = listAllDistinctTags();
        List resourceIdAndTags = listResourceIdsByTags(tags);
        List result = new ArrayList(resourceIdAndTags.size());
        List resourcesByTag;

        // The update clause adds resourcesByTag after the body has assigned it, so each id list
        // contributes exactly one inner list, which may be empty.
        for (Iterator iterator = resourceIdAndTags.iterator(); iterator.hasNext(); result
                .add(resourcesByTag)) {
            List ids = (List) iterator.next();
            resourcesByTag = listResourceByPostIdsEx(ids);
        }

        return result;
    }

    /**
     * Same grouping, but joined on the local _ID stored in resource_col_id. This also reaches
     * resource rows whose remote id is not set.
     */
    public synchronized List ListAllResourcesByTagsWithColId() {
        List tags = listAllDistinctTags();
        List colIdsByTags = listResourceColIdsByTags(tags);
        List result = new ArrayList(colIdsByTags.size());
        for (Iterator iterator = colIdsByTags.iterator(); iterator.hasNext(); ) {
            List colIds = (List) iterator.next();
            result.add(listResourceByColIds(colIds));
        }
        return result;
    }

    /**
     * Variant that takes the tag list from the caller instead of reading every distinct tag. A
     * null or empty list gives an empty result.
     */
    public synchronized List ListAllResourcesByTagsWithColId(List tags) {
        List colIdsByTags = listResourceColIdsByTags(tags);
        List result = new ArrayList(colIdsByTags.size());
        for (Iterator iterator = colIdsByTags.iterator(); iterator.hasNext(); ) {
            List colIds = (List) iterator.next();
            result.add(listResourceByColIds(colIds));
        }
        return result;
    }

    /**
     * Returns one map per tag that has resources, mapping the tag to its resources.
     */
    public synchronized List ListAllResourcesByTagsWithColIdV2(List tags) {
        if (tags == null || tags.size() == 0) {
            return Collections.emptyList();
        }
        List result = new ArrayList(tags.size());
        SQLiteDatabase db = getReadableDatabase();
        for (Iterator iterator = tags.iterator(); iterator.hasNext(); ) {
            String tag = (String) iterator.next();
            // Runs one tag-table query per tag on a single open handle. Unlike
            // listResourceColIdsByTags, a tag without rows is skipped here rather than emptying
            // the whole result, so the output can have fewer entries than the input has tags.
            Cursor cursor = db.query(getTagTableName(), tagColumns, "tag=?",
                    new String[]{String.valueOf(tag)}, null, null, null);
            int count = cursor.getCount();
            if (count == 0) {
                cursor.close();
                continue;
            }
            List colIds = new ArrayList(count);
            while (cursor.moveToNext()) {
                colIds.add(cursor.getInt(cursor.getColumnIndex("resource_col_id")));
            }
            cursor.close();
            if (colIds.size() == 0) {
                continue;
            }
            // Builds a quoted IN list from the integer ids; for example, [3, 7] becomes _ID in
            // ('3','7'). The trailing comma is removed after the loop, which needs at least one
            // id; the checks above make sure there is one.
            StringBuilder sb = new StringBuilder();
            for (Iterator idIterator = colIds.iterator(); idIterator.hasNext(); ) {
                Integer item = (Integer) idIterator.next();
                sb.append("'").append(item).append("',");
            }
            sb.deleteCharAt(sb.length() - 1);
            String selection = "_ID in (" + sb.toString() + ")";
            Cursor resCursor = db.query(getTableName(), resourceColumns,
                    selection, null, null, null, null);
            int resCount = resCursor.getCount();
            if (resCount == 0) {
                resCursor.close();
                continue;
            }
            List resources = new ArrayList(resCount);
            while (resCursor.moveToNext()) {
                resources.add(cursorToResource(resCursor));
            }
            resCursor.close();
            // Each entry is a one-key map from the tag to its resources, so the tag stays attached
            // to its group even when earlier tags were skipped.
            Map tagResources = new HashMap();
            tagResources.put(tag, resources);
            result.add(tagResources);
        }
        // Every continue path above closes its own cursor, so only the handle is left to close
        // here.
        db.close();
        return result;
    }

    /**
     * Works in two steps: it gets the remote ids from the tag table, then fetches the resources
     * with those ids. An unknown tag already gives an empty list at the first step.
     */
    public synchronized List ListResourcesByTag(String tag) {
        return listResourceByPostIdsEx(listResourceIdsByTag(tag));
    }

    /**
     * The tag lookup carries no upload filter. Only resources whose upload_status is UPLOADED
     * survive the second step.
     */
    public synchronized List ListResourcesByTagSynced(String tag) {
        return listResourceByPostIdsExSynced(listResourceIdsByTagSynced(tag));
    }

    /**
     * Single-tag lookup joined on the local _ID. It returns an empty list when the tag has no rows
     * or when none of the linked resource rows exist.
     */
    public synchronized List ListResourcesByTagWithColId(String tag) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(), tagColumns, "tag=?",
                new String[]{String.valueOf(tag)}, null, null, null);
        int count = cursor.getCount();
        if (count == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List colIds = new ArrayList(count);
        while (cursor.moveToNext()) {
            colIds.add(cursor.getInt(cursor.getColumnIndex("resource_col_id")));
        }
        cursor.close();
        if (colIds.size() == 0) {
            return Collections.emptyList();
        }
        // Same quoted IN list as in ListAllResourcesByTagsWithColIdV2; for example, ids [2, 9]
        // give _ID in ('2','9').
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = colIds.iterator(); iterator.hasNext(); ) {
            Integer item = (Integer) iterator.next();
            sb.append("'").append(item).append("',");
        }
        sb.deleteCharAt(sb.length() - 1);
        String selection = "_ID in (" + sb.toString() + ")";
        Cursor resCursor = db.query(getTableName(), resourceColumns,
                selection, null, null, null, null);
        if (resCursor.getCount() == 0) {
            resCursor.close();
            db.close();
            return Collections.emptyList();
        }
        List resources = new ArrayList(colIds.size());
        while (resCursor.moveToNext()) {
            resources.add(cursorToResource(resCursor));
        }
        resCursor.close();
        db.close();
        return resources;
    }

    /**
     * Casts to Resource, so passing any other DatabaseModel subtype throws ClassCastException.
     */
    @Override
    protected final ContentValues toContentValues(DatabaseModel entity) {
        Resource resource = (Resource) entity;
        return resourceToValues(resource);
    }

    /**
     * Gives the base class the same row mapping that every read in this class uses.
     */
    @Override
    protected final DatabaseModel fromCursor(final Cursor cursor) {
        return cursorToResource(cursor);
    }

    /**
     * Current schema, including make_date and thumb. It has no IF NOT EXISTS, so it fails when the
     * table already exists; the version 1 upgrade renames the old table before running it.
     */
    @Override
    protected final String getCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(getTableName()).append("(")
                .append("_ID INTEGER PRIMARY KEY autoincrement").append(",")
                .append("create_time TEXT").append(",")
                .append("create_date TEXT").append(",").append("type TEXT")
                .append(",").append("data TEXT").append(",").append("desc TEXT")
                .append(",").append("tags TEXT").append(",")
                .append("upload_status TEXT").append(",")
                .append("resource_id TEXT").append(",")
                .append("remote_path TEXT").append(",")
                .append("baby_id TEXT").append(",")
                .append("remote_audio_path TEXT").append(",")
                .append("ext TEXT").append(",").append("make_time TEXT")
                .append(",").append("make_date TEXT").append(",")
                .append("thumb TEXT").append(")");
        return sb.toString();
    }

    /**
     * The projection given to the base class. It holds every column fromCursor reads.
     */
    @Override
    protected final String[] getColumns() {
        return resourceColumns;
    }

    /**
     * Rewrites AUDIO, LOCATION, MOOD and BODY rows as NOTE rows in place. All rows are loaded and
     * the read handle is closed before the first updateById call, so no cursor is open during the
     * writes.
     */
    public synchronized void convertResources() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), resourceColumns, null, null,
                null, null, "create_date");
        List resources = new ArrayList();
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            Resource resource = cursorToResource(cursor);
            resources.add(resource);
        } while (true);

        cursor.close();
        db.close();
        List newResources = convertToNoteTypes(resources);
        // convertToNoteTypes returns an empty list when no row has a convertible type, and in that
        // case nothing is written.
        if (newResources == null || newResources.size() <= 0) {
            return;
        }

        for (Iterator iterator = newResources.iterator(); iterator.hasNext(); ) {
            Resource resource = (Resource) iterator.next();
            updateById(resource);
        }

    }

    /**
     * Delegates to the inherited deleteByNameValue, matching on the local _ID.
     */
    public synchronized void deleteResourceById(int id) {
        deleteByNameValue("_ID", id);
    }

    /**
     * Matches the text column resource_id, so the int is passed in its String form.
     */
    public synchronized void deleteResourceByPostId(int id) {
        deleteByNameValue("resource_id", String.valueOf(id));
    }

    /**
     * Despite its name, this overload only removes tag-table rows with this remote id; the
     * resource row stays. A blank id returns before any delete runs.
     */
    public synchronized void deleteResourceByPostId(String resourceId) {
        if (StringUtils.isBlank(resourceId)) {
            return;
        }

        deleteTagByValue("resource_id", resourceId);
    }

    /**
     * Removes every tag-table row whose tag text equals this value exactly. Resource rows and
     * their tags strings are not changed.
     */
    public synchronized void deleteResourceByTag(String tag) {
        deleteTagByValue("tag", tag);
    }

    /**
     * Deletes every tag row linked to one resource by its local _ID. saveOrUpdateResource calls
     * this before rebuilding that resource's tags.
     */
    public synchronized void deleteTagByResourceColId(int resourceColId) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("resource_col_id=").append(resourceColId);
        db.delete(getTagTableName(), sb.toString(), null);
        db.close();
    }

    /**
     * Resolves the remote id to a local _ID first. A result of 0 from findResourceColIdByPostId
     * means no resource matched, and then nothing is deleted.
     */
    public synchronized void deleteTagByResourcePostId(int id) {
        int tagId = findResourceColIdByPostId(id);
        SQLiteDatabase db = getWritableDatabase();
        if (tagId > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("resource_col_id=").append(tagId);
            db.delete(getTagTableName(), sb.toString(), null);
            db.close();
        }
    }

    /**
     * The column name is concatenated into the WHERE clause while the value is bound; for example,
     * ("tag", "x") gives tag=? with the argument "x".
     */
    public synchronized void deleteTagByValue(String key, Object value) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=?");
        db.delete(getTagTableName(), sb.toString(), new String[]{String.valueOf(value)});
        db.close();
    }

    /**
     * Finds the nearest earlier row of the same type: equal type, smaller _ID, taking the highest
     * _ID first. The order string carries "limit 1" because query() places it right after ORDER
     * BY. Returns null when there is no such row. Example: an IMAGE with _ID 10 yields the IMAGE
     * row with the largest _ID below 10.
     */
    public synchronized Resource findLastResourceBefore(Resource resource) {
        Resource result = null;
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = null;
        sb = (new StringBuilder()).append("type").append(" = ").append("'")
                .append(resource.getType().toString()).append("'").append(" and ");
        sb = sb.append("_ID").append(" < ").append(resource.getId());
        String selection = sb.toString();
        String orderBy = "_ID desc limit 1";
        Cursor cursor = db.query(getTableName(), resourceColumns, selection,
                null, null, null, orderBy);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            result = cursorToResource(cursor);
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            result = null;
        }
        return result;
    }

    /**
     * Latest row of the given type by _ID, using the same "desc limit 1" order trick. Returns null
     * when the type has no rows.
     */
    public synchronized Resource findLastResourceByType(ResourceType type) {
        Resource result;
        StringBuilder sb;
        String resTypeStr = type.toString();
        String typeColName = "type";
        String orderCol = "_ID desc";
        SQLiteDatabase db = getReadableDatabase();
        sb = null;
        sb = new StringBuilder();
        sb.append(typeColName).append("='").append(resTypeStr).append("'");
        String selection = sb.toString();
        if (!StringUtils.isBlank(orderCol)) {
            sb = new StringBuilder();
            sb.append(orderCol).append(" limit 1");
            orderCol = sb.toString();
        }
        // The type is compared as its toString text inside a quoted literal. This matches the
        // String.valueOf form that resourceToValues stores.
        Cursor cursor = db.query(getTableName(), resourceColumns, selection,
                null, null, null, orderCol);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            result = cursorToResource(cursor);
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            result = null;
        }
        return result;
    }

    /**
     * First row whose resource_id equals the given value, found through the inherited findFirst.
     */
    public synchronized Resource findResourceByPostId(String resourceId) {
        return (Resource) findFirst("resource_id", resourceId);
    }

    /**
     * The int is written into the SQL as a number, and SQLite applies the TEXT affinity of
     * resource_id to it, so 5 matches a stored "5". Returns the _ID of the first matching row, or
     * 0 when none matches.
     */
    public synchronized int findResourceColIdByPostId(int resourceId) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("resource_id").append("=").append(resourceId);
        String selection = sb.toString();
        Cursor cursor = db.query(getTableName(), idColumn, selection, null,
                null, null, null);
        int result = 0;
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("_ID");
            result = cursor.getInt(index);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns null rather than an empty list when the resource has no tag rows;
     * saveNewTagIfNew(int) checks for that. Rows come back ordered by create_date.
     */
    public synchronized List findTagByResourceColId(int id) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("resource_col_id").append("=").append(id);
        String selection = sb.toString();
        Cursor cursor = db.query(getTagTableName(), tagColumns, selection,
                null, null, null, "create_date");
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        List<TagDBStruct> tags = new ArrayList();
        while (cursor.moveToNext()) {
            TagDBStruct tag = new TagDBStruct();
            Integer _id = cursor.getInt(cursor.getColumnIndex("_ID"));
            String tagName = cursor.getString(cursor.getColumnIndex("tag"));
            String createDate = cursor.getString(cursor
                    .getColumnIndex("create_date"));
            String createTime = cursor.getString(cursor
                    .getColumnIndex("create_time"));
            String resId = cursor.getString(cursor.getColumnIndex("resource_id"));
            int resColId = cursor.getInt(cursor.getColumnIndex("resource_col_id"));

            tag.setId(_id);
            tag.setTag(tagName);
            tag.setCreateDate(createDate);
            tag.setCreateTime(createTime);
            tag.setResourceId(resId);
            tag.setResourceColId(resColId);
            tags.add(tag);
        }

        cursor.close();
        db.close();
        return tags;
    }

    /**
     * Like findTagByResourceColId, but keyed by remote id and returning an empty list when there
     * are no rows. saveNewTagIfNew(String) relies on this when it calls contains without a null
     * check.
     */
    public synchronized List findTagByResourceId(String resourceId) {
        List tags = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("resource_id").append("=?");
        String selection = sb.toString();
        Cursor cursor = db.query(getTagTableName(), tagColumns, selection,
                new String[]{String.valueOf(resourceId)}, null, null, "create_date");
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TagDBStruct tag = new TagDBStruct();
                Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
                String tagName = cursor.getString(cursor.getColumnIndex
                        ("tag"));
                String createDate = cursor.getString(cursor
                        .getColumnIndex("create_date"));
                String createTime = cursor.getString(cursor
                        .getColumnIndex("create_time"));
                String resId = cursor.getString(cursor
                        .getColumnIndex("resource_id"));
                int resColId = cursor.getInt(cursor
                        .getColumnIndex("resource_col_id"));
                tag.setId(id);
                tag.setTag(tagName);
                tag.setCreateDate(createDate);
                tag.setCreateTime(createTime);
                tag.setResourceId(resId);
                tag.setResourceColId(resColId);
                tags.add(tag);
            }

            cursor.close();
            db.close();
            return tags;
        } else {
            cursor.close();
            db.close();
            return tags;
        }
    }

    /**
     * Returns the smallest create_date strictly after the given one, compared as text, or null if
     * there is none. Only create_date is selected, so getString(0) reads it. Example: with rows on
     * dates A < B < C and input A, the result is B, even when several rows share B.
     */
    public synchronized String getNextDateHaveResource(String createDate) {
        String result;
        String DB_RES_CREATE_DATE_FMT = "create_date";
        String orderCol = DB_RES_CREATE_DATE_FMT;
        SQLiteDatabase db = getReadableDatabase();
        String selection = null;
        StringBuilder sb = null;
        sb = new StringBuilder();
        sb.append(DB_RES_CREATE_DATE_FMT).append(" > ");
        sb = sb.append("?");
        selection = sb.toString();
        if (orderCol != null) {
            sb = new StringBuilder();
            sb.append(orderCol).append(" limit 1");
            orderCol =sb.toString();
        }
        Cursor cursor = db.query(getTableName(),
                new String[]{DB_RES_CREATE_DATE_FMT}, selection,
                new String[]{String.valueOf(createDate)}, null,
                null, orderCol);
        if (cursor.getCount() != 0) {
            cursor.moveToNext();
            result = cursor.getString(0);
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            result = null;
        }
        return result;
    }

    /**
     * Returns the row with the next higher _ID of any type, or null after the last row.
     */
    public synchronized Resource getNextResource(Resource resource) {
        Resource result;
        String selection = null;
        StringBuilder sb = null;
        SQLiteDatabase db = getReadableDatabase();
        String orderCol = "_ID";
        sb = new StringBuilder();
        sb.append(orderCol).append(" > ").append(resource.getId());
        selection = sb.toString();
        orderCol = orderCol + " limit 1";
        Cursor cursor = db.query(getTableName(), resourceColumns, selection,
                null, null, null, orderCol);
        if (cursor.getCount() != 0) {
            cursor.moveToNext();
            result = cursorToResource(cursor);
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            result = null;
        }
        return result;
    }

    /**
     * Mirror of getNextDateHaveResource. It returns the largest create_date strictly before the
     * given one, using descending order with limit 1, or null.
     */
    public synchronized String getPreDateHaveResource(String createDate) {
        String result;
        String DB_RES_CREATE_DATE_FMT = "create_date";
        String orderCol = DB_RES_CREATE_DATE_FMT;
        SQLiteDatabase db = getReadableDatabase();
        String selection = null;
        StringBuilder sb = null;
        sb = new StringBuilder();
        sb.append(DB_RES_CREATE_DATE_FMT).append(" < ");
        sb = sb.append("?");
        selection = sb.toString();
        sb = new StringBuilder();
        sb.append(orderCol).append(" desc limit 1");
        orderCol = sb.toString();
        Cursor cursor = db.query(getTableName(),
                new String[]{DB_RES_CREATE_DATE_FMT}, selection,
                new String[]{String.valueOf(createDate)}, null,
                null, orderCol);

        if (cursor.getCount() != 0) {
            cursor.moveToNext();
            result = cursor.getString(0);
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            result = null;
        }
        return result;
    }

    /**
     * Returns the row with the next lower _ID of any type, or null before the first row.
     */
    public synchronized Resource getPreResource(Resource resource) {
        Resource result;
        String selection = null;
        StringBuilder sb = null;
        SQLiteDatabase db = getReadableDatabase();
        String orderCol = "_ID";
        sb = new StringBuilder();
        sb.append(orderCol).append(" < ").append(resource.getId());
        selection = sb.toString();
        sb = new StringBuilder();
        sb.append(orderCol).append(" desc limit 1");
        orderCol = sb.toString();
        Cursor cursor = db.query(getTableName(), resourceColumns, selection,
                null, null, null, orderCol);
        if (cursor.getCount() != 0) {
            cursor.moveToNext();
            result = cursorToResource(cursor);
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            result = null;
        }
        return result;
    }

    /**
     * True when at least one row has this make_date. Grouping by make_date collapses all matches
     * into one row, so the cursor count is 0 or 1.
     */
    public synchronized boolean hasRecord(String makeDate) {
        String colName = "make_date";
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append(colName).append(" = ").append("?");
        Cursor cursor = db.query(getTableName(), resourceColumns,
                sb.toString(), new String[]{String.valueOf(makeDate)}, colName, null, "_ID");
        boolean result = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns the distinct tag texts ordered by create_time. After trimming, tags that both start
     * and end with '#' are dropped; for example, " #x# " and a lone "#" are dropped, while "#x"
     * and "x#" are kept. Kept tags are returned trimmed. The projection string "distinct tag"
     * makes query() produce SELECT distinct tag.
     */
    public synchronized List listAllDistinctTags() {
        String orderBy = "create_time";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(),
                new String[]{"distinct tag"}, null, null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> allTags = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String tag = cursor.getString(0).trim();
            if (!tag.startsWith("#") || !tag.endsWith("#")) {
                allTags.add(tag);
            }
        } while (true);

        cursor.close();
        db.close();
        return allTags;
    }

    /**
     * Same '#' filter as listAllDistinctTags, with the newest create_time first.
     */
    public synchronized List listAllDistinctTagsDesc() {
        String orderBy = "create_time desc";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(),
                new String[]{"distinct tag"}, null, null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> allTags = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String tag = cursor.getString(0).trim();
            if (!tag.startsWith("#") || !tag.endsWith("#")) {
                allTags.add(tag);
            }
        } while (true);
        cursor.close();
        db.close();
        return allTags;
    }

    /**
     * Restricts the tags to those whose resource_col_id points at a resource row with
     * upload_status equal to the text UPLOADED. The subquery embeds the table name, and the status
     * is bound.
     */
    public synchronized List listAllDistinctTagsSynced() {
        String orderBy = "create_time";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(),
                new String[]{"distinct tag"},
                "resource_col_id IN (SELECT _ID FROM " + getTableName()
                        + " WHERE upload_status=?)", new String[]{"UPLOADED"}, null, null,
                orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> allTags = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String tag = cursor.getString(0).trim();

            if (!tag.startsWith("#") || !tag.endsWith("#")) {
                allTags.add(tag);
            }
        } while (true);

        cursor.close();
        db.close();
        return allTags;
    }

    /**
     * Every resource row, ordered by create_date as text.
     */
    public synchronized List listAllResources() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), resourceColumns, null, null,
                null, null, "create_date");
        List resources = new ArrayList();
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            Resource resource = cursorToResource(cursor);
            resources.add(resource);
        } while (true);

        cursor.close();
        db.close();
        return resources;
    }

    /**
     * Despite the parameter name, this compares create_time as text and keeps only rows whose
     * resource_id is not null. No ORDER BY is given.
     */
    public synchronized List listAllResourcesBeforeDate(String createTime) {
        List resources;
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("create_time").append(" < ").append("?")
                .append(" and ").append("resource_id")
                .append(" IS NOT NULL");
        String selection = sb.toString();
        Cursor cursor = db.query(getTableName(), resourceColumns, selection,
                new String[]{String.valueOf(createTime)}, null, null, null);
        Resource resource;
        for (resources = new ArrayList(); cursor.moveToNext(); resources
                .add(resource)) {
            resource = cursorToResource(cursor);
        }

        cursor.close();
        db.close();
        return resources;
    }

    /**
     * Every resource row, ordered by make_date as text.
     */
    public synchronized List listAllResourcesOrderByMakeDate() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), resourceColumns, null, null,
                null, null, "make_date");
        List resources = new ArrayList();
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            Resource resource = cursorToResource(cursor);
            resources.add(resource);
        } while (true);

        cursor.close();
        db.close();
        return resources;
    }

    /**
     * Expands the tags string of each resource into one entry per space-separated piece. A blank
     * string still yields one entry with an empty tag, so each resource appears at least once. The
     * entries carry no tag-table _ID.
     */
    public synchronized List listAllResourcesTagsFromResourceTable() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(),
                resourceTagColumns, null, null, null, null, "create_date");
        List tags = new ArrayList();
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String tagsStr = cursor.getString(cursor.getColumnIndex("tags"));
            String createDate = cursor.getString(cursor.getColumnIndex
                    ("create_date"));
            String createTime = cursor.getString(cursor.getColumnIndex
                    ("create_time"));
            String postId = cursor.getString(cursor.getColumnIndex("resource_id"));
            int _id = cursor.getInt(cursor.getColumnIndex("_ID"));
            if (StringUtils.isBlank(tagsStr)) {
                TagDBStruct resInfo = new TagDBStruct();
                resInfo.setTag("");
                resInfo.setResourceId(postId);
                resInfo.setCreateDate(createDate);
                resInfo.setCreateTime(createTime);
                resInfo.setResourceColId(_id);
                tags.add(resInfo);
            } else {
                // split(" ") keeps inner empty pieces: "a b" gives "a" and "b", while "a  b" also
                // gives an empty tag between them. Trailing empty pieces are dropped.
                String tagsarr[] = tagsStr.split(" ");
                int length = tagsarr.length;
                for (int i = 0; i < length; i++) {
                    String tag = tagsarr[i];
                    TagDBStruct resInfo = new TagDBStruct();
                    resInfo.setTag(tag);
                    resInfo.setResourceId(postId);
                    resInfo.setCreateDate(createDate);
                    resInfo.setCreateTime(createTime);
                    resInfo.setResourceColId(_id);
                    tags.add(resInfo);
                }
            }
        } while (true);
        cursor.close();
        db.close();
        return tags;
    }

    /**
     * Every tag-table row as a full TagDBStruct, including its _ID, ordered by create_date.
     * Returns an empty list when the table has no rows.
     */
    public synchronized List listAllTags() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(), tagColumns, null, null,
                null, null, "create_date");
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<TagDBStruct> tags = new ArrayList();
        while (cursor.moveToNext()) {
            TagDBStruct tag = new TagDBStruct();
            Integer _id = cursor.getInt(cursor.getColumnIndex("_ID"));
            String tagName = cursor.getString(cursor.getColumnIndex("tag"));
            String createDate = cursor.getString(cursor
                    .getColumnIndex("create_date"));
            String createTime = cursor.getString(cursor
                    .getColumnIndex("create_time"));
            String resId = cursor.getString(cursor.getColumnIndex("resource_id"));
            int resColId = cursor.getInt(cursor
                    .getColumnIndex("resource_col_id"));

            tag.setId(_id);
            tag.setTag(tagName);
            tag.setCreateDate(createDate);
            tag.setCreateTime(createTime);
            tag.setResourceId(resId);
            tag.setResourceColId(resColId);
            tags.add(tag);
        }

        cursor.close();
        db.close();
        return tags;
    }

    /**
     * Distinct make_date values in ascending text order, or an empty list.
     */
    public synchronized List listDatesHaveResource() {
        String DB_RES_MAKE_DATE_FMT = "make_date";
        String orderBy = DB_RES_MAKE_DATE_FMT;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), new String[]{"distinct "
                + DB_RES_MAKE_DATE_FMT}, null, null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> dates = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String date = cursor.getString(0);
            dates.add(date);
        } while (true);

        cursor.close();
        db.close();
        return dates;
    }

    /**
     * Unlike its neighbours, this lists create_date rather than make_date, with the newest first.
     */
    public synchronized List listDatesHaveResourceDesc() {
        String DB_RES_CREATE_DATE_FMT = "create_date";
        String orderBy = DB_RES_CREATE_DATE_FMT + " desc";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), new String[]{"distinct "
                + "create_date"}, null, null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> dates = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String date = cursor.getString(0);
            dates.add(date);
        } while (true);

        cursor.close();
        db.close();
        return dates;
    }

    /**
     * Distinct make_date values of uploaded rows only. The status literal is written into the SQL
     * text.
     */
    public synchronized List listDatesHaveResourceSynced() {
        String DB_RES_MAKE_DATE_FMT = "make_date";
        String orderBy = DB_RES_MAKE_DATE_FMT;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(),
                new String[]{"distinct " + DB_RES_MAKE_DATE_FMT},
                "upload_status='UPLOADED'", null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> dates = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String date = cursor.getString(0);
            dates.add(date);
        } while (true);

        cursor.close();
        db.close();
        return dates;
    }

    /**
     * Same as listDatesHaveResourceSynced, but with the newest make_date first.
     */
    public synchronized List listDatesHaveResourceSyncedDesc() {
        String DB_RES_MAKE_DATE_FMT = "make_date";
        String orderBy = DB_RES_MAKE_DATE_FMT + " desc";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(),
                new String[]{"distinct " + DB_RES_MAKE_DATE_FMT},
                "upload_status='UPLOADED'", null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> dates = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String date = cursor.getString(0);
            dates.add(date);
        } while (true);

        cursor.close();
        db.close();
        return dates;
    }

    /**
     * Returns one String[2] per make_date, holding the date and its row count as text; for
     * example, three rows dated D give {D, "3"}. The GROUP BY already makes the dates unique. When
     * there are no rows, a new mutable list is returned.
     */
    public synchronized ArrayList listDatesHaveResourceWithCount() {
        String DB_RES_MAKE_DATE_FMT = "make_date";
        String orderBy = DB_RES_MAKE_DATE_FMT;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), new String[]{"distinct "
                + DB_RES_MAKE_DATE_FMT, "count(*) cc"}, null, null,
                DB_RES_MAKE_DATE_FMT, null, orderBy);
        if (cursor.getCount() != 0) {
            ArrayList results = new ArrayList();
            while (cursor.moveToNext()) {
                String date = cursor.getString(0);
                int count = cursor.getInt(1);
                String infos[] = {date, String.valueOf(count)};
                results.add(infos);
            }
            cursor.close();
            db.close();
            return results;
        } else {
            cursor.close();
            db.close();
            return new ArrayList();
        }
    }

    /**
     * Distinct make_date values across all rows, newest first, with no upload filter.
     */
    public synchronized List listMakeDatesHaveResourceDesc() {
        String DB_RES_MAKE_DATE_FMT = "make_date";
        String orderBy = DB_RES_MAKE_DATE_FMT + " desc";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(),
                new String[]{"distinct " + DB_RES_MAKE_DATE_FMT},
                null, null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
        List<String> dates = new ArrayList(cursor.getCount());
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String date = cursor.getString(0);
            dates.add(date);
        } while (true);

        cursor.close();
        db.close();
        return dates;
    }

    /**
     * The elements must be Integers, since the cast throws otherwise. They are quoted into an IN
     * list on _ID; for example, [4, 8] gives _ID in ('4','8'). The result follows the database's
     * order rather than the order of resIds, and ids without a row are simply missing.
     */
    public synchronized List listResourceByColIds(List resIds) {
        List result;
        if (resIds == null || resIds.size() == 0) {
            result = Collections.emptyList();
        } else {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder sb = new StringBuilder();
            Integer item;
            for (Iterator iterator = resIds.iterator(); iterator.hasNext(); sb
                    .append("'").append(item).append("',")) {
                item = (Integer) iterator.next();
            }

            sb.deleteCharAt(sb.length() - 1);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("_ID").append(" in (").append(sb.toString()).append(")");
            String selection = sb2.toString();
            Cursor cursor = db.query(getTableName(), resourceColumns,
                    selection, null, null, null, null);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                result = Collections.emptyList();
            } else {
                List resources = new ArrayList(resIds.size());
                Resource resource;
                for (; cursor.moveToNext(); resources.add(resource)) {
                    resource = cursorToResource(cursor);
                }

                cursor.close();
                db.close();
                result = resources;
            }
        }
        return result;
    }

    /**
     * Groups the resources for the given create dates into one inner list per date, in ascending
     * date order. Dates without rows get no empty list, so indexes need not match the input.
     * Example: dates [A, B, C] with two rows on A and one on C give [[a1, a2], [c1]].
     */
    public synchronized List listResourceByDates(List dates) {
        List result;
        String colName = "create_date";
        String orderByCol = colName;
        if (dates == null || dates.size() == 0) {
            result = Collections.emptyList();
        } else {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(colName).append(" in (").append(placeholders(dates.size())).append(")");
            String selection = sb2.toString();
            Cursor cursor = db.query(getTableName(), resourceColumns,
                    selection, toSelectionArgs(dates), null, null, orderByCol);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                result = Collections.emptyList();
            } else {
                List resBIds = new ArrayList(dates.size());
                List resources = null;
                String preDate = "";
                do {
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    Resource resource = cursorToResource(cursor);
                    String crDate = resource.getCreateDate();
                    // The grouping depends on the ORDER BY above: a new inner list starts whenever
                    // create_date differs from the previous row's. preDate starts as "", so the
                    // first row opens the first group.
                    if (!preDate.equals(crDate)) {
                        preDate = crDate;
                        resources = new ArrayList();
                        resBIds.add(resources);
                    }
                    resources.add(resource);
                } while (true);

                cursor.close();
                db.close();
                result = resBIds;
            }
        }
        return result;
    }

    /**
     * Same grouping as listResourceByDates, keyed on make_date and ordered by it.
     */
    public synchronized List listResourceByMakeDate(List dates) {
        List result;
        String colName = "make_date";
        String orderByCol = colName;
        if (dates == null || dates.size() == 0) {
            result = Collections.emptyList();
        } else {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(colName).append(" in (").append(placeholders(dates.size())).append(")");
            String selection = sb2.toString();
            Cursor cursor = db.query(getTableName(), resourceColumns,
                    selection, toSelectionArgs(dates), null, null, orderByCol);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                result = Collections.emptyList();
            } else {
                List resByDates = new ArrayList(dates.size());
                List resources = null;
                String preDate = "";
                do {
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    Resource resource = cursorToResource(cursor);
                    String preMadeDate = resource.getMakeDate();
                    // A new group starts whenever make_date changes from the previous row's, which
                    // relies on the rows being sorted by make_date.
                    if (!preDate.equals(preMadeDate)) {
                        preDate = preMadeDate;
                        resources = new ArrayList();
                        resByDates.add(resources);
                    }

                    resources.add(resource);
                } while (true);

                cursor.close();
                db.close();
                result = resByDates;
            }
        }
        return result;
    }

    /**
     * Integer ids are quoted into the SQL; for example, [5, 6] gives resource_id in ('5','6'),
     * which matches the text column. The cast fails for elements that are not Integers, whereas
     * listResourceByPostIdsEx binds the values and accepts any element type.
     */
    public synchronized List listResourceByPostIds(List postIds) {
        List result;
        if (postIds == null || postIds.size() == 0) {
            result = Collections.emptyList();
        } else {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder sb = new StringBuilder();
            Integer item;
            for (Iterator iterator = postIds.iterator(); iterator.hasNext(); sb
                    .append("'").append(item).append("',")) {
                item = (Integer) iterator.next();
            }

            sb.deleteCharAt(sb.length() - 1);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("resource_id").append(" in (").append(sb.toString())
                    .append(")");
            String selection = sb2.toString();
            Cursor cursor = db.query(getTableName(), resourceColumns,
                    selection, null, null, null, null);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                result = Collections.emptyList();
            } else {
                List resources = new ArrayList(postIds.size());
                Resource resource;
                for (; cursor.moveToNext(); resources.add(resource)) {
                    resource = cursorToResource(cursor);
                }

                cursor.close();
                db.close();
                result = resources;
            }
        }
        return result;
    }

    /**
     * Binds one placeholder per id, converting each with String.valueOf, so both the String ids
     * from the tag table and numbers work. A null or empty list returns an empty list without
     * running a query.
     */
    public synchronized List listResourceByPostIdsEx(List postIds) {
        List result;
        if (postIds == null || postIds.size() == 0) {
            result = Collections.emptyList();
        } else {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("resource_id").append(" in (").append(placeholders(postIds.size()))
                    .append(")");
            String selection = sb2.toString();
            Cursor cursor = db.query(getTableName(), resourceColumns,
                    selection, toSelectionArgs(postIds), null, null, null);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                result = Collections.emptyList();
            } else {
                List resources = new ArrayList(postIds.size());
                Resource resource;
                for (; cursor.moveToNext(); resources.add(resource)) {
                    resource = cursorToResource(cursor);
                }

                cursor.close();
                db.close();
                result = resources;
            }
        }
        return result;
    }

    /**
     * Same as listResourceByPostIdsEx plus the UPLOADED status written into the SQL, so rows that
     * are not uploaded are left out.
     */
    public synchronized List listResourceByPostIdsExSynced(List postIds) {
        List result;
        if (postIds == null || postIds.size() == 0) {
            result = Collections.emptyList();
        } else {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("upload_status='UPLOADED'").append(" AND ")
                    .append("resource_id").append(" in (")
                    .append(placeholders(postIds.size())).append(")");
            String selection = sb2.toString();
            Cursor cursor = db.query(getTableName(), resourceColumns,
                    selection, toSelectionArgs(postIds), null, null, null);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                result = Collections.emptyList();
            } else {
                List resources = new ArrayList(postIds.size());
                Resource resource;
                for (; cursor.moveToNext(); resources.add(resource)) {
                    resource = cursorToResource(cursor);
                }

                cursor.close();
                db.close();
                result = resources;
            }
        }
        return result;
    }

    /**
     * Local _IDs of the resources carrying this tag, one per tag row, with no ORDER BY. Returns an
     * empty list when the tag is unknown.
     */
    public synchronized List listResourceColIdsByTag(String tag) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(), tagColumns, "tag=?",
                new String[]{String.valueOf(tag)}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }

        List resourceColIds = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            resourceColIds.add(cursor.getInt(cursor.getColumnIndex("resource_col_id")));
        }
        cursor.close();
        db.close();
        return resourceColIds;
    }

    /**
     * Returns one inner list of local _IDs per tag, in the order of tags. If any tag has no rows,
     * the whole result becomes an empty list rather than a partial one, and the handle is closed
     * before returning.
     */
    public synchronized List listResourceColIdsByTags(List tags) {
        List result;
        if (tags == null || tags.size() == 0) {
            result = Collections.emptyList();
        } else {
            List resources = new ArrayList(tags.size());
            SQLiteDatabase db = getReadableDatabase();
            for (Iterator iterator = tags.iterator(); iterator.hasNext(); ) {
                String item = (String) iterator.next();
                Cursor cursor = db.query(getTagTableName(), tagColumns,
                        "tag=?", new String[]{String.valueOf(item)}, null, null, null);
                if (cursor.getCount() == 0) {
                    cursor.close();
                    db.close();
                    return Collections.emptyList();
                }


                List resourceIds = new ArrayList();
                while (cursor.moveToNext()) {
                    resourceIds.add(cursor.getInt(cursor.getColumnIndex("resource_col_id")));
                }
                resources.add(resourceIds);

                cursor.close();
            }

            db.close();
            result = resources;
        }
        return result;
    }

    /**
     * Remote ids (resource_id text) taken from the tag rows with exactly this tag. The parameter
     * holds a single tag despite its name.
     */
    public synchronized List listResourceIdsByTag(String tags) {
        List resourceIds = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(), tagColumns, "tag=?",
                new String[]{String.valueOf(tags)}, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                resourceIds.add(cursor.getString(cursor.getColumnIndex("resource_id")));
            }
            cursor.close();
            db.close();
            return resourceIds;
        } else {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
    }

    /**
     * Runs the same query as listResourceIdsByTag. Filtering to uploaded resources happens later,
     * in listResourceByPostIdsExSynced.
     */
    public synchronized List listResourceIdsByTagSynced(String tags) {
        List resourceIds = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTagTableName(), tagColumns, "tag=?",
                new String[]{String.valueOf(tags)}, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                resourceIds.add(cursor.getString(cursor.getColumnIndex("resource_id")));
            }
            cursor.close();
            db.close();
            return resourceIds;
        } else {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
    }

    /**
     * Remote-id counterpart of listResourceColIdsByTags, with the same all-or-nothing rule for
     * tags that have no rows.
     */
    public synchronized List listResourceIdsByTags(List tags) {
        List result;
        if (tags == null || tags.size() == 0) {
            result = Collections.emptyList();
        } else {
            List resources = new ArrayList(tags.size());
            SQLiteDatabase db = getReadableDatabase();
            for (Iterator iterator = tags.iterator(); iterator.hasNext(); ) {
                String item = (String) iterator.next();
                Cursor cursor = db.query(getTagTableName(), tagColumns, "tag=?",
                        new String[]{String.valueOf(item)}, null, null, null);
                if (cursor.getCount() == 0) {
                    cursor.close();
                    db.close();
                    return Collections.emptyList();
                }
                List resourceIds = new ArrayList();
                while (cursor.moveToNext()) {
                    resourceIds.add(cursor.getString(cursor
                            .getColumnIndex("resource_id")));
                }
                resources.add(resourceIds);

                cursor.close();
            }
            db.close();
            result = resources;
        }
        return result;
    }

    /**
     * Rows whose create_date equals the given value, found through the inherited findAll.
     */
    public synchronized List listResourcesByCreateDate(String createDate) {
        return findAll("create_date", createDate);
    }

    /**
     * Rows whose make_date equals the given value, found through the inherited findAll.
     */
    public synchronized List listResourcesByMakeDate(String makeDate) {
        return findAll("make_date", makeDate);
    }

    /**
     * The resources made on makeDate, newest created first. No match gives an empty list.
     */
    public synchronized List listResourcesByMakeDateOrderByCreateDateDesc(String makeDate) {
        SQLiteDatabase db = getReadableDatabase();
        // The make date is bound as an argument. Sorting is on create_time as text, and the list
        // is sized from the cursor count up front.
        Cursor cursor = db.query(getTableName(), resourceColumns, "make_date=?",
                new String[]{makeDate}, null, null, "create_time desc");
        List resources = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            resources.add(cursorToResource(cursor));
        }
        cursor.close();
        db.close();
        return resources;
    }

    /**
     * Uploaded rows on this make_date, found through the inherited findUploaded.
     */
    public synchronized List listResourcesByMakeDateSynced(String makeDate) {
        return findUploaded("make_date", makeDate);
    }

    /**
     * The type's toString text is quoted into the selection. Results are ordered newest
     * create_time first, and an empty list is returned when the type has no rows.
     */
    public synchronized List listResourcesByType(ResourceType resourceType) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = null;
        sb = new StringBuilder();
        sb.append("type").append(" = ").append("'")
                .append(resourceType.toString()).append("'");
        String selection = sb.toString();
        String orderBy = "create_time desc";
        Cursor cursor = db.query(getTableName(), resourceColumns, selection,
                null, null, null, orderBy);
        if (cursor.getCount() != 0) {
            List resources = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Resource resource = cursorToResource(cursor);
                resources.add(resource);
            }

            cursor.close();
            db.close();
            return resources;
        } else {
            cursor.close();
            db.close();
            return Collections.emptyList();
        }
    }

    /**
     * Counts the rows by opening a cursor over the whole table and reading its count. Returns 0 if
     * rawQuery gives no cursor.
     */
    public synchronized int listResourcesCount() {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append(getTableName());
        Cursor cursor = db.rawQuery(sb.toString(), null);
        int result = 0;
        if (cursor != null) {
            result = cursor.getCount();
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * Builds tag entries for one resource, looked up by local _ID, from its tags string. It splits
     * the string the same way as listAllResourcesTagsFromResourceTable. An unknown id gives an
     * empty list.
     */
    public synchronized List listSingleResourceTagsByResourceColId(int resourceColId) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("_ID").append("=").append(resourceColId);
        String selection = sb.toString();
        Cursor cursor = db.query(getTableName(), resourceTagColumns, selection,
                null, null, null, null);
        List resourceInfoList = new ArrayList();
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String tags = cursor.getString(cursor.getColumnIndex("tags"));
            String createDate = cursor.getString(cursor
                    .getColumnIndex("create_date"));
            String createTime = cursor.getString(cursor
                    .getColumnIndex("create_time"));
            String resourceId = cursor.getString(cursor
                    .getColumnIndex("resource_id"));

            int postId = cursor.getInt(cursor.getColumnIndex("_ID"));
            if (StringUtils.isBlank(tags)) {
                TagDBStruct resource = new TagDBStruct();
                resource.setTag("");
                resource.setResourceId(resourceId);
                resource.setCreateDate(createDate);
                resource.setCreateTime(createTime);
                resource.setResourceColId(postId);
                resourceInfoList.add(resource);
            } else {
                String tagArr[] = tags.split(" ");
                int length = tagArr.length;
                for (int i = 0; i < length; i++) {
                    String tag = tagArr[i];
                    TagDBStruct res = new TagDBStruct();
                    res.setTag(tag);
                    res.setResourceId(resourceId);
                    res.setCreateDate(createDate);
                    res.setCreateTime(createTime);
                    res.setResourceColId(postId);
                    resourceInfoList.add(res);
                }

            }
        } while (true);

        cursor.close();
        db.close();
        return resourceInfoList;
    }

    /**
     * Same expansion for a remote id. A blank postId returns the empty list without running a
     * query, and every row sharing the remote id contributes entries.
     */
    public synchronized List listSingleResourceTagsByResourceId(String postId) {
        List resourceInfoList = new ArrayList();
        if (StringUtils.isBlank(postId)) {
            return resourceInfoList;
        }

        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("resource_id").append("=?");
        String selection = sb.toString();
        Cursor cursor = db.query(getTableName(),resourceTagColumns,selection,new String[]{String.valueOf(postId)},null, null, null);
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            String tags = cursor.getString(cursor.getColumnIndex("tags"));
            String createDate = cursor.getString(cursor.getColumnIndex("create_date"));
            String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
            String resourceId = cursor.getString(cursor.getColumnIndex("resource_id"));
            int resId = cursor.getInt(cursor.getColumnIndex("_ID"));
            int postId2;
            postId2 = resId;
            if (StringUtils.isBlank(tags)) {
                TagDBStruct resource = new TagDBStruct();
                resource.setTag("");
                resource.setResourceId(resourceId);
                resource.setCreateDate(createDate);
                resource.setCreateTime(createTime);
                resource.setResourceColId(postId2);
                resourceInfoList.add(resource);
            } else {
                String tagArr[] = tags.split(" ");
                int length = tagArr.length;
                for (int i = 0; i < length; i++) {
                    String tag = tagArr[i];
                    TagDBStruct res = new TagDBStruct();
                    res.setTag(tag);
                    res.setResourceId(resourceId);
                    res.setCreateDate(createDate);
                    res.setCreateTime(createTime);
                    res.setResourceColId(postId2);
                    resourceInfoList.add(res);
                }

            }
        } while (true);
        cursor.close();
        db.close();
        return resourceInfoList;
    }

    /**
     * Creates both tables on a fresh database. The tag table name uses whichever user id Config
     * holds at that moment.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateTableSql());
        db.execSQL(getCreateTagTableSql());
    }

    /**
     * Migrates from three older versions: 1, 2 and 4. Any other oldVersion changes nothing. Only
     * one branch runs per call, so the version 1 branch builds the full current schema by itself.
     * Each branch works inside a transaction that commits only if setTransactionSuccessful is
     * reached. An exception outside the inner try blocks is printed, and the transaction rolls
     * back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (1 == oldVersion) {
            try {
                db.beginTransaction();

                try {
                    //老的建表语句
                {
                    // IF NOT EXISTS makes sure a table is there for the rename below, and leaves
                    // an existing one as it is.
                    StringBuilder sb = new StringBuilder();
                    sb.append("CREATE TABLE IF NOT EXISTS ").append(getTableName());
                    sb.append("(");
                    sb.append("_ID INTEGER PRIMARY KEY autoincrement").append(",");
                    sb.append("create_time TEXT").append(",");
                    sb.append("create_date TEXT").append(",");
                    sb.append("type TEXT").append(",");
                    sb.append("data TEXT").append(",");
                    sb.append("desc TEXT").append(",");
                    sb.append("tags TEXT").append(",");
                    sb.append("upload_status TEXT").append(",");
                    sb.append("resource_id TEXT").append(",");
                    sb.append("remote_path TEXT");
                    sb.append(")");
                    db.execSQL(sb.toString());
                }


                //数据库版本升级 ver1=>ver2

                //读取老表的列
                List resColumnsList = GetColumnsList(db, getTableName());


                //改名老表
                String tempResName = "temp_" + getTableName();
                // The temporary name must match the temp_%s part of the INSERT template below,
                // which rebuilds it from getTableName().
                StringBuilder sb = new StringBuilder();
                sb.append("ALTER TABLE ");
                sb.append(getTableName());
                sb.append(" RENAME TO  ");
                sb.append(tempResName);
                db.execSQL(sb.toString());

                //新建表
                db.execSQL(getCreateTableSql());


                //导入老数据
                resColumnsList.retainAll(GetColumnsList(db, getTableName()));
                // After retainAll, the list holds only the columns present in both schemas. The
                // copy therefore skips old columns the new table lacks and leaves new ones such as
                // make_date null. Example: the ten columns of the old schema above all exist in
                // the new one, so all ten are copied.
                String cols = join(resColumnsList, ",");

                String sqlTpl = "INSERT INTO %s (%s) SELECT %s from temp_%s";
                // The same cols list fills both %s slots, so each value lands in its own column.
                // _ID is among them, so local ids survive and the resource_col_id links built
                // below point at the right rows.
                String sql = String.format(sqlTpl, getTableName(), cols, cols, getTableName());
                db.execSQL(sql);

                //删除暂存表
                sb = new StringBuilder();
                sb.append("DROP TABLE IF EXISTS ");
                sb.append("'").append(tempResName).append("'");
                db.execSQL(sb.toString());

                //新建标签表
                db.execSQL(getCreateTagTableSql());
                // Reads the copied rows through the db passed to onUpgrade. It builds one tag row
                // per piece of each tags string, or a single empty-tag row where the string is
                // blank, the same way listAllResourcesTagsFromResourceTable does.
                Cursor cursor = db.query(getTableName(), resourceTagColumns, null, null, null, null, "create_date");
                List<TagDBStruct> tags = new ArrayList<TagDBStruct>();
                while (cursor.moveToNext()) {
                    String tagsStr = cursor.getString(cursor.getColumnIndex("tags"));
                    String createDate = cursor.getString(cursor.getColumnIndex("create_date"));
                    String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                    String postId = cursor.getString(cursor.getColumnIndex("resource_id"));
                    int _id = cursor.getInt(cursor.getColumnIndex("_ID"));
                    if (StringUtils.isBlank(tagsStr)) {
                        TagDBStruct resInfo = new TagDBStruct();
                        resInfo.setTag("");
                        resInfo.setResourceId(postId);
                        resInfo.setCreateDate(createDate);
                        resInfo.setCreateTime(createTime);
                        resInfo.setResourceColId(_id);
                        tags.add(resInfo);
                    } else {
                        String tagsarr[] = tagsStr.split(" ");
                        int length = tagsarr.length;
                        for (int i = 0; i < length; i++) {
                            String tag = tagsarr[i];
                            TagDBStruct resInfo = new TagDBStruct();
                            resInfo.setTag(tag);
                            resInfo.setResourceId(postId);
                            resInfo.setCreateDate(createDate);
                            resInfo.setCreateTime(createTime);
                            resInfo.setResourceColId(_id);
                            tags.add(resInfo);
                        }
                    }
                }

                cursor.close();

                //导入标签
                for (TagDBStruct tag : tags) {
                    // A failed insert throws before setTransactionSuccessful, so endTransaction
                    // rolls back the whole migration, including the rename and copy.
                    ContentValues values = tagToValues(tag);
                    long id = db.insert(getTagTableName(), null, values);
                    //id 为-1 表示插入失败
                    if (-1 == id) {
                        throw new RuntimeException("insert db failed");
                    }
                    tag.setId((int) id);
                }

                //createdate 更新到 makedate中
                try {
                    // Errors inside this block are printed and swallowed. The migration still
                    // commits with whatever make dates and type conversions were written before
                    // the failure.
                    cursor = db.query(getTableName(), resourceColumns, null, null,
                            null, null, "create_date");

                    List resources = new ArrayList();
                    do {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                        Resource resource = cursorToResource(cursor);
                        resources.add(resource);

                    } while (true);
                    cursor.close();

                    // fillMakeDates changes the Resource objects in place. The conversion below
                    // therefore sees the filled make_time and make_date and writes them again
                    // along with the NOTE fields.
                    List newResources = fillMakeDates(resources);
                    if (newResources != null && newResources.size() > 0) {

                        for (Iterator iterator = newResources.iterator(); iterator.hasNext(); ) {
                            Resource resource = (Resource) iterator.next();
                            ContentValues values = makeTimeToValues(resource);
                            // Updates only the two make columns of the row with this resource's
                            // own integer _ID.
                            db.update(getTableName(), values, "_ID=" + resource.getId(), null);
                        }
                    }

                    //类型转换为 NOTE
                    newResources = convertToNoteTypes(resources);
                    if (newResources != null && newResources.size() > 0) {


                        for (Iterator iterator = newResources.iterator(); iterator.hasNext(); ) {
                            Resource resource = (Resource) iterator.next();
                            // resourceToValues writes every column except _ID and thumb, so the
                            // converted note overwrites the row's old type, data and desc.
                            ContentValues values = resourceToValues(resource);
                            db.update(getTableName(), values, "_ID=" + resource.getId(), null);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                db.setTransactionSuccessful();
                }
            finally {
                db.endTransaction();
            }
            } catch (Exception e) {
                e.printStackTrace();
            }




            } else if (2 == oldVersion) {
            try {
                // The legacy CREATE acts only when the table is missing, and then the ALTER adds
                // make_date. If the column already exists, the ALTER throws, the transaction ends
                // without being marked successful, and the outer catch prints the error.
                db.beginTransaction();
                try {
                    //兼容版本；
                    //1.重建建表语句
                    db.execSQL(getLegacyCreateTableSql());
                    //2,为表添加make date字段
                    db.execSQL(getAddMakeDateSql());
                    //更新 make date
                    try {
                        // Same make-date fill as in the version 1 path. Its errors are printed and
                        // swallowed, so the schema change still commits.
                        Cursor cursor = db.query(getTableName(), resourceColumns, null, null, null, null, "create_date");
                        List resources = new ArrayList();
                        while (cursor.moveToNext()) {
                            Resource resource = cursorToResource(cursor);
                            resources.add(resource);
                        }
                        cursor.close();
                        List newResources = fillMakeDates(resources);
                        if (newResources != null && newResources.size() > 0) {
                            for (Iterator iterator = newResources.iterator(); iterator.hasNext(); ) {
                                Resource resource = (Resource) iterator.next();
                                ContentValues values = makeTimeToValues(resource);
                                db.update(getTableName(), values, "_ID=" + resource.getId(), null);
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        else if (4 == oldVersion){
            // Reads the live column list first and migrates only when make_date is missing, so a
            // table that already has it is left alone.
            final List colList = GetColumnsList(db,getTableName());
            if (!colList.contains("make_date")) {
                try {

                    db.beginTransaction();

                    try {
                        //兼容版本；
                        //1.重建建表语句
                        db.execSQL(getLegacyCreateTableSql());
                        //2,为表添加make date字段
                        db.execSQL(getAddMakeDateSql());

                        //更新 make date
                        try {
                            // Same make-date fill as the other paths. It loads every row, fills
                            // the dates in memory and writes back only the make columns.
                            Cursor cursor = db.query(getTableName(), resourceColumns, null, null, null, null, "create_date");
                            List resources = new ArrayList();
                            while (cursor.moveToNext()) {
                                Resource resource = cursorToResource(cursor);
                                resources.add(resource);
                            }
                            cursor.close();
                            List newResources = fillMakeDates(resources);
                            if (newResources != null && newResources.size() > 0) {


                                for (Iterator iterator = newResources.iterator(); iterator.hasNext(); ) {
                                    Resource resource = (Resource) iterator.next();
                                    ContentValues values = makeTimeToValues(resource);
                                    db.update(getTableName(), values, "_ID=" + resource.getId(), null);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        db.setTransactionSuccessful();

                    } finally {
                        db.endTransaction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the tag entries derived from the resource's tags string that are not yet in the tag
     * table for this local _ID. contains relies on TagDBStruct.equals to match the derived
     * entries, which have no tag-table _ID, against the stored rows. When no rows exist yet (null
     * from findTagByResourceColId), every derived entry is saved, including the single empty-tag
     * entry that a blank tags string produces.
     */
    public synchronized void saveNewTagIfNew(int resColId) {
        List tags = findTagByResourceColId(resColId);
        List currResInfos = listSingleResourceTagsByResourceColId(resColId);
        List results = new ArrayList();
        TagDBStruct info;
        for (Iterator iterator = currResInfos.iterator(); iterator.hasNext(); ) {
            info = (TagDBStruct) iterator.next();
            if (tags == null) {
                results.add(info);
            } else if (!tags.contains(info)) {
                results.add(info);
            }
        }

        if (results.size() > 0) {
            saveTags(results);
        }
    }

    /**
     * Remote-id variant. A blank id, or an id with no resource row, returns without writing.
     * findTagByResourceId gives a list rather than null, so contains needs no null check here.
     */
    public synchronized void saveNewTagIfNew(String postId) {
        if (StringUtils.isBlank(postId)) {
            return;
        }

        List tags = findTagByResourceId(postId);
        List currResInfos = listSingleResourceTagsByResourceId(postId);
        if (currResInfos.size() == 0) {
            return;
        }

        List results = new ArrayList();
        TagDBStruct info;
        for (Iterator iterator = currResInfos.iterator(); iterator.hasNext(); ) {
            info = (TagDBStruct) iterator.next();
            if (!tags.contains(info)) {
                results.add(info);
            }
        }

        if (results.size() > 0) {
            saveTags(results);
        }
    }

    /**
     * Writes the resource and then brings its tag rows in line with its tags string. An existing
     * row (id set) is updated and all of its tag rows are deleted first, so the rebuild starts
     * from nothing for that local _ID. A new row is inserted with the inherited save.
     */
    public synchronized void saveOrUpdateResource(Resource resource) {
        if (resource == null) {
            throw new IllegalArgumentException("resource can't be null");
        }

        if (resource.getId() != null) {
            int id = resource.getId().intValue();
            updateById(resource);
            deleteTagByResourceColId(id);
        } else {
            save(resource);
        }
        String remoteId = resource.getRemoteId();
        // Tags are keyed by remote id when one is set, and by local _ID otherwise. For a new
        // resource without a remote id, this needs save to have set the id, or intValue throws.
        if (StringUtils.isNotBlank(remoteId)) {
            saveNewTagIfNew(remoteId);
        } else {
            saveNewTagIfNew(resource.getId().intValue());
        }
    }

    /**
     * Inserts one tag row and writes the new _ID back into the tag, cast to int. A result of -1
     * means the insert failed, and a RuntimeException is thrown after the handle is closed.
     */
    public synchronized long saveTag(TagDBStruct tag) {
        ContentValues values = tagToValues(tag);
        SQLiteDatabase db = getWritableDatabase();
        long id;
        id = db.insert(getTagTableName(), null, values);
        db.close();

        if (-1L != id)
        {

            tag.setId((int) id);
        } else {
            throw new RuntimeException("insert db failed");
        }
        return id;
    }

    /**
     * Inserts the tags one at a time on one handle, writing each new _ID back. No transaction
     * wraps the loop, so when an insert fails, the rows inserted before it stay in place and the
     * RuntimeException is thrown.
     */
    public synchronized void saveTags(List tags) {
        SQLiteDatabase db = getWritableDatabase();
        for (Iterator iterator = tags.iterator(); iterator.hasNext(); ) {
            TagDBStruct tag = (TagDBStruct) iterator.next();
            ContentValues values = tagToValues(tag);
            long id = db.insert(getTagTableName(), null, values);
            //id 为-1 表示插入失败
            if (-1 == id) {
                throw new RuntimeException("insert db failed");
            }
            tag.setId((int) id);
        }

        db.close();
    }

    /**
     * Updates desc and upload_status of one row by _ID. Both values are bound but go through
     * String.valueOf first, so a null desc is stored as the text "null". The status text matches
     * the toString form that resourceToValues writes.
     */
    public synchronized void updateDesc(Resource resource) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("update ").append(getTableName()).append(" set desc =?")
                .append(", upload_status=?").append(" where _ID=")
                .append(resource.getId());
        db.execSQL(sb.toString(), new Object[]{String.valueOf(resource.getDesc()),
                String.valueOf(resource.getUploadStatus())});
        db.close();
    }

    /**
     * Sets only remote_path on the row with this local _ID; the id is concatenated into the WHERE
     * clause.
     */
    public synchronized void updateRemotePhotoPath(int resId, String resourcePath) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("remote_path", resourcePath);
        db.update(getTableName(), values, "_ID=" + resId, null);
        db.close();
    }
}
