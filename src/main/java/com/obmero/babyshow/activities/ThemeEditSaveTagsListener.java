/*
 * Writes the edited tag string onto every chosen resource, saves each one through the resource
 * service, then closes the editor with RESULT_OK. A progress dialog is shown before the loop and
 * dismissed after it, all within the click handler.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

/**
 * 保存主题标签监听器.
 */
final class ThemeEditSaveTagsListener implements View.OnClickListener {
	private ThemeEditActivity activity;

	ThemeEditSaveTagsListener(ThemeEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 打开对话框
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setTitle(R.string.tips_wait);
		dialog.setMessage(activity.getString(R.string.commit_new_post));
		dialog.show();
		// 获取标签字符串，为空时使用默认主题
		activity.tagStr = activity.getTagStr();
		// Blank or null text falls back to the default theme label; otherwise surrounding spaces
		// are trimmed, e.g. " park " becomes "park".
		if (StringUtils.isNotBlank(activity.tagStr)) {
			activity.tagStr = activity.tagStr.trim();
		} else {
			activity.tagStr = "其他";
		}
		// 选中照片添加主题
		for (Resource r : (List<Resource>) activity.choosedResources) {
			r.setTags(activity.tagStr);
			ServiceLocator.getResourceService().saveOrUpdate(r);
		}
		// 关闭对话框
		dialog.dismiss();
		// 销毁活动
		activity.choosedResources.clear();
		// The result is set before finish so that the launching activity receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
