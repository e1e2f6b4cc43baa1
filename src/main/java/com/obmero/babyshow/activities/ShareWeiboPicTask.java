/*
 * Posts text and a picture to the chosen platform in the background, reports the result in a
 * toast, then goes on saving the post: it updates it when editing and saves it as new otherwise.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;

final class ShareWeiboPicTask extends AsyncTask<Object, Object, Object> {

	private NewPostActivity activity;

	private final String path;

	private final ShareType shareType;

	private final String text;

	public ShareWeiboPicTask(NewPostActivity activity, String path, ShareType shareType, String text,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.path = path;
		this.shareType = shareType;
		this.text = text;
		this.progressDialog = progressDialog;
	}

	private final ProgressDialog progressDialog;

	@Override
	protected Object doInBackground(final Object... params) {
		// The first argument to postPic is path with the default tag appended, and the second is
		// text.
		final String topic = NewPostActivity.appendDefaultTag(path);
		return OAuth2Factory.getOAuth2(shareType).postPic(topic, text).isSuccess();
	}

	@Override
	protected void onPostExecute(final Object result) {

		// The result must be a Boolean, since doInBackground returns isSuccess.
		final boolean success = (Boolean) result;

		if (success) {
			activity.sendToastMessage("分享到微博成功", Toast.LENGTH_SHORT);
		} else {
			activity.sendToastMessage("分享到微博失败", Toast.LENGTH_SHORT);
		}

		// The progress dialog is dismissed only while the activity is not finishing.
		if (activity != null && !activity.isFinishing()) {
			progressDialog.dismiss();
		}

		// pendingShare is cleared before saving, and the save runs whether the share succeeded or
		// failed.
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
