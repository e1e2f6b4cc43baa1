/*
 * Retry button handler for the essay page: when NetworkUtils.hasConnection reports no connection
 * it shows a no-network toast, otherwise it reloads the essay through loadEssayPage.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class EssayRetryClickListener implements OnClickListener {
	
	private EssayHostPage page;
	
	EssayRetryClickListener(EssayHostPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.hasConnection()) {
			page.sendToastMessage(page.getString(R.string.network_error_tips_no_network), Toast.LENGTH_SHORT);
		} else {
			page.loadEssayPage();
		}
	}
}
