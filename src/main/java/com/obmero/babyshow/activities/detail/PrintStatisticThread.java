/*
 * Fetches cart and order counts away from the main thread. It hands them to
 * PrintStatisticUiUpdater on the UI thread; a null map leaves the labels untouched.
 */
package com.obmero.babyshow.activities.detail;

import com.obmero.babyshow.remote.RemoteService;

import java.util.Map;

final class PrintStatisticThread extends Thread {

	PrintingManagerActivity activity;

	PrintStatisticThread(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map statistics = RemoteService.getPrintStatistic();
		// Both values must be non-null Integers, or unboxing throws.
		if (statistics != null) {
			// 已在购物车数量
			int cartCount = (Integer) statistics.get("cart_count");
			// 订单数量
			int orderCount = (Integer) statistics.get("order_count");
			// 回到主线程修改界面
			activity.runOnUiThread(new PrintStatisticUiUpdater(this, cartCount, orderCount));
		}
	}

}
