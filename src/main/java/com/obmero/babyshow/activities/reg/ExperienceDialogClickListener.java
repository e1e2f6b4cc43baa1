/*
 * Dialog button handler for the experience-account offer. It closes the dialog, then tells an
 * already logged-in experience user so, or otherwise starts experience account registration.
 */
package com.obmero.babyshow.activities.reg;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obmero.babyshow.Config;

final class ExperienceDialogClickListener implements DialogInterface.OnClickListener {

    private PhoneValidationActivity activity;

    ExperienceDialogClickListener(PhoneValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Registration starts when the user is logged out, or logged in without the experience
        // flag.
        if (Config.isLogin() && Config.getExpUserFlag()) {
            activity.sendToastMessage("您现在已经是体验用户了", Toast.LENGTH_LONG);
        } else {
            PhoneValidationActivity.startExpAccountRegister(activity);
        }
    }
}
