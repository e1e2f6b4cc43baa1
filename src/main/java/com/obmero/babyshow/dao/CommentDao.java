/*
 * Persists comments in the SQLite table comment. Each Comment's User is flattened into the user_id
 * and user_name columns on write, and a User is rebuilt from them on read. Inserts, lookups and
 * deletes go through AbstractDao's generic helpers using the column list and converters defined
 * here; the public methods add lookup and deletion by post id.
 */
package com.obmero.babyshow.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.User;

import java.util.List;

public class CommentDao extends AbstractDao {

	private static final String TABLE_NAME = "comment";

	private static final String ID = "_ID";
	private static final String REMOTE_ID = "remote_id";
	private static final String POST_ID = "post_id";
	private static final String USER_ID = "user_id";
	private static final String USER_NAME = "user_name";
	private static final String CREATE_TIME = "create_time";
	private static final String CONTENT = "content";

	private static final String[] columns = new String[] { ID, REMOTE_ID, POST_ID, USER_ID, USER_NAME,
			CREATE_TIME, CONTENT };

	/**
	 * DaoLocator.getCommentDao keeps one shared instance of this class; Global.getContext must be
	 * ready when it is built.
	 */
	public CommentDao() {
		super(Global.getContext(), TABLE_NAME);
	}

	@Override
	protected final ContentValues toContentValues(DatabaseModel model) {
		Comment comment = (Comment) model;
		ContentValues values = new ContentValues();
		values.put(REMOTE_ID, Integer.valueOf(comment.getRemoteId()));
		values.put(POST_ID, Integer.valueOf(comment.getPostId()));
		// getUser must not return null, because both the user id and the user name are read from
		// it.
		values.put(USER_ID, Integer.valueOf(comment.getUser().getId()));
		values.put(USER_NAME, comment.getUser().getName());
		values.put(CREATE_TIME, comment.getCreateTimeStr());
		values.put(CONTENT, comment.getContent());
		return values;
	}

	@Override
	protected final DatabaseModel fromCursor(Cursor cursor) {
		Comment comment = new Comment();
		Integer id = cursor.getInt(cursor.getColumnIndex(ID));
		int remoteId = cursor.getInt(cursor.getColumnIndex(REMOTE_ID));
		int postId = cursor.getInt(cursor.getColumnIndex(POST_ID));
		String createTime = cursor.getString(cursor.getColumnIndex(CREATE_TIME));
		String content = cursor.getString(cursor.getColumnIndex(CONTENT));
		int userId = cursor.getInt(cursor.getColumnIndex(USER_ID));
		String userName = cursor.getString(cursor.getColumnIndex(USER_NAME));
		
		User user = new User();
		user.setName(userName);
		// The rebuilt User carries only the id and the name stored in this table; nothing else
		// about the user is persisted here.
		user.setId(userId);
		
		comment.setId(id);
		comment.setRemoteId(remoteId);
		comment.setContent(content);
		comment.setUser(user);
		comment.setPostId(postId);
		comment.setCreateTime(createTime);
		return comment;
	}

	@Override
	protected final String getCreateTableSql() {
		StringBuilder sql = new StringBuilder();
		// This is a plain CREATE TABLE, which SQLite rejects when the table already exists, so it
		// must only run when the table is absent.
		sql.append("CREATE TABLE ").append(getTableName()).append("(")
				.append(ID + " INTEGER PRIMARY KEY autoincrement,").append(REMOTE_ID + " INTEGER,")
				.append(POST_ID + " INTEGER,").append(USER_ID + " TEXT,")
				.append(USER_NAME + " TEXT,").append(CREATE_TIME + " TEXT,")
				.append(CONTENT + " TEXT)");

		return sql.toString();
	}

	@Override
	protected final String[] getColumns() {
		return columns;
	}

	public synchronized void deleteCommentsByPostId(int postId) {
		deleteByNameValue(POST_ID, postId);
	}

	/**
	 * Returns every comment whose post_id equals postId, in the order that AbstractDao.findAll
	 * produces.
	 */
	public synchronized List listCommentsByPostId(int postId) {
		return findAll(POST_ID, Integer.valueOf(postId));
	}

}
