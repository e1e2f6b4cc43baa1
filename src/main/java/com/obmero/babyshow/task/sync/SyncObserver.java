package com.obmero.babyshow.task.sync;

/**
 * Called after each sync task that finished without throwing.
 */
public interface SyncObserver {
	/**
	 * notify when sync task finished
	 */
	public void syncNotify();
}
