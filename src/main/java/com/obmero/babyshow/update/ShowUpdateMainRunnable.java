/*
 * Opens the update-confirm dialog on the UI thread for the given updater, with no follow-up
 * callback.
 */
package com.obmero.babyshow.update;

final class ShowUpdateMainRunnable implements Runnable {
    private Updater updater;

    ShowUpdateMainRunnable(Updater updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        updater.showUpdateConfirmDialog();
    }
}
