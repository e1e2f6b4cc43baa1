/*
 * Submits the print cart on a background thread. On success it clears the pictures saved through
 * XmlUtils and the in-memory list, opens the shopping bag page with a session id in
 * WebviewDetailActivity, and closes the print screen. On failure it only shows a toast, and the
 * list stays as it was.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

final class PrintOrderSubmitTask extends AsyncTask<Object, Object, Object> {

	private PrintOrderClickListener owner;

	PrintOrderSubmitTask(PrintOrderClickListener owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Removed from a copy so the add entry is never sent with the cart, and the cart keeps it
		// when the order fails.
		List pictures = new ArrayList(owner.activity.mPictures);
		pictures.remove(owner.activity.addPicture);
		return RemoteService.sumbitCart(pictures);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The result is cast to CallResult, so sumbitCart must return one.
		if (((CallResult)result).isSuccess()) {
			owner.activity.sendToastMessage("提交成功！", Toast.LENGTH_SHORT);
			// Saved pictures are removed before the in-memory list, so both are empty once the
			// order succeeds.
			XmlUtils.removeAllPicture();
			if (owner.activity.mPictures != null && owner.activity.mPictures.size() > 0) {
				owner.activity.mPictures.clear();
			}
			Intent nameIntent = new Intent();
			nameIntent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig.getPrintShoppingBag()));
			nameIntent.setClass(owner.activity, WebviewDetailActivity.class);
			owner.activity.startActivity(nameIntent);
			// finish runs after startActivity, so the shopping bag opens and back does not return
			// to the emptied print screen.
			owner.activity.finish();
		} else {
			owner.activity.sendToastMessage("提交失败！", Toast.LENGTH_SHORT);
		}
	}

}
