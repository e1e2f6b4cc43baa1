/*
 * Opens NewPostActivity for the current topic, passing its tag and a resource type.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SingleTopicPostClickListener implements View.OnClickListener {

	private SingleTopicActivity activity;

	SingleTopicPostClickListener(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("topicTag", this.activity.topicTag);
        // putExtras merges this bundle into the intent, so "topicTag" is written twice with the
        // same value, and "ResourceType" arrives as the int 3.
        Bundle bundle = new Bundle();
        bundle.putInt("ResourceType", 3);
        bundle.putString("topicTag", this.activity.topicTag);
        intent.putExtras(bundle);
        intent.setClass(this.activity, NewPostActivity.class);
        this.activity.startActivity(intent);
	}

}
