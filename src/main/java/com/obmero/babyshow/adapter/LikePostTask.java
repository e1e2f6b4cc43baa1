/*
 * Sends a like for a post to the server off the main thread, then updates the row on the main
 * thread. doInBackground calls RemoteService.like with the numeric remote id. onPostExecute sets
 * the like icon by outcome and, on failure, shows the server's message or a generic failure toast.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.DailySelectedPostAdapter.ViewHolder.ViewBundle;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class LikePostTask extends AsyncTask<Object, Object, Object> {
	private final Resource resource;
	private final ViewBundle bundle;

	private LikePostClickListener clickListener;

	LikePostTask(LikePostClickListener clickListener, Resource resource, ViewBundle bundle) {
		this.clickListener = clickListener;
		this.resource = resource;
		this.bundle = bundle;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// parseInt throws on a non-numeric id; the click listener has already rejected blank ids.
		return RemoteService.like(Integer.parseInt(resource.getRemoteId()));
	}

	@Override
	protected void onPostExecute(Object result) {
		CallResult callResult = (CallResult) result;
		if (callResult.isSuccess()) {
			bundle.likeIcon.setImageResource(R.drawable.like_icon_3);
		} else {
			String msg = callResult.getErrorMsg();
			if (StringUtils.isNotBlank(msg)) {
				clickListener.adapter.activity.sendToastMessage(msg, Toast.LENGTH_SHORT);
			} else {
				clickListener.adapter.activity.sendToastMessage("提交请求失败", Toast.LENGTH_SHORT);
			}
			bundle.likeIcon.setImageResource(R.drawable.like_icon_2);
		}

		// Runs on both outcomes, refreshing the row's comments and passing extraGroups to the
		// activity.
		clickListener.adapter.updateComments(bundle, Integer.valueOf(resource.getRemoteId()));
		clickListener.adapter.activity.updateExtraInfos(clickListener.adapter.extraGroups);
	}
}
