/*
 * Applies the member picked in the dialog: it shows that member's display name, stores the
 * member's call value for the result, and closes the dialog.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class MemberSelectListener implements DialogInterface.OnClickListener {
	
	MemberSelectListener(PostExtraInfoActivity activity) {
		this.activity = activity;
	}
	
	private PostExtraInfoActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes both memberNames and members, so the two arrays must be in the same order.
		this.activity.memberNameView.setText(this.activity.memberNames[which]);
		this.activity.memberName = this.activity.members[which].getCall();
		dialog.dismiss();
	}

}
