/*
 * Posts a text-only share to the chosen platform in the background, shows success or failure in a
 * toast, then carries on saving the post: it updates an edited post or saves a new one.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;

final class ShareWeiboTextTask extends AsyncTask<Object, Object, Object> {

	private NewPostActivity activity;

	public ShareWeiboTextTask(NewPostActivity activity, String text, ShareType shareType, ProgressDialog progressDialog) {
		this.activity = activity;
		this.text = text;
		this.shareType = shareType;
		this.progressDialog = progressDialog;
	}

	private final ProgressDialog progressDialog;

	private final ShareType shareType;

	private final String text;

	@Override
	protected Object doInBackground(final Object... params) {
		// The default tag is appended to the text before it is posted.
		final String topic = NewPostActivity.appendDefaultTag(text);
		return OAuth2Factory.getOAuth2(shareType).postText(topic).isSuccess();
	}

	@Override
	protected void onPostExecute(final Object result) {
		final boolean success = (Boolean) result;
		if (success) {
			activity.sendToastMessage("分享到微博成功", Toast.LENGTH_SHORT);
		} else {
			activity.sendToastMessage("分享到微博失败", Toast.LENGTH_SHORT);
		}

		// The dialog is dismissed only while the activity is not finishing.
		if (activity != null && !activity.isFinishing()) {
			progressDialog.dismiss();
		}

		// pendingShare is cleared and the post is saved whether or not the share succeeded.
		activity.pendingShare = null;
		if (activity.isModifyPost) {
			// 更新整个表单
			activity.updatePost();
		} else {
			// 保存新表单
			activity.saveNewPost();
		}

	}

}
