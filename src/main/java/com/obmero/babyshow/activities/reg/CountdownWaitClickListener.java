/*
 * Click handler put on the register button while the countdown runs; it only shows the wait_tip
 * string as a short toast instead of registering.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;

final class CountdownWaitClickListener implements View.OnClickListener {

    private CountdownUpdateTask task;

    CountdownWaitClickListener(CountdownUpdateTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        (task.task.activity).sendToastMessage(task.task.activity.getString(R.string.wait_tip), Toast.LENGTH_SHORT);
    }
}
