/*
 * Hands out one lazily created instance per DAO type, held in static fields. Each getter is
 * synchronized on the class, so concurrent first calls build only one instance. destroy nulls
 * every field, so the next getter call builds a fresh instance, while callers that kept an older
 * reference go on using it. ContactDao is the exception: getContactDao builds a new one with the
 * global context on every call.
 */
package com.obmero.babyshow.dao;

import com.obmero.babyshow.Global;

public class DaoLocator {
	private static SyncTaskDao syncTaskDao;
	private static ResourceDao resourceDao;
	private static EventDao eventDao;
	private static TaskDao taskDao;
	private static RemoteFileCacheDao remoteFileCacheDao;
	private static CommentDao commentDao;
	private static CommentNotificationDao commentNotificationDao;
	private static MemorabiliaDao memorabiliaDao;
	private static BabyStatusDao babyStatusDao;
	private static StatisticDao statisticDao;

	/**
	 * This only drops the references held here. CommentNotificationDao's count maps and
	 * ContactDao's contact list live in static fields of those classes and are left as they are.
	 */
	public static synchronized void destroy() {
		syncTaskDao = null;
		resourceDao = null;
		eventDao = null;
		taskDao = null;
		remoteFileCacheDao = null;
		commentDao = null;
		commentNotificationDao = null;
		memorabiliaDao = null;
		babyStatusDao = null;
		statisticDao = null;
	}

	public static final synchronized BabyStatusDao getBabyStatusDao() {
		if (babyStatusDao == null) {
			babyStatusDao = new BabyStatusDao();
		}
		return babyStatusDao;
	}

	public static final synchronized CommentDao getCommentDao() {
		if (commentDao == null) {
			commentDao = new CommentDao();
		}
		return commentDao;
	}

	public static synchronized CommentNotificationDao getCommentNotificationDao() {
		if (commentNotificationDao == null) {
			commentNotificationDao = new CommentNotificationDao();
		}
		return commentNotificationDao;
	}

	public final static ContactDao getContactDao() {
		return new ContactDao(Global.getContext());
	}

	public final static synchronized EventDao getEventDao() {
		if (eventDao == null) {
			eventDao = new EventDao();
		}
		return eventDao;
	}

	public static final synchronized MemorabiliaDao getMemorabiliaDao() {
		if (memorabiliaDao == null) {
			memorabiliaDao = new MemorabiliaDao();
		}
		return memorabiliaDao;
	}

	public final static synchronized RemoteFileCacheDao getRemoteFileCacheDao() {
		if (remoteFileCacheDao == null) {
			remoteFileCacheDao = new RemoteFileCacheDao();
		}
		return remoteFileCacheDao;
	}

	public final static synchronized ResourceDao getResourceDao() {
		if (resourceDao == null) {
			resourceDao = new ResourceDao();
		}
		return resourceDao;
	}

	public final static synchronized StatisticDao getStatisticDao() {
		if (statisticDao == null) {
			statisticDao = new StatisticDao();
		}
		return statisticDao;
	}

	public final static synchronized SyncTaskDao getSyncTaskDao() {
		if (syncTaskDao == null) {
			syncTaskDao = new SyncTaskDao();
		}
		return syncTaskDao;
	}

	public final static synchronized TaskDao getTaskDao() {
		if (taskDao == null) {
			taskDao = new TaskDao();
		}
		return taskDao;
	}

}
