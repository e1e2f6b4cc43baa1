/*
 * Keeps memorabilia rows per baby in the "memorabilia" table and maps them to and from Memorabilia
 * objects. Every query reads rows through readMemorabilia, which fromCursor also uses. Queries and
 * deletes open a database from the base class and close it, along with any cursor, before
 * returning. Filters by date compare do_time text against today's date as formatted by DateUtils.
 * The list methods that order by do_time move undated rows to the end. saveOrUpdateMemorabilia
 * picks insert or update by whether the object already has an id. All public methods are
 * synchronized on the instance.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 大事件时间表
 * 
 */
public class MemorabiliaDao extends AbstractDao {

	/**
	 * Column order for projections and getColumns; it holds the same twelve names as the CREATE
	 * TABLE, in a different order.
	 */
	private static final String[] COLUMNS = { "_ID", "record_id", "baby_id",
			"do_time", "type", "event", "status", "can_be_modified",
			"auto_gen", "create_time", "upload_status", "ext" };

	MemorabiliaDao() {
		super(Global.getContext(), "memorabilia");
	}

	/**
	 * can_be_modified and auto_gen are INTEGER columns read with getInt; the rest are strings
	 * passed through unchanged.
	 */
	private static Memorabilia readMemorabilia(Cursor cursor) {
		Memorabilia memorabilia = new Memorabilia();

		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		String recordId = cursor.getString(cursor.getColumnIndex("record_id"));
		String babyId = cursor.getString(cursor.getColumnIndex("baby_id"));
		String doTime = cursor.getString(cursor.getColumnIndex("do_time"));
		String type = cursor.getString(cursor.getColumnIndex("type"));
		String event = cursor.getString(cursor.getColumnIndex("event"));
		String status = cursor.getString(cursor.getColumnIndex("status"));
		int canbeModified = cursor.getInt(cursor
				.getColumnIndex("can_be_modified"));
		int autoGen = cursor.getInt(cursor.getColumnIndex("auto_gen"));
		String createTime = cursor.getString(cursor
				.getColumnIndex("create_time"));
		String ext = cursor.getString(cursor.getColumnIndex("ext"));
		String uploadStatus = cursor.getString(cursor
				.getColumnIndex("upload_status"));

		memorabilia.setId(id);
		memorabilia.setRecordId(recordId);
		memorabilia.setBabyId(babyId);
		memorabilia.setDoTime(doTime);
		memorabilia.setType(type);
		memorabilia.setEvent(event);
		memorabilia.setStatus(status);
		memorabilia.setCanBeModified(canbeModified);
		memorabilia.setAutoGen(autoGen);
		memorabilia.setCreateTime(createTime);
		memorabilia.setExt(ext);
		memorabilia.setUploadStatus(uploadStatus);

		return memorabilia;
	}

	@Override
	protected final ContentValues toContentValues(DatabaseModel model) {
		Memorabilia object = (Memorabilia) model;
		// Leaves out _ID so SQLite assigns it on insert; type, status and upload status must be
		// non-null because toString is called on each.
		ContentValues values = new ContentValues();
		values.put("record_id", object.getRecordId());
		values.put("baby_id", object.getBabyId());
		values.put("do_time", object.getDoTime());
		values.put("type", object.getType().toString());
		values.put("event", object.getEvent());
		values.put("baby_id", object.getBabyId());
		values.put("status", object.getStatus().toString());
		values.put("type", object.getType().toString());
		values.put("can_be_modified", object.getCanBeModified());
		values.put("auto_gen", object.getAutoGen());
		values.put("create_time", object.getCreateTime());
		values.put("ext", object.getExt());
		values.put("upload_status", object.getUploadStatus().toString());
		return values;
	}

	@Override
	protected final DatabaseModel fromCursor(Cursor cursor) {
		return readMemorabilia(cursor);
	}

	@Override
	protected final String getCreateTableSql() {
		StringBuilder builder = new StringBuilder();
		// IF NOT EXISTS makes the statement a no-op when the table is already there.
		builder.append("CREATE TABLE IF NOT EXISTS ")
				.append(getTableName())
				.append("(_ID INTEGER PRIMARY KEY autoincrement,")
				.append("record_id TEXT,baby_id TEXT,do_time TEXT,")
				.append("type TEXT,event TEXT,status TEXT,can_be_modified INTEGER,create_time TEXT,auto_gen INTEGER,")
				.append("upload_status TEXT,ext TEXT)");

		return builder.toString();
	}

	@Override
	protected final String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * 删除某个baby的大事件时间表记录
	 */
	public synchronized void deleteByBabyId(String babyId) {
		// Delegates to the base class helper with the baby_id column as the filter.
		deleteByNameValue("baby_id", babyId);
	}

	/**
	 * 删除指定状态的大事件时间表记录
	 */
	public synchronized void deleteByStatus(UploadStatus uploadStatus) {
		deleteByNameValue("upload_status", uploadStatus.toString());
	}

	/**
	 * 删除某个baby指定状态的大事件时间表记录
	 */
	public synchronized void deleteByStatusAndBabyId(UploadStatus uploadStatus,
			String babyId) {
		SQLiteDatabase db = getWritableDatabase();
		String where = "upload_status = ? and baby_id = ?";
		// Bound arguments; String.valueOf turns a null babyId or status into the text "null", so
		// such a call only matches rows holding that literal.
		db.delete(getTableName(), where, new String[] {
				String.valueOf(uploadStatus), String.valueOf(babyId) });
		db.close();
	}

