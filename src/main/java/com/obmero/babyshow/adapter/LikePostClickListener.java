/*
 * Like button handler for a daily post row; it reads the resource from the row's ViewBundle tag
 * and starts a LikePostTask.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.adapter.DailySelectedPostAdapter.ViewHolder.ViewBundle;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.StringUtils;

final class LikePostClickListener implements View.OnClickListener {
	DailySelectedPostAdapter adapter;

	LikePostClickListener(DailySelectedPostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		ViewBundle bundle = (ViewBundle) view.getTag();
		Resource resource = bundle.resource;
		// A blank remote id means the post has not synced to the server yet, so a toast refuses
		// the like and nothing is sent.
		if (StringUtils.isBlank(resource.getRemoteId())) {
			adapter.activity.sendToastMessage("未完成同步无法喜欢", Toast.LENGTH_SHORT);
		} else {
			new LikePostTask(this, resource, bundle).execute();
		}
	}
}
