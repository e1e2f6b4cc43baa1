/*
 * Shows a submission-failed toast; ApplyFollowThread posts it to the UI thread.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowFailureToastRunnable implements Runnable {
    ShowFailureToastRunnable() {
    }

    @Override
    public final void run() {
        ToastUtils.show("提交失败");
    }
}
