package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the second tab row in step with swipes on its pager through selectSecondTab; the scroll
 * callbacks do nothing.
 */
final class SubjectCommentsSecondPageListener implements OnPageChangeListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsSecondPageListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public final void onPageSelected(final int index) {
        activity.selectSecondTab(index);
    }

}
