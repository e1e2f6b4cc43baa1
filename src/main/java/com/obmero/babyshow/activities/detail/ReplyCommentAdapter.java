/*
 * Comment list adapter whose item click chooses or clears the user a new comment replies to. The
 * choice is stored in the activity's replyTarget (name) and loadedCount (user id) and shown on
 * inputButton.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Handler;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.adapter.CommentAdapter;
import com.obmero.babyshow.model.Comment;

import java.util.List;

final class ReplyCommentAdapter extends CommentAdapter
{
	private CommentListActivity activity;

	ReplyCommentAdapter(CommentListActivity activity, List datas, AbstractActivity context, Handler avatarHandler) {
		super(datas, context, avatarHandler);
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position)
	{
		// A null list, or a position past its end, is ignored.
		if (this.activity.comments == null || position > this.activity.comments.size() - 1) {
			return;
		}

		if (this.activity.postId <= 0)
		{
			Toast.makeText(this.activity, "该帖子尚未完成同步,不能评论", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Comment comment = (Comment) this.activity.comments.get(position);

			// Config.getUserId() must be a numeric string, or parseInt throws.
			if (comment.getUser().getId() == Integer.parseInt(Config.getUserId()))
			{
				Toast.makeText(this.activity, "不能回复自己的评论.", Toast.LENGTH_SHORT).show();
			}
			else if (comment.getUser().getName().equals(this.activity.replyTarget))
			{
				// Clicking the current target's comment again clears the target and restores the
				// plain input label; matching is by user name.
				this.activity.replyTarget = null;
				this.activity.loadedCount = 0;
				this.activity.inputButton.setText(R.string.input_comment);
			}
			else
			{
				// Otherwise the clicked comment's author becomes the target; for example, name X
				// with id 42 sets loadedCount to 42 and the button text to @X.
				this.activity.replyTarget = comment.getUser().getName();
				this.activity.loadedCount = comment.getUser().getId();
				this.activity.inputButton.setText("@" + this.activity.replyTarget);
			}
		}
	}
}
