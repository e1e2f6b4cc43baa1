/*
 * Sends an edited memorabilia's time and event to the server for the record named by the task's
 * ref id, then saves it as UPLOADED.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class UpdateMemorabiliaTaskProcessor implements TaskProcessor {
	@Override
	public void process(Task task) {
		int memorabiliaId = task.getRefObjectId();
		
		Memorabilia memorabilia =(Memorabilia )DaoLocator.getMemorabiliaDao().findById(memorabiliaId);
		// A memorabilia deleted since queuing is skipped silently.
		if (memorabilia == null) return;
		
		String remoteId = memorabilia.getRecordId();
		// The record must already have a remote record id from an earlier submission; throwing
		// here leaves its upload status untouched.
		if (StringUtils.isBlank(remoteId)) throw new RuntimeException("update memorabilia request can't be done before the memorabilia has been submitted");
		CallResult result = RemoteService.updateMemorabilia(memorabilia.getDoTime(), memorabilia.getEvent(), remoteId);
		if (!result.isSuccess()) {
			// The throw comes before the status update, so a failed call never marks the record
			// uploaded.
			throw new RuntimeException("update memorabilia failed, with msg: " + result.getErrorMsg());
		} 
		// success
		memorabilia.setUploadStatus(UploadStatus.UPLOADED);
		DaoLocator.getMemorabiliaDao().updateById(memorabilia);
	}
}
