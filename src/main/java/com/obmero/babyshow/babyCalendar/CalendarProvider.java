/*
 * Hands the calendar host a fresh icon adapter and instance adapter bound to its context. dateDiff
 * formats a baby's age between two millisecond timestamps as years and months, and the instance
 * adapter uses it in entry text.
 */
package com.obmero.babyshow.babyCalendar;

import com.when.android.calendar365.tools.util.AbsIconToolAdapter;
import com.when.android.calendar365.tools.util.AbsInstanceAdapter;
import com.when.android.calendar365.tools.util.WhenProvider;

import java.util.Calendar;
import java.util.Date;

public class CalendarProvider extends WhenProvider
{
	@Override
	public AbsIconToolAdapter getIconToolAdapter() {
		return new CalendarIconAdapter(this, getContext());
	}

	@Override
	public AbsInstanceAdapter getInstanceAdapter() {
		return new CalendarInstanceAdapter(this, getContext());
	}
	
	/**
	 * Whole years come first and are omitted when zero, then months; a year or month is borrowed
	 * when the end month or day is earlier. Example: 2020-05-20 to 2023-05-10 gives diffYear 3,
	 * diffMonth 0, diffDay -10, so 2 years and 0+12-1 = 11 months.
	 */
	public static String dateDiff(long b, long e){
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		if (e < b)
			return "未出生";
		start.setTime(new Date(b));
		end.setTime(new Date(e));
		
		int startYear = start.get(Calendar.YEAR);
		int startMonth = start.get(Calendar.MONTH);
		int startDay = start.get(Calendar.DATE);
		
		int endYear = end.get(Calendar.YEAR);
		int endMonth = end.get(Calendar.MONTH);
		int endDay = end.get(Calendar.DATE);
		
		String result = "";
		int diffYear = endYear - startYear;
		int diffMonth = endMonth - startMonth;
		int diffDay = endDay - startDay;
		
		if(diffYear > 0 && diffMonth > 0){
			result += diffYear + "岁";
		}else if(diffYear > 0 && diffMonth == 0 && diffDay >= 0){
			result += diffYear + "岁";
		}else if(diffYear > 0){
			--diffYear;
			result += diffYear + "岁";
		}
		
		if(diffMonth >= 0 && diffDay >= 0){
			result += diffMonth + "个月";
		}else if(diffMonth > 0 && diffDay < 0){
			--diffMonth;
			result += diffMonth + "个月";
		}else{
			// The month number went backwards, or stayed the same with an earlier day, across a
			// year boundary. For example, November to
			// February gives -9 + 12 = 3.
			diffMonth += 12;
			// the current month is not complete yet
			if(diffDay < 0){
				--diffMonth;
			}
			result += diffMonth + "个月";
		}
		return result;
	}
}
