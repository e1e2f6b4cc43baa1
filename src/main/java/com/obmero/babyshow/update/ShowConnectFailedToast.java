/*
 * Shows a toast telling the user the server connection failed and to try again later.
 */
package com.obmero.babyshow.update;

import com.obmero.babyshow.utils.ToastUtils;

final class ShowConnectFailedToast implements Runnable {

    @Override
    public final void run() {
        ToastUtils.show("连接服务器失败，请稍后再试");
    }

}
