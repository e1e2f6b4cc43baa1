package com.when.android.calendar365.tools.util;

import android.content.Context;

/**
 * Stand-in for the calendar host app's tool icon adapter (com.when.android.calendar365.tools.util,
 * not available from any registry). The host shows getCount() icons; for each it reads the icon
 * (getRsid or getImgUrl), the name, and the class of the plug-in's activity to start with getData()
 * as its data. Before that it passes the selected day to loadLastSegment.
 */
public abstract class AbsIconToolAdapter {

	protected Context context;

	public AbsIconToolAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The package of the plug-in that supplies the icon.
	 */
	public String getPackageName(int index) {
		return context.getPackageName();
	}

	public abstract String getClassName(int index);

	public abstract int getCount();

	public abstract String getData(int index);

	public abstract String getImgUrl(int index);

	public abstract String getName(int index);

	public abstract int getRsid(int index);

	public abstract boolean loadLastSegment(String segment);
}
