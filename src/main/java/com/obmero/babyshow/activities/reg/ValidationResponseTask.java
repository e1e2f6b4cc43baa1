/*
 * Handles the SMS validation response on the UI thread. A failed call shows an error and restores
 * the register label. A successful call with a regId stores that id as the activity's verifyCode.
 * It then starts a one-second Timer of CountdownTask from countDownSeconds and moves focus to the
 * code field.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Timer;

final class ValidationResponseTask implements Runnable {

    private ValidationRequestThread thread;
    private final CallResult result;
    private final View view;

    ValidationResponseTask(ValidationRequestThread thread, CallResult result, View view) {
        this.thread = thread;
        this.result = result;
        this.view = view;
    }

    @Override
    public final void run() {
        thread.listener.activity.progressBar.setVisibility(View.INVISIBLE);
        if (!result.isSuccess()) {
            String msg = result.getErrorMsg();
            if (StringUtils.isBlank(msg)) {
                msg = "获取失败，暂时无法连接服务器。请稍后再试:(";
            }
            (thread.listener.activity).registerButton.setText(thread.listener.activity.getResources().getString(
                    R.string.register));
            (thread.listener.activity).sendToastMessage(msg, Toast.LENGTH_SHORT);
        } else {
            // A success result without a regId is handled like a failure message, but the button
            // label is left unchanged.
            String regId = result.getString("regId");
            if (StringUtils.isBlank(regId)) {
                String msg = result.getErrorMsg();
                if (StringUtils.isBlank(msg)) {
                    msg = "获取失败，暂时无法连接服务器。请稍后再试:(";
                }
                (thread.listener.activity).sendToastMessage(msg, Toast.LENGTH_SHORT);
            } else {
                (thread.listener.activity).sendToastMessage("获取成功，请查收短信", Toast.LENGTH_SHORT);
                (thread.listener.activity).verifyCode = regId;
                (thread.listener.activity).tickCount = (thread.listener.activity).countDownSeconds;
                (thread.listener.activity).countDownTimer = new Timer();
                (thread.listener.activity).countDownTimer.schedule(new CountdownTask(thread.listener.activity), 0, 1000);
                // Drops the tapped view's listener; the first countdown tick then puts the wait
                // listener on the register button.
                view.setOnClickListener(null);
                (thread.listener.activity).codeEdit.requestFocus();
            }
        }
    }
}
