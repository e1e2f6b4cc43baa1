/*
 * Holds the fixed endpoints and app keys of both share platforms. Each platform's binding is read
 * and written as Config values keyed by the type's string form plus _token, _uid and
 * _token_expires. saveBinding turns a relative lifetime into an absolute time, which isBinded
 * compares with the clock.
 */
package com.obmero.babyshow.share;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.utils.StringUtils;

/**
 * 分享平台的接入设置，以及每个用户绑定的授权信息（保存在 Config 中）。
 */
public class ShareConfig {

	static final String WEIBO_APP_KEY = "babyshow";
	static final String WEIBO_AUTHORIZE_URL = "http://api.weibo.example/oauth2/authorize";
	static final String WEIBO_UPDATE_URL = "http://api.weibo.example/2/statuses/update.json";
	static final String WEIBO_UPLOAD_URL = "http://api.weibo.example/2/statuses/upload.json";

	static final String TQQ_APP_KEY = "babyshow";
	static final String TQQ_AUTHORIZE_URL = "http://open.t.qq.example/cgi-bin/oauth2/authorize";
	static final String TQQ_UPDATE_URL = "http://open.t.qq.example/api/t/add";
	static final String TQQ_UPLOAD_URL = "http://open.t.qq.example/api/t/add_pic";

	/**
	 * 授权完成后跳转的地址，带着 access_token 回到应用。
	 */
	static final String REDIRECT_URL = "http://m.service.example/oauth/callback";

	public static boolean isBinded(ShareType type) {
		if (StringUtils.isBlank(getToken(type))) {
			return false;
		}
		// 授权过期后需要重新绑定
		String expiresAt = Config.getValue(type + "_token_expires");
		// expiresAt is in milliseconds since the epoch. A blank value means no expiry, so a token
		// saved without expires_in counts as bound until cleared.
		return StringUtils.isBlank(expiresAt) || Long.parseLong(expiresAt) > System.currentTimeMillis();
	}

	/**
	 * Null until a share has been made, or when the saved name is no longer a share type.
	 */
	public static ShareType getLastShareType() {
		String name = Config.getValue("last_share_type");
		return StringUtils.isBlank(name) ? null : ShareType.getByString(name);
	}

	public static void setLastShareType(ShareType type) {
		// A null type is stored as blank, which getLastShareType reads back as null.
		Config.setKeyValue("last_share_type", type == null ? "" : type.toString());
	}

	static String getToken(ShareType type) {
		return Config.getValue(type + "_token");
	}

	static String getUid(ShareType type) {
		return Config.getValue(type + "_uid");
	}

	/**
	 * expiresIn is in seconds from now; blank means the token does not expire.
	 */
	static void saveBinding(ShareType type, String token, String uid, String expiresIn) {
		Config.setKeyValue(type + "_token", token);
		Config.setKeyValue(type + "_uid", uid == null ? "" : uid);
		// For expires_in "3600" saved at time t, the stored value is t + 3,600,000 ms.
		Config.setKeyValue(type + "_token_expires", StringUtils.isBlank(expiresIn) ? ""
				: String.valueOf(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000));
	}

	/**
	 * The blank token makes isBinded false at once.
	 */
	static void clearBinding(ShareType type) {
		saveBinding(type, "", "", "");
	}
}
