/*
 * Opens the comment list for a post whose Resource is stored as the clicked view's tag. It needs a
 * network connection and a remote id; without either it shows a toast instead. The comment screen
 * is started for a result with REQ_COMMENT_BACK, so its return reaches the activity under that
 * request code.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.DailySelectedActivity;
import com.obmero.babyshow.activities.detail.CommentListActivity;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class OpenCommentListListener implements View.OnClickListener {
	private DailySelectedPostAdapter adapter;

	OpenCommentListListener(DailySelectedPostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Resource resource = (Resource) v.getTag();
		if (!NetworkUtils.hasConnection()) {
			adapter.activity.sendToastMessage("网络不可用,暂时不能评论哦", Toast.LENGTH_SHORT);
		} else {
			if (StringUtils.isBlank(resource.getRemoteId())) {
				adapter.activity.sendToastMessage("未完成同步无法评论", Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent();
				intent.setClass(adapter.activity, CommentListActivity.class);
				// The remote id is parsed to an int for the postId extra; parseInt throws if it is
				// not numeric.
				intent.putExtra("postId", Integer.parseInt(resource.getRemoteId()));
				adapter.activity.startActivityForResult(intent, DailySelectedActivity.REQ_COMMENT_BACK);
			}
		}
	}
}
