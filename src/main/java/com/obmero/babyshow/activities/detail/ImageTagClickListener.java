/*
 * Reads the clicked view's tag as a page index, sets the picture pager's current view to it, and
 * calls selectPicPage with the same index.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class ImageTagClickListener implements View.OnClickListener
{
    private ForumCommentActivity activity;

    ImageTagClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer, or the cast or unboxing throws.
        int position = (Integer) v.getTag();
        ForumCommentActivity.setPicCurrentView(this.activity, position);
        ForumCommentActivity.selectPicPage(this.activity, position);
    }
}
