/*
 * Save handler for the add-event screen that checks the content text before passing it to
 * AddEventActivity.saveEvent.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class AddEventSaveListener implements View.OnClickListener {
	private AddEventActivity activity;
	
	AddEventSaveListener(AddEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		String content = this.activity.contentEdit.getText().toString();
		// Blank content shows a toast and refocuses the field. Content longer than 50 characters
		// (for example, 51) only shows a toast. In both cases the screen stays open.
		if (StringUtils.isBlank(content)) {
			this.activity.sendToastMessage("请输入事件内容", Toast.LENGTH_SHORT);
			this.activity.contentEdit.requestFocus();
		} else if (content.length() > 50) {
			ToastUtils.show("事件内容长度不能超过50个字符...");
		} else {
			AddEventActivity.saveEvent(this.activity, content);
		}
	}

}
