package com.obmero.babyshow.utils;

import java.util.regex.Pattern;

/**
 * Format checks for what users type in: mobile numbers, passwords and e-mail addresses.
 */
public class ValidationUtils {

	// 11位手机号码，以1开头
	private static final Pattern PHONE = Pattern.compile("1\\d{10}");

	// 通讯录里的号码：可带+号、国家码、空格或横线
	private static final Pattern PHONE_LOOSE = Pattern.compile("\\+?[\\d \\-]{11,}");

	private static final Pattern EMAIL = Pattern.compile("[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+");

	/**
	 * True for an 11-digit mobile number starting with 1, such as "13800138000".
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * True for anything that may hold a mobile number after its country code, spaces or dashes,
	 * such as "+86 138-0013-8000".
	 */
	public static boolean isPhoneNumberLoose(String phone) {
		return phone != null && PHONE_LOOSE.matcher(phone.trim()).matches();
	}

	/**
	 * Passwords are 6 to 16 characters long.
	 */
	public static boolean isPasswordValidate(String password) {
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	public static boolean isEmailValidate(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
