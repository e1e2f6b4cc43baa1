/*
 * Shows the success toast for a follow request; it runs on the UI thread.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowSuccessToastRunnable implements Runnable {

    public void run() {
        ToastUtils.show("提交成功");
    }
}
