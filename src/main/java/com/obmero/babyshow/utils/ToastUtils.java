/*
 * Shows a toast through Global.getContext(): show uses the short duration and showLonger the long
 * one.
 */
package com.obmero.babyshow.utils;

import android.widget.Toast;

import com.obmero.babyshow.Global;

public class ToastUtils {
	public static void show(String msg)
	{
	    Toast toast= Toast.makeText(Global.getContext(),msg, Toast.LENGTH_SHORT);
	    toast.show();
	}
	
	public static void showLonger(String msg)
	{
	    Toast toast= Toast.makeText(Global.getContext(),msg, Toast.LENGTH_LONG);
	    toast.show();
	}
}
