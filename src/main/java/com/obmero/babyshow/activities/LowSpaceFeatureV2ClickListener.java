/*
 * Click handler on the V2 record screen for a feature blocked by low storage; any click only shows
 * a short toast saying space is too low.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

final class LowSpaceFeatureV2ClickListener implements View.OnClickListener {

	private RecordV2Activity activity;

	LowSpaceFeatureV2ClickListener(RecordV2Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.sendToastMessage("可用空间太低，此功能不可用", Toast.LENGTH_SHORT);
	}

}
