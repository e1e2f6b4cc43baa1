/*
 * Sends a recommend request for the resource's remote post id off the UI thread. When the request
 * returns, the server's answer is shown as a toast on the UI thread.
 */
package com.obmero.babyshow.activities.detail.view;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class RecommendTask extends AsyncTask<Void, Void, CallResult> {
	private RecommendClickListener listener;
	
	RecommendTask(RecommendClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected CallResult doInBackground(Void... params) {
		// The remote id is parsed as an int here, so a non-numeric id throws on the background
		// thread.
		return RemoteService.recommendPost(Integer.parseInt(listener.menu.host.resource.getRemoteId()));
	}
	
	@Override
	protected void onPostExecute(CallResult result) {
		if (result.isSuccess()) {
			listener.menu.host.activity.sendToastMessage("已推荐给小编，若该照片被选中将会出现在精选栏目中哦", Toast.LENGTH_LONG);
		} else {
			// On failure the server's error message is shown when it is not blank; otherwise a
			// fixed failure text is used.
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				listener.menu.host.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			} else {
				listener.menu.host.activity.sendToastMessage("提交请求失败", Toast.LENGTH_SHORT);
			}
		}
	}
}
