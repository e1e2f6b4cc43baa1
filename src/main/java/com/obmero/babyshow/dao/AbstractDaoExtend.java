/*
 * Same helper pattern as AbstractDao, but the given name is used unchanged as both the database
 * file name and the table name, the default version is 1, and lookups accept a comparison
 * operator. Subclasses supply the create SQL, column list and model conversions, and the base
 * builds WHERE clauses inline from a column, operator and value. Each operation opens a connection
 * and closes it when done. The public data methods are synchronized on the helper instance, and
 * queryList is open to subclasses for arbitrary WHERE clauses.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据库操作基类.
 */
public abstract class AbstractDaoExtend extends SQLiteOpenHelper {
    /**
     * Serves both as the table name and as the database file name; no user id is appended.
     */
    private String tableName;

    public AbstractDaoExtend(Context context, String name) {
        // Defaults the schema version to 1.
        this(context, name, 1);
    }

    /**
     * e.g. "events" opens a file named events that holds a table named events.
     */
    public AbstractDaoExtend(Context context, String name, int version) {
        super(context, name, null, version);
        this.tableName = name;
    }

    /**
     * 保存对象到DB总.
     * @param model
     * @return id
     */
    public synchronized long save(DatabaseModel model) {
        // insert returns -1 on failure; the connection is closed first, then the row id is
        // narrowed to int and stored in the model.
        ContentValues contentValues = toContentValues(model);
        SQLiteDatabase db = getWritableDatabase();
        long result = db.insert(tableName, null, contentValues);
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
        // finally always ends the transaction and closes the connection. When an exception skipped
        // setTransactionSuccessful, endTransaction rolls back every insert of the batch and the
        // error is only logged.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for(Object object : list) {
                DatabaseModel model = (DatabaseModel)object;
                ContentValues contentValues = toContentValues(model);
                // A failed row yields -1 without throwing, so that model gets id -1 and the batch
                // continues.
                Long id = db.insert(tableName, null, contentValues);
                model.setId(id.intValue());
            }
            db.setTransactionSuccessful();
        } catch(Exception ex) {
            DebugUtils.error("exception", ex);
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * toContentValues feeds writes, getColumns and fromCursor shape reads, and getCreateTableSql
     * runs in onCreate.
     */
    protected abstract ContentValues toContentValues(DatabaseModel model);
    protected abstract String getCreateTableSql();
    protected abstract String[] getColumns();
    protected abstract DatabaseModel fromCursor(Cursor cursor);

    /**
     * Rows are keyed on an integer _ID column, used here, in findById and in updateById.
     */
    public synchronized void deleteById(Integer id) {
        deleteByNameValue("_ID", id);
    }

    public synchronized void deleteByNameValue(String name, Object value) {
        SQLiteDatabase db = getWritableDatabase();
        // Always an equality, and all matching rows are removed.
        String condition = buildCondition(name, value, "=");
        db.delete(tableName, condition, null);
        db.close();
    }

    /**
     * Returns the first row with that _ID as a model, or null when none exists.
     */
    public synchronized DatabaseModel findById(Integer id) {
        SQLiteDatabase db = getReadableDatabase();
        String condition = buildCondition("_ID", id, "=");
        Cursor cursor = db.query(tableName, getColumns(), condition, null, null, null, null);
        boolean moved = cursor.moveToFirst();
        DatabaseModel model = null;
        if(moved) {
            model = fromCursor(cursor);
        }
        cursor.close();
        db.close();
        return model;
    }

    /**
     * Replaces the row's columns with all values from toContentValues and returns the rows
     * changed, 0 if the id is absent.
     */
    public synchronized int updateById(DatabaseModel model) {
        ContentValues contentValues = toContentValues(model);
        SQLiteDatabase db = getWritableDatabase();
        String condition = "_ID=" + model.getId();

        int result = db.update(tableName, contentValues, condition, null);
        db.close();
        return result;
    }

    /**
     * Counts every row, leaving 0 only if the query yields no row.
     */
    public synchronized int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select count(*) from " + tableName;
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
     *
     * @param name
     * @param value
     * @param op 例如等于时，传入等号，大于时，传入大于号，等等。
     * @return
     */
    protected final List findAll(String name, Object value, String op) {
        // op is inserted verbatim between name and value: ("age", 3, ">") gives age>3, and
        // ("title", "a", "<>") gives title<>'a'.
        String condition = buildCondition(name, value, op);
        return this.queryList(condition);
    }

    /**
     * Empty results come back as the immutable Collections.emptyList(), others as a new ArrayList.
     * moveToNext from the initial position visits every row.
     */
    protected final List queryList(String condition) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(tableName, getColumns(), condition, null, null, null, null);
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
     * Integers stay bare and anything else is single-quoted with quotes doubled, so ("name",
     * "it's", "=") gives name='it''s' and null gives name='null'.
     */
    private static String buildCondition(String name, Object value, String op) {
        String condition = name + op;
        if(value instanceof Integer) {
            condition += value;
        } else {
            // 转义单引号，避免破坏SQL语句
            condition = condition + "'" + String.valueOf(value).replace("'", "''") + "'";
        }
        return condition;
    }

    /**
     * Called by SQLiteOpenHelper only when the database file is first created, inside its own
     * transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugUtils.print("on create", "create begin " + tableName);

        db.execSQL(this.getCreateTableSql());

        DebugUtils.print("on create", "create end " + tableName);
    }

    /**
     * Empty, so a higher version number changes nothing in existing tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the name fixed at construction.
     */
    protected final String getTableName() {
        return tableName;
    }

}
