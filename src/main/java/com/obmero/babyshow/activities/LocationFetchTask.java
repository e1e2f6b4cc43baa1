/*
 * Background task that asks RemoteService for locations near the given coordinates. It then hides
 * the activity's progress view and, if any results came back, passes them to
 * ChooseLocationActivity.showLocations.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import com.obmero.babyshow.remote.RemoteService;

import java.util.List;

final class LocationFetchTask extends AsyncTask<Object, Integer, Object> {
	
	private ChooseLocationActivity activity;
	/**
	 * The coordinates are captured when the task is created, so later changes in the activity do
	 * not affect a running fetch.
	 */
	private final double latitude;
	private final double longitude;

	LocationFetchTask(ChooseLocationActivity activity, double latitude, double longitude) {
		super();
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected Object doInBackground(Object... params) {
		List locations = RemoteService.getLocation(latitude, longitude);
        return locations;
	}

	@Override
	protected void onPostExecute(Object result) {
		List locations = (List) result;
		// The progress view is hidden before the empty check, so it disappears even when nothing
		// is shown.
		activity.progressView.setVisibility(View.INVISIBLE);
        // A null or empty list leaves the current results unchanged.
        if (locations == null || locations.size() == 0) {
        	return;
        }
        ChooseLocationActivity.showLocations(activity, locations);
	}
}
