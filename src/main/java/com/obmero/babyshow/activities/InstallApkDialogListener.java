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

/**
 * Confirm button. It copies a bundled APK from assets to a new storage file, then opens the system
 * installer on that file.
 */
final class InstallApkDialogListener implements DialogInterface.OnClickListener {

    private InstallFdqActivity activity;

    InstallApkDialogListener(InstallFdqActivity installFdqActivity) {
        this.activity = installFdqActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW");
        AssetManager assets = this.activity.getAssets();
        File createNewFile = StorageManager.createNewFile(".apk");
        InputStream open = null;
        FileOutputStream fileOutputStream = null;
        try {
            open = assets.open("Rtrivr_V1.4.1_for_migebaby.apk");
            fileOutputStream = new FileOutputStream(createNewFile);
            // Copies in 8 KB chunks; a read of 0 or -1 ends the loop.
            byte[] bArr = new byte[8192];
            while (true) {
                int read = open.read(bArr);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.close();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.finish();
            return;
        } catch (Exception e2) {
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
                if (open != null) {
                    open.close();
                }
            } catch (IOException ignored) {
            }
        }
        // FLAG_ACTIVITY_NEW_TASK (0x10000000) starts the installer in its own task.
        intent.setFlags(268435456);
        intent.setDataAndType(Uri.fromFile(new File(createNewFile.getAbsolutePath())), "application/vnd.android.package-archive");
        this.activity.startActivity(intent);
        dialogInterface.dismiss();
        // The activity closes as soon as the installer is launched.
        this.activity.finish();
    }
}
