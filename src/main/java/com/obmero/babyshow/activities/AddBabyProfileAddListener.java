/*
 * Handles the add-baby button by appending a new blank Baby to the activity's babyList, and its
 * view to babyContainer, but only when every baby already listed has a name and birthday and there
 * are not yet four.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

/**
 * 点击添加监听器.
 */
final class AddBabyProfileAddListener implements View.OnClickListener {
	private AddBabyProfileActivity activity;
	
	AddBabyProfileAddListener(AddBabyProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 查看界面上所有宝宝资料是否已经填写完整
		boolean someEmpty = false;
		boolean someBirthdayEmpty = false;
		// Stops at the first baby whose name is blank, or whose name is filled but birthday is
		// blank; either case blocks adding.
		for (Baby baby : (List<Baby>) activity.babyList) {
			if (StringUtils.isBlank(baby.getName())) {
				someEmpty = true;
				break;
			} else if (StringUtils.isBlank(baby.getBirthday())) {
				someEmpty = true;
				someBirthdayEmpty = true;
				break;
			}
		}
		if (someEmpty || someBirthdayEmpty) {
			activity.sendToastMessage("当前宝宝资料未填写完整，不能创建新宝宝噢", Toast.LENGTH_SHORT);
		} else if (activity.babyList.size() == 4) {
			activity.sendToastMessage("最多只能创建4个宝宝噢", Toast.LENGTH_SHORT);
		} else {
			Baby baby = new Baby();
			// The model list and the container view grow together, one Baby and one view per
			// click.
			activity.babyList.add(baby);
			activity.babyContainer.addView(AddBabyProfileActivity.newBabyView(activity, baby));
		}
	}

}
