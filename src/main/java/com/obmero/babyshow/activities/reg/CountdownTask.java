/*
 * Timer job that, on each scheduled tick, hands the countdown display update to the activity's UI
 * thread.
 */
package com.obmero.babyshow.activities.reg;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    PhoneValidationActivity activity;

    CountdownTask(PhoneValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new CountdownUpdateTask(this));
    }
}
