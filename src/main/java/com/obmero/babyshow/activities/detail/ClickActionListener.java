/*
 * Click listener that passes every click to CommentListActivity.togglePlayback with the activity
 * it was built with, and does nothing else.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class ClickActionListener implements View.OnClickListener {

    private CommentListActivity activity;

    ClickActionListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommentListActivity.togglePlayback(activity);
    }
}
