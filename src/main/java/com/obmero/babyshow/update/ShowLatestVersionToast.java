/*
 * Clears the shared update state and tells the user the installed version is already the latest.
 */
package com.obmero.babyshow.update;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowLatestVersionToast implements Runnable {

    @Override
    public final void run() {
        Updater.state = null;
        ToastUtils.show("已经是最新版本了");
    }

}
