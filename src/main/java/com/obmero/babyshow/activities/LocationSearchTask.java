package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import com.obmero.babyshow.remote.RemoteService;

import java.util.List;

/**
 * Background task that asks RemoteService for locations matching a keyword near the given
 * coordinates. Like LocationFetchTask, it hides the progress view and shows only a non-empty
 * result.
 */
final class LocationSearchTask extends AsyncTask<Object, Integer, Object> {
	
	private ChooseLocationActivity activity;
	private final double latitude;
	private final double longitude;
	/**
	 * The keyword is fixed at creation, so edits made during the search do not change this
	 * request.
	 */
	private final String keyword;

	LocationSearchTask(ChooseLocationActivity activity, double latitude, double longitude, String keyword) {
		super();
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
		this.keyword = keyword;
	}

	@Override
	protected Object doInBackground(Object... params) {
		List locations = RemoteService.searchLocation(latitude, longitude, keyword);
        return locations;
	}

	@Override
	protected void onPostExecute(Object result) {
		List locations = (List) result;
		// The progress view is hidden first, so a null or empty result still stops the spinner.
		activity.progressView.setVisibility(View.INVISIBLE);
        if (locations == null || locations.size() == 0) {
        	return;
        }
        ChooseLocationActivity.showLocations(activity, locations);
	}
}
