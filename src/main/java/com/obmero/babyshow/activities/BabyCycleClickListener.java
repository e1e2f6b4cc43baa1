/*
 * Cycles backward through the baby list on each click, saving the chosen baby's id in Config and
 * showing that baby.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;

import java.util.List;

final class BabyCycleClickListener implements View.OnClickListener {
    private RecordActivity activity;
    private final int babyCount;
    private final List babies;

    BabyCycleClickListener(RecordActivity activity, int babyCount, List babies) {
        this.activity = activity;
        this.babyCount = babyCount;
        this.babies = babies;
    }

    @SuppressWarnings("unchecked")
    public final void onClick(View v) {
        if (activity.lastBabyIndex < 0) {
            activity.lastBabyIndex = babyCount - 1;
        }

        // Post-decrement: with 3 babies, index 0 shows entry 0 and leaves -1, so the next click
        // wraps back to 2.
        Baby baby = (Baby) babies.get(activity.lastBabyIndex--);
        Config.setChoosedBabyId(String.valueOf(baby.getId()));
        activity.showBaby(baby);
    }
}
