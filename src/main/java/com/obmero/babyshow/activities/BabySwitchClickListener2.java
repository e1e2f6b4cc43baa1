/*
 * Each click moves the record screen to another baby, saving the chosen id in Config and showing
 * that baby.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;

import java.util.List;

final class BabySwitchClickListener2 implements View.OnClickListener {
    private final int babyCount;
    private final List babies;
    private RecordV2Activity activity;

    BabySwitchClickListener2(RecordV2Activity activity, int babyCount, List babies) {
    	this.activity = activity;
        this.babyCount = babyCount;
        this.babies = babies;
    }
    @Override
    public final void onClick(View v) {
        // babyIndex counts down and wraps below zero. With three babies, index 0 shows baby 0 and
        // becomes -1, so the next click resets to 2.
        if (0 > activity.babyIndex) {
        	activity.babyIndex = babyCount - 1;
        }

        final Baby baby = (Baby) babies.get(activity.babyIndex--);
		Config.setChoosedBabyId(String.valueOf(baby.getId()));

		activity.showBaby(baby);
    }
}
