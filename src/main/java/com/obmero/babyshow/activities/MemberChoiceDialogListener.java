/*
 * Saves the member picked in a list dialog as the chosen member name in Config, then closes the
 * dialog.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;

final class MemberChoiceDialogListener implements android.content.DialogInterface.OnClickListener {
    private RecordV2Activity activity;

    MemberChoiceDialogListener(RecordV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes activity.members, so the dialog's items must follow that array's order.
        Config.setChoosedMemberName(activity.members[which].getCall());
        dialog.dismiss();
    }
}
