/*
 * Dialog button that records today as the last event-note day, then opens the memorabilia screen
 * for the given key.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;

final class MemorabiliaDialogListener implements android.content.DialogInterface.OnClickListener {
    private final String memorabiliaKey;
    private RecordV2Activity activity;

    MemorabiliaDialogListener(RecordV2Activity activity, String memorabiliaKey) {
    	this.activity = activity;
        this.memorabiliaKey = memorabiliaKey;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The date is saved before navigation, so it is recorded whatever happens on the next
        // screen.
        Config.setLastEventNoteDay(DateUtils.getFormmattedDate(new Date()));

        activity.gotoMemorabiliaActivity(memorabiliaKey);
    }
}
