/*
 * Keeps the second tab strip of the comments screen in step with its pager by passing each
 * selected page index to selectSecondTab; scroll callbacks do nothing.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class SubjectCommentsSecondPageListener implements OnPageChangeListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsSecondPageListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int index) {
        activity.selectSecondTab(index);
    }

}
