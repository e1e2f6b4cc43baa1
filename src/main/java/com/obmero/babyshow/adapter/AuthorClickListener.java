/*
 * Opens the host page of a comment's author when clicked, passing the author id as the "UserId"
 * extra to HostPageActivity. A click on the current user's own comment does nothing, and with no
 * network a short toast is shown instead of navigating.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class AuthorClickListener implements View.OnClickListener {

    AuthorClickListener(final SubjectCommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    private SubjectCommentsAdapter adapter;
    private final Comment comment;

    @Override
    public final void onClick(final View v) {
        // Config.getUserId() is compared as a string with the author id turned into text by
        // String.valueOf. A match means the user clicked their own comment, and the click is
        // ignored.
        if (!StringUtils.equals(Config.getUserId(), String.valueOf(this.comment.getAuthorId()))) {
            if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
                this.adapter.activity.sendToastMessage(
                        this.adapter.activity.getString(R.string.network_unavailable),
                        Toast.LENGTH_SHORT);
            } else {
                final Intent intent = new Intent();
                intent.setClass(this.adapter.activity, HostPageActivity.class);
                intent.putExtra("UserId", this.comment.getAuthorId());
                intent.setClass(this.adapter.activity, HostPageActivity.class);
                this.adapter.activity.startActivity(intent);
            }
        }
    }
}
