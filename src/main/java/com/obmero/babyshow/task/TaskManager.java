/*
 * Runs queued background tasks one at a time through a single enum-held instance. addTask appends
 * a task and starts a TaskManagerThread when idle. run reloads NEW automatic tasks from the task
 * DAO and waits on a network lock and a manual-sync lock until syncing is allowed. It then hands
 * each task to the processor from TaskProcessorFactory and records either success or a retry
 * count. notifyNetworkChange and notifyManualSync wake those waits, and registered observers hear
 * about resource task outcomes keyed by resource id.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.dao.TaskDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public enum TaskManager {
	instance;

	public static TaskManager getInstance() {
		return instance;
	}

	// netWork concurrent lock
	private volatile Object networkLock = new Object();
	// mannualSync concurrent lock
	private volatile Object manualSyncLock = new Object();
	/**
	 * Set by stop and checked before and after the lock waits in run; run clears it each time it
	 * finishes.
	 */
	private volatile boolean stopRequested= false;
	
	/**
	 * Checked and set under synchronized(this) in run, so a second caller returns at once instead
	 * of draining the same queue.
	 */
	private volatile boolean running = false;
	private List pendingTasks; // 待处理的任务队列

	// 监视Task Status的变更
	private ConcurrentHashMap observers = new ConcurrentHashMap();

	private TaskManager() {
	}

	/**
	 * 新增任务,并根据情况,执行任务队列
	 */
	public final void addTask(Task task) {
		synchronized(this){
			if(pendingTasks==null){
				synchronized (this) {
					pendingTasks = new ArrayList(30);
				}
			}
			// run replaces this list with tasks loaded from the task DAO, so the queue it drains
			// comes from the database.
			pendingTasks.add(task);
			// 若当前没有在执行，则启动线程处理队列
			if (!this.isRunning()) {
				TaskManagerThread tmThread = new TaskManagerThread();
				tmThread.start();
			}
		}
	}
	
	/**
	 * 返回当前程序的执行状态
	 */
	public final boolean isRunning(){
		return this.running;
	}

	/**
	 * 人为同步辅助方法
	 */
	public final void notifyManualSync() {
		synchronized (manualSyncLock) {
			if (!Config.isNeedManualSync()) {
				DebugUtils.print(
						"manualSync lock", "notify");
				// notify wakes one thread waiting on this lock, and only once the manual-sync
				// setting is off; a fresh thread is started when nothing is running.
				manualSyncLock.notify();
				if(!this.running){
					new TaskManagerThread().start();
				}
			}
		}
	}

	/**
	 * 新增网络状态变化辅助方法
	 */
	public final void notifyNetworkChange() {
		synchronized (networkLock) {
			// 若执行了任务时状态不对，处于wait中的线程应该被notify以便执行
			// 从冻结到解冻
			NetworkType nt = NetworkUtils.getNetworkType();
			if (Config.isUploadOnlyInWifi()) { // only upload in wifi
				if (NetworkType.WIFI.equals(nt)) {
					DebugUtils.print(
							"network lock", "notify");
					networkLock.notify();
				}
			} else { // upload 3g, wifi or gprs.
				if (!NetworkType.NONE.equals(nt)) {
					DebugUtils.print(
							"network lock", "notify");
					networkLock.notify();
				}
			}
		}
	}

	/**
	 * 注册和发出notify调用
	 */
	public final void notifyObserver(Task t) {
		// Only resource tasks reach observers. The reference id is boxed to an Integer to match
		// the keys registerObserver stores.
		if (t.getType().equals(TaskType.FILE_UPLOAD)||t.getType().equals(TaskType.CREATE_RESOURCE)) {
			TaskStatusChangeObserver observer = (TaskStatusChangeObserver) this.observers
					.get(t.getRefObjectId());
			if (observer != null)
				observer.notify(t);
		}
	}

	public final void registerObserver(Integer resourceId,
			TaskStatusChangeObserver observer) {
		this.observers.put(resourceId, observer);
	}

	/**
	 * 处理执行队列，post回调，状态切换，更新dataBase
	 */
	public final void run() {
		synchronized (this) {
			if(running)
				return;
			else
				running = true;
		}
		try {
			TaskDao refTaskDao = DaoLocator.getTaskDao();
			if(refTaskDao==null){
				this.running = false;
				stopRequested = false;
				return;
			}
			// Finished tasks are purged before loading, so each pass starts from tasks still in
			// NEW status with automatic sync.
			refTaskDao.deleteByStatus(TaskStatus.FINISHED);
			this.pendingTasks = refTaskDao.listTaskByStatusAndSyncType(
					TaskStatus.NEW, TaskSyncType.AUTO);
			if(pendingTasks==null){
				this.running = false;
				stopRequested = false;
				return;
			}
			ResourceDao resourceDao = null;
			while (pendingTasks.size() > 0) {
				Task task;
				synchronized (this) {
					task = (Task) this.pendingTasks.remove(0);
				}
				if(this.stopRequested)
					break;
				try {
					// Waits until NetworkUtils reports that syncing is possible;
					// notifyNetworkChange releases it when the network matches the Wi-Fi-only
					// setting.
					synchronized (this.networkLock) {
						if(!NetworkUtils.isSyncable()){
							DebugUtils.print("network lock", "wait");
							networkLock.wait();
						}
					}
					synchronized (this.manualSyncLock) {
						if (Config.isNeedManualSync()) {
							DebugUtils.print(
									"manualSync lock", "wait");
							manualSyncLock.wait();
						}
					}
					if(this.stopRequested)
						break;
					TaskProcessor processor = TaskProcessorFactory
							.getTaskProcessor(task);
					if (processor == null || task == null)
						break;
					processor.process(task);
					task.setStatus(TaskStatus.FINISHED);
					refTaskDao.updateById(task);
					this.notifyObserver(task);
				} catch (Exception e) {
					// An exception without a message skips retry counting and is not saved.
					if (e.getMessage() == null)
						continue;
					if (TaskType.CREATE_RESOURCE == task.getType()||TaskType.FILE_UPLOAD == task.getType()) {
						task.setTaskInfo(e.getMessage().toString());
						int synTimes = task.getSyncTimes();
						// Resource tasks get five retries. At syncTimes 5 the task turns MANUAL
						// and its resource is marked NOT uploaded; at 4 it just becomes 5.
						if (synTimes >= 5) {
							 // 转为人为同步并修改Resource状态
							task.setSyncType(TaskSyncType.MANUAL);
							resourceDao = DaoLocator.getResourceDao();
							Resource resource = (Resource)resourceDao.findById(task.getRefObjectId());
							if (resource != null) {
								resource.setUploadStatus(UploadStatus.NOT);
								resourceDao.updateById(resource);
							}
						} else {
							 // Sync++
							synTimes++;
							task.setSyncTimes(synTimes);
						}
					} else {
						int synTimes = task.getSyncTimes();
						// Other task types get ten retries before their sync type becomes DEAD.
						if (synTimes >= 10) {
							 // 转为死亡队列
							task.setSyncType(TaskSyncType.DEAD);
						} else {
							 // Sync++
							synTimes++;
							task.setSyncTimes(synTimes);
						}
					}
					refTaskDao.updateById(task);
					if (TaskType.CREATE_RESOURCE == task.getType()||TaskType.FILE_UPLOAD == task.getType()) {
						ResourceDao rsDao = DaoLocator.getResourceDao();
						Resource resource = (Resource)rsDao.findById(task.getRefObjectId());
						if (resource != null) {
							resource.setUploadStatus(UploadStatus.NOT);
							rsDao.updateById(resource);
						}
						this.notifyObserver(task);
					}
					DebugUtils.error("TM.run", task
							.toString());
					DebugUtils.error(
							"TM.run", e);
				}
				synchronized (this) {
					// Once the queue is empty, the manager resets its state and returns, letting
					// the next addTask start a new thread.
					if (pendingTasks.size() == 0){
						this.pendingTasks = null;
						this.running = false;
						stopRequested = false;
						return;
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		this.running = false;
		stopRequested = false;
		this.pendingTasks = null;
	}
	
	public final void stop(){
		this.stopRequested = true;
	}

	public final void unRegisterObserver(Integer resourceId) {
		this.observers.remove(resourceId);
	}
}
