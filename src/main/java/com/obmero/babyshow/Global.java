package com.obmero.babyshow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.obmero.babyshow.services.LocateService;
import com.obmero.babyshow.services.PullInfoService;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.task.sync.SyncTaskManager;

import java.util.LinkedList;

/**
 * Process-wide state: the current context, the session id of the logged-in user, the tags of the
 * screens being shown (latest last) and the background work started once logged in.
 */
public final class Global {

	private static Context context;

	private static String sessionId;

	private static final LinkedList activities = new LinkedList();

	private Global() {
	}

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context c) {
		context = c;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sid) {
		sessionId = sid;
	}

	public static synchronized void addActivity(String tag) {
		activities.remove(tag);
		activities.addLast(tag);
	}

	public static synchronized void removeActivity(String tag) {
		activities.remove(tag);
	}

	/** Tag of the screen shown last, or null when none is shown. */
	public static synchronized String getCurActivity() {
		return activities.isEmpty() ? null : (String) activities.getLast();
	}

	private static PackageInfo getPackageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			return null;
		}
	}

	public static int getVersionCode() {
		PackageInfo info = getPackageInfo();
		return info != null ? info.versionCode : 0;
	}

	public static String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info != null ? info.versionName : "";
	}

	/**
	 * Starts the upload and sync queues, the cache trim, the resource dates, message polling and
	 * locating.
	 */
	public static void startAllServices() {
		if (!TaskManager.getInstance().isRunning()) {
			new TaskManagerThread().start();
		}
		if (!SyncTaskManager.getInstance().isRunning()) {
			new SyncTaskManagerThread().start();
		}
		new CacheTrimThread().start();
		new ResourceDatesThread().start();
		context.startService(new Intent(context, PullInfoService.class));
		context.startService(new Intent(context, LocateService.class));
	}

	public static void stopAllServices() {
		// Only a running queue is asked to stop: the request would otherwise end its next run at once.
		if (TaskManager.getInstance().isRunning()) {
			TaskManager.getInstance().stop();
		}
		if (SyncTaskManager.getInstance().isRunning()) {
			SyncTaskManager.getInstance().stop();
		}
		context.stopService(new Intent(context, PullInfoService.class));
		context.stopService(new Intent(context, LocateService.class));
	}
}
