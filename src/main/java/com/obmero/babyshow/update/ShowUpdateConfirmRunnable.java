/*
 * Opens the update-confirm dialog with no follow-up callback, using the updater held by the check
 * thread that posted it.
 */
package com.obmero.babyshow.update;

final class ShowUpdateConfirmRunnable implements Runnable {
    private UpdateCheckThread checkThread;

    ShowUpdateConfirmRunnable(UpdateCheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public final void run() {
        checkThread.updater.showUpdateConfirmDialog();
    }
}
