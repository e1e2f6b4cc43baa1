/*
 * Reports the device's network state through ConnectivityManager and WifiManager, both reached via
 * Global.getContext(). getNetworkType reduces the active network to WIFI, MOBILE or NONE, and
 * getIp, isSyncable and isWifi build on it. hasConnection instead only checks that some active
 * network exists.
 */
package com.obmero.babyshow.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.constants.NetworkType;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
	public static String getIp() {
		String ip;
		// On Wi-Fi the address comes from WifiManager. On any other type, including NONE, the
		// first non-loopback interface address is used, so the result may be null.
		if (NetworkType.WIFI == getNetworkType()) {
			ip = getWifiIpAddress();
		} else {
			ip = getLocalIpAddress();
		}
		return ip;
	}

	/**
	 * 获取手机ip地址
	 */
	public static String getLocalIpAddress() {
		// Returns the first non-loopback address in interface enumeration order, and no address
		// family is filtered, so it can be IPv6. Returns null when there is no such address or the
		// enumeration throws.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			DebugUtils.print("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}

	public static NetworkType getNetworkType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) Global
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			return NetworkType.NONE;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WIFI;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return NetworkType.MOBILE;
		} else {
			// Any other connection type is logged and reported as NONE, so isSyncable treats it as
			// offline even though hasConnection returns true for it.
			DebugUtils.print("activeNetInfo.getType()",
					String.valueOf(activeNetInfo.getType()));
			return NetworkType.NONE;
		}
	}

	/**
	 * @return IP地址
	 */
	public static String getWifiIpAddress() {
		WifiManager wifiManager = (WifiManager) Global.getContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();

		// 将32位整型IP地址转为点分格式
		return new StringBuilder().append(((ipAddress & 0xff)))
				.append(".").append(((ipAddress >> 8) & 0xff)).append(".")
				.append(((ipAddress >> 16) & 0xff)).append(".")
				.append((ipAddress >>> 24)).toString();
	}

	/**
	 * 判断是否连接网络，但不判断网络是否可用
	 */
	public static boolean hasConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) Global
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo != null;
	}

	public static boolean isSyncable() {
		NetworkType type = getNetworkType();
		// When Config limits uploads to Wi-Fi, only Wi-Fi counts; otherwise Wi-Fi or mobile does.
		if (Config.isUploadOnlyInWifi()) {
			return NetworkType.WIFI.equals(type);
		}

		return !NetworkType.NONE.equals(type);
	}

	public static boolean isWifi() {
		NetworkType type = getNetworkType();
		return NetworkType.WIFI.equals(type);
	}
}
