/*
 * Closes the comment list screen when its bound view is clicked: it reports RESULT_OK to the
 * caller, finishes the activity and swaps in slide-up and slide-down animations.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.view.View;

import com.obmero.babyshow.R;

final class CommentListCloseListener implements View.OnClickListener {

    /**
     * 当前的评论Activity的引用
     */
    private CommentListActivity commentListActivity;

    /**
     * 构造方法，根据一个Activity的实例初始化一个新的监听器实例并返回
     * 
     * @param commentListActivity
     *            当前的评论Activity的引用
     */
    CommentListCloseListener(CommentListActivity commentListActivity) {
        this.commentListActivity = commentListActivity;
    }

    @Override
    public final void onClick(View v) {
        // The result is set before finish so that the launching activity receives OK when this one
        // closes.
        this.commentListActivity.setResult(Activity.RESULT_OK);
        this.commentListActivity.finish();
        // Called right after finish so that the slide animations replace the default exit
        // transition for this close.
        this.commentListActivity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
