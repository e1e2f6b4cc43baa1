/*
 * On confirm, copies an APK bundled in the app's assets into a new file from StorageManager. It
 * then starts the package installer on that file and finishes the activity. If the copy fails, the
 * activity finishes without launching anything. The finally block closes both streams in every
 * case.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;

import com.obmero.babyshow.storage.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class InstallApkDialogListener implements DialogInterface.OnClickListener {

    private InstallFdqActivity activity;

    InstallApkDialogListener(InstallFdqActivity installFdqActivity) {
        this.activity = installFdqActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent("android.intent.action.VIEW");
        AssetManager assets = this.activity.getAssets();
        File apkFile = StorageManager.createNewFile(".apk");
        InputStream input = null;
        FileOutputStream fileOutputStream = null;
        try {
            input = assets.open("Rtrivr_V1.4.1_for_migebaby.apk");
            fileOutputStream = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = input.read(buffer);
                // read returns -1 at end of stream; a return of 0 also ends the copy loop.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.finish();
            return;
        } catch (Exception e) {
            this.activity.finish();
            return;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
        }
        // NEW_TASK lets the installer start in its own task, since this activity finishes right
        // after.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file URI with the package-archive MIME type makes the system route the intent to its
        // package installer.
        intent.setDataAndType(Uri.fromFile(new File(apkFile.getAbsolutePath())), "application/vnd.android.package-archive");
        this.activity.startActivity(intent);
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
