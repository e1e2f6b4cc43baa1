/*
 * Starts account binding for one share type on click, but only if that type is not yet bound; for
 * a bound type the click does nothing.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.ShareConfig;

final class BindShareClickListener implements View.OnClickListener {
	
	public BindShareClickListener(PostExtraInfoActivity activity, ShareType shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}
	
	private PostExtraInfoActivity activity;
	
	private ShareType shareType;

	@Override
	public final void onClick(View v) {
		if(!ShareConfig.isBinded(shareType)) {
			this.activity.startBinding(shareType);
		}
	}

}
