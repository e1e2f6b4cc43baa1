/*
 * Retries the point page when clicked. With no connection it shows a short toast from
 * activity_internet_unused; otherwise it calls loadPointPage.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class PointWebViewRetryClickListener implements View.OnClickListener {

	private PointWebViewDetail detail;

	PointWebViewRetryClickListener(PointWebViewDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.hasConnection()) {
			detail.sendToastMessage(detail.getString(R.string.activity_internet_unused), Toast.LENGTH_SHORT);
		} else {
			detail.loadPointPage();
		}
	}

}
