package com.when.android.calendar365.tools.util;

import android.content.Context;

/**
 * Stand-in for the calendar host app's plug-in base class (com.when.android.calendar365.tools.util,
 * not available from any registry). The host creates a plug-in's provider, hands it a context with
 * attachInfo, then asks it for the adapter of its tool icon and the adapter of its day entries.
 */
public abstract class WhenProvider {

	private Context context;

	public void attachInfo(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public abstract AbsIconToolAdapter getIconToolAdapter();

	public abstract AbsInstanceAdapter getInstanceAdapter();
}
