/*
 * Shows a submission-succeeded toast; ApplyFollowThread posts it to the UI thread.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowSuccessToastRunnable implements Runnable {
    ShowSuccessToastRunnable() {
    }

    @Override
    public final void run() {
        ToastUtils.show("提交成功");
    }
}
