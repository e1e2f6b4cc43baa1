/*
 * Forwards a click on the record screen to its gotoProfile method; it holds no state beyond the
 * activity reference.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class RecordActionClickListener2 implements View.OnClickListener {
    private RecordV2Activity activity;

    RecordActionClickListener2(RecordV2Activity activity) {
	this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
	// Tapping the avatar opens the profile screen.
	activity.gotoProfile();
    }
}
