/*
 * Sends the registration request off the UI thread, using form values read straight from the
 * activity. The result goes back through runOnUiThread to AddBabyRegisterResultRunnable, so the
 * dialog and views are touched only on the main thread.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class AddBabyRegisterThread extends Thread {
    final private ProgressDialog dialog;
    AddBabyProfileActivity activity;
    
    AddBabyRegisterThread(AddBabyProfileActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    final public void run() {
        CallResult result = RemoteService.registerV2(
                this.activity.userName, this.activity.province, this.activity.city, this.activity.babyList, 0, "", "",
                "", this.activity.openId, this.activity.service
        );
        

        this.activity.runOnUiThread(new AddBabyRegisterResultRunnable(this, this.dialog, result));
    }
}
