/*
 * Looks up the authorization URL on a worker thread, then hands the URL to the UI thread, where
 * OpenWebViewRunnable2 opens the web view.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.utils.DebugUtils;

final class OAuthUrlThread extends Thread {

	OAuthUrlThread(PostExtraInfoActivity activity, ShareType shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	PostExtraInfoActivity activity;

	private final ShareType shareType;

	@Override
	public final void run() {
		// The URL comes from the activity's pendingShareType, while the runnable is given this
		// thread's shareType.
		String authorizedUrl = OAuth2Factory.getOAuth2(activity.pendingShareType).getAuthorizedUrl();
		DebugUtils.print("authorizedUrl", authorizedUrl);
		activity.runOnUiThread(new OpenWebViewRunnable2(this, authorizedUrl, shareType));
	}
}
