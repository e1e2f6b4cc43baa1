/*
 * Closes the same-age screen. When the follow-status map holds any entry, it first sets RESULT_OK
 * with a ChangedFollowing flag; an empty map finishes with no result set.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SameAgeV2DoneClickListener implements View.OnClickListener {
    private SameAgeV2Activity activity;

    SameAgeV2DoneClickListener(SameAgeV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
    	if (!activity.getFollowStatusMap().isEmpty()) {
    	    final Intent intent = new Intent();
    	    intent.putExtra("ChangedFollowing", true);
    	    activity.setResult(Activity.RESULT_OK, intent);
    	}
    	activity.finish();
	}
}
