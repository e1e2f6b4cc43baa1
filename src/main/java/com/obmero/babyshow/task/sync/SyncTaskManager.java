/*
 * Singleton that runs one sync pass at a time. It fetches new tasks from SyncTaskGenerator, stores
 * them, purges finished ones, then processes each NEW task in order. Before each task it waits on
 * networkLock until the network is syncable, and notifyNetworkChange wakes that wait. Successful
 * tasks are marked FINISHED and SyncObservers are notified; a task that throws is logged and stays
 * NEW for a later pass. At the end, the one-shot finish observers are notified and cleared.
 */
package com.obmero.babyshow.task.sync;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.SyncTaskDao;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskProcessor;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public enum SyncTaskManager {
	instance;
	public static SyncTaskManager getInstance() {
		return instance;
	}
	
	/**
	 * Checked before each task and reset when the run ends, so stop affects only the current pass.
	 */
	private volatile boolean stopRequested = false;
	private volatile boolean syncing = false;
	private volatile Object networkLock = new Object();
	/**
	 * A copy-on-write set lets observers add or remove themselves during notification without
	 * breaking the iteration.
	 */
	private Set observers = new CopyOnWriteArraySet();
	/**
	 * Guarded by this, and swapped for a fresh set at the end of each run.
	 */
	private Set finishObservers = new HashSet();
	
	public final boolean isRunning() {
		return syncing;
	}
	
	public final void run() {
		// Check-and-set under the lock, so a concurrent run call returns at once instead of
		// starting a second pass.
		synchronized (this) {
			if (syncing) {
				return;
			}
			syncing = true;
		}
		
		try {
		SyncTaskDao taskDao = DaoLocator.getSyncTaskDao();
		SyncTaskGenerator generator = new SyncTaskGenerator();
		List taskList = generator.getTask();
		if (taskList != null && taskList.size() > 0) {
			taskDao.batchSave(taskList);
		}
		taskDao.deleteByStatus(TaskStatus.FINISHED);
		
		// START RUN
		List newTaskList = taskDao.listTaskByStatus(TaskStatus.NEW);
		if (newTaskList != null && newTaskList.size() != 0) {
			for (int i = 0, size = newTaskList.size(); i < size; i++) {
				
				Task sTask = (Task )newTaskList.get(i);
				try {
					// waiting for network
					synchronized (this.networkLock) {
						// The condition is rechecked after every wake, because a connection being
						// present does not mean the network is syncable.
						while (!NetworkUtils.isSyncable()) {
							DebugUtils.print("network lock", "wait");
							this.networkLock.wait();
						}
					}
					// check stop
					if (this.stopRequested) {
						// Stopping leaves the remaining tasks NEW for the next run.
						break;
					}
					TaskProcessor processor = SyncTaskProcessorFactory.getTaskProcessor(sTask);
					processor.process(sTask);
					
					// process success
					sTask.setStatus(TaskStatus.FINISHED);
					taskDao.updateById(sTask);
					
					
					// notify
					Iterator it = observers.iterator();
					while (it.hasNext()) {
						SyncObserver observer = (SyncObserver )it.next();
						observer.syncNotify();
					}
				} catch (Exception e) {
					DebugUtils.error("task error", e);
				}
			}
		}
		
		} finally {
		// FINISH RUN, clear
		this.syncing = false;
		this.stopRequested = false;
		Set finished;
		synchronized (this) {
			// The set is swapped under the lock, so observers added during notification wait for
			// the next run.
			finished = this.finishObservers;
			this.finishObservers = new HashSet();
		}
		Iterator it = finished.iterator();
		while (it.hasNext()) {
			SyncFinishObserver ob = (SyncFinishObserver )it.next();
			ob.syncFinishNotify();
		}
		}
	}
	
	public final void stop() {
		this.stopRequested = true;
	}

	public final void addObserver(SyncObserver ob) {
		this.observers.add(ob);
	}
	public final void removeObserver(SyncObserver ob) {
		this.observers.remove(ob);
	}
	
	/**
	 * notify network status change
	 */
	public final void notifyNetworkChange() {
		synchronized (this.networkLock) {
			if (NetworkUtils.hasConnection()) {
				// Only the running pass waits on this lock, so waking one thread is enough.
				this.networkLock.notify();
			}
		}
	}
	
	/**
	 * observer will be deleted after notify
	 */
	public final void addFinishedObserver(SyncFinishObserver ob) {
		synchronized (this) {
			this.finishObservers.add(ob);
		}
	}
	/**
	 * remove before observer notified will not notify
	 */
	public final void removeFinishObserver(SyncFinishObserver ob) {
		synchronized (this) {
			this.finishObservers.remove(ob);
		}
	}
}
