/*
 * Opens AddMemorabiliaActivity for the baby that MemorabiliaActivity is showing, passing its
 * babyId as an extra.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class AddMemorabiliaClickListener implements View.OnClickListener {

    AddMemorabiliaClickListener(MemorabiliaActivity activity) {
        this.activity = activity;
    }

    private MemorabiliaActivity activity;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // babyId is read when the click happens, so the activity's current value is always the one
        // sent.
        intent.putExtra("babyId", activity.babyId);
        intent.setClass(activity, AddMemorabiliaActivity.class);

        activity.startActivity(intent);
    }
}
