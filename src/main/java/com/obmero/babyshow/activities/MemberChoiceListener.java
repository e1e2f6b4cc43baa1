/*
 * Dialog choice listener that saves the picked member's call in Config and dismisses the dialog.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;

final class MemberChoiceListener implements DialogInterface.OnClickListener {

    private RecordActivity activity;

    MemberChoiceListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // which indexes members, so the dialog items must follow that array's order.
        Config.setChoosedMemberName(activity.members[which].getCall());
        dialogInterface.dismiss();
    }
}
