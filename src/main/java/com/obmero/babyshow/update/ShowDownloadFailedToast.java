/*
 * Shows a toast telling the user the download failed and to try again later.
 */
package com.obmero.babyshow.update;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowDownloadFailedToast implements Runnable {

    @Override
    public final void run() {
        ToastUtils.show("下载失败，请稍后再试...");
    }

}
