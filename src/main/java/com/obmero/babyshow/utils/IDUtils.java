/*
 * Packs a date into an int by computing getYear() * 10000 + getMonth() * 100 + getDate() with
 * java.util.Date, whose year counts from 1900 and whose month counts from 0. Strings in
 * "yyyy-MM-dd" form are parsed first in the default time zone. For example, year field 115, month
 * field 2 and day 7 give 1150207.
 */
package com.obmero.babyshow.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IDUtils {
	public static int convertYearToId(Date date) {
		return date.getYear() * 10000 + date.getMonth() * 100 + date.getDate();
	}

	public static int convertYearToId(String dateString) {
		Date date = null;
		try {
			// Any parse failure, including a null string, is rethrown as an unchecked
			// RuntimeException carrying the input text.
			date = (new SimpleDateFormat("yyyy-MM-dd")).parse(dateString);
		} catch (Exception e) {
			throw new RuntimeException("parsing date error with date str: "
					+ dateString);
		}
		return convertYearToId(date);
	}
}
