/*
 * Click handler for the event note that hides it, shows the status tip, records today via Config
 * as the last note day, and then opens the memorabilia screen for the id it was built with.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;

final class MemorabiliaClickListener2 implements View.OnClickListener {
    private RecordActivity activity;
    private final String memorabiliaId;

    MemorabiliaClickListener2(RecordActivity activity, String memorabiliaId) {
        this.activity = activity;
        this.memorabiliaId = memorabiliaId;
    }

    public final void onClick(View v) {
        activity.eventNoteView.setVisibility(View.GONE);
        activity.statusTipView.setVisibility(View.VISIBLE);
        
        Config.setLastEventNoteDay(DateUtils.getFormmattedDate(new Date()));
        
        activity.gotoMemorabiliaActivity(v, memorabiliaId);
    }
}
