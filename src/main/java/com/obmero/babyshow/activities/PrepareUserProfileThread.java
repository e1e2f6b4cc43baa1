/*
 * On its own thread, asks the remote service to prepare the profile for the stored user id, and
 * skips blank ids.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class PrepareUserProfileThread extends Thread {
    @Override
    public final void run() {
        if (!StringUtils.isBlank(Config.getUserId())) {
            // parseInt throws NumberFormatException if the id is not numeric.
            RemoteService.prepareMyUserProfile(Integer.parseInt(Config
                    .getUserId()));
        }
    }
}
