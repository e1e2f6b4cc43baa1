/*
 * Updates the download dialog on the UI thread for a given byte count. It sets the bar, shows the
 * percentage of the expected total, and shows downloaded and total sizes, each scaled to B, K or M
 * with up to two decimals.
 */
package com.obmero.babyshow.update;

final class UpdateProgressRunnable implements Runnable {
    private final int progress;
    private Updater updater;

    UpdateProgressRunnable(Updater updater, int progress) {
        this.updater = updater;
        this.progress = progress;
    }

    @Override
    public final void run() {
        updater.progressBar.setProgress(progress);
        // Uses long arithmetic and integer division, e.g. 1536000 of 3072000 bytes gives 153600000
        // / 3072000 = 50%.
        updater.progressPercentView.setText(progress * 100L / updater.totalSize + "%");
        double tmpProgress;
        String unit;

        // A unit applies only above its boundary: exactly 1024 bytes stays "1024B", while 1536
        // shows "1.5K" and 3145728 shows "3M".
        if (progress > 1024.0 * 1024.0) {
            tmpProgress = progress / (1024.0 * 1024.0);
            unit = "M";
        } else if (progress > 1024.0) {
            tmpProgress = progress / 1024.0;
            unit = "K";
        } else {
            tmpProgress = progress;
            unit = "B";
        }

        String currentSize = updater.sizeFormat.format(tmpProgress) + unit;
        String totalSize;

        if (updater.totalSize > 1024.0 * 1024.0) {
            tmpProgress = updater.totalSize / (1024.0 * 1024.0);
            unit = "M";
        } else if (updater.totalSize > 1024.0) {
            tmpProgress = updater.totalSize / 1024.0;
            unit = "K";
        } else {
            tmpProgress = updater.totalSize;
            unit = "B";
        }

        totalSize = updater.sizeFormat.format(tmpProgress) + unit;

        updater.progressSizeView.setText(currentSize + "/" + totalSize);
    }

}
