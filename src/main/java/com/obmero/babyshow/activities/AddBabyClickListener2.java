/*
 * Click handler that checks for a network connection and for the baby limit before opening the
 * baby editor.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.NetworkUtils;

final class AddBabyClickListener2 implements View.OnClickListener {

	AddBabyClickListener2(ProfileV2Activity activity) {
		this.activity = activity;
	}
	
	private ProfileV2Activity activity;

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage("网络不可用，请检查网络设置。", Toast.LENGTH_SHORT);
		} else {
			// Adding is refused only when the list holds exactly four babies; otherwise the editor
			// opens with true and id 0 rather than an existing baby's id.
			if (4 == activity.userProfile.getBabyList().size()) {
				activity.sendToastMessage("宝宝数量不能超过4个哦～", Toast.LENGTH_SHORT);
			} else {
				activity.openBabyProfile(true, 0);
			}
		}
	}

}
