package com.obmero.babyshow.activities;

import android.view.View;

final class ModeOneClickListener2 implements View.OnClickListener {
    private RecordV2Activity activity;

    ModeOneClickListener2(RecordV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Shares startNewPost with ModeThreeClickListener2; only the mode number differs.
		activity.startNewPost(1);
	}

}
