/*
 * Fetches points for the user id from Config in the background and shows the credit on the
 * activity.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.UserPoint;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

final class UserPointsTask extends AsyncTask<Object, Object, Object> {
	private PersonalActivity activity;

	UserPointsTask(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return RemoteService.getUserPoints(Config.getUserId());
	}

	@Override
	protected final void onPostExecute(final Object jsonResult) {
		// The result is cast to CallResult and parsed only when the call succeeded.
		final CallResult callResult = (CallResult) jsonResult;
		if (callResult.isSuccess()) {
			final UserPoint userPoint = RemoteJsonParser
					.parseUserPoint(callResult);
			// setPointsCountText receives the credit and 0 only when parsing yields a UserPoint.
			// Failed calls and failed parses leave the text unchanged.
			if (userPoint != null) {
				activity.setPointsCountText(userPoint.getCredit(), 0);
			}
		}
	}

}
