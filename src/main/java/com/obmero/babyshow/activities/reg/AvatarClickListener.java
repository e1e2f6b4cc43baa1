/*
 * Handles taps on the profile avatar. With no connection it shows a short no-network toast;
 * otherwise it opens the activity's TakePhoto chooser, whose results come back through the
 * activity's onActivityResult.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class AvatarClickListener implements View.OnClickListener {

	private InputProfileV2Activity activity;
	AvatarClickListener(InputProfileV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		boolean isConnected = NetworkUtils.hasConnection();
		if (!isConnected) {
			activity.sendToastMessage(activity.getString(R.string.txt_no_net_work), Toast.LENGTH_SHORT);
		} else {
			activity.takePhoto.showChoose(R.string.setting_baby_upload);
		}
	}

}
