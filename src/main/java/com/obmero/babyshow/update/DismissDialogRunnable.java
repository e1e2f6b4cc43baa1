/*
 * Closes the updater's download dialog; the download thread posts it to the UI thread when it
 * finishes.
 */
package com.obmero.babyshow.update;

final class DismissDialogRunnable implements Runnable {
    private DownloadThread downloadThread;

    DismissDialogRunnable(DownloadThread downloadThread) {
        this.downloadThread = downloadThread;
    }

    @Override
    public final void run() {
        downloadThread.updater.confirmDialog.dismiss();
    }
}
