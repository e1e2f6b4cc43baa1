/*
 * Fetches the ad configuration in the background with getSysConfigAds. On the main thread it
 * parses the ads, groups them, checks them for updates, caches the groups and shows them on
 * SquareNewActivity.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

final class SquareNewAdsTask extends AsyncTask<Void, Void, Object> {

	private SquareNewActivity activity;

	SquareNewAdsTask(SquareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Void... params) {
		return RemoteService.getSysConfigAds();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CallResult callResult = (CallResult) result;
		if (callResult.isSuccess()) {
			List ads = RemoteJsonParser.parseAds(callResult);
			// A failed call, a null list or an empty list changes nothing, so the ads already
			// shown or cached stay.
			if (null != ads && ads.size() > 0) {
				List adLists = this.activity.groupAds(ads);
				// checkAdsUpdate takes the flat list, while the cache and the display take the
				// grouped lists.
				this.activity.checkAdsUpdate(ads);
				CacheService.saveAdLists(adLists);
				this.activity.showAds(adLists);
			}
		}
	}

}
