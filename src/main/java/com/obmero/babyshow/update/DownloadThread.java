/*
 * Downloads the update package on a background thread and writes it in 1024-byte chunks to a file
 * from the storage manager, posting a progress update to the UI handler after each chunk. Before
 * each write it checks the shared cancel flag, and if set it resets the flag and state and deletes
 * the file. On success it marks device info for update and hands the file path to the updater for
 * install on the UI thread. On an I/O error it clears state, deletes the file and shows a toast
 * only when the activity has window focus.
 */
package com.obmero.babyshow.update;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadThread extends Thread {
    private final String url;

    Updater updater;

    DownloadThread(Updater updater, String url) {
        super();
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final void run() {
        File file = null;
        int curSize = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        // The version code is appended as a query string, e.g. a url ending in /app.apk with
        // version code 12 requests /app.apk?12.
        try {
            is = RemoteService.downloadFile(url + "?" + Global.getVersionCode());
        } catch (Exception e1) {
            if (updater.activity.hasWindowFocus()) {
                updater.activity.runOnUiThread(new ShowDownloadFailedToast());
            }

            Updater.state = null;
            return;
        }

        // The name is cut from the last slash onward, so it keeps the slash: a url ending in
        // /app.apk passes "/app.apk".
        file = StorageManager.createUpdateFile(url.substring(url.lastIndexOf('/')));

        try {
            if (is != null) {
                fos = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int ch = 0;
                while ((ch = is.read(buf)) != -1) {
                    // Cancellation is noticed only after a read returns; the flag and state are
                    // reset so the next attempt starts clean, and the partial file is removed.
                    if (Updater.downloadCancelled) {
                        Updater.state = null;
                        Updater.downloadCancelled = false;
                        fos.flush();
                        FileUtils.delete(file);
                        return;
                    }
                    fos.write(buf, 0, ch);
                    // curSize is the running byte total, e.g. after three full reads of 1024 bytes
                    // it is 3072.
                    curSize += ch;
                    updater.activity.uiHandler.post(new UpdateProgressRunnable(updater,
                            curSize));
                }
            }
            fos.flush();

            if (fos != null) {
                fos.close();
                fos = null;
            }

            GlobalConfig.setNeedUpdateDeviceInfo(true);

            // Installing must happen on the UI thread, so the path goes to the updater, which
            // posts an install runnable.
            updater.runInstallOnUiThread(file.getAbsolutePath());
        } catch (IOException e) {
            Updater.state = null;
            e.printStackTrace();
            FileUtils.delete(file);
            if (updater.activity.hasWindowFocus()) {
                updater.activity.runOnUiThread(new ShowDownloadFailedToast());
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after success, cancel or an I/O error, so the download dialog closes in each of
            // those cases.
            updater.activity.runOnUiThread(new DismissDialogRunnable(this));
        }
    }
}
