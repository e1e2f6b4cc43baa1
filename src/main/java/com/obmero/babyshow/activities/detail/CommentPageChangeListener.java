/*
 * Passes each page selection of a ViewPager on the comment screen to CommentActivity.updatePicDots
 * with the newly selected index, so the indicator dots follow the pager.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class CommentPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 当前评论界面的引用
     */
    private CommentActivity commentActivity;

    /**
     * 根据评论界面初始化一个页面切换监听器的实例
     * 
     * @param commentActivity
     *            当前评论界面的引用
     */
    CommentPageChangeListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    /**
     * Scroll state and offsets are not needed; only the settled page drives the dots.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        CommentActivity.updatePicDots(this.commentActivity, position);
    }
}
