/*
 * Switches from a content screen to the follower list with a slide animation, then finishes the
 * current screen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.R;

final class FollowerClickListener implements OnClickListener {
    private ContentBaseActivity activity;

    FollowerClickListener(ContentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // When content is hidden, the current tab value is passed as the user id, together with a
        // flag that hides the user's own articles.
        if (this.activity.contentHidden) {
            intent.putExtra("userId", this.activity.currentTab);
            intent.putExtra("hideMyArticle", true);
        }
        intent.setClass(this.activity, FollowerActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        this.activity.finish();
    }

}
