/*
 * ViewPager listener that ignores scroll events. Whenever a page becomes selected, it calls
 * ForumCommentActivity.selectPicPage with that page's index, so the picture page selection follows
 * swipes as well as taps.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class ForumPageChangeListener implements ViewPager.OnPageChangeListener {

    private ForumCommentActivity activity;

    ForumPageChangeListener(ForumCommentActivity activity) {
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
        ForumCommentActivity.selectPicPage(this.activity, position);
    }
}
