/*
 * Converts between Date, Calendar and text. It formats dates into fixed patterns or
 * Chinese-labelled strings, parses text, works out a baby's age in years, months and days, and
 * builds relative "time ago" labels. Most methods read fields through the Date getters, so results
 * follow the default time zone. The one shared mutable object is the cached dateTimeFormat, which
 * only parse(String) uses, holding a lock on it.
 */
package com.obmero.babyshow.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
	/**
	 * Pattern of the make_date and create_date columns, for example "2013-05-01".
	 */
	public static final String YMD = "yyyy-MM-dd";

	/**
	 * SimpleDateFormat keeps mutable parse state, so this single static instance is only touched
	 * inside the synchronized block in parse(String).
	 */
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Milliseconds in 24 hours; getDifferDays divides by it and truncates to whole days.
	 */
	private static int millisPerDay = 86400000;

	private static String padTwoDigits(int value) {
		// The char plus String operands make this string concatenation: 7 gives "07", 12 gives
		// "12"; negative values are not padded.
		return value < 10 ? '0' + String.valueOf(value) : String.valueOf(value);
	}

	/**
	 * Date.getMonth is zero-based, hence the +1: May 1 gives "05/01".
	 */
	private static String formatMonthAndDay(Date date) {
		if (date == null) {
			throw new IllegalArgumentException("date should not be null");
		}
		StringBuilder sb = new StringBuilder();

		sb.append(padTwoDigits(date.getMonth() + 1)).append('/').append(padTwoDigits(date.getDate()));
		return sb.toString();
	}

	/**
	 * Builds a new formatter on every call, so callers never share one across threads.
	 */
	public static String format(Date date, String pattern) {
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(pattern);
		return dateTimeFormat.format(date);
	}

	/**
	 * Returns "待产" when the birthday lies after now; otherwise returns "<years>岁<months>月<days>天",
	 * measured from midnight of the birthday to the current moment.
	 */
	public static String getAgeDesc(Date birthday) {
		if (birthday == null) {
			return null;
		}
		int year = birthday.getYear() + 1900;
		int month = birthday.getMonth();
		int day = birthday.getDate();
		// current carries today's time of day while calendar is midnight, so on the birthday
		// itself current is after that midnight and the "already passed" branch runs, giving 0
		// months and 0 days.
		Calendar current = Calendar.getInstance();
		Calendar calendar = new GregorianCalendar(year, month, day);

		if (current.before(calendar)) {
			return "待产";
		}

		int years = current.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
		int months;
		int days = 0;

		// Birthday not yet reached this year: borrow a year
		if (current.before(new GregorianCalendar(current.get(Calendar.YEAR), month, day))) {
			years -= 1;
			// Example: born 2020-10-15, today 2023-03-20: years 3-1=2, months 12-9+2=5, day 15<20
			// so days 5, giving "2岁5月5天".
			months = 12 - calendar.get(Calendar.MONTH) + current.get(Calendar.MONTH);

			// Borrow the days of the previous month
			if (day > current.get(Calendar.DATE)) {
				months -= 1;
				GregorianCalendar d = new GregorianCalendar(current.get(Calendar.YEAR),
						current.get(Calendar.MONTH) - 1, current.get(Calendar.DATE));
				// Example: born 2020-10-25, today 2023-03-20: months 5-1=4; d is Feb 2023 with 28
				// days, so days 28-(25-20)=23. In January the month index becomes -1, which the
				// lenient calendar rolls back to December of the prior year.
				days = d.getActualMaximum(Calendar.DATE) - (day - current.get(Calendar.DATE));

			} else if (day < current.get(Calendar.DATE)) {

				days = current.get(Calendar.DATE) - day;
			}

		}// Birthday already passed this year
		else if (current.after(new GregorianCalendar(current.get(Calendar.YEAR), month, day))) {
			// Example: born 2020-03-10, today 2023-05-20: years 3, months 4-2=2, days 10. When the
			// day numbers match, days stays 0.
			months = current.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);

			if (day > current.get(Calendar.DATE)) {
				months -= 1;
				GregorianCalendar d = new GregorianCalendar(current.get(Calendar.YEAR),
						current.get(Calendar.MONTH) - 1, current.get(Calendar.DATE));
				days = d.getActualMaximum(Calendar.DATE) - (day - current.get(Calendar.DATE));

			} else if (day < current.get(Calendar.DATE)) {
				days = current.get(Calendar.DATE) - day;
			}

		} // Birthday is today
		else {
			// Reached only when current equals that day's midnight exactly; years gets the same
			// value already computed above.
			years = current.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
			months = 0;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(years).append("岁").append(months).append("月").append(days).append("天");
		return sb.toString();
	}

	/**
	 * Same age algorithm as getAgeDesc. The reference date is maketimeD if it is non-null,
	 * otherwise takePhotoOn, otherwise now.
	 */
	public static String getAgeDescByMakeTime(Date birthday, Date maketimeD, Date takePhotoOn) {
		if (birthday == null) {
			return null;
		}
		int year = birthday.getYear() + 1900;
		int month = birthday.getMonth();
		int day = birthday.getDate();

		if (maketimeD != null)
			takePhotoOn = maketimeD;

		Calendar current = null;
		if (takePhotoOn == null) {
			current = Calendar.getInstance();
		} else {
			int year_ = takePhotoOn.getYear() + 1900;
			int month_ = takePhotoOn.getMonth();
			int day_ = takePhotoOn.getDate();
			// Only year, month and day are kept, so the reference is midnight. A photo on a
			// birthday anniversary therefore lands in the final else branch, and one taken on the
			// birth date itself is not "待产".
			current = new GregorianCalendar(year_, month_, day_);
		}

		Calendar calendar = new GregorianCalendar(year, month, day);

		if (current.before(calendar)) {
			return "待产";
		}

		int years = current.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
		int months;
		int days = 0;

		// Birthday not yet reached in that year: borrow a year
		if (current.before(new GregorianCalendar(current.get(Calendar.YEAR), month, day))) {
			years -= 1;
			months = 12 - calendar.get(Calendar.MONTH) + current.get(Calendar.MONTH);

			// Borrow the days of the previous month
			if (day > current.get(Calendar.DATE)) {
				months -= 1;
				GregorianCalendar d = new GregorianCalendar(current.get(Calendar.YEAR),
						current.get(Calendar.MONTH) - 1, current.get(Calendar.DATE));
				days = d.getActualMaximum(Calendar.DATE) - (day - current.get(Calendar.DATE));

			} else if (day < current.get(Calendar.DATE)) {

				days = current.get(Calendar.DATE) - day;
			}

		}// Birthday already passed in that year
		else if (current.after(new GregorianCalendar(current.get(Calendar.YEAR), month, day))) {
			months = current.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);

			if (day > current.get(Calendar.DATE)) {
				months -= 1;
				GregorianCalendar d = new GregorianCalendar(current.get(Calendar.YEAR),
						current.get(Calendar.MONTH) - 1, current.get(Calendar.DATE));
				days = d.getActualMaximum(Calendar.DATE) - (day - current.get(Calendar.DATE));

			} else if (day < current.get(Calendar.DATE)) {
				days = current.get(Calendar.DATE) - day;
			}

		} // Birthday is on that day
		else {
			years = current.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
			months = 0;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(years).append("岁").append(months).append("月").append(days).append("天");
		return sb.toString();
	}

	/**
	 * date must be non-null because it is dereferenced at once. Within the same calendar month,
	 * the day difference counts calendar days and ignores elapsed hours. Other cases fall through
	 * to the elapsed-time check below.
	 */
	public static String getCostomizePostTime(Date date) {
		Date current = Calendar.getInstance().getTime();

		int month = current.getMonth() - date.getMonth();
		int year = current.getYear() - date.getYear();
		int day = current.getDate() - date.getDate();
		// Integer division already truncates toward zero; all three values are negative when date
		// lies in the future.
		long secondsAgo = (long) Math.floor((current.getTime() - date.getTime()) / 1000);
		long minutesAgo = (long) Math.floor((current.getTime() - date.getTime()) / 1000 / 60);
		long hoursAgo = (long) Math.floor((current.getTime() - date.getTime()) / 1000 / 60 / 60);

		// Same month
		if (year == 0 && month == 0) {

			// Less than one minute: seconds ago
			// Less than one hour: minutes ago
			// Less than one day: hours ago
			if (day > 0 && day <= 3) {
				// Example: posted yesterday at 23:59 and now 00:01, day is 1, so the result is
				// "1天前" although only two minutes have passed.
				return day + "天前";
			} else if (day == 0) {
				// A secondsAgo of 0, or a negative one for a future date, fails this test and
				// falls to the checks that follow.
				if (secondsAgo < 60 && secondsAgo > 0) {
					if (secondsAgo < 0)
						return "1秒前";
					else
						return secondsAgo + "秒前";
				} else if (minutesAgo < 60 && minutesAgo >= 1) {
					return minutesAgo + "分钟前";
				} else if (hoursAgo < 24 && hoursAgo >= 1) {
					return hoursAgo + "小时前";
				}
			}
		}

		// Reached across month or year boundaries or when the same-day checks fail. Example:
		// posted Jan 31 22:00, now Feb 1 10:00, hoursAgo 12 gives days 0, so the full timestamp is
		// returned; at 36 hours it gives "1天前".
		int days = (int) (hoursAgo / 24);
		if (days <= 3 && days > 0) {
			return days + "天前";
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return dateFormat.format(date);
		}
	}

	public static String getCurrentDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return dateFormat.format(new Date());
	}

	public static String getCurrentExifDate() {
		// Colons in the date part match the EXIF date-time layout "yyyy:MM:dd HH:mm:ss".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

		return dateFormat.format(new Date());
	}

	/**
	 * month is zero-based (Calendar.MONTH). The time of day and other fields stay at the current
	 * moment, and the lenient calendar rolls overflow forward, so day 32 becomes the next month.
	 */
	public static Date getDate(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
		return cal.getTime();
	}

	public static int getDifferDays(Date before, Date after) {
		// Math.abs makes argument order irrelevant; 47 hours apart gives 1.
		long delta = Math.abs(before.getTime() - after.getTime());
		return (int) (delta / millisPerDay);
	}

	/**
	 * month is taken as 1-based and padded as given, and the year is not padded: (2013, 5, 1)
	 * gives "2013-05-01".
	 */
	public static String getFormmattedDate(int year, int month, int date) {
		StringBuilder sb = new StringBuilder();

		sb.append(year).append('-').append(padTwoDigits(month)).append('-').append(padTwoDigits(date));
		return sb.toString();
	}

	public static String getFormmattedDate(String date) {
		if (StringUtils.isBlank(date)) {
			return null;
		}
		// With "yy", SimpleDateFormat reads a four-digit year literally and maps a two-digit year
		// into the window around the current date. Unparseable text throws from parse, so date2 is
		// not null here.
		Date date2 = DateUtils.parse(date, "yy-MM-dd");
		return getFormmattedDate(date2.getYear() + 1900, date2.getMonth() + 1, date2.getDate());
	}

	/**
	 * 格式化日期
	 */
	public static String getFormmattedDate(Date date) {
		// Converts the zero-based month to 1-based before delegating, so May 1, 2013 becomes
		// "2013-05-01".
		return date == null ? null : getFormmattedDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
	}

	/**
	 * 拼接
	 */
	public static String getFormmattedDateEx(Date date) {
		if (date == null)
			return null;

		StringBuilder sb = new StringBuilder();

		// Builds the same "yyyy-MM-dd HH:mm:ss" layout as dateTimeFormat by hand, e.g. "2013-05-01
		// 08:03:09".
		sb.append(date.getYear() + 1900).append('-').append(padTwoDigits(date.getMonth() + 1)).append('-')
				.append(padTwoDigits(date.getDate())).append(' ').append(padTwoDigits(date.getHours())).append(':')
				.append(padTwoDigits(date.getMinutes())).append(':').append(padTwoDigits(date.getSeconds()));
		return sb.toString();
	}

	/**
	 * 拼接
	 */
	public static String getFormmattedDateExEx(Date date) {
		if (date == null)
			return null;

		StringBuilder sb = new StringBuilder();

		// Output is identical to getFormmattedDateEx for the same Date.
		sb.append(date.getYear() + 1900).append('-').append(padTwoDigits(date.getMonth() + 1)).append('-')
				.append(padTwoDigits(date.getDate())).append(' ').append(padTwoDigits(date.getHours())).append(':')
				.append(padTwoDigits(date.getMinutes())).append(':').append(padTwoDigits(date.getSeconds()));
		return sb.toString();
	}

	public static Date getFormmattedDateMonthAgo() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar ca = Calendar.getInstance();
		ca.add(Calendar.MONTH, -1);
		long time = ca.getTimeInMillis();
		Date date = null;
		try {
			// Formatting and reparsing drops the milliseconds, leaving second precision; on a
			// ParseException the stack trace is printed and null is returned.
			date = dateFormat.parse(dateFormat.format(new Date(time)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Anything outside 0 to 17, including negative hours and values above 23, falls through to
	 * "晚上".
	 */
	public static String getHourPresentation(int hour) {
		if (hour >= 0 && hour <= 5) {
			return "凌晨";
		} else if (hour >= 6 && hour <= 8) {
			return "早上";
		} else if (hour >= 9 && hour <= 11) {
			return "上午";
		} else if (hour >= 12 && hour <= 14) {
			return "中午";
		} else if (hour >= 15 && hour <= 17) {
			return "下午";
		} else {
			return "晚上";
		}
	}

	public static String getMonthAndDate(String date) {
		// Expects "yyyy-MM-dd" text, which becomes "MM/dd"; unparseable text throws a
		// RuntimeException from parse.
		return formatMonthAndDay(parse(date, "yyyy-MM-dd"));
	}

	public static String getMonthAndDate(Date date) {
		return formatMonthAndDay(date);
	}

	public static String getMonthAndDateEx(String date) {
		if (date == null) {
			throw new IllegalArgumentException("date should not be null");
		}
		Date d = parse(date, "yy-MM-dd");

		StringBuilder sb = new StringBuilder();

		// Example: "13-05-01" gives "05月01日".
		sb.append(padTwoDigits(d.getMonth() + 1)).append("月").append(padTwoDigits(d.getDate())).append("日");
		return sb.toString();
	}

	public static String getMonthAndDateEx(Date date) {
		if (date == null) {
			throw new IllegalArgumentException("date should not be null");
		}
		StringBuilder sb = new StringBuilder();

		sb.append(padTwoDigits(date.getMonth() + 1)).append("月").append(padTwoDigits(date.getDate())).append("日");
		return sb.toString();

	}

	public static String getMonthDateHourMinute(Date date) {
		if (date == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();

		// The month is not padded but the day, hour and minute are: "5-01 08:03".
		sb.append(date.getMonth() + 1).append("-").append(padTwoDigits(date.getDate())).append(" ")
				.append(padTwoDigits(date.getHours())).append(":").append(padTwoDigits(date.getMinutes()));
		return sb.toString();
	}

	public static String getStreamDatePresent(Date date) {
		Date current = Calendar.getInstance().getTime();

		// if post-time in future
		if (date.getTime() > current.getTime()) {
			return "1秒前";
		}
		int year = current.getYear() - date.getYear();
		int month = current.getMonth() - date.getMonth();
		int day = current.getDate() - date.getDate();
		if (month == 0 && year == 0) {
			long ds = Math.abs(date.getTime() - current.getTime()) / 1000;
			// 172800 seconds is 48 hours. Example: ds=7200 with day 0 gives "2小时前"; exactly 3600
			// fails the ">" test and gives "60分钟前".
			if (ds < 172800 && day < 2) {
				if (ds > 86400 || day == 1) {
					return "1天前";
				} else if (ds > 3600) {
					return ds / 3600 + "小时前";
				} else if (ds > 60) {
					return ds / 60 + "分钟前";
				} else {
					return ds + "秒前";
				}
			}
			// Same month but two or more days back, or 48 hours or more, shows only the date.
			return format(date, "yyyy-MM-dd");

		}

		return format(date, "yyyy-MM-dd HH:mm");
	}

	/**
	 * 0 is Sunday, matching Date.getDay() rather than Calendar.DAY_OF_WEEK, which numbers Sunday
	 * as 1.
	 */
	public static String getWeekdayPresentation(int weekday) {
		String week = null;
		switch (weekday) {
		case 0:
			week = "星期天";
			break;
		case 1:
			week = "星期一";
			break;
		case 2:
			week = "星期二";
			break;
		case 3:
			week = "星期三";
			break;
		case 4:
			week = "星期四";
			break;
		case 5:
			week = "星期五";
			break;
		case 6:
			week = "星期六";
			break;
		default:
			throw new IllegalArgumentException("weekday must between 0 to 6");
		}
		return week;
	}

	// if baby's birthday is invalid.
	public static boolean isBirthdayInvalid(String date, String pattern) {
		// Returns true only when the parsed date lies after now; text that does not fit pattern
		// throws a RuntimeException.
		Date current = Calendar.getInstance().getTime();
		Date date_ = DateUtils.parse(date, pattern);
		long result = current.getTime() - date_.getTime();
		if (result < 0)
			return true;
		return false;

	}

	public static boolean isExpTimeExpired(Date current, Date expTime) {
		long secondsAgo = Math.abs(current.getTime() - expTime.getTime()) / 1000;
		// 604800 seconds is 7 days; the absolute difference ignores which date is earlier.
		if (secondsAgo < 604800) {
			return false;
		}
		return true;
	}

	/**
	 * exp is a count of seconds as text. A blank value counts as expired, and non-numeric text
	 * makes Long.valueOf throw NumberFormatException.
	 */
	public static boolean isTimeExpired(Date current, Date expTime, String exp) {
		if (StringUtils.isBlank(exp))
			return true;
		long expSeconds = Long.valueOf(exp);
		long secondsAgo = Math.abs(current.getTime() - expTime.getTime()) / 1000;
		System.out.println(secondsAgo);
		if (secondsAgo < expSeconds) {
			return false;
		}
		return true;
	}

	public static String parse(Date date) {
		// Despite the name, this formats a Date into "yyyy-MM-dd HH:mm:ss" text.
		return DateUtils.getFormmattedDateEx(date);
	}

	public static Date parse(String date) {
		try {
			// Locks the shared formatter so concurrent callers do not corrupt its internal
			// calendar; ParseException is rethrown unchecked.
			synchronized (dateTimeFormat) {
				return dateTimeFormat.parse(date);
			}
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	public static Date parse(String time, String pattern) {
		// A per-call formatter needs no lock.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(pattern);
		try {
			return dateTimeFormat.parse(time);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

}