	/**
	 * 删除系统大事件时间表记录
	 *
	 */
	public synchronized void deleteSystemMemorabilia() {
		SQLiteDatabase database = getWritableDatabase();

		// Removes all rows whose type text differs from the user type; NULL types survive because
		// the comparison is not true for NULL.
		database.delete(getTableName(),
				"type != '" + EventType.user.toString() + "'", null);
		database.close();
	}

	/**
	 * 查找时间 >= 今天的最早大事件时间
	 * 
	 * @return 没有则返回null
	 */
	public synchronized String findMemorabiliaDateNotBefore() {
		SQLiteDatabase database = this.getReadableDatabase();
		String where = "do_time" + " >= '"
				+ DateUtils.getFormmattedDate(new Date()) + "'";
		// Sorted ascending by do_time, so the first row is the earliest value on or after today's
		// formatted date.
		Cursor cursor = database.query(getTableName(),
				new String[] { "do_time" }, where, null, null, null, "do_time");
		String result;
		if (cursor.moveToFirst()) {
			result = cursor.getString(cursor.getColumnIndex("do_time"));
		} else {
			result = null;
		}
		cursor.close();
		database.close();
		return result;
	}

	/**
	 * 返回全部的distinct baby_id
	 */
	public synchronized List listAllDistinctBabyIds() {
		SQLiteDatabase database = this.getReadableDatabase();
		// The "distinct" keyword is placed inside the projection, so SQLite runs SELECT DISTINCT
		// baby_id; column 0 is that id.
		Cursor cursor = database.query(getTableName(),
				new String[] { "distinct baby_id" }, null, null, null, null,
				"do_time");
		List list;
		int count = cursor.getCount();
		// An empty result returns an immutable empty list; callers must not add to it.
		if (count != 0) {
			list = new ArrayList();
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
			list = Collections.emptyList();
		}
		return list;
	}

	/**
	 * 返回日期非空的大事件时间表记录排序放到前面，再返回日期为空的日程
	 */
	public synchronized List listAllMemorabilias() {
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(getTableName(), COLUMNS, null, null,
				null, null, "do_time");
		List list;

		// Null do_time values sort first in SQLite, so they are held in list2 and appended after
		// the dated rows.
		if (cursor != null) {
			list = new ArrayList(cursor.getCount());
			List list2 = new ArrayList();
			while (cursor.moveToNext()) {
				Memorabilia object = MemorabiliaDao.readMemorabilia(cursor);
				if (object.getDoTime() == null) {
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
	 * 根据babyId查询大事件时间表记录
	 */
	public synchronized List listMemorabiliasByBabyId(String babyId) {
		List list;
		// A blank id returns an empty list without opening the database.
		if (StringUtils.isBlank(babyId)) {
			list = Collections.emptyList();
		} else {

			SQLiteDatabase database = getReadableDatabase();
			String where = "baby_id = ?";
			Cursor cursor = database.query(getTableName(), COLUMNS, where,
					new String[] { babyId }, null, null, "do_time");

			// Same ordering as listAllMemorabilias: dated rows first, sorted by do_time, then
			// undated ones.
			if (cursor.getCount() != 0) {
				list = new ArrayList(cursor.getCount());
				List list2 = new ArrayList();
				while (cursor.moveToNext()) {
					Memorabilia object = MemorabiliaDao.readMemorabilia(cursor);
					if (object.getDoTime() == null) {
						list2.add(object);
					} else {
						list.add(object);
					}
				}
				list.addAll(list2);
				cursor.close();
				database.close();
			} else {
				cursor.close();
				database.close();
				list = Collections.emptyList();
			}
		}
		return list;
	}

	/**
	 * 查找今天的大事件记录
	 */
	public synchronized List listMemorabiliasInDate() {
		SQLiteDatabase database = getReadableDatabase();
		String prefixDate = DateUtils.getFormmattedDate(new Date());
		// Prefix match, so any do_time that starts with today's formatted date matches, including
		// one that has a time of day after it.
		String where = ("do_time" + " LIKE '" + prefixDate) + "%'";
		Cursor cursor = database.query(getTableName(), COLUMNS, where, null,
				null, null, null);
		List list;
		if (cursor != null) {
			list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				list.add(MemorabiliaDao.readMemorabilia(cursor));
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
		// Text comparison: any do_time ordered before today's formatted date, with status equal to
		// TaskStatus.NEW's text.
		String where = "do_time" + " < '"
				+ DateUtils.getFormmattedDate(new Date()) + "' and " + "status"
				+ " = '" + TaskStatus.NEW + "'";
		Cursor cursor = database.query(getTableName(), COLUMNS, where, null,
				null, null, "do_time");
		List list;
		if (cursor != null) {
			list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				list.add(MemorabiliaDao.readMemorabilia(cursor));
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
	 * 插入或更新一个大事件记录（无id则插入，有id则按id更新）
	 */
	public synchronized void saveOrUpdateMemorabilia(Memorabilia memorabilia) {
		// Null is rejected rather than ignored.
		if (memorabilia == null) {
			throw new IllegalArgumentException("memorabilia can't be null");
		}

		// A non-null id means the row exists and is updated by id; otherwise the base save inserts
		// a new row.
		if (memorabilia.getId() != null) {
			updateById(memorabilia);
		} else {
			save(memorabilia);
		}
	}
}
