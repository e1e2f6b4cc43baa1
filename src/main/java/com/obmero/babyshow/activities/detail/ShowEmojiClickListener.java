/*
 * Click listener that calls ForumCommentActivity.switchTab with tab 1; HideEmojiClickListener uses
 * tab 0.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class ShowEmojiClickListener implements View.OnClickListener {

    private ForumCommentActivity activity;

    ShowEmojiClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForumCommentActivity.switchTab(this.activity, 1);
    }
}
