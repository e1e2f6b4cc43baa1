/*
 * Maps remote URLs to local file paths, backed by the "remote_file_cache" table. A static
 * in-memory map mirrors the table and is loaded from it on the first lookup or removal. Saving
 * writes the row, then puts the entry in the map. Once the table passes 5000 rows, the oldest ids
 * are trimmed and their files handed to a background deleter. The map and its flag are static and
 * shared by every instance, so they are guarded by the class monitor as well as the instance one.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.RemoteFileCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Table: 远程文件缓存
 */
public class RemoteFileCacheDao extends AbstractDaoExtend {

	/**
	 * Set after the first load, even when the table is empty, so later lookups skip reloading.
	 */
	private static volatile boolean initialized = false;
	private static Map localPathCache = new HashMap(5000);
	private static final String[] COLUMNS = { "_ID", "url", "path" };

	public RemoteFileCacheDao() {
		super(Global.getContext(), "remote_file_cache");
	}

	/**
	 * 将数据库中的缓存记录全部加载到内存
	 */
	synchronized void loadCache() {
		synchronized (RemoteFileCacheDao.class) {
			// A null selection; each row returned is copied into the map, and a later put for the
			// same URL replaces the earlier path.
			List<RemoteFileCache> remoteFileCaches = queryList((String) null);
			if (remoteFileCaches != null && remoteFileCaches.size() > 0) {
				Iterator fileCacheIterator = remoteFileCaches.iterator();
				while (fileCacheIterator.hasNext()) {
					RemoteFileCache remoteFileCache = (RemoteFileCache) fileCacheIterator
							.next();
					localPathCache.put(remoteFileCache.getUrl(),
							remoteFileCache.getPath());
				}
			}
			initialized = true;
		}
	}

	@Override
	protected final ContentValues toContentValues(DatabaseModel databaseModel) {
		RemoteFileCache object = (RemoteFileCache) databaseModel;
		ContentValues values = new ContentValues();
		values.put("url", object.getUrl());
		values.put("path", object.getPath());
		return values;
	}

	@Override
	protected final DatabaseModel fromCursor(Cursor cursor) {
		RemoteFileCache remoteFileCache = new RemoteFileCache();

		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		String url = cursor.getString(cursor.getColumnIndex("url"));
		String path = cursor.getString(cursor.getColumnIndex("path"));
		remoteFileCache.setId(id);
		remoteFileCache.setPath(path);
		remoteFileCache.setUrl(url);

		return remoteFileCache;
	}

	@Override
	protected final String getCreateTableSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE ")
				.append(getTableName())
				.append("(_ID INTEGER PRIMARY KEY autoincrement,url TEXT,path TEXT)");
		return builder.toString();
	}

	@Override
	protected final String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * 查找远程地址对应的本地地址
	 */
	public synchronized String findLocalPathByUrl(String url) {
		synchronized (RemoteFileCacheDao.class) {
			// Lazy load on first access; the map is read only after it holds the table's rows.
			if (!initialized) {
				loadCache();
			}
			return (String) localPathCache.get(url);
		}
	}

	public synchronized String removeLocalPathByUrl(String url) {
		synchronized (RemoteFileCacheDao.class) {
			if (!initialized) {
				loadCache();
			}
			// Only the in-memory entry is removed; the table row is left untouched.
			return (String) localPathCache.remove(url);
		}
	}

	/**
	 * Routes base-class saves to the typed overload so the map is updated too.
	 */
	@Override
	public long save(DatabaseModel databaseModel) {
		return save((RemoteFileCache) databaseModel);
	}

	public synchronized long save(RemoteFileCache remoteFileCache) {
		long result = super.save(remoteFileCache);
		synchronized (RemoteFileCacheDao.class) {
			localPathCache.put(remoteFileCache.getUrl(),
					remoteFileCache.getPath());
		}

		// Trims once the count passes 5000; with ids 1 to 5001, minId is 1 and ids up to 501 are
		// removed, leaving 4500 rows.
		if (getCount() > 5000) {
			// 查询最小的_ID
			SQLiteDatabase database = getReadableDatabase();
			Cursor cursor = database.rawQuery("select min(" + "_ID" + ")"
					+ " from " + getTableName(), null);
			// Stays 0 when min() yields no row.
			int minId = 0;
			if (cursor.moveToFirst()) {
				minId = cursor.getInt(0);
			}
			cursor.close();
			database.close();

			int removeOverSize = 500;
			// Rows due for removal are fetched before the delete so the deleter thread still gets
			// their paths.
			List<RemoteFileCache> waitRemoveFiles = findAll("_ID", Integer.valueOf(minId
					+ removeOverSize), "<=");
			// 新开线程循环删除文件
			new CacheFileDeleter(this, waitRemoveFiles).start();

			// 删除数据库中的旧记录
			database = getWritableDatabase();
			database.delete(getTableName(), "_ID" + "<=" + (minId + 500), null);
			database.close();

		}

		return result;
	}

}
