package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

/**
 * Picture pager listener. Only page selection is acted on, and the scroll callbacks are
 * deliberately empty.
 */
final class ForumPageChangeListener implements ViewPager.OnPageChangeListener {

    private ForumCommentActivity activity;

    ForumPageChangeListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        ForumCommentActivity.selectPicPage(this.activity, position);
    }
}
