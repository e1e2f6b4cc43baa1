/*
 * Reads the clicked view's tag as a page index, sets the emotion pager's current view to it, and
 * calls selectEmotionPage with the same index.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class ForumImageTagClickListener implements View.OnClickListener
{
    private ForumCommentActivity activity;

    ForumImageTagClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer; otherwise the cast or unboxing throws.
        int position = (Integer) v.getTag();
        ForumCommentActivity.setEmotionCurrentView(this.activity, position);
        ForumCommentActivity.selectEmotionPage(this.activity, position);
    }
}
