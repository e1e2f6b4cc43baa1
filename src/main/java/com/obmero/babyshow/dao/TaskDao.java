/*
 * Stores sync tasks in an SQLite table, "task" by default or another named table, with
 * toContentValues and toTask mapping each Task to and from eight columns. Each query method is
 * synchronized on the dao. It opens a readable database, builds a WHERE clause from its arguments,
 * copies the matching rows into Task objects, and closes the cursor and the database before
 * returning. onUpgrade brings tables from schema version 3 or older up to the eight-column layout
 * and resets the sync state of existing rows inside one transaction.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskDao extends AbstractDao
{
    /**
     * Same order as the columns in getCreateTableSql; every query passes this array as its
     * projection, so toTask finds all eight columns by name.
     */
    private static final String[] COLUMNS = new String[] { "_ID",
            "data",
            "type",
            "status",
            "res_id",
            "sync_times",
            "task_info",
            "sync_type"
            };

    
    public TaskDao()
    {
        super(Global.getContext(), "task");
    }

    /**
     * Runs the same schema and queries against another table; getCreateTableSql, buildAddColumnSql
     * and the queries all build their SQL from getTableName().
     */
    public TaskDao(String tableName)
    {
        super(Global.getContext(), tableName);
    }

    
    //将任务的同步次数清零，同步类型重置为AUTO
    private static List resetSyncInfo(List list)
    {
    	// Changes each Task in place and returns the same list instance, so the caller's list is
    	// reset too; an empty list comes back unchanged.
    	for(Task task : (List<Task>)list)
    	{
    		task.setSyncTimes(0);
    		task.setSyncType(TaskSyncType.AUTO);
    	}
    	return list;
    }
    
    /**
     * Reads only the row the cursor is on, so callers move the cursor onto a row first, and the
     * query must have used the full COLUMNS projection.
     */
    private static Task toTask(Cursor cursor)
    {
        Task task = new Task();
        int id = cursor.getInt(cursor.getColumnIndex("_ID"));

        String data = cursor.getString(cursor.getColumnIndex("data"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String status = cursor.getString(cursor.getColumnIndex("status"));
        int resId = cursor.getInt(cursor.getColumnIndex("res_id"));

        int syncTimes = cursor.getInt(cursor.getColumnIndex("sync_times"));
        String taskInfo = cursor.getString(cursor.getColumnIndex("task_info"));

        String syncType = cursor.getString(cursor.getColumnIndex("sync_type"));
        
        task.setId(id);
        task.setData(data);
        task.setType(type);
        task.setStatus(status);
        task.setRefObjectId(resId);
        task.setSyncTimes(syncTimes);
        task.setTaskInfo(taskInfo);
        task.setSyncType(syncType);
        return task;
    }
    
    /**
     * Example: ("sync_times", "INTEGER") on the default table gives "ALTER TABLE task ADD
     * sync_times INTEGER"; onUpgrade is its only caller here.
     */
    private String buildAddColumnSql(String columnName, String columnType)
    {
    	StringBuilder sbSql = new StringBuilder();
    	sbSql.append("ALTER TABLE ").append(getTableName())
    	  .append(" ADD ").append(columnName).append(" ").append(columnType);
    	return sbSql.toString();
    }

    @Override
    protected final ContentValues toContentValues(DatabaseModel model)
    {
        // _ID is not written and is left to the autoincrement key; type, status and syncType must
        // be non-null because toString is called on each.
        Task task = (Task) model;
        ContentValues content = new ContentValues();
        content.put("data", task.getData());
        content.put("type", task.getType().toString());
        content.put("status", task.getStatus().toString());
        content.put("res_id", task.getRefObjectId());
        
        content.put("sync_times", task.getSyncTimes());
        content.put("task_info", task.getTaskInfo());
        content.put("sync_type", task.getSyncType().toString());
        
        return content;
    }

    @Override
    protected final DatabaseModel fromCursor(Cursor cursor)
    {
        return TaskDao.toTask(cursor);
    }

    @Override
    protected final String getCreateTableSql()
    {
        StringBuilder sb = new StringBuilder();
        // onUpgrade creates the first five of these columns for older databases and adds the last
        // three with ALTER TABLE.
        sb.append("CREATE TABLE ").append(getTableName()).append("(")
                .append("_ID").append(" INTEGER PRIMARY KEY autoincrement,")
                .append("data TEXT,")
                .append("type TEXT,")
                .append("status TEXT,")
                .append("res_id INTEGER,")
                .append("sync_times INTEGER,")
                .append("task_info TEXT,")
                .append("sync_type TEXT")
                .append(")");

        return sb.toString();
    }

    @Override
    protected final String[] getColumns()
    {
        return TaskDao.COLUMNS;
    }

    public synchronized void deleteByStatus(TaskStatus status)
    {
        // Removes every row whose status text equals the status's toString form.
        deleteByNameValue("status", status.toString());
    }

    public synchronized Task findNewTaskByResIdAndType(int resId, TaskType type)
    {
        SQLiteDatabase db = getReadableDatabase();
        // Only NEW tasks for this resource and type match; the quoted resId still matches the
        // INTEGER res_id column because SQLite applies the column's numeric affinity to the text
        // literal.
        String sql = "res_id='" + resId + "' and type='" + type.toString()
                + "' and status='" + TaskStatus.NEW.toString() + "'";
        Cursor cursor = db.query(getTableName(), TaskDao.COLUMNS, sql, null,
                null, null, null);
        Task task = null;
        // Returns null when no row matches; with several matches, the first row SQLite returns is
        // used.
        if (cursor.moveToFirst())
        {
            task = toTask(cursor);
        }
        cursor.close();
        db.close();
        return task;
    }

    public synchronized Task findTaskByStatusAndResId(int resId,
            TaskStatus status)
    {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "status='" + status.toString() + "' and res_id='" + resId + "'";
        Cursor cursor = db.query(getTableName(), TaskDao.COLUMNS, sql, null,
                null, null, "res_id");
        Task task = null;
        // A null cursor leaves only the database to close, and the method then returns null.
        if (cursor != null)
        {
            if (cursor.moveToNext())
            {
                task = toTask(cursor);
            }
            cursor.close();
            db.close();
        }
        else
        {
            db.close();
        }

        return task;
    }

    public synchronized List findTasksByResId(int resId)
    {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "res_id='" + resId + "'";
        Cursor cursor = db.query(getTableName(), TaskDao.COLUMNS, sql,
                null, null, null, null);
        if (cursor != null)
        {
            // Presized from the row count; with no ORDER BY, rows come back in SQLite's default
            // order.
            List tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext())
            {
                Task task = toTask(cursor);
                tasks.add(task);
            }

            cursor.close();
            db.close();
            return tasks;
        }
        else
        {
            db.close();
        }

        // Reached only when query returned a null cursor; this shared empty list is immutable, so
        // adding to it throws UnsupportedOperationException, unlike the ArrayList returned
        // otherwise.
        return Collections.emptyList();
    }

    public synchronized List listTaskByStatus(TaskStatus status)
    {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "status='" + status.toString() + "'";
        // Ordered by _ID, which with autoincrement follows insertion order.
        Cursor cursor = db.query(getTableName(), TaskDao.COLUMNS, sql,
                null, null, null, "_ID");
        if (cursor != null)
        {
        	List tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext())
            {
                Task task = toTask(cursor);
                tasks.add(task);
            }
            cursor.close();
            db.close();
            return tasks;
        }
        else
        {
            db.close();
        }

        return Collections.emptyList();
    }
    
    public synchronized List listTaskByStatusAndSyncType(TaskStatus taskStatus, TaskSyncType syncType)
    {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "status='" + taskStatus.toString() + "' and sync_type='" + syncType.toString() + "'";
        // Ordered by res_id, so tasks for the same resource come out next to each other.
        Cursor cursor = db.query(getTableName(), TaskDao.COLUMNS, sql,
                null, null, null, "res_id");
        if (cursor != null)
        {
        	List tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext())
            {
                Task task = toTask(cursor);
                tasks.add(task);
            }
            cursor.close();
            db.close();
            return tasks;
        }
        else
        {
            db.close();
        }

        return Collections.emptyList();
    }

    public synchronized List listTaskBySyncType(TaskSyncType syncType)
    {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "sync_type='" + syncType.toString() + "'";
        // Ordered by _ID, so tasks are listed in the order they were inserted.
        Cursor cursor = db.query(getTableName(), TaskDao.COLUMNS, sql,
                null, null, null, "_ID");
        if (cursor != null)
        {
        	List tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext())
            {
                Task task = toTask(cursor);
                tasks.add(task);
            }
            cursor.close();
            db.close();
            return tasks;
        }
        else
        {
            db.close();
        }

        return Collections.emptyList();
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    	
        // 从旧版本(<=3)升级时，新增字段需要处理数据迁移
        if (3 >= oldVersion)
        {
            // If any step throws before setTransactionSuccessful, for example an ALTER TABLE that
            // finds the column already present, endTransaction rolls back every step. The outer
            // catch only prints the trace, so the table is left as it was.
            try
            {
            	// 开启事务
            	db.beginTransaction();
            	try
            	{
            		//1.确保已经创建相关表
                	StringBuilder sb = new StringBuilder();
                    // Creates only the five columns of the old layout, so the three ALTER
                    // statements below succeed whether the table already existed or was created
                    // here.
                    sb.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append("(")
                            .append("_ID").append(" INTEGER PRIMARY KEY autoincrement,")
                            .append("data TEXT,")
                            .append("type TEXT,")
                            .append("status TEXT,")
                            .append("res_id INTEGER")
                            .append(")");
                    db.execSQL(sb.toString());
                    
            		//2.数据表增加新列
                	db.execSQL(buildAddColumnSql("sync_times", "INTEGER"));
                	db.execSQL(buildAddColumnSql("task_info", "TEXT"));
                	db.execSQL(buildAddColumnSql("sync_type", "TEXT"));
                	
                	//3.迁移数据
                	try
                	{
                    	// Reads with the eight-column projection, which exists once the ALTERs
                    	// have run; whatever the new columns hold is replaced by resetSyncInfo
                    	// before the updates.
                    	Cursor cursor = db.query(getTableName(), TaskDao.COLUMNS, null, null, null, null, "_ID");
                		List tasks = new ArrayList();
                		while(cursor.moveToNext())
                		{
                			Task task = toTask(cursor);
                			tasks.add(task);
                		}
                		cursor.close();
                		
                		tasks = resetSyncInfo(tasks);
        				// Example: rows with _ID 1 and 2 each receive sync_times 0 and AUTO's
        				// string as sync_type, through one update per row keyed on _ID.
        				if(tasks != null && tasks.size() > 0)
                    	{
                    		for(Task task : (List<Task>)tasks)
	                    	{
								ContentValues values = new ContentValues();
								values.put("sync_times", task.getSyncTimes());
								values.put("sync_type", task.getSyncType().toString());
								db.update(getTableName(), values, "_ID=" + task.getId() , null);
	                    	}
                    	}
                	}
                	catch(Exception e)
                	{
                		// A failure while migrating rows is only printed, so the transaction is
                		// still marked successful and the added columns are kept even if some rows
                		// were not reset.
                		e.printStackTrace();
                	}
                	db.setTransactionSuccessful();
            	}
            	finally
            	{
            		// 结束事务
            		db.endTransaction();
            	}
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
}
