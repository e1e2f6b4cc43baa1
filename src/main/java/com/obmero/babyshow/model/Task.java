/*
 * Task record kept as a database model, holding a type, status, sync type and sync count plus
 * free-text data and info. A new task starts with status NEW, sync type AUTO and zero sync
 * attempts. The String setters let stored enum names be loaded back.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.utils.StringUtils;

/**
 * 任务模型
 */
public class Task extends DatabaseModel {
	public static final int MAX_OTHER_TASK_SYNC_TIMES = 10;
	public static final int MAX_SYNC_TIMES = 5;
	private String data;
	/**
	 * Id of the object the task refers to. toString prints it under the label resourceId.
	 */
	private int refObjectId;
	private TaskStatus status;
	private int syncTimes;
	private TaskSyncType syncType;
	private String taskInfo;
	private TaskType type;

	public Task() {
		syncTimes = 0;
		syncType = TaskSyncType.AUTO;
		status = TaskStatus.NEW;
	}

	public String getData() {
		return data;
	}

	public int getRefObjectId() {
		return refObjectId;
	}

	public TaskStatus getStatus() {
		return status;
	}

	public int getSyncTimes() {
		return syncTimes;
	}

	public TaskSyncType getSyncType() {
		return syncType;
	}

	public String getTaskInfo() {
		return taskInfo;
	}

	public TaskType getType() {
		return type;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setRefObjectId(int refObjectId) {
		this.refObjectId = refObjectId;
	}

	public void setStatus(TaskStatus status) {
		this.status = status;
	}

	public void setStatus(String status) {
		// Enum.valueOf throws IllegalArgumentException on an unknown name and NullPointerException
		// on null.
		this.status = TaskStatus.valueOf(status);
	}

	public void setSyncTimes(int syncTimes) {
		this.syncTimes = syncTimes;
	}

	public void setSyncType(TaskSyncType syncType) {
		this.syncType = syncType;
	}

	public void setSyncType(String syncType) {
		// A blank value keeps the current sync type (AUTO for a new task) instead of reaching
		// valueOf.
		if (!StringUtils.isBlank(syncType))
			this.syncType = TaskSyncType.valueOf(syncType);
	}

	public void setTaskInfo(String taskInfo) {
		this.taskInfo = taskInfo;
	}

	public void setType(TaskType type) {
		this.type = type;
	}

	public void setType(String type) {
		// Same valueOf rule as setStatus: the name must match a TaskType constant exactly.
		this.type = TaskType.valueOf(type);
	}

	@Override
	public String toString() {
		StringBuilder sbd = new StringBuilder();
		sbd.append("id:").append(id).append(", data:").append(data)
				.append(", type:").append(type).append(", status:")
				.append(status).append(", resourceId:").append(refObjectId)
				.append(", syncTimes:").append(syncTimes).append(", taskInfo:")
				.append(taskInfo).append(", syncType:").append(syncType);
		return sbd.toString();
	}

}
