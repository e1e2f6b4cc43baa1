/*
 * Fetches the square entry configuration in the background. On the main thread, after a successful
 * call, it parses the entries, renders them on SquareNewActivity and caches them.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.SquareEntryItem;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

final class SquareNewEntriesRefreshTask extends AsyncTask<Void, Void, Object> {

	private SquareNewActivity activity;

	SquareNewEntriesRefreshTask(SquareNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Void... params) {
		return RemoteService.getSquareEntriesConfig();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CallResult callResult = (CallResult) result;
		if (callResult.isSuccess()) {
			List<SquareEntryItem> squareItems = RemoteJsonParser
					.parseSquareEntryConfig(callResult);
			// Rendering happens even when parsing yields null or an empty list, so
			// renderSquareEntries must accept both.
			this.activity.renderSquareEntries(squareItems);
			// Only a non-empty list replaces the cache; for example, zero parsed entries still
			// render but leave the cached items in place.
			if (null != squareItems && squareItems.size() > 0) {
				CacheService.saveSquareEntryItems(squareItems);
			}
		}
	}

}
