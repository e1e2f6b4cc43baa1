/*
 * Previous button of the comments screen: it calls moveToNext with 0, and the next button passes
 * 1.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SubjectCommentsPrevPageListener implements View.OnClickListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsPrevPageListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.moveToNext(0);
    }

}
