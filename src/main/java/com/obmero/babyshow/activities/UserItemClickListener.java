/*
 * Opens HostPageActivity for a tapped grid item in BaseUserListActivity, passing the user id taken
 * from the item view's tag as the UserId extra; with no network it shows a toast instead.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.utils.NetworkUtils;

final class UserItemClickListener implements AdapterView.OnItemClickListener {
    private BaseUserListActivity activity;
    private final User[] users;

    UserItemClickListener(BaseUserListActivity activity, User[] users) {
        this.activity = activity;
        this.users = users;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            this.activity.sendToastMessage(this.activity.getString(R.string.tip_none_network), Toast.LENGTH_SHORT);
        } else if (position < users.length) {
            Intent intent = new Intent();
            // The id comes from the view's tag, not from users[position], so every item view needs
            // an Integer tag or this cast fails.
            intent.putExtra("UserId", ((Integer) view.getTag()).intValue());
            intent.setClass(activity, HostPageActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
