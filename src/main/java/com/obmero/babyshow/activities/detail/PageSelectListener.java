package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

/**
 * Emotion pager listener. Only page selection matters; the scroll callbacks are deliberately
 * empty.
 */
final class PageSelectListener implements ViewPager.OnPageChangeListener {

    private ForumCommentActivity activity;

    PageSelectListener(ForumCommentActivity activity) {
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
        ForumCommentActivity.selectEmotionPage(this.activity, position);
    }
}
