package com.obmero.babyshow;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

import example.service.ServiceStandIn;

import java.util.ArrayList;

/**
 * The server stand-in for tests: start() runs it with fresh seed data on a free port and points
 * the JVM's HTTP proxy at it; register() makes a user the way the app does and logs him in.
 */
public final class TestServer {

	private TestServer() {
	}

	public static int start() throws Exception {
		// Config keeps the preferences of the first test's application in a static field: each
		// test gets its own, as the app does at each start
		java.lang.reflect.Field prefs = Config.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
		DaoLocator.destroy();
		int port = ServiceStandIn.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** The validation code last sent to phone by text message. */
	public static String smsCode(String phone) {
		return ServiceStandIn.sms.get(phone).replaceAll("\\D", "");
	}

	/**
	 * Registers phone with password "secret1" and no babies, and stores the session and account
	 * as the registration screens do. Returns the user id.
	 */
	public static int register(String phone, String nickName) {
		CallResult validation = RemoteService.sendValidationReuqest(phone);
		int regId = Integer.parseInt(validation.getString("regId"));
		CallResult result = RemoteService.registerV2(nickName, "北京", "北京", new ArrayList(), regId, phone, "secret1",
				smsCode(phone), "", "");
		login(result);
		return Integer.parseInt(result.getString("userId"));
	}

	/**
	 * Makes the account of a register or login result the current one; the stores are per user,
	 * so the DAOs are built again.
	 */
	public static void login(CallResult result) {
		Config.setUserId(result.getString("userId"));
		DaoLocator.destroy();
		Global.setSessionId(result.getString("sid"));
		Config.setUserCode(result.getString("userCode"));
		Config.setLogin(true);
	}
}
