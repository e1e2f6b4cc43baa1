/*
 * Opens the host page screen from the guide-to-follow list. It passes this listener's position
 * value as the UserId extra and starts the screen from the adapter's activity.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.HostPageActivity;

final class GuideUserHostPageClickListener implements View.OnClickListener {

    private final int position;
    private GuideUserToFollowAdapter adapter;

    GuideUserHostPageClickListener(GuideUserToFollowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("UserId", position);
        intent.setClass(adapter.activity, HostPageActivity.class);
        adapter.activity.startActivity(intent);
    }
}
