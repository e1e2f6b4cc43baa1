/*
 * Pushes an edited baby status record to the server and marks it uploaded locally once the call
 * succeeds.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

/**
 * 修改BabyStatus的处理器
 */
public class UpdateBabyStatusTaskProcessor implements TaskProcessor {

	@Override
	public void process(Task task) {
		int referObjectId = task.getRefObjectId();
		BabyStatus babyStatus = (BabyStatus) DaoLocator.getBabyStatusDao().findById(referObjectId);
		// A record missing from the local store ends without error, so TaskManager still marks the
		// task finished.
		if(babyStatus!=null){
			String statusId = babyStatus.getStatusId(); 
			// Without a server-side status id there is nothing to update. Throwing lets
			// TaskManager retry, up to ten times before the task turns DEAD.
			if(StringUtils.isBlank(statusId))
				throw new RuntimeException("update babyStatus request can't be done before the memorabilia" +	" has been submitted"); 
			CallResult result = RemoteService.updateBabyStatus(babyStatus.getCategory(), babyStatus.getCreateTime(),babyStatus.getValue(), statusId);
			if(result.isSuccess()){
				//修改本地的数据库的上传状态字段为已上传
				babyStatus.setUploadStatus(UploadStatus.UPLOADED);
				DaoLocator.getBabyStatusDao().updateById(babyStatus);
			}else{
				throw new RuntimeException("update babyStatus failed, with msg: "+result.getErrorMsg());
			}
		}
	}

}
