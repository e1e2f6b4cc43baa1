/*
 * Back handler that finishes the recommend screen, first setting RESULT_OK with ChangedFollowing
 * true when the follow status map holds any entry; with an empty map no result is set here.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ReturnFollowingClickListener implements View.OnClickListener {
    private RecommendUserV2Activity activity;

    ReturnFollowingClickListener(RecommendUserV2Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (!activity.getFollowStatusMap().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("ChangedFollowing", true);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
