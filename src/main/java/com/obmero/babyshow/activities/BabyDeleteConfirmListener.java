/*
 * Runs when the user confirms deleting a baby. It dismisses the dialog, passes the baby's id to
 * startBabyIndexThread, then removes the baby's row from the layout and its entry from the
 * activity's list.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.view.View;

import com.obmero.babyshow.model.Baby;

final class BabyDeleteConfirmListener implements DialogInterface.OnClickListener {
    private CompleteBabyProfileActivity activity;
	private final int babyId;
	private final View babyView;
	private final Baby baby;
	
    BabyDeleteConfirmListener(CompleteBabyProfileActivity activity, int babyId, View babyView, Baby baby) {
        this.activity = activity;
    	this.babyId = babyId;
        this.babyView = babyView;
        this.baby = baby;
    }
    
	@Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any exception here is swallowed, so a failure leaves the dialog closed with no message
        // shown.
        try {
            dialog.dismiss();
            CompleteBabyProfileActivity.startBabyIndexThread(activity, babyId);
            activity.babyListLayout.removeView(babyView);
            activity.babyList.remove(baby);
        } catch (Exception e) {
        }
    }
}
