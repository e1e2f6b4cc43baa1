/*
 * Updates the fdq panel of PersonalActivity from broadcasts, choosing the icons, texts and click
 * handlers by action. A "DEVICELINK" value of "03" switches the panel to the fdq_on look, with the
 * left icon clickable. The auto-off and manual-off actions each switch the panel to the plug-in
 * hint look. Those two differ in the middle icon and subtitle. Any other action leaves the views
 * unchanged.
 */
package com.obmero.babyshow.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

final class DeviceStateReceiver extends BroadcastReceiver {
	private PersonalActivity activity;

	DeviceStateReceiver(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals("com.android.eureka.MIGEBABYMSG")) {
			String deviceLink = intent.getStringExtra("DEVICELINK");
			Log.d("11111111", "state is" + deviceLink);
			// A blank link value, or any value other than "03", skips this branch and changes no
			// view.
			if (StringUtils.isNotBlank(deviceLink)
					&& deviceLink.equals("03")) {
				activity.fdqIconLeft
						.setImageResource(R.drawable.fdq_bad);
				activity.fdqIconMiddle
						.setImageResource(R.drawable.fdq_on);
				activity.fdqSubtitleText
						.setText(R.string.disable_fdq);
				activity.fdqIconRight
						.setImageResource(R.drawable.fdq_plug);
				activity.fdqHintText
						.setText(R.string.unplug_fdq_hint);
				activity.fdqIconLeft
						.setOnClickListener(activity.fdqIconClickListener);
				activity.fdqTitleText
						.setText(R.string.no_saved_baby);
				// Clearing this listener makes the middle icon do nothing on click in this state.
				// The auto-off branch binds it again to fdqTextClickListener.
				activity.fdqIconMiddle
						.setOnClickListener(null);
			} else if (StringUtils.isNotBlank(deviceLink)){
				deviceLink.equals("01");
			}
		} else if (intent.getAction().equals("com.obmero.offauto")) {
			activity.fdqIconLeft
					.setImageResource(R.drawable.fdq_bad_no);
			activity.fdqIconMiddle
					.setImageResource(R.drawable.fdq_off);
			activity.fdqIconRight
					.setImageResource(R.drawable.fdq_plug_no);
			activity.fdqHintText
					.setText(R.string.plugin_fdq_hint);
			activity.fdqTitleText
					.setText(R.string.no_saved_baby);
			activity.fdqSubtitleText
					.setText(R.string.enable_fdq);
			activity.fdqIconMiddle
					.setOnClickListener(activity.fdqTextClickListener);
		} else if (intent.getAction().equals("com.obmero.offbyhand")) {
			activity.fdqIconLeft
					.setImageResource(R.drawable.fdq_bad_no);
			activity.fdqIconMiddle
					.setImageResource(R.drawable.fdq_manual_off);
			activity.fdqIconRight
					.setImageResource(R.drawable.fdq_plug_no);
			activity.fdqHintText
					.setText(R.string.plugin_fdq_hint);
			activity.fdqSubtitleText
					.setText(R.string.enable_fdq_again);
			activity.fdqTitleText
					.setText(R.string.no_saved_baby);
		}
	}
}
