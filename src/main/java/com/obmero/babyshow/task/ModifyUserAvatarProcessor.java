/*
 * Sends the remote avatar path held in the task data to the server. A blank path ends quietly, and
 * a failed call throws so TaskManager retries the task.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class ModifyUserAvatarProcessor implements TaskProcessor {

	@Override
	public void process(Task task) {
		String remotePath = task.getData();
		if (StringUtils.isBlank(remotePath))
			return;
		CallResult handle = RemoteService.modifyUserAvatar(remotePath);
		if (!handle.isSuccess())
			throw new RuntimeException("commit user avatar failed!");
	}

}
