package com.obmero.babyshow.task.sync;

/**
 * Called once when a whole sync run ends. The observer is dropped afterwards.
 */
public interface SyncFinishObserver {
	/**
	 * notify when sync finished
	 */
	public void syncFinishNotify();
}
