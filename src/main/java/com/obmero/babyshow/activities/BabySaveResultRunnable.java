/*
 * Handles the server's answer to a baby save on the UI thread, after BabySaveThread posts it. On
 * success it replaces the activity's babyList with the babies parsed from the reply, stores them
 * on the user profile and caches the profile. It then starts a background pass over the ids
 * collected in babyViews and moves on to the record screen without waiting for that pass. On
 * failure it shows the server's error, or a default message if that is blank.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建/更新结果
 * 
 */
final class BabySaveResultRunnable implements Runnable {
	private BabySaveThread task;
	private final ProgressDialog dialog;
	private final CallResult result;

	BabySaveResultRunnable(BabySaveThread task, ProgressDialog dialog, CallResult result) {
		this.task = task;
		this.dialog = dialog;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// The progress dialog is closed first so it goes away on both paths.
		this.dialog.dismiss();

		if (this.result.isSuccess()) {
			this.task.activity.babyList = RemoteJsonParser.parseBabies(this.result);
			this.task.activity.userProfile.setBabyList(this.task.activity.babyList);
			CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), this.task.activity.userProfile);

			if ((this.task.activity.babyViews != null) && (this.task.activity.babyViews.size() > 0)) {
				// babyViews is copied so the background loop does not read the activity's
				// collection while the UI thread may change it.
				final List<Integer> babyIds = new ArrayList<Integer>((List<Integer>) this.task.activity.babyViews);
				new Thread(new Runnable() {
					@Override
					public void run() {
						for (Integer babyId : babyIds) {
							CallResult result = RemoteService.activateBabyMemorabilia(String.valueOf(babyId));
							if (result.isSuccess()) {
								List<Memorabilia> memorabilias = RemoteJsonParser.parseMemorabilias(result);
								// A failed or empty reply leaves that baby's local memorabilia
								// untouched. Only a non-empty list replaces the entries marked
								// UPLOADED; entries with any other status are kept.
								if ((memorabilias != null) && (memorabilias.size() > 0)) {
									// 用服务器返回的数据替换该宝宝已上传的本地数据
									DaoLocator.getMemorabiliaDao().deleteByStatusAndBabyId(UploadStatus.UPLOADED, String.valueOf(babyId));
									for (Memorabilia memorabilia : memorabilias) {
										DaoLocator.getMemorabiliaDao().saveOrUpdateMemorabilia(memorabilia);
									}
								}
							}
						}
					}
				}).start();
			}
			
			CompleteBabyProfileActivity.goRecordActivity(task.activity);
		} else {
			String errorMsg = this.result.getErrorMsg();
			ToastUtils.showLonger(StringUtils.isBlank(errorMsg) ? "保存宝宝资料失败，请稍后再试" : errorMsg);
		}
	}
	
}
