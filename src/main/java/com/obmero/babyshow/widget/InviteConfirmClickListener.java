/*
 * Passes a click on the invite dialog's confirm button to sendInvitation; the dialog registers it
 * in its constructor.
 */
package com.obmero.babyshow.widget;

import android.view.View;

/**
 * Sends the invitation to the ticked contacts.
 */
final class InviteConfirmClickListener implements View.OnClickListener {
	private InviteFriendsDialog dialog;

	InviteConfirmClickListener(InviteFriendsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.sendInvitation();
	}
}
