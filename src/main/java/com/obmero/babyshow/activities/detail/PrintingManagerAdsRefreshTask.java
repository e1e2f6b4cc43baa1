/*
 * Loads print ads from the system config in the background. On success it parses them, runs
 * filterAds, saves the filtered list to the cache and shows it.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

final class PrintingManagerAdsRefreshTask extends AsyncTask<Object, Object, Object> {

	private PrintingManagerActivity activity;

	PrintingManagerAdsRefreshTask(PrintingManagerActivity activity) {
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
			// A null or empty parse leaves the cache and the shown ads as they were. Filtering
			// comes after this check, so a filter that drops every ad still saves and shows an
			// empty list.
			if (ads != null && ads.size() > 0) {
				ads = PrintingManagerActivity.filterAds(ads);
				CacheService.savePrintAdLists(ads);
				activity.showAds(ads);
			}
		}
	}

}
