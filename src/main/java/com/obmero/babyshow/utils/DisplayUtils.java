/*
 * Converts between dp and pixels and reads resource colors and screen size, all through the
 * context returned by Global.getContext().
 */
package com.obmero.babyshow.utils;

import android.content.Context;
import android.view.WindowManager;

import com.obmero.babyshow.Global;

public class DisplayUtils {
	public static int dip2px(float dpVal) {
		// Adding 0.5 before truncation rounds positive results to the nearest pixel: 3dp at
		// density 1.5 gives 4.5+0.5=5.
		return (int) (dpVal * Global.getContext().getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int getColor(int colorId) {
		return Global.getContext().getResources().getColor(colorId);
	}

	public static int getDetailTextSize() {
		// Returns a bare 16, not scaled through dip2px like the other size getters.
		return 16;
	}

	public static int getNormalTextSize() {
		return dip2px(12);
	}

	public static int getScreenHeight() {
		return ((WindowManager) Global.getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
	}

	public static int getScreenWidth() {
		return ((WindowManager) Global.getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
	}

	public static int getTitleTextSize() {
		return dip2px(21);
	}

	public static int px2dip(float pxVal) {
		float scale = Global.getContext().getResources().getDisplayMetrics().density;
		// Truncates without rounding: 5px at density 1.5 gives 3.33, so 3.
		return (int) (pxVal / scale);
	}
}
