/*
 * Unless the flipper is paused, calls randomChangeView on every page grid adapter, then always
 * schedules the adapter's refreshTask on the flipper's UI handler 1000 ms later, even while
 * paused.
 */
package com.obmero.babyshow.adapter;

import java.util.Iterator;
import java.util.Map;

final class WallPageRotateRunnable implements Runnable {

	private WallPageAdapter adapter;

	WallPageRotateRunnable(WallPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		if (!adapter.flipper.isPause()) {
			Iterator<Map.Entry<String, WallPageGridAdapter>> it = adapter.pageAdapters
					.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, WallPageGridAdapter> pair = it.next();
				WallPageGridAdapter pageAdapter = pair.getValue();
				pageAdapter.randomChangeView();
			}
		}
		// 循环更新
		adapter.flipper.uiHandler.postDelayed(adapter.refreshTask,
				1000);
	}
}
