/*
 * BindEmailThread runs this on the UI thread after a failed bind. It shows a long toast with the
 * server's error message appended.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.utils.ToastUtils;

final class BindEmailFailedRunnable implements Runnable {

    private final CallResult result;

    BindEmailFailedRunnable(CallResult result) {
        this.result = result;

    }

    @Override
    public void run() {
        ToastUtils.showLonger("绑定失败：" + result.getErrorMsg());
    }

}
