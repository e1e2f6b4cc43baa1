/*
 * Watches the search field and, after each edit made while the field has focus, scrolls the list
 * to the first tag in allTags that contains the trimmed text. Only afterTextChanged acts; the
 * other two callbacks are empty.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

/**
 * 搜索事件监听器.
 */
final class ThemeWallDetailEditSearchWatcher implements TextWatcher {
	private ThemeWallDetailEditActivity activity;
	
	ThemeWallDetailEditSearchWatcher(ThemeWallDetailEditActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Do Nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Do Nothing
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// 只有搜索框有焦点才触发搜索
		if (activity.searchEditText.isFocused()) {
			// 获取搜索字符串
			String searchStr = activity.searchEditText.getText().toString();
			// 空字符串直接退出
			if (StringUtils.isBlank(searchStr)) {
				// Blank text leaves the list where it is.
				return;
			}
			// 去除前后空白
			if (StringUtils.isNotBlank(searchStr)) {
				// Trimming means " ab " is searched as "ab"; the match is case-sensitive through
				// contains.
				searchStr = searchStr.trim();
			}
			// 跳转列表
			for (String t : (List<String>) activity.allTags) {
				// Only the first tag that contains the text moves the selection.
				if (t.contains(searchStr)) {
					// The tag's position in allTags is used as the list position, so list rows
					// must follow the order of allTags.
					activity.listView.setSelection(activity.allTags.indexOf(t));		
					break;
				}
			}
		}
	}
	
}
