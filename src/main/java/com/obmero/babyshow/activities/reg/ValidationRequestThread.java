/*
 * Background thread that sends the SMS validation request for one phone number. It passes the
 * CallResult and the tapped view to ValidationResponseTask on the UI thread.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class ValidationRequestThread extends Thread {

    ValidationCodeClickListener listener;
    private final String phone;
    private final View view;

    ValidationRequestThread(ValidationCodeClickListener listener, String phoneStr, View view) {
        this.listener = listener;
        this.phone = phoneStr;
        this.view = view;
    }

    @Override
    public final void run() {
        CallResult result = RemoteService.sendValidationReuqest(phone);
        listener.activity.runOnUiThread(new ValidationResponseTask(this, result, view));
    }
}
