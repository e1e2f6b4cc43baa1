/*
 * Background thread that sends the experience registration with the activity's user name, region,
 * baby list and verify code. It then hands the CallResult and progress dialog to
 * ExperienceRegisterResultTask on the UI thread.
 */
package com.obmero.babyshow.activities.reg;

import android.app.ProgressDialog;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class ExperienceRegisterThread extends Thread {

    PhoneValidationActivity activity;
    private final ProgressDialog dialog;

    ExperienceRegisterThread(PhoneValidationActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // A blank verify code is sent as 0. Any other value must be an integer string, or
        // Integer.valueOf throws on this thread.
        if (StringUtils.isBlank(activity.verifyCode)) {
            activity.verifyCode = "0";
        }
        CallResult result = RemoteService.registerV2(activity.userName, activity.province, activity.city,
                activity.babyList, Integer.valueOf(activity.verifyCode), "", "", "", "", "");
        activity.runOnUiThread(new ExperienceRegisterResultTask(this, dialog, result));
    }
}
