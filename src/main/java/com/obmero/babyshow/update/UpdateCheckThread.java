/*
 * Asks the server for the latest package version on a background thread while a progress dialog is
 * shown. A successful result is saved through the updater. If its version is not above the
 * installed one, a latest-version toast is posted. Otherwise the confirm dialog is posted, but
 * only while the progress dialog is still showing. Any failure clears the state and posts a
 * connect-failed toast, and the progress dialog is dismissed in every case.
 */
package com.obmero.babyshow.update;

import android.app.ProgressDialog;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;

final class UpdateCheckThread extends Thread {
    Updater updater;
    private final ProgressDialog progressDialog;

    UpdateCheckThread(Updater updater, ProgressDialog progressDialog) {
        super();
        this.updater = updater;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            // Setting checking here makes showUpdateDialog refuse to start a second check while
            // this one runs.
            Updater.state = UpdateState.checking;

            final CallResult result = RemoteService.getApkVersion();

            if (result.isSuccess()) {
                // save version info
                updater.setApkInfo(result);

                // Compares version codes as integers, e.g. server 12 against installed 11 counts
                // as a new version, while 11 or lower does not.
                if (Integer.parseInt(result.getString("version")) <= Global.getVersionCode()) {
                    // latest version
                    updater.activity.runOnUiThread(new ShowLatestVersionToast());
                } else {
                    // new version
                    if (progressDialog.isShowing()) {
                        updater.activity.runOnUiThread(new ShowUpdateConfirmRunnable(this));
                    } else {
                        // If the user closed the progress dialog meanwhile, the result is dropped
                        // without a prompt and the shared flags are reset.
                        Updater.downloadCancelled = false;
                        Updater.state = null;
                    }
                }
            } else {
                // connect to server failed
                throw new RuntimeException();
            }



        } catch (Exception e) {
            // An unsuccessful result arrives here as an exception, so it follows the same path as
            // network and parse errors.
            DebugUtils.error("Updater.showUpdateDialog", e);

            Updater.state = null;

            updater.activity.runOnUiThread(new ShowConnectFailedToast());
        } finally {
            progressDialog.dismiss();
        }
    }
}
