package com.obmero.babyshow;

import com.obmero.babyshow.utils.DisplayUtils;

/**
 * Size of the device's screen in pixels.
 */
public final class DeviceInfo {

	private DeviceInfo() {
	}

	public static int getScreenWidth() {
		return DisplayUtils.getScreenWidth();
	}

	public static int getScreenHeight() {
		return DisplayUtils.getScreenHeight();
	}
}
