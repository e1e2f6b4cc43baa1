/*
 * Clears the need-manual-sync flag and notifies TaskManager on its own thread, ending the period
 * that ManualSyncTask opened.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.task.TaskManager;

final class ManualSyncResetThread extends Thread {
    @Override
    public final void run() {
        Config.setNeedManualSync(false);
        TaskManager.getInstance().notifyManualSync();
    }
}
