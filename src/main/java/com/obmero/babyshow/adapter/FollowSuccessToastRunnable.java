/*
 * Shows the "提交成功" toast. FollowRequestThread posts it to the UI thread after a successful
 * request.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.utils.ToastUtils;

final class FollowSuccessToastRunnable implements Runnable {

	@Override
	public final void run() {
		ToastUtils.show("提交成功");
	}

}
