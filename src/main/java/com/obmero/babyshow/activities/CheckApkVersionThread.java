/*
 * Fetches the APK version from the remote service on its own thread and passes the result to the
 * updater only when the call succeeds.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.update.Updater;

final class CheckApkVersionThread extends Thread {
    private final Updater updater;

    CheckApkVersionThread(Updater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public final void run() {
        CallResult result = RemoteService.getApkVersion();
        if (result.isSuccess()) {
            updater.setApkInfo(result);
        }
    }
}
