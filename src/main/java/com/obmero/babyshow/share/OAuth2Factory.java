/*
 * Keeps one OAuth2 per share type, made on first request; synchronized, so concurrent first calls
 * still share one instance.
 */
package com.obmero.babyshow.share;

import com.obmero.babyshow.constants.ShareType;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个分享平台一个 OAuth2 对象，第一次取用时创建。
 */
public class OAuth2Factory {

	private static final Map oAuth2s = new HashMap();

	public static synchronized OAuth2 getOAuth2(ShareType type) {
		OAuth2 oAuth2 = (OAuth2) oAuth2s.get(type);
		if (oAuth2 == null) {
			oAuth2 = new OAuth2(type);
			oAuth2s.put(type, oAuth2);
		}
		return oAuth2;
	}
}
