/*
 * Closes the dialog and records today, formatted by DateUtils, as the last event-note day, like
 * MemorabiliaDialogListener but without opening a screen.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;

final class NoteDayDismissListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Config.setLastEventNoteDay(DateUtils.getFormmattedDate(new Date()));
    }
}
