/*
 * Click handler that dismisses the event note, shows the status tip in its place, and stores
 * today's formatted date via Config as the last event-note day.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;

final class HideNoteClickListener implements View.OnClickListener {
    private RecordActivity activity;

    HideNoteClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.eventNoteView.setVisibility(View.GONE);
        activity.statusTipView.setVisibility(View.VISIBLE);
        
        Config.setLastEventNoteDay(DateUtils.getFormmattedDate(new Date()));
    }
}
