/*
 * ViewPager listener that ignores scroll events. Whenever a page becomes selected, it calls
 * ForumCommentActivity.selectEmotionPage with its index, keeping the emotion page selection in
 * step with swipes.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class PageSelectListener implements ViewPager.OnPageChangeListener {

    private ForumCommentActivity activity;

    PageSelectListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ForumCommentActivity.selectEmotionPage(this.activity, position);
    }
}
