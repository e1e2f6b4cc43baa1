/*
 * Handles a click for the tqq account in two stages. Offline, it shows only the network_error
 * toast. Online, it asks OAuth2Factory whether that account is bound and either opens its friend
 * list or starts authorization, with both actions delegated to SearchV2Activity.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.utils.NetworkUtils;

final class SearchV2TqqShareClickListener implements View.OnClickListener {

	private SearchV2Activity activity;

	SearchV2TqqShareClickListener(SearchV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Connectivity is checked before the binding state, so offline neither friends nor
		// authorization are reached.
		if (!NetworkUtils.hasConnection()) {
			this.activity.sendToastMessage(
					activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			// An unbound account goes to authorize before its friends can be listed.
			if (OAuth2Factory.getOAuth2(ShareType.tqq).isBinded()) {
				this.activity.openFriendsWithShareType(ShareType.tqq);
			} else {
				this.activity.authorize(ShareType.tqq);
			}
		}
	}

}
