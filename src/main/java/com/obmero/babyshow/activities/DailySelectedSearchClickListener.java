/*
 * Opens SearchV2Activity with an explicit intent when clicked. The daily selected activity is not
 * finished and stays beneath the search screen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class DailySelectedSearchClickListener implements OnClickListener {
    private DailySelectedActivity activity;

    DailySelectedSearchClickListener(DailySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SearchV2Activity.class);
        this.activity.startActivity(intent);
    }

}
