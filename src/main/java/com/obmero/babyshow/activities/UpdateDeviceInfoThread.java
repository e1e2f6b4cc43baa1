/*
 * Sends device info for the current user id on a separate thread, then clears the global
 * needs-update flag.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.remote.RemoteService;

final class UpdateDeviceInfoThread extends Thread {
    @Override
    public final void run() {
        RemoteService.updateDeviceInfo(Config.getUserId());
        GlobalConfig.setNeedUpdateDeviceInfo(false);
    }
}
