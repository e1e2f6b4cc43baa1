/*
 * Click handler on the profile screen that opens the activity's photo taker chooser with the cover
 * title when NetworkUtils reports a connection; offline it only shows the profile_cover_not_work
 * string as a short toast.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class ChooseDialogClickListener implements View.OnClickListener {

	private ProfileV2Activity activity;

	ChooseDialogClickListener(ProfileV2Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
        if (!NetworkUtils.hasConnection()) {
            activity.sendToastMessage(activity.getString(R.string.profile_cover_not_work), Toast.LENGTH_SHORT);
        } else {
            activity.photoTaker.showChoose(R.string.profile_cover_title);
        }
	}

}
