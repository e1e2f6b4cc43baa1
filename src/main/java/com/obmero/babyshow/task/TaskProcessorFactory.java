/*
 * Maps a task's type to the processor that performs it. Each processor is a single static instance
 * shared by all tasks of that type. The exception is create-resource tasks, whose processor
 * ResourceProcessorFactory chooses from the referenced resource's own type. TaskManager.run calls
 * this for every queued task after its network and manual-sync waits.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.sync.CreatePostTaskProcessor;
import com.obmero.babyshow.task.sync.DeletePostTaskProcessor;
import com.obmero.babyshow.task.sync.SyncTaskProcessor;
import com.obmero.babyshow.task.sync.UpdatePostTaskProcessor;

public class TaskProcessorFactory {
	/**
	 * Created once at class load and reused across calls, so any state a processor keeps is shared
	 * between tasks.
	 */
	private static final FileUploadTaskProcessor fileUploadProcessor = new FileUploadTaskProcessor();
	private static final BabyInfoTaskProcessor babyInfoProcessor = new BabyInfoTaskProcessor();
	private static final ModifyUserAvatarProcessor modifyAvatarProcessor = new ModifyUserAvatarProcessor();
	private static final DeleteTaskProcessor deleteProcessor = new DeleteTaskProcessor();
	private static final BigThingTaskProcessor bigThingProcessor = new BigThingTaskProcessor();
	private static final AvatarUploadTaskProcessor avatarUploadProcessor = new AvatarUploadTaskProcessor();
	private static final SyncTaskProcessor syncProcessor = new SyncTaskProcessor();
	
	/**
	 * 自动同步相关的 processor
	 */
	private static final CreatePostTaskProcessor createPostProcessor = new CreatePostTaskProcessor();
	private static final UpdatePostTaskProcessor updatePostProcessor = new UpdatePostTaskProcessor();
	private static final DeletePostTaskProcessor deletePostProcessor = new DeletePostTaskProcessor();
	
	private static final ApplyWTXTaskProcessor applyWtxProcessor = new ApplyWTXTaskProcessor();
	
	private static final CreateMemorabiliaTaskProcessor createMemorabiliaProcessor = new CreateMemorabiliaTaskProcessor();
	
	private static final UpdateMemorabiliaTaskProcessor updateMemorabiliaProcessor = new UpdateMemorabiliaTaskProcessor();
	
	private static final DeleteMemorabiliaTaskProcessor deleteMemorabiliaProcessor = new DeleteMemorabiliaTaskProcessor();
	
	private static final CreateBabyStatusTaskProcessor createBabyStatusProcessor = new CreateBabyStatusTaskProcessor();

	private static final UpdateBabyStatusTaskProcessor updateBabyStatusProcessor = new UpdateBabyStatusTaskProcessor();

	private static final DeleteBabyStatusTaskProcessor deleteBabyStatusProcessor = new DeleteBabyStatusTaskProcessor();
	
	/**
	 * A null task throws IllegalArgumentException; a task whose type is null makes the enum switch
	 * throw NullPointerException.
	 */
	public static TaskProcessor getTaskProcessor(Task task) {
		if (task == null) {
			throw new IllegalArgumentException("task can't be null");
		}
		TaskType type = task.getType();
		TaskProcessor processor = null;
		// For example, a COMMIT_USER_AVATAR task gets the avatar processor, which sends the path
		// held in the task data.
		switch (type) {
		case FILE_UPLOAD:
			processor = fileUploadProcessor;
			break;
		case BABY_INFO:
			processor = babyInfoProcessor;
			break;
		case COMMIT_USER_AVATAR:
			processor = modifyAvatarProcessor;
			break;
		case DELETE_RESOURCE:
			processor = deleteProcessor;
			break;
		case BIG_THING:
			processor = bigThingProcessor;
			break;
		case UPLOAD_AVATAR:
			processor = avatarUploadProcessor;
			break;
		case CREATE_RESOURCE:
			// Unlike every other case here, this branch may yield null, for a status resource or a
			// type the resource factory has no case for.
			processor = ResourceProcessorFactory.getTaskProcessor(task);
			break;
		case SYNC:
			processor = syncProcessor;
			break;
		case CREATE_POST:
			processor = createPostProcessor;
			break;
		case UPDATE_POST:
			processor = updatePostProcessor;
			break;
		case DELETE_POST:
			processor = deletePostProcessor;
			break;
		case APPLY_WTX:
			processor = applyWtxProcessor;
			break;
		case CREATE_MEMORABILIA:
			processor = createMemorabiliaProcessor;
			break;
		case UPDATE_MEMORABILIA:
			processor = updateMemorabiliaProcessor;
			break;
		case DELETE_MEMORABILIA:
			processor = deleteMemorabiliaProcessor;
			break;
		case CREATE_BABYSTATUS:
			processor = createBabyStatusProcessor;
			break;
		case UPDATE_BABYSTATUS:
			processor = updateBabyStatusProcessor;
			break;
		case DELETE_BABYSTATUS:
			processor = deleteBabyStatusProcessor;
			break;
		// Any type without a case fails loudly. Inside TaskManager.run, that exception counts as a
		// retry of the task.
		default:
			throw new RuntimeException(
					"can't find the processor for the task type: " + type);
		}
		return processor;
	}
}
