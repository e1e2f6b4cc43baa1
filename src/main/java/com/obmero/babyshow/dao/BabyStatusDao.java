/*
 * Stores baby status records in the SQLite table baby_status, converting between BabyStatus
 * objects and rows through the two private static converters that the AbstractDao hooks
 * toContentValues and fromCursor delegate to. AbstractDao supplies the generic save, update by id,
 * first-match lookup and delete by column. This class adds queries by baby, category and current
 * day, deletes by upload status and baby, and an upsert keyed on status_id. Every public method is
 * synchronized on the instance, and each one that opens a database handle closes it before it
 * returns normally.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BabyStatusDao extends AbstractDao {

	private static final String TABLE_NAME = "baby_status";

	private static final String ID = "_ID";
	private static final String CATEGORY = "category";
	private static final String VALUE = "value";
	private static final String CREATE_TIME = "create_time";
	public static final String BABY_ID = "baby_id";
	public static final String EXT = "ext";
	public static final String STATUS_ID = "status_id";
	public static final String UPLOAD_STATUS = "upload_status";

	/**
	 * This is the projection for every full-row query here and the array getColumns hands to
	 * AbstractDao; cursorToBabyStatus looks columns up by name, so their order here does not
	 * affect mapping.
	 */
	private static final String[] columns = new String[] { ID, STATUS_ID, CATEGORY, VALUE,
			CREATE_TIME, BABY_ID, UPLOAD_STATUS, EXT };

	/**
	 * Package-private so that instances come from DaoLocator.getBabyStatusDao, which keeps one
	 * shared instance; Global.getContext must already be available when it is built.
	 */
	BabyStatusDao() {
		super(Global.getContext(), TABLE_NAME);
	}

	private static ContentValues toContentValues(BabyStatus babyStatus) {
		ContentValues values = new ContentValues();
		values.put(STATUS_ID, babyStatus.getStatusId());
		values.put(CATEGORY, babyStatus.getCategory());
		values.put(VALUE, babyStatus.getValue());
		values.put(CREATE_TIME, babyStatus.getCreateTime());
		values.put(BABY_ID, babyStatus.getBabyId());
		values.put(EXT, babyStatus.getExt());
		// Upload status is stored as the enum's toString text, and deleteByStatus and
		// deleteByStatusAndBabyId match on that same text, so changing this conversion would stop
		// existing rows from matching; getUploadStatus must not return null here.
		values.put(UPLOAD_STATUS, babyStatus.getUploadStatus().toString());
		return values;
	}

	/**
	 * Columns are located by name, so this relies on the cursor carrying all eight columns, which
	 * every caller here gets by querying with the columns array.
	 */
	private static BabyStatus cursorToBabyStatus(Cursor cursor) {
		BabyStatus babyStatus = new BabyStatus();
		// Rows read back always carry their local _ID, and saveOrUpdateBabyStatus uses a non-null
		// id to choose an update over an insert.
		Integer id = cursor.getInt(cursor.getColumnIndex(ID));
		String statusId = cursor.getString(cursor.getColumnIndex(STATUS_ID));
		String category = cursor.getString(cursor.getColumnIndex(CATEGORY));
		String value = cursor.getString(cursor.getColumnIndex(VALUE));
		String createTime = cursor.getString(cursor.getColumnIndex(CREATE_TIME));
		String babyId = cursor.getString(cursor.getColumnIndex(BABY_ID));
		String ext = cursor.getString(cursor.getColumnIndex(EXT));
		String uploadStatus = cursor.getString(cursor.getColumnIndex(UPLOAD_STATUS));

		babyStatus.setId(id);
		babyStatus.setStatusId(statusId);
		babyStatus.setCategory(category);
		babyStatus.setValue(value);
		babyStatus.setCreateTime(createTime);
		babyStatus.setBabyId(babyId);
		babyStatus.setExt(ext);
		babyStatus.setUploadStatus(uploadStatus);
		return babyStatus;
	}

	@Override
	protected final ContentValues toContentValues(DatabaseModel model) {
		BabyStatus babyStatus = (BabyStatus) model;
		return toContentValues(babyStatus);
	}

	@Override
	protected final DatabaseModel fromCursor(Cursor cursor) {
		return cursorToBabyStatus(cursor);
	}

	@Override
	protected final String getCreateTableSql() {
		StringBuilder sql = new StringBuilder();
		// IF NOT EXISTS lets this run against a database that already has the table. category is
		// declared INTEGER while the category filters below compare it with quoted literals such
		// as '2'; SQLite applies the column's INTEGER affinity to such text operands when
		// comparing.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append("(")
				.append(ID + " INTEGER PRIMARY KEY autoincrement,").append(STATUS_ID + " TEXT,")
				.append(CATEGORY + " INTEGER,").append(VALUE + " TEXT,")
				.append(CREATE_TIME + " TEXT,").append(BABY_ID + " TEXT,")
				.append(UPLOAD_STATUS + " TEXT,").append(EXT + " TEXT)");
		return sql.toString();
	}

	@Override
	protected final String[] getColumns() {
		return columns;
	}

	public synchronized void deleteByBabyId(String babyId) {
		deleteByNameValue(BabyStatusDao.BABY_ID, babyId);
	}

	public synchronized void deleteByStatus(UploadStatus status) {
		deleteByNameValue(BabyStatusDao.UPLOAD_STATUS, status.toString());
	}

	public synchronized void deleteByStatusAndBabyId(UploadStatus status, String babyId) {
		SQLiteDatabase db = getWritableDatabase();
		String condition = "upload_status = ? and baby_id = ?";
		// String.valueOf(status) gives the same toString text that toContentValues stores; a null
		// babyId becomes the literal text "null" rather than a bound SQL NULL.
		db.delete(getTableName(), condition, new String[] { String.valueOf(status), String.valueOf(babyId) });
		db.close();
	}
	
	public synchronized void deleteByStatusId(String id) {
		deleteByNameValue(BabyStatusDao.STATUS_ID, id);
	}

	/**
	 * Returns the first row whose status_id matches, as found by AbstractDao.findFirst;
	 * findByStatusId runs the identical lookup.
	 */
	public synchronized BabyStatus findBabyStatusByStatusId(String id) {
		return (BabyStatus) findFirst(STATUS_ID, (Object) id);
	}

	/**
	 * saveOrReplaceBabyStatus treats a non-null result from this lookup as proof that a row with
	 * that status id already exists.
	 */
	public synchronized BabyStatus findByStatusId(String id) {
		return (BabyStatus) findFirst(STATUS_ID, (Object) id);
	}

	/**
	 * Rows come back sorted by create_time ascending, but SQLite puts NULLs first in that order,
	 * so rows with no create_time are held in tmp and appended at the end. Example: times A < B
	 * plus one null come out as A, B, null.
	 */
	public synchronized List listAllBabyStatus() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(getTableName(), columns, null, null, null, null,
				BabyStatusDao.CREATE_TIME);
		if (cursor != null) {
			List babyStatus = new ArrayList(cursor.getCount());
			List<BabyStatus> tmp = new ArrayList<BabyStatus>();
			while (cursor.moveToNext()) {
				BabyStatus status = cursorToBabyStatus(cursor);
				if(status.getCreateTime() == null) {
					tmp.add(status);
				} else {
					babyStatus.add(status);
				}
			}
			babyStatus.addAll(tmp);
			cursor.close();
			db.close();
			return babyStatus;
		} else {
			db.close();
			return Collections.emptyList();
		}
	}

	public synchronized List listAllDistinctBabyIds() {
		SQLiteDatabase db = getReadableDatabase();
		// The "distinct baby_id" text is passed as a column expression, so each baby id appears
		// once, read back from column 0.
		Cursor cursor = db.query(getTableName(), new String[] { "distinct baby_id" }, null, null, null,
				null, BabyStatusDao.CREATE_TIME);

		// This assumes query returns a cursor. An empty result returns Collections.emptyList,
		// which is immutable, so callers must not add to it.
		int count = cursor.getCount();
		if (count != 0) {
			List babyIds = new ArrayList(count);
			while (cursor.moveToNext()) {
				String babyId = cursor.getString(0);
				babyIds.add(babyId);
			}
			cursor.close();
			db.close();
			return babyIds;
		} else {
			cursor.close();
			db.close();
			return Collections.emptyList();
		}
	}

	/**
	 * Returns every row for babyId in whatever order SQLite yields, with no sorting and no special
	 * handling of null create_time.
	 */
	public synchronized List listBabyStatusByBabyId(int startIndex, String babyId) {
		SQLiteDatabase db = getReadableDatabase();
		String condition = "baby_id = ?";
		Cursor cursor = db.query(getTableName(), columns, condition, new String[] { String.valueOf(babyId) },
				null, null, null);
		if (cursor != null) {
			List babyStatus = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				BabyStatus status = cursorToBabyStatus(cursor);
				babyStatus.add(status);
			}
			cursor.close();
			db.close();
			return babyStatus;
		} else {
			db.close();
			return Collections.emptyList();
		}
	}

	/**
	 * A blank id returns the immutable empty list without opening the database. Otherwise the
	 * ordering matches listAllBabyStatus: create_time ascending, with null times moved to the end.
	 */
	public synchronized List listBabyStatusByBabyId(String babyId) {
		if (StringUtils.isBlank(babyId)) {
			return Collections.emptyList();
		} else {
			SQLiteDatabase db = getReadableDatabase();
			String condition = "baby_id = ?";
			Cursor cursor = db.query(getTableName(), columns, condition, new String[] { babyId }, null, null,
					BabyStatusDao.CREATE_TIME);
			int count = cursor.getCount();
			if (count != 0) {
				List babyStatus = new ArrayList(count);
				List<BabyStatus> tmp = new ArrayList<BabyStatus>();
				while (cursor.moveToNext()) {
					BabyStatus status = cursorToBabyStatus(cursor);
					if(status.getCreateTime() == null) {
						tmp.add(status);
					} else {
						babyStatus.add(status);
					}
				}
				babyStatus.addAll(tmp);
				cursor.close();
				db.close();
				return babyStatus;
			} else {
				cursor.close();
				db.close();
				return Collections.emptyList();
			}
		}
	}
	
	public synchronized List listBabyStatusByBabyIdAndHeightWeight(String babyId) {
		if (StringUtils.isBlank(babyId)) {
			return Collections.emptyList();
		} else {
			SQLiteDatabase db = getReadableDatabase();
			// The two category values are fixed literals spliced into the SQL text, so only
			// baby_id is bound as a parameter; results are ordered the same way as
			// listBabyStatusByBabyId.
			String click = "'2','3'";
			String condition = "baby_id = ? and category in ("+click+")";
			Cursor cursor = db.query(getTableName(), columns, condition, new String[] { babyId }, null, null,
					BabyStatusDao.CREATE_TIME);
			int count = cursor.getCount();
			if (count != 0) {
				List babyStatus = new ArrayList(count);
				List<BabyStatus> tmp = new ArrayList<BabyStatus>();
				while (cursor.moveToNext()) {
					BabyStatus status = cursorToBabyStatus(cursor);
					if(status.getCreateTime() == null) {
						tmp.add(status);
					} else {
						babyStatus.add(status);
					}
				}
				babyStatus.addAll(tmp);
				cursor.close();
				db.close();
				return babyStatus;
			} else {
				cursor.close();
				db.close();
				return Collections.emptyList();
			}
		}
	}

	public synchronized List listBabyStatusByCategoryAndBabyId(int category, String babyId) {
		SQLiteDatabase db = getReadableDatabase();
		Date date = new Date();
		DateUtils.getFormmattedDate(date);
		// category is an int, so concatenating it cannot inject text; for 3 the condition reads
		// baby_id = ? and category = '3'.
		String condition = "baby_id = ? and category = '" + category + "'";
		Cursor cursor = db.query(getTableName(), columns, condition, new String[] { String.valueOf(babyId) },
				null, null, null);
		if (cursor != null) {
			List babyStatus = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				BabyStatus status = cursorToBabyStatus(cursor);
				babyStatus.add(status);
			}
			cursor.close();
			db.close();
			return babyStatus;
		} else {
			db.close();
			return Collections.emptyList();
		}
	}

	public synchronized List listBabyStatusInDate() {
		SQLiteDatabase db = getReadableDatabase();
		Date date = new Date();
		// This is a prefix match on the stored text, so it only finds rows whose create_time
		// begins with the exact format that DateUtils.getFormmattedDate produces for today. No
		// baby filter is applied.
		String condition = "create_time LIKE '" + DateUtils.getFormmattedDate(date) + "%'";
		Cursor cursor = db.query(getTableName(), columns, condition, null, null, null, null);
		if (cursor != null) {
			List babyStatus = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				BabyStatus status = cursorToBabyStatus(cursor);
				babyStatus.add(status);
			}
			cursor.close();
			db.close();
			return babyStatus;
		} else {
			db.close();
			return Collections.emptyList();
		}
	}

	/**
	 * This is an upsert keyed on status_id: a row with the same status id is overwritten,
	 * otherwise a new row is inserted. The lookup and the write run under the same instance lock,
	 * so two calls through this instance cannot both miss the row and both insert it.
	 */
	public synchronized void saveOrReplaceBabyStatus(BabyStatus babyStatus) {
		if (babyStatus == null) {
			throw new IllegalArgumentException("memorabilia can't be null");
		}

		if (findByStatusId(babyStatus.getStatusId()) != null) {
			updateByStatusId(babyStatus);
		} else {
			save(babyStatus);
		}
	}

	/**
	 * This chooses by local row id instead of status_id. A non-null id, which every object built
	 * by cursorToBabyStatus has, leads to updateById; a null id leads to an insert.
	 */
	public synchronized void saveOrUpdateBabyStatus(BabyStatus babyStatus) {
		if (babyStatus == null) {
			throw new IllegalArgumentException("memorabilia can't be null");
		}

		if (babyStatus.getId() != null) {
			updateById(babyStatus);
		} else {
			save(babyStatus);
		}
	}

	/**
	 * Every mapped column is overwritten, including upload_status. The return value is the number
	 * of rows changed, which is 0 when no row has that status id.
	 */
	public synchronized int updateByStatusId(BabyStatus babyStatus) {
		ContentValues values = toContentValues(babyStatus);
		SQLiteDatabase db = getWritableDatabase();
		String condition = STATUS_ID + "=?";
		int ret = db.update(getTableName(), values, condition,
				new String[] { String.valueOf(babyStatus.getStatusId()) });
		db.close();
		return ret;
	}
}
