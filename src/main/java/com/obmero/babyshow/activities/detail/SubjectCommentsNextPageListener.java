/*
 * Next button of the comments screen: it calls moveToNext with 1, while the previous button's
 * listener passes 0.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SubjectCommentsNextPageListener implements View.OnClickListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsNextPageListener(final SubjectCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.moveToNext(1);
    }

}
