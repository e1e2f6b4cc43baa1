/*
 * Tab click handler for the first pager. The clicked view's tag must hold an Integer page index,
 * which is used both to show that page and to highlight its tab.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SubjectCommentsFirstTabClickListener implements View.OnClickListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsFirstTabClickListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        final int tabIndex = (Integer) v.getTag();
        activity.showFirstPage(tabIndex);
        activity.selectFirstTab(tabIndex);
    }

}
