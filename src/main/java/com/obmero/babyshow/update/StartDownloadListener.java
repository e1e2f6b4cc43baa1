/*
 * Handles the "update now" button of the confirm dialog. It builds the download progress dialog,
 * stores its views in fields of the updater so progress runnables can reach them, and starts the
 * download. The expected size and the url both come from values saved by the last version check.
 */
package com.obmero.babyshow.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmero.babyshow.R;

final class StartDownloadListener implements DialogInterface.OnClickListener {
    Updater updater;
    private final Runnable callback;

    StartDownloadListener(Updater updater, Runnable runAfterUpdate) {
        this.updater = updater;
        this.callback = runAfterUpdate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        AlertDialog.Builder builder = new AlertDialog.Builder(updater.activity);
        builder.setOnCancelListener(new DownloadCancelListener(this, callback));
        builder.setTitle("正在下载");
        builder.setMessage("请稍候...");

        LayoutInflater factory = LayoutInflater.from(updater.activity);
        View viewOfProgressbar = factory.inflate(R.layout.dialog_download_progress, null);
        updater.progressPercentView = (TextView) viewOfProgressbar.findViewById(R.id.progressbarNum);
        updater.progressSizeView = (TextView) viewOfProgressbar.findViewById(R.id.progressbarText);
        // This saved size becomes both the bar's maximum and the divisor of the percentage text,
        // so a check must have stored it before this runs.
        updater.totalSize = UpdateConfig.getLastCheckVersionSize();
        updater.progressBar = (ProgressBar) viewOfProgressbar.findViewById(R.id.progressbar);
        updater.progressBar.setIndeterminate(false);
        updater.progressBar.setMax(updater.totalSize);
        builder.setView(viewOfProgressbar);

        // Queued before the dialog is created; it runs later on the UI thread, after the views
        // above are assigned, and shows 0%.
        updater.activity.uiHandler.post(new UpdateProgressRunnable(updater, 0));

        // The dialog is only built here; startDownload shows it and sets the downloading state
        // before starting the thread.
        updater.confirmDialog = builder.create();
        updater.startDownload(UpdateConfig.getLastCheckVersionUrl());
    }
}
