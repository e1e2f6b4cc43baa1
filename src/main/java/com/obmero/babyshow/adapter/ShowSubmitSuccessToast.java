/*
 * Runnable that shows the fixed submit-success toast; ApplyFollowThread posts it to the UI thread.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowSubmitSuccessToast implements Runnable {

    @Override
    public void run() {
        ToastUtils.show("提交成功");
    }
}
