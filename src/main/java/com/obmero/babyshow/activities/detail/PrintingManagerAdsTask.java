/*
 * Fetches print ads in the background and, when the call succeeds, parses them, filters them,
 * caches them and displays them.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

final class PrintingManagerAdsTask extends AsyncTask<Object, Object, Object> {

	private PrintingManagerActivity activity;

	PrintingManagerAdsTask(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return RemoteService.getSysConfigPrintAds();
	}

	@Override
	protected void onPostExecute(Object result) {
		// 处理返回包
		CallResult callResult = (CallResult) result;
		if (callResult.isSuccess()) {
			List ads = RemoteJsonParser.parseAds(callResult);
			// Nothing is cached or shown for a null or empty list. An empty list after filterAds
			// is still saved and shown.
			if (ads != null && ads.size() > 0) {
				ads = PrintingManagerActivity.filterAds(ads);
				CacheService.savePrintAdLists(ads);
				activity.showAds(ads);
			}
		}
	}

}
