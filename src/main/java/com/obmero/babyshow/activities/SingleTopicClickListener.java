package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Click handler that reloads the topic page in the activity.
 */
final class SingleTopicClickListener implements View.OnClickListener {

	private SingleTopicActivity activity;

	SingleTopicClickListener(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.loadTopicPage();
	}

}
