/*
 * Carries a downloaded package path to the UI thread, where it asks the updater to launch the
 * system installer for it.
 */
package com.obmero.babyshow.update;

final class InstallApkRunnable implements Runnable {
    private final String apkPath;
    private Updater updater;

    InstallApkRunnable(Updater updater, String apkPath) {
        this.updater = updater;
        this.apkPath = apkPath;
    }

    @Override
    public final void run() {

        updater.installApk(this.apkPath);
    }
}
