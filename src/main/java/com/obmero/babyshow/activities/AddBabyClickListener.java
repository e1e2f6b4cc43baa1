/*
 * Adds an empty baby entry to the profile screen when the user taps add, but only if every listed
 * baby has a name and a birthday and fewer than four exist. The new Baby goes into the activity's
 * babyList and its removable row into babyListLayout, so the list and the layout stay in step.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

/**
 * 添加萌娃
 * 
 */
final class AddBabyClickListener implements OnClickListener {
	private CompleteBabyProfileActivity activity;

	AddBabyClickListener(CompleteBabyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			boolean noName = false;

			boolean noBirthday = false;

			if (this.activity.babyList != null){
				for (Baby baby : (List<Baby>) activity.babyList) {
					if (baby == null) {
						continue;
					}
					if (StringUtils.isBlank(baby.getName())) {
						noName = true;
						break;
					}
					if (StringUtils.isBlank(baby.getBirthday())) {
						noBirthday = true;
						break;
					}
				}
			}

			// The limit of four is checked only after completeness, so an incomplete list shows
			// the incomplete-profile toast even when four babies already exist.
			if ((noName) || (noBirthday)) {
				this.activity.sendToastMessage("当前宝宝资料未填写完整，不能创建新宝宝噢",
						Toast.LENGTH_SHORT);
			} else if (this.activity.babyList.size() == 4) {
				this.activity.sendToastMessage("最多只能创建4个宝宝噢",
						Toast.LENGTH_SHORT);
			} else {
				Baby baby = new Baby();
				this.activity.babyList.add(baby);
				this.activity.babyListLayout
						.addView(CompleteBabyProfileActivity.createRemovableBabyView(activity, baby));
			}
		} catch (Exception e) {
			DebugUtils.error("AddBabyClickListener", e);
		}
	}
}
