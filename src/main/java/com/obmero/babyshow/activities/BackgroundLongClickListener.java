/*
 * Long-pressing the background opens a change-background menu, whose option is handled by
 * BackgroundResetMenuClick.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;

final class BackgroundLongClickListener implements View.OnLongClickListener {
    RecordV2Activity activity;

    BackgroundLongClickListener(RecordV2Activity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.takePhoto.showChooseEx(R.string.change_background, new BackgroundResetMenuClick(this));
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
