/*
 * Drives the in-app update flow for one activity. showUpdateDialog starts a version check unless
 * one is already running, and showUpdateDialogMain opens the confirm dialog at once when an
 * earlier check saved a newer version. The confirm dialog's buttons and cancel listener lead to a
 * download, which reports progress to the views held here and ends by launching the system
 * installer. The static state and cancel flag are shared by all instances and threads, and the
 * paths that end the flow set state back to null.
 */
package com.obmero.babyshow.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;
import java.text.DecimalFormat;

public class Updater {
    AbstractActivity activity;
    /**
     * The dialog and views below are filled in by the start-download listener and read by the
     * progress and dismiss runnables on the UI thread.
     */
    AlertDialog confirmDialog;
    TextView progressPercentView;
    TextView progressSizeView;
    ProgressBar progressBar;
    /**
     * Expected package size in bytes from the last check; it is the bar's maximum and the
     * percentage divisor.
     */
    int totalSize;
    /**
     * Keeps at least one integer digit and up to two decimals, e.g. 0.5 becomes "0.5" and 3.0
     * becomes "3".
     */
    DecimalFormat sizeFormat = new DecimalFormat("#0.##");
    /**
     * Set by the download dialog's cancel listener and read by the download thread after each
     * chunk it receives.
     */
    static boolean downloadCancelled;
    /**
     * Non-null while a check or download is in progress; showUpdateDialog uses it to refuse
     * starting another.
     */
    static UpdateState state;

    public Updater(AbstractActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs confirmDialog built already, as the start-download listener does just before calling
     * this.
     */
    final void startDownload(String url) {
        confirmDialog.show();
        state = UpdateState.downloading;

        new DownloadThread(this, url).start();
    }

    final void runInstallOnUiThread(String path) {
        activity.runOnUiThread(new InstallApkRunnable(this, path));
    }

    /**
     * Resets the shared flags, then opens the file with the Android package MIME type so the
     * system installer can handle it.
     */
    final void installApk(String path) {
        downloadCancelled = false;
        state = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public boolean isNeedToUpdate() {
        DebugUtils.print("Global.getVersionCode()", String.valueOf(Global.getVersionCode()));
        DebugUtils.print("UpdateConfig.getLastCheckVersion()",
                String.valueOf(UpdateConfig.getLastCheckVersion()));

        // True only when a saved check found a higher version code; with nothing saved the stored
        // value reads -1, so this is false.
        return Global.getVersionCode() < UpdateConfig.getLastCheckVersion();
    }

    public void setApkInfo(final CallResult result) {
        final int version = Integer.parseInt(result.getString("version"));

        // Only a version newer than the saved one overwrites the details and turns warnings back
        // on, so checking the same version again keeps an earlier "later" choice.
        if (version > UpdateConfig.getLastCheckVersion()) {
            String forceUpdate = result.getString("force_update");
            // A blank force_update value leaves the previously saved flag unchanged.
            if (StringUtils.isNotBlank(forceUpdate)) {
                UpdateConfig.setForceUpdate(Boolean.valueOf(forceUpdate));
            }

            final String versionName = result.getString("versionName");
            final String desc = result.getString("versionDesc");
            // The size must be a decimal integer; otherwise the parse throws before any of the
            // values below are saved.
            final int size = Integer.parseInt(result.getString("size"));
            final String url = result.getString("url");

            UpdateConfig.setLastCheckVersionDesc(desc);
            UpdateConfig.setLastCheckVersionName(versionName);
            UpdateConfig.setLastCheckVersion(version);
            UpdateConfig.setLastCheckVersionUrl(url);
            UpdateConfig.setLastCheckSize(size);
            UpdateConfig.setNeedToWarn(true);
        }
    }

    public void showUpdateConfirmDialog() {
        showUpdateConfirmDialog(null);
    }

    public void showUpdateConfirmDialog(Runnable runAfterUpdate) {
        String title = "发现新版本";
        if (UpdateConfig.isForceUpdate()) {
            title = "发现必须更新的版本";
        }

        AlertDialog updateConfirmDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(
                        "当前版本：" + Global.getVersionName() + "\n" + "最新版本："
                                + UpdateConfig.getLastCheckVersionName() + "\n" + "\n" + "更新说明:"
                                + "\n" + UpdateConfig.getLastCheckVersionDesc())
                .setPositiveButton("现在更新", new StartDownloadListener(this, runAfterUpdate))
                .setNegativeButton("以后再说", new LaterClickListener(this, runAfterUpdate)).create();

        // Cancelling runs the same callback as the "later" button and clears state, but leaves the
        // warning flag unchanged.
        updateConfirmDialog.setOnCancelListener(new ConfirmCancelListener(this, runAfterUpdate));

        updateConfirmDialog.show();
    }

    public void showUpdateDialog() {
        // While a check or download is running, only its message is shown as a toast.
        if (state != null) {
            Toast.makeText(activity, state.getInfo(), Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(activity);

            progressDialog.show();

            // The thread receives the progress dialog so it can dismiss it and check whether it is
            // still showing before offering the update.
            new UpdateCheckThread(this, progressDialog).start();
        }
    }

    public void showUpdateDialogMain() {
        // Uses only the version saved earlier, with no network call, and posts the dialog to the
        // UI thread, so this can be called from any thread.
        if (this.isNeedToUpdate()) {
            activity.runOnUiThread(new ShowUpdateMainRunnable(this));
        }
    }
}
