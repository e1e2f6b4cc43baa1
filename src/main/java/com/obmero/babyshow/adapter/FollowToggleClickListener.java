/*
 * Decides on each tap whether to follow or unfollow, based on the adapter's followStates entry for
 * this position, and starts the matching task. Those tasks read this listener's package-visible
 * fields to update the button, the state map and the toast afterwards.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.Button;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.UserProfile;

final class FollowToggleClickListener implements View.OnClickListener {

    GuideUserToFollowAdapter adapter;
    int position;
    AbstractActivity activity;
    UserProfile user;
    Button button;

    FollowToggleClickListener(GuideUserToFollowAdapter adapter, UserProfile user, final int position,
                                 final AbstractActivity activity, Button button) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Comparing with Boolean.TRUE by identity treats a missing entry as not followed;
        // UnfollowTask removes the entry, so the next tap follows again.
        final boolean result = Boolean.TRUE == adapter.followStates.get(position);
        if (result) {
            final UnfollowTask task = new UnfollowTask(this);
            task.execute();
        } else {
            final FollowTask task = new FollowTask(this);
            task.execute();
        }
    }
}
