/*
 * Runs when the download progress dialog is cancelled. It queues the follow-up callback, if any,
 * on the UI handler and raises the shared cancel flag, which the download loop reads after each
 * chunk it receives.
 */
package com.obmero.babyshow.update;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    private final Runnable callback;
    private StartDownloadListener parentListener;

    DownloadCancelListener(StartDownloadListener parentListener, Runnable callback) {
        this.parentListener = parentListener;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (callback != null) {
            parentListener.updater.activity.uiHandler.post(callback);
        }

        Updater.downloadCancelled = true;
    }

}
