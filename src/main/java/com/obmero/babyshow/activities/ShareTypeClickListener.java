/*
 * Share platform button: if the platform's OAuth2 account is already bound, it becomes the pending
 * share and the icons are updated; otherwise authorization for that platform starts.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;

final class ShareTypeClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	private ShareType shareType;

	public ShareTypeClickListener(NewPostActivity activity, ShareType shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	@Override
	public final void onClick(final View v) {
		if (OAuth2Factory.getOAuth2(shareType).isBinded()) {
			// pendingShare is set only when the account is bound.
			activity.pendingShare = shareType;
			NewPostActivity.showShareIcons(activity, shareType);
		} else {
			NewPostActivity.authorizeShare(activity, shareType);
		}
	}

}
