/*
 * Click listener that calls ForumCommentActivity.switchTab with tab 0; ShowEmojiClickListener does
 * the same with tab 1.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class HideEmojiClickListener implements View.OnClickListener {

    private ForumCommentActivity activity;

    HideEmojiClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForumCommentActivity.switchTab(this.activity, 0);
    }
}
