/*
 * Runs on the UI thread once per countdown tick. It shows the remaining seconds on the register
 * button and swaps the button's click handler on the first and last tick. Then it decrements the
 * counter kept on the activity.
 */
package com.obmero.babyshow.activities.reg;

import com.obmero.babyshow.R;

final class CountdownUpdateTask implements Runnable {

    CountdownTask task;

    CountdownUpdateTask(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.registerButton.setText(String.valueOf(task.activity.tickCount));
        // With countDownSeconds 60, the button shows 60 down to 0. At 0 the timer stops and the
        // counter ends at -1.
        if (task.activity.tickCount == task.activity.countDownSeconds) {
            task.activity.registerButton.setOnClickListener(new CountdownWaitClickListener(this));
        }
        if (task.activity.tickCount == 0) {
            (task.activity).countDownTimer.cancel();
            task.activity.registerButton.setText(task.activity.getResources().getString(R.string.register));
            task.activity.registerButton.setOnClickListener(task.activity.registerClickListener);
        }
        task.activity.tickCount--;
    }
}
