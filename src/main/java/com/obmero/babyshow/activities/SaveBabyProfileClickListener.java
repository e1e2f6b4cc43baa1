/*
 * Validates every baby and, if all pass and a network connection exists, saves the profile through
 * CompleteBabyProfileActivity.saveBabyProfile.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

/**
 * 完善/编辑萌娃资料
 * 
 */
final class SaveBabyProfileClickListener implements OnClickListener {
	private CompleteBabyProfileActivity activity;

	SaveBabyProfileClickListener(CompleteBabyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Any exception, including one from hiding the keyboard or from the save call, ends in a
		// generic save-failed toast.
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService("input_method");
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if (NetworkUtils.hasConnection()) {
				boolean noName = false;// 姓名为空

				boolean noBirthday = false;// 生日为空

				// Each baby is checked for a name before a birthday, and the first failure ends
				// the scan. With A lacking only a birthday and B lacking a name, only the birthday
				// toast shows.
				for (Baby baby : (List<Baby>) activity.babyList) {

					if (StringUtils.isBlank(baby.getName())) {
						noName = true;
						break;
					} else if (StringUtils.isBlank(baby.getBirthday())) {
						noBirthday = true;
						break;
					}
				}

				if (noName) {
					activity.sendToastMessage("宝宝名字不能为空", Toast.LENGTH_SHORT);
				} else if (noBirthday) {
					activity.sendToastMessage("宝宝生日不能为空", Toast.LENGTH_SHORT);
				} else {
					CompleteBabyProfileActivity.saveBabyProfile(activity);
				}
			} else {
				activity.sendToastMessage(
						activity.getString(R.string.configure_net_hint_txt),
						Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			activity.sendToastMessage("保存失败", Toast.LENGTH_SHORT);
		}

	}
}
