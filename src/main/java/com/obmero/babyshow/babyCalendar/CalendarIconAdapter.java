/*
 * Supplies one icon entry to the calendar host: a fixed drawable, no name or image URL, and a
 * start activity class name made by appending an activity suffix to getPackageName.
 * loadLastSegment stores the segment, read as milliseconds, in the private calendar.
 */
package com.obmero.babyshow.babyCalendar;

import android.content.Context;

import com.when.android.calendar365.tools.util.AbsIconToolAdapter;

import java.util.Calendar;

import com.obmero.babyshow.R;

final class CalendarIconAdapter extends AbsIconToolAdapter {
	
	private Calendar calendar = Calendar.getInstance();

	public CalendarIconAdapter(CalendarProvider provider, Context context) {
		super(context);
	}

	@Override
	public final String getClassName(int index) {
		return getPackageName(index) + ".activities.StartActivity";
	}

	@Override
	public final int getCount() {
		return 1;
	}

	@Override
	public final String getData(int index) {
		return "from 365rili";
	}

	@Override
	public final String getImgUrl(int index) {
		return null;
	}

	@Override
	public final String getName(int index) {
		return null;
	}

	@Override
	public final int getRsid(int index) {
		// drawable resource id of the icon
		return R.drawable.logo365;
	}

	/**
	 * A segment that is not a decimal long makes Long.parseLong throw NumberFormatException before
	 * calendar changes.
	 */
	@Override
	public final boolean loadLastSegment(String segment) {
		calendar.setTimeInMillis(Long.parseLong(segment));
		return true;
	}
}
