/*
 * A TaskDao bound to the sync_task table, adding nothing else.
 */
package com.obmero.babyshow.dao;

public class SyncTaskDao extends TaskDao {

	public SyncTaskDao() {
		super("sync_task");
	}

}
