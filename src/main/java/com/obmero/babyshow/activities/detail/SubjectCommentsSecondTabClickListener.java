/*
 * Tab click handler for the second pager. The clicked view's tag must hold an Integer page index,
 * which both shows that page through showSecondPage and highlights its tab.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SubjectCommentsSecondTabClickListener implements View.OnClickListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsSecondTabClickListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        final int tabIndex = (Integer) v.getTag();
        activity.showSecondPage(tabIndex);
        activity.selectSecondTab(tabIndex);
    }

}
