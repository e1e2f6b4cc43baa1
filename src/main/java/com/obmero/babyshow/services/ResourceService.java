/*
 * Persists Resource records and keeps each record's pending sync task current, using the
 * DaoLocator DAOs and TaskService. Saving fills derived date fields, writes the record and, when
 * asked, calls sync. sync replaces the resource's existing tasks with either a FILE_UPLOAD task,
 * for an unuploaded image, audio, video or note, or a CREATE_RESOURCE task. Deleting removes local
 * files, the record, its tags and its tasks, then queues a DELETE_RESOURCE task if the stored
 * record is marked uploaded with a remote id. getTypeCodes supplies the type-to-code table that
 * sync switches on.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.dao.TaskDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResourceService {

	// update the resource description
	public void updateDesc(Resource info) {
		ResourceDao resourceDao = DaoLocator.getResourceDao();
		// The status is reset to NOT before the update is written. For video no task is built, so
		// that resource's existing tasks are left untouched.
		info.setUploadStatus(UploadStatus.NOT);
		resourceDao.updateDesc(info);
		ResourceType type = info.getType();

		Task task = null;

		if (!ResourceType.VIDEO.equals(type)) {
			task = buildCreateResourceTask(info);

			ServiceLocator.getTaskService().save(task);
		}

	}

	// save the resource info
	public void saveOrUpdate(Resource info) {
		this.saveOrUpdate(info, true);
	}

	// maps ResourceType ordinals to the case codes used in sync
	private static int[] typeCodes;

	/**
	 * The table is built lazily and cached in typeCodes, and ordinals without an assignment stay
	 * 0, which matches no sync case. Concurrent first calls may each build an array, but the
	 * contents are identical.
	 */
	private static int[] getTypeCodes() {
		int[] arr = typeCodes;

		if (arr == null) {
			arr = new int[ResourceType.values().length];

			// Each NoSuchFieldError catch leaves that slot at 0 when the enum lacks the constant
			// at run time.
			try {
				arr[ResourceType.AUDIO.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}

			try {
				arr[ResourceType.BODY.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}

			try {
				arr[ResourceType.IMAGE.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}

			try {
				arr[ResourceType.LOCATION.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
			}

			try {
				arr[ResourceType.MOOD.ordinal()] = 7;
			} catch (NoSuchFieldError e) {
			}

			try {
				arr[ResourceType.NOTE.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}

			try {
				arr[ResourceType.STATUS.ordinal()] = 8;
			} catch (NoSuchFieldError e) {
			}

			try {
				arr[ResourceType.VIDEO.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}

			typeCodes = arr;
		}

		return arr;
	}

	public void saveOrUpdate(Resource info, boolean syncNow) {
		try {
			ResourceDao resourceDao = DaoLocator.getResourceDao();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// 用该日期格式化创建时间
			String dateString = formatter.format(info.getCreateTime());
			info.setCreateDate(dateString);

			// A blank makeTime defaults to now, so makeDate below has a value to derive from.
			if (StringUtils.isBlank(info.getMakeTime())) {
				info.setMakeTime(DateUtils.parse(new Date()));
			}

			info.setMakeDate(DateUtils.getFormmattedDate(DateUtils.parse(info
					.getMakeTime())));

			// Any exception above, such as one from formatting createTime, is caught below, and
			// both the save and the sync are skipped.
			resourceDao.saveOrUpdateResource(info);

			if (syncNow) {
				sync(info);
			}
		} catch (Exception e) {
			DebugUtils.error("RS.saveOrUpdate", e);
		}
	}

	// queue an upload or create task for the resource
	public void sync(Resource info) {
		try {
			TaskService taskService = ServiceLocator.getTaskService();
			boolean flagNeedUpload = false;

			// An upload is needed only for an unuploaded resource whose code is 1, 2, 3 or 5, that
			// is IMAGE, AUDIO, VIDEO or NOTE. A BODY (4), or an image that is already uploaded,
			// falls through to a CREATE_RESOURCE task.
			if (info.getUploadStatus().equals(UploadStatus.NOT)) {
				switch (getTypeCodes()[info.getType()
						.ordinal()]) {
				case 1:
				case 2:
				case 3:
				case 5:
					flagNeedUpload = true;
				}
			}

			Task task = null;

			if (flagNeedUpload) {
				// 删除该资源原有的Task
				int resourceId = info.getId();
				TaskDao taskDao = DaoLocator.getTaskDao();

				for (Task delTask : (List<Task>) taskDao.findTasksByResId(resourceId)) {
					if (delTask != null) {
						taskDao.deleteById(delTask.getId());
					}
				}

				// Data is empty; the task points to the resource only through refObjectId.
				task = new Task();
				task.setType(TaskType.FILE_UPLOAD);
				task.setStatus(TaskStatus.NEW);
				task.setData("");
				task.setRefObjectId(info.getId());
			} else {
				// buildCreateResourceTask clears the old tasks itself, so both branches save
				// exactly one new task per sync.
				task = buildCreateResourceTask(info);
			}

			taskService.save(task);
		} catch (Exception e) {
			DebugUtils.error("RS.sync", e);
		}
	}

	// delete the resource info
	public void deleteResource(Resource info) {
		if (info == null) {
			return;
		}

		// 本地文件删除
		ResourceType type = info.getType();
		// For audio and video, data is passed as the local file path to delete.
		if (ResourceType.AUDIO.equals(type) || ResourceType.VIDEO.equals(type)) {
			FileUtils.delete(info.getData());
		}

		String audioPath = info.getAudioPath();
		String remoteAudioPath = info.getRemoteAudioPath();
		// The audio file is kept when its path equals the remote audio path.
		if (audioPath != null && !audioPath.equals(remoteAudioPath)) {
			FileUtils.delete(audioPath);
		}

		ResourceDao resourceDao = DaoLocator.getResourceDao();
		int id = info.getId();
		// The stored record is read before deletion because its upload status and remote id, not
		// those of info, decide below whether the server copy must be deleted.
		Resource resource = (Resource) resourceDao.findById(id);
		resourceDao.deleteResourceById(id);

		resourceDao.deleteTagByResourceColId(id);

		// 删除该资源原有的Task
		TaskDao taskDao = DaoLocator.getTaskDao();
		for (Task delTask : (List<Task>) taskDao.findTasksByResId(id)) {
			if (delTask != null) {
				taskDao.deleteById(delTask.getId());
			}
		}

		// A DELETE_RESOURCE task carrying the remote id is queued only for records marked UPLOADED
		// with a non-blank remote id.
		UploadStatus status = resource.getUploadStatus();
		if (UploadStatus.UPLOADED.equals(status)
				&& StringUtils.isNotBlank(resource.getRemoteId())) {
			Task task = new Task();
			task.setStatus(TaskStatus.NEW);
			task.setType(TaskType.DELETE_RESOURCE);
			task.setData(resource.getRemoteId());
			task.setRefObjectId(id);

			ServiceLocator.getTaskService().save(task);
		}

	}

	// create resource task
	private static Task buildCreateResourceTask(Resource res) {
		// Every task already linked to this resource is removed first, and the new task is
		// returned unsaved for the caller to save.
		int resId = res.getId();
		TaskDao taskDao = DaoLocator.getTaskDao();

		// 删除该资源原有的Task
		for (Task delTask : (List<Task>) taskDao.findTasksByResId(resId)) {
			if (delTask != null) {
				taskDao.deleteById(delTask.getId());
			}
		}

		Task task = new Task();

		task.setType(TaskType.CREATE_RESOURCE);
		task.setData("");
		task.setStatus(TaskStatus.NEW);
		task.setRefObjectId(res.getId());

		return task;
	}

	// queue a wtx task for image resources
	public void applyWTX(Resource info) {
		ResourceType type = info.getType();

		// Only images get a task. Unlike the other builders, existing tasks are not cleared, the
		// id goes into data as text, and refObjectId is not set.
		if (ResourceType.IMAGE == type) {
			Task task = new Task();

			task.setStatus(TaskStatus.NEW);
			task.setType(TaskType.APPLY_WTX);
			task.setData(String.valueOf(info.getId()));

			TaskService ts = ServiceLocator.getTaskService();
			ts.save(task);
		}
	}
}
