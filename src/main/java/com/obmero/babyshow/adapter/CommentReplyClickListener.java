/*
 * Prepares a reply to one comment. With a connection, it builds an "@nickname " prefix, stores it
 * in the adapter's replyDraft and passes it to the hosting SubjectCommentsActivity. Without one, a
 * long toast says the network is unavailable.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.SubjectCommentsActivity;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.utils.NetworkUtils;

final class CommentReplyClickListener implements View.OnClickListener {

    CommentReplyClickListener(final SubjectCommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    private SubjectCommentsAdapter adapter;
    private final Comment comment;

    @Override
    public final void onClick(final View v) {
        if (!NetworkUtils.hasConnection()) {
            this.adapter.activity.sendToastMessage(this.adapter.activity
                    .getString(R.string.network_unavailable), Toast.LENGTH_LONG);
        } else {
            final String author = this.comment.getAuthorNickName();
            // CommentSubmitClickListener reads replyDraft later to reject a submission that is
            // only this prefix. A null nickname yields "@null ".
            this.adapter.replyDraft = "@" + author + " ";
            ((SubjectCommentsActivity) (this.adapter.activity))
                    .sendCommentPrefix(this.adapter.replyDraft);
        }
    }
}
