package com.obmero.babyshow.share;

import com.obmero.babyshow.constants.ShareType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发微博的结果：成功，或失败及其原因。
 */
public class WeiboResult {

	private final boolean success;
	private final String errorMsg;

	WeiboResult(boolean success, String errorMsg) {
		this.success = success;
		this.errorMsg = errorMsg;
	}

	/**
	 * Reads the platform's JSON answer: Weibo tells an error by an "error" field, Tencent by a
	 * non-zero "ret" with its "msg".
	 */
	static WeiboResult parse(ShareType type, String body) {
		try {
			JSONObject json = new JSONObject(body);
			if (ShareType.tqq == type) {
				return new WeiboResult(json.optInt("ret", -1) == 0, json.optString("msg", null));
			}
			return json.has("error") ? new WeiboResult(false, json.getString("error"))
					: new WeiboResult(true, null);
		} catch (JSONException e) {
			return new WeiboResult(false, "分享失败");
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
