/*
 * SendFeedbackThread posts this to the UI thread after feedback is accepted; it shows a long
 * success toast.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.utils.ToastUtils;

final class FeedbackSuccessRunnable implements Runnable {

    @Override
    public void run() {
        ToastUtils.showLonger("提交成功");

    }

}
