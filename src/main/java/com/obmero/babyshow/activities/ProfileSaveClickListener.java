/*
 * Click handler for the profile save button: hides the keyboard, then checks in order for a
 * connection, for pending changes and for a non-blank name, and only when all pass shows a
 * cancelable progress dialog and starts ProfileSaveTask with the edited name and description.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class ProfileSaveClickListener implements View.OnClickListener {
	/**
	 * Package-private so ProfileSaveTask can reach the activity through this listener.
	 */
	ProfileV2Activity activity;

	ProfileSaveClickListener(ProfileV2Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// 隐藏
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

        if (!NetworkUtils.hasConnection()) {
            activity.sendToastMessage(activity.getString(R.string.saving_not_work), Toast.LENGTH_SHORT);
            return;
        }

		if (!activity.profileChanged) {
			activity.sendToastMessage("您未对资料作出过修改哦", Toast.LENGTH_SHORT);
			return;
		}

		// 保存用户资料到服务器，如果成功则更改本地缓存
		String name = activity.nameEdit.getText().toString();
        // A blank name is refused with a toast and the field is reset to the saved name, so no
        // save starts.
        if (StringUtils.isBlank(name)) {
            Toast.makeText(view.getContext(), "用户昵称不能为空", Toast.LENGTH_SHORT).show();
            activity.nameEdit.setText(activity.userProfile.getName());
        } else {
            String description = activity.descriptionEdit.getText().toString();
            final ProgressDialog dialog = new ProgressDialog(view.getContext());
            dialog.setCancelable(true);
            dialog.show();

            new ProfileSaveTask(this, name, description, dialog).execute();
        }

	}

}
