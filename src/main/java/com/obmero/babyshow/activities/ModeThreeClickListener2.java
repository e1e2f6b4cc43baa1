package com.obmero.babyshow.activities;

import android.view.View;

final class ModeThreeClickListener2 implements View.OnClickListener {
    private RecordV2Activity activity;

    ModeThreeClickListener2(RecordV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Shares startNewPost with ModeOneClickListener2; only the mode number differs.
		activity.startNewPost(3);
	}
}
