/*
 * Opens CommentActivity for the activity's post. When postId is zero or negative, it only shows a
 * toast saying the post is not yet synced and cannot be commented on.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class OpenCommentClickListener implements View.OnClickListener {

    private CommentListActivity activity;

    OpenCommentClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.postId <= 0)
            Toast.makeText(this.activity, "该帖子尚未完成同步,不能评论", Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent();
            intent.setClass(this.activity, CommentActivity.class);
            // A nonzero loadedCount holds the reply target's user id set by ReplyCommentAdapter.
            // Together with replyTarget it is passed as toUserId and toUserName, so the new
            // comment is addressed to that user.
            if (this.activity.loadedCount != 0) {
                intent.putExtra("toUserName", this.activity.replyTarget);
                intent.putExtra("toUserId", this.activity.loadedCount);
            }
            intent.putExtra("postId", this.activity.postId);
            this.activity.startActivity(intent);
        }
    }
}
