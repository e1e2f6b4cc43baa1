/*
 * Keeps local schedule events, both system and user ones, in the "event" SQLite table. Events
 * become rows through toContentValues and rows become Events through readEvent, which fromCursor
 * and every list query share. Each public query opens a database from the base class and builds
 * its filter from today's date, formatted by DateUtils. It then reads the rows and closes the
 * cursor and database before returning. Stored dates go through the same formatter, so the text
 * comparisons in the where clauses line up. Methods are synchronized on the DAO instance.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.Event;
import com.obmero.babyshow.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 用户本地日程（系统日程和自定义日程通用）
 * 
 */
public class EventDao extends AbstractDao {

	/**
	 * Same order as the CREATE TABLE columns; it serves as the query projection and is handed to
	 * the base class through getColumns.
	 */
	private static final String[] COLUMNS = { "_ID", "event_date", "type",
			"content", "status", "res_id" };

	EventDao() {
		super(Global.getContext(), "event");
	}

	/**
	 * Reads each column by name, so any cursor whose projection holds all six columns works; type
	 * and status stay raw strings for the setters.
	 */
	private static Event readEvent(Cursor cursor) {
		Event event = new Event();

		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		String eventDate = cursor.getString(cursor
				.getColumnIndex("event_date"));
		String type = cursor.getString(cursor.getColumnIndex("type"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String status = cursor.getString(cursor.getColumnIndex("status"));
		String remoteId = cursor.getString(cursor.getColumnIndex("res_id"));

		event.setId(id);
		event.setEventDate(eventDate);
		event.setType(type);
		event.setContent(content);
		event.setStatus(status);
		event.setRemoteId(remoteId);

		return event;
	}

	@Override
	protected final ContentValues toContentValues(DatabaseModel databaseModel) {
		Event object = (Event) databaseModel;
		ContentValues values = new ContentValues();
		// No _ID is put, so an insert gets a new autoincrement key; type and status must be
		// non-null because toString is called on them.
		values.put("event_date",
				DateUtils.getFormmattedDate(object.getEventDate()));
		values.put("type", object.getType().toString());
		values.put("content", object.getContent());
		values.put("status", object.getStatus().toString());
		values.put("res_id", object.getRemoteId());
		return values;
	}

	@Override
	protected final DatabaseModel fromCursor(Cursor cursor) {
		return readEvent(cursor);
	}

	@Override
	protected final String getCreateTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE ")
				.append(getTableName())
				.append("(_ID INTEGER PRIMARY KEY autoincrement,event_date TEXT,type TEXT,content TEXT,status TEXT,res_id TEXT)");
		return sql.toString();
	}

	@Override
	protected final String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * 删除系统日程
	 */
	public synchronized void deleteSystemEvent() {
		SQLiteDatabase database = getWritableDatabase();

		// Matches every row whose type text differs from the user type; rows with a NULL type are
		// kept, since a comparison with NULL is never true in SQL.
		database.delete(getTableName(),
				"type != '" + EventType.user.toString() + "'", null);
		database.close();
	}

	/**
	 * 查找日期 >= 今天的最早事件日期（参数date未使用）
	 * 
	 * @return 没有则返回null
	 */
	public synchronized String findEventDateNotBefore(Date date) {
		SQLiteDatabase database = this.getReadableDatabase();
		String where = "event_date >= '" + DateUtils.getFormmattedDate(new Date())
				+ "'";
		// Ascending order on event_date, so the first row is the earliest date on or after today.
		Cursor cursor = database.query(getTableName(),
				new String[] { "event_date" }, where, null, null, null,
				"event_date");
		String result;
		// moveToFirst is false on an empty result, which gives the documented null.
		if (cursor.moveToFirst()) {
			result = cursor.getString(cursor.getColumnIndex("event_date"));
		} else {
			result = null;
		}
		cursor.close();
		database.close();
		return result;
	}

	/**
	 * 返回日期非空的事件排序放到前面，再返回日期为空的日程
	 */
	public synchronized List listAllEvents() {
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(getTableName(), COLUMNS, null, null,
				null, null, "event_date");
		List list;

		// SQLite sorts NULL first in ascending order, so undated events are held in list2 and
		// appended; sorted rows [A(no date), B, C] come back as [B, C, A].
		if (cursor != null) {
			list = new ArrayList(cursor.getCount());
			List list2 = new ArrayList();
			while (cursor.moveToNext()) {
				Event object = EventDao.readEvent(cursor);
				if (object.getEventDate() == null) {
					list2.add(object);
				} else {
					list.add(object);
				}
			}
			list.addAll(list2);
			cursor.close();
			database.close();
		} else {
			database.close();
			list = Collections.emptyList();
		}
		return list;
	}

	/**
	 * 查找日期为今天的日程（参数date未使用）
	 */
	public synchronized List listEventsInDate(Date date) {
		SQLiteDatabase database = getReadableDatabase();
		// Exact text equality, so a stored value only matches when it carries nothing beyond the
		// formatted date.
		String where = ("event_date = '" + DateUtils
				.getFormmattedDate(new Date())) + "'";
		Cursor cursor = database.query(getTableName(), COLUMNS, where, null,
				null, null, null);
		List list;
		if (cursor != null) {
			list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				list.add(EventDao.readEvent(cursor));
			}
			cursor.close();
			database.close();
		} else {
			database.close();
			list = Collections.emptyList();
		}
		return list;
	}

	/**
	 * 获得状态为new并且日期在今天之前的事件
	 */
	public synchronized List listNewEventBeforeToday() {
		SQLiteDatabase database = getReadableDatabase();
		// Both conditions are text comparisons; TaskStatus.NEW is concatenated through its
		// toString form.
		String where = "event_date < '"
				+ DateUtils.getFormmattedDate(new Date()) + "' and " + "status"
				+ " = '" + TaskStatus.NEW + "'";
		Cursor cursor = database.query(getTableName(), COLUMNS, where, null,
				null, null, "event_date");
		List list;
		if (cursor != null) {
			list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				list.add(EventDao.readEvent(cursor));
			}
			cursor.close();
			database.close();
		} else {
			database.close();
			list = Collections.emptyList();
		}
		return list;
	}
}
