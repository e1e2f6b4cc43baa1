/*
 * Deletes one baby off the UI thread. The server call comes first. Then the baby is dropped from
 * the in-memory profile, the chosen-baby setting is cleared if it held this id, the baby's local
 * memorabilia are deleted, and the updated profile is written to the cache.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

/**
 * 删除宝宝
 * 
 */
final class BabyDeleteThread extends Thread {

	private CompleteBabyProfileActivity activity;
	private final int babyId;

	BabyDeleteThread(CompleteBabyProfileActivity activity, int babyId) {
		this.activity = activity;
		this.babyId = babyId;

	}

	@Override
	public final void run() {
		RemoteService.deleteBaby(String.valueOf(babyId));
		this.activity.userProfile.deleteBabyById(babyId);
		String choosedBabyId = Config.getChoosedBabyId();

		if (StringUtils.isNotBlank(choosedBabyId)
				&& String.valueOf(babyId).equals(choosedBabyId)) {
			Config.setChoosedBabyId("");
		}

		DaoLocator.getMemorabiliaDao().deleteByBabyId(String.valueOf(babyId));
		// Config.getUserId() must hold a decimal integer, because Integer.valueOf throws otherwise
		// and nothing in run catches it.
		CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()),
				this.activity.userProfile);
	}
}
