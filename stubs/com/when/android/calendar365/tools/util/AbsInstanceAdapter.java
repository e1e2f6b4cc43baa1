package com.when.android.calendar365.tools.util;

import android.content.Context;

/**
 * Stand-in for the calendar host app's day entry adapter (com.when.android.calendar365.tools.util,
 * not available from any registry). The host passes the selected day to loadLastSegment, then
 * lists getCount() entries with their content, summary, time, colour (getIcon) and reference id.
 */
public abstract class AbsInstanceAdapter {

	protected Context context;

	public AbsInstanceAdapter(Context context) {
		this.context = context;
	}

	public abstract String getContent(int index);

	public abstract int getCount();

	public abstract String getIcon(int index);

	public abstract long getReferenceId(int index);

	public abstract String getSummary(int index);

	public abstract String getTime(int index);

	public abstract boolean loadLastSegment(String segment);
}
