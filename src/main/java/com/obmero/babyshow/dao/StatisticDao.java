/*
 * Records statistic entries in the "statistic" table, one row per Statistic object. readStatistic
 * maps rows to objects, and toContentValues maps them back. Counting, listing and clearing give
 * callers a way to cap the table, using getStatisticsCount together with
 * deleteOverflowedStatistics. Each method opens and closes its own database handle, and all public
 * methods are synchronized on the instance.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.Statistic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * TABLE: statistic
 * 
 * COLUMNS: "_ID", "user_id", "device", "os", "version", "url",
 * "start", "duration", "ip", "status", "message", "ext"
 * 
 */
public class StatisticDao extends AbstractDao {

	/**
	 * Shared by the projections and getColumns; the names match the class comment and the CREATE
	 * TABLE.
	 */
	private static final String[] COLUMNS = { "_ID", "user_id", "device", "os",
			"version", "url", "start", "duration", "ip", "status", "message",
			"ext" };

	StatisticDao() {
		super(Global.getContext(), "statistic");
	}

	/**
	 * duration is the only numeric column and is read with getInt; every other value is read as
	 * text.
	 */
	private static Statistic readStatistic(Cursor cursor) {
		Statistic statistic = new Statistic();

		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		String userId = cursor.getString(cursor.getColumnIndex("user_id"));
		String device = cursor.getString(cursor.getColumnIndex("device"));
		String os = cursor.getString(cursor.getColumnIndex("os"));
		String version = cursor.getString(cursor.getColumnIndex("version"));
		String url = cursor.getString(cursor.getColumnIndex("url"));
		String start = cursor.getString(cursor.getColumnIndex("start"));
		int duration = cursor.getInt(cursor.getColumnIndex("duration"));
		String ip = cursor.getString(cursor.getColumnIndex("ip"));
		String status = cursor.getString(cursor.getColumnIndex("status"));
		String message = cursor.getString(cursor.getColumnIndex("message"));
		String ext = cursor.getString(cursor.getColumnIndex("ext"));

		statistic.setId(id);
		statistic.setUserId(userId);
		statistic.setDevice(device);
		statistic.setOs(os);
		statistic.setVersion(version);
		statistic.setUrl(url);
		statistic.setStart(start);
		statistic.setDuration(duration);
		statistic.setIp(ip);
		statistic.setStatus(status);
		statistic.setMessage(message);
		statistic.setExt(ext);

		return statistic;
	}

	@Override
	protected final ContentValues toContentValues(DatabaseModel model) {
		Statistic object = (Statistic) model;
		ContentValues values = new ContentValues();
		values.put("user_id", object.getUserId());
		values.put("device", object.getDevice());
		values.put("os", object.getOs());
		values.put("version", object.getVersion());
		values.put("url", object.getUrl());
		values.put("start", object.getStart());
		// The duration goes in as a Long, stored in the INTEGER column.
		values.put("duration", Long.valueOf(object.getDuration()));
		values.put("ip", object.getIp());
		values.put("status", object.getStatus());
		values.put("message", object.getMessage());
		values.put("ext", object.getExt());
		return values;
	}

	@Override
	protected final DatabaseModel fromCursor(Cursor cursor) {
		return readStatistic(cursor);
	}

	@Override
	protected final String getCreateTableSql() {
		StringBuilder builder = new StringBuilder();
		// IF NOT EXISTS keeps creation idempotent.
		builder.append("CREATE TABLE IF NOT EXISTS ")
				.append(getTableName())
				.append("(_ID INTEGER PRIMARY KEY autoincrement,")
				.append("user_id TEXT,device TEXT,os TEXT,version TEXT,url TEXT,start TEXT,duration INTEGER,ip TEXT,status TEXT,message TEXT,ext TEXT)");

		return builder.toString();
	}

	@Override
	protected final String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * 清空全部统计数据
	 */
	public synchronized void deleteAllStatisticData() {
		SQLiteDatabase database = getWritableDatabase();

		// A null where clause deletes every row.
		database.delete(getTableName(), null, null);
		database.close();
	}

	/**
	 * 删除查询结果中最前面的topN条统计
	 */
	public synchronized void deleteOverflowedStatistics(int topN) {
		SQLiteDatabase db = getWritableDatabase();
		// The subquery has no ORDER BY, so it removes the first topN ids SQLite returns; topN of 0
		// removes nothing, and a negative topN removes every row because SQLite treats a negative
		// LIMIT as no limit.
		String sql = "DELETE FROM %s WHERE %s in (SELECT %s FROM %s LIMIT %s)";
		db.execSQL(String.format(sql, getTableName(), "_ID", "_ID",
				getTableName(), Integer.valueOf(topN)));
		db.close();
	}

	public synchronized int getStatisticsCount() {
		SQLiteDatabase db = getReadableDatabase();
		// Counts by fetching every row with all columns; a null cursor counts as 0.
		Cursor cursor = db.query(getTableName(), COLUMNS, null, null, null,
				null, "start");

		int count;
		if (cursor == null) {
			db.close();
			count = 0;
		} else {
			count = cursor.getCount();
			cursor.close();
			db.close();
		}
		return count;
	}

	/**
	 * 列表全部统计
	 */
	public synchronized List listAllStatistics() {
		SQLiteDatabase db = getReadableDatabase();
		// Sorted by the start column as text.
		Cursor cursor = db.query(getTableName(), COLUMNS, null, null, null,
				null, "start");

		List list;
		if (cursor != null) {
			list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				Statistic statistic = readStatistic(cursor);
				list.add(statistic);
			}
			cursor.close();
			db.close();
		} else {
			db.close();
			list = Collections.emptyList();
		}
		return list;
	}

	/**
	 * 插入或更新统计
	 */
	public synchronized void saveOrUpdateStatistic(Statistic statistic) {
		// A null statistic is ignored, and an existing id selects an update instead of an insert.
		if (statistic != null) {
			if (statistic.getId() != null) {
				updateById(statistic);
			} else {
				save(statistic);
			}
		}
	}
}
