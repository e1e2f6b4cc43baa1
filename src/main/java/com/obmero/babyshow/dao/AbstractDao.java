/*
 * Base SQLite helper for per-user tables: each subclass's table lives in its own database file,
 * named after the table plus Config.getUserId(). Subclasses supply the create SQL, the column
 * list, and the conversions between a DatabaseModel and ContentValues or a Cursor row. The base
 * builds equality WHERE clauses from a column name and value, and runs inserts, deletes, updates,
 * counts and lookups with them. Each operation opens a connection with getWritableDatabase or
 * getReadableDatabase and closes it when done, and the public data methods are synchronized on the
 * helper instance.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractDao extends SQLiteOpenHelper {
    /**
     * Base name only; the real table name and database file name both append the user id.
     */
    private String tableName;

    public AbstractDao(Context context, String tableName) {
        // Defaults the schema version to 5.
        this(context, tableName, 5);
    }

    /**
     * The file name is fixed from the user id read at construction, e.g. table "photo" and user 7
     * give file "photo_7".
     */
    public AbstractDao(Context context, String tableName, int version) {
        //数据库文件名为 表名_用户ID
        super(context, tableName + "_" + Config.getUserId(), null, version);
        this.tableName = tableName;
    }

    /**
     * 保存对象到DB总.
     * @param model
     * @return id
     */
    public synchronized long save(DatabaseModel model) {
        // SQLiteDatabase.insert returns -1 on failure. The connection is closed before the check
        // so a failed insert still releases it; after that, the new row id is narrowed to int and
        // written back into the model.
        ContentValues contentValues = toContentValues(model);
        SQLiteDatabase db = getWritableDatabase();
        long result = db.insert(this.getTableName(), null, contentValues);
        db.close();
        if(-1 == result) {
            throw new RuntimeException("insert db failed");
        }
        model.setId((int) result);
        return result;
    }

    /**
     * 批量保存对象到DB中，此方法性能较高。
     * @param list
     */
    public synchronized void batchSave(List list) {
        // A single transaction covers every insert, so the rows commit together at endTransaction.
        // Any exception, such as an element that is not a DatabaseModel, skips
        // setTransactionSuccessful, so endTransaction rolls back the whole batch; the exception is
        // only logged.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for(Object object : list) {
                DatabaseModel model = (DatabaseModel)object;
                ContentValues contentValues = toContentValues(model);
                // insert reports a failed row as -1 without throwing, so that model gets id -1 and
                // the loop goes on.
                Long id = db.insert(this.getTableName(), null, contentValues);
                model.setId(id.intValue());
            }
            db.setTransactionSuccessful();
        } catch(Exception ex) {
            db.endTransaction();
            db.close();
            DebugUtils.error("exception", ex);
            return;
        }

        db.endTransaction();
        db.close();
    }

    /**
     * toContentValues feeds writes, getColumns and fromCursor shape reads, and getCreateTableSql
     * is run once by onCreate.
     */
    protected abstract ContentValues toContentValues(DatabaseModel model);
    protected abstract String getCreateTableSql();
    protected abstract String[] getColumns();
    protected abstract DatabaseModel fromCursor(Cursor cursor);

    /**
     * Rows are keyed on an integer _ID column, which deleteById, findById and updateById all
     * address.
     */
    public synchronized void deleteById(Integer id) {
        deleteByNameValue("_ID", id);
    }

    public synchronized void deleteByNameValue(String name, Object value) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row matching the equality, not just one; whereArgs stay null because
        // buildCondition inlines the value.
        String condition = buildCondition(name, value);
        db.delete(this.getTableName(), condition, null);
        db.close();
    }

    /**
     * Returns the model for the first row the query yields, or null when none match. No ordering
     * is requested, so with several matches SQLite decides which comes first.
     */
    protected final DatabaseModel findFirst(String name, Object value) {
        SQLiteDatabase db = getReadableDatabase();
        String condition = buildCondition(name, value);
        Cursor cursor = db.query(this.getTableName(), getColumns(), condition, null, null, null, null);
        boolean moved = cursor.moveToFirst();
        DatabaseModel model = null;
        if(moved) {
            model = fromCursor(cursor);
        }
        cursor.close();
        db.close();
        return model;
    }

    public synchronized DatabaseModel findById(Integer id) {
        return findFirst("_ID", id);
    }

    /**
     * Overwrites the row whose _ID equals model.getId() with every value from toContentValues. It
     * returns the number of rows changed, which is 0 when no such row exists.
     */
    public synchronized int updateById(DatabaseModel model) {
        ContentValues contentValues = toContentValues(model);
        SQLiteDatabase db = getWritableDatabase();
        String condition = "_ID=" + model.getId();
        int result = db.update(getTableName(), contentValues, condition, null);
        db.close();
        return result;
    }

    /**
     * count(*) always yields one row, and the moveToFirst guard leaves count at 0 if it does not.
     */
    public synchronized int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select count(*) from " + getTableName();
        Cursor cur = db.rawQuery(sql, null);
        int count = 0;
        if (cur.moveToFirst()) {
            count = cur.getInt(0);
        }
        cur.close();
        db.close();
        return count;
    }

    /**
     * Returns every row where name equals value, through queryList.
     */
    protected final List findAll(String name, Object value) {
        String condition = buildCondition(name, value);
        return this.queryList(condition);
    }

    /**
     * Adds a filter on an upload_status column, so callers need a table with that column; e.g.
     * ("tag", "3") gives tag='3' AND upload_status='UPLOADED'.
     */
    protected final List findUploaded(String name, String value) {
        String condition = buildCondition(name, value);
        condition += " AND upload_status='UPLOADED'";
        return this.queryList(condition);
    }

    /**
     * Returns the immutable Collections.emptyList() when no rows match and a filled ArrayList
     * otherwise, so callers must not add to an empty result. A fresh cursor sits before the first
     * row, which is why moveToNext visits every row.
     */
    private List queryList(String condition) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), getColumns(), condition, null, null, null, null);
        List result = null;
        if(0 == cursor.getCount()) {
            cursor.close();
            db.close();
            result = Collections.emptyList();
        } else {
            result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                DatabaseModel model = fromCursor(cursor);
                result.add(model);
            }
            cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * Integers are inlined bare and everything else becomes a quoted string literal. ("_ID", 5)
     * gives _ID=5, ("name", "it's") gives name='it''s', a Long 5 gives _ID='5', and null gives
     * name='null'.
     */
    private static String buildCondition(String name, Object value) {
        String condition = name + "=";
        if(value instanceof Integer) {
            condition += value;
        } else {
            // 转义单引号，避免破坏SQL语句
            condition = condition + "'" + String.valueOf(value).replace("'", "''") + "'";
        }
        return condition;
    }

    /**
     * Recomputed on each call from Config.getUserId(), so it follows the current user id.
     */
    protected final String getTableName() {
        return tableName + "_" + Config.getUserId();
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, inside its own
     * transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugUtils.print("on create", "create begin " + tableName + "_" + Config.getUserId());

        db.execSQL(this.getCreateTableSql());

        DebugUtils.print("on create", "create end " + tableName + "_" + Config.getUserId());
    }

    /**
     * Empty, so raising the version number only updates the stored version while existing tables
     * keep their schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
