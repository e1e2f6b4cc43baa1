/*
 * Checks the profile form in a fixed order and stops at the first problem: a blank nickname, then
 * a nickname marked invalid by NicknameTextWatcher, then blank location text. Only when all three
 * pass does it launch the baby profile screen.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

final class NicknameSubmitClickListener implements View.OnClickListener {

	private InputProfileV2Activity activity;
	NicknameSubmitClickListener(InputProfileV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String nickname = activity.nicknameEdit
				.getText().toString();
		if (StringUtils.isBlank(nickname)) {
			Toast.makeText(v.getContext(), "请填写用户昵称", Toast.LENGTH_SHORT)
					.show();
			// Clearing the field also fires the text watcher, which resets nicknameValid to true
			// because empty text contains no filtered character.
			activity.nicknameEdit.setText("");
			activity.nicknameEdit.requestFocus();
		} else if (!activity.nicknameValid) {
			activity.sendToastMessage(activity.getResources().getString(R.string.dialog_msg_nickname), Toast.LENGTH_SHORT);
		} else if (StringUtils.isBlank(activity.locationText.getText().toString())) {
			activity.sendToastMessage("请填写所在地", Toast.LENGTH_SHORT);
			return;
		} else {
			InputProfileV2Activity.startAddBabyProfile(activity, activity.localAvatarPath, nickname,
					activity.province, activity.city, activity.openId, activity.service);
		}
	}

}
