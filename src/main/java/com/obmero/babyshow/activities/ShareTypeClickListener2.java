/*
 * Makes the two share icons act as a single choice: at most one share type is selected, and
 * clicking the selected one again clears it to null.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ShareType;

final class ShareTypeClickListener2 implements View.OnClickListener {
	
	ShareTypeClickListener2(PostExtraInfoActivity activity) {
		this.activity = activity;
	}
	
	private PostExtraInfoActivity activity;

	@Override
	public final void onClick(View v) {
		int viewId = v.getId();
		// The clicked view's id picks the branch; a view with any other id leaves the selection
		// unchanged.
		if (viewId == R.id.share_select_icon_weibo) {
			if (activity.selectedShareType == ShareType.weibo) {
				activity.selectedShareType = null;
				activity.weiboIcon.setImageResource(R.drawable.tab_weibo_unselected);
			} else {
				activity.selectedShareType = ShareType.weibo;
				activity.weiboIcon.setImageResource(R.drawable.tab_weibo_selected);
				// Selecting one type sets the other's icon to unselected, so the icons stay in
				// step with the single selectedShareType; both icons use the same two drawables.
				activity.tqqIcon.setImageResource(R.drawable.tab_weibo_unselected);
			}
		} else if (viewId == R.id.share_select_icon_tqq) {
			if (activity.selectedShareType == ShareType.tqq) {
				activity.selectedShareType = null;
				activity.tqqIcon.setImageResource(R.drawable.tab_weibo_unselected);
			} else {
				activity.selectedShareType = ShareType.tqq;
				activity.weiboIcon.setImageResource(R.drawable.tab_weibo_unselected);
				activity.tqqIcon.setImageResource(R.drawable.tab_weibo_selected);
			}
		}
	}

}
