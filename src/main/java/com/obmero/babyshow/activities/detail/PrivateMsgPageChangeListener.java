/*
 * Keeps the picture-tab indicator of the private-message editor in step with its pager. Only page
 * selection matters: the selected index goes to the activity's static selectPicTab, and scroll
 * callbacks do nothing.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PrivateMsgPageChangeListener implements OnPageChangeListener {

    private PrivateMsgEditActivity activity;

    PrivateMsgPageChangeListener(final PrivateMsgEditActivity act) {
        activity = act;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int idx) {
        PrivateMsgEditActivity.selectPicTab(activity, idx);
    }

}
