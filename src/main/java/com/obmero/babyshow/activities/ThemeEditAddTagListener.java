/*
 * On click, hides the soft keyboard and, if the tag field holds non-blank text, passes that text
 * trimmed to the activity's addToTagStr.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmero.babyshow.utils.StringUtils;

/**
 * 新增主题标签按钮监听器.
 */
final class ThemeEditAddTagListener implements View.OnClickListener {
	private ThemeEditActivity activity;
	
	ThemeEditAddTagListener(ThemeEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before the blank check, so it closes even when no tag is added.
		imm.hideSoftInputFromWindow(activity.tagEditText.getWindowToken(), 0);
		// 标签名称不能为空
		String tag = activity.tagEditText.getText().toString();
		if (StringUtils.isBlank(tag)) {
			return;
		}
		// 添加标签
		activity.addToTagStr(tag.trim());
	}
	
}
