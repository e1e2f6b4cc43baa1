/*
 * Starts HostPageActivity for a friend when their avatar is clicked.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.activities.HostPageActivity;

final class FriendAvatarPageListener implements OnClickListener {

    private OpenFriendsAdapter adapter;

    private final int position;

    FriendAvatarPageListener(OpenFriendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        // The value stored as position is what HostPageActivity receives under "UserId", so it
        // must hold the user's id.
        intent.putExtra("UserId", position);
        intent.setClass(adapter.activity, HostPageActivity.class);
        adapter.activity.startActivity(intent);
    }
}
