/*
 * Sends a thumbs-up for the current subject off the main thread through RemoteService.thumbsUp.
 * Back on the main thread, it toasts a fixed success message or the server's error text.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class SingleSubjectThumbsUpTask extends AsyncTask<Void, Void, Object> {

	private SingleSubjectThumbsUpClickListener clickListener;

	SingleSubjectThumbsUpTask(SingleSubjectThumbsUpClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected final Object doInBackground(Void... params) {
		return RemoteService.thumbsUp(clickListener.activity.subjectId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The cast requires thumbsUp to return a CallResult; any other type would throw here.
		CallResult callResult = (CallResult) result;
		if (callResult.isSuccess()) {
			clickListener.activity.sendToastMessage("您成功地为这篇文章赞了一下",
					Toast.LENGTH_SHORT);
		} else {
			String error = callResult.getErrorMsg();
			// A blank or absent error text produces no toast, so such a failure gives the user no
			// feedback.
			if (StringUtils.isNotBlank(error)) {
				clickListener.activity.sendToastMessage(error, Toast.LENGTH_SHORT);
			}
		}
	}

}
