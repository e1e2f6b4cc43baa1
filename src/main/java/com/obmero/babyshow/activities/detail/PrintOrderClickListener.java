/*
 * Starts an order from the print screen. It submits in the background unless the picture list
 * holds a single entry.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.widget.Toast;

final class PrintOrderClickListener implements View.OnClickListener {

	PrintActivity activity;

	PrintOrderClickListener(PrintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// One entry counts as nothing chosen, because PrintOrderSubmitTask drops addPicture before
		// sending.
		if (activity.mPictures.size() == 1) {
			activity.sendToastMessage("还没选择要打印的照片哦～", Toast.LENGTH_SHORT);
		} else {
			new PrintOrderSubmitTask(this)
					.execute();
		}
	}

}
