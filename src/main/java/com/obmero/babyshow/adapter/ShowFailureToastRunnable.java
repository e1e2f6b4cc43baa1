/*
 * Shows the failure toast for a follow request; it runs on the UI thread.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowFailureToastRunnable implements Runnable {

    public void run() {
        ToastUtils.show("提交失败");
    }
}
