/*
 * Builds the web sign-in address for one share platform, turns the callback address into a saved
 * binding, and posts text or an image. Each method picks Tencent or Weibo settings by the fixed
 * type. getAccessToken must store a token through ShareConfig before post sends anything, because
 * post checks isBinded first. Posts go out as a multipart form whose fields differ by platform,
 * and the reply is read into a WeiboResult.
 */
package com.obmero.babyshow.share;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.HttpUtils;
import com.obmero.babyshow.utils.IOUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个分享平台（新浪微博或腾讯微博）的 OAuth2 授权与发微博。授权走网页：用户在 getAuthorizedUrl()
 * 的页面登录同意后，平台跳转到回调地址并在其中带上 access_token，getAccessToken 从中取出并保存。
 */
public class OAuth2 {

	/**
	 * Separates the parts of the multipart body: each part starts with two dashes and this string,
	 * and the body ends with the same plus two more dashes.
	 */
	private static final String BOUNDARY = "----babyshow-share-boundary";

	private final ShareType type;

	OAuth2(ShareType type) {
		this.type = type;
	}

	private String appKey() {
		return ShareType.tqq == type ? ShareConfig.TQQ_APP_KEY : ShareConfig.WEIBO_APP_KEY;
	}

	public String getAuthorizedUrl() {
		String url = ShareType.tqq == type ? ShareConfig.TQQ_AUTHORIZE_URL : ShareConfig.WEIBO_AUTHORIZE_URL;
		try {
			// response_type=token asks the platform to put the token straight into the callback
			// address, which getAccessToken then reads.
			return url + "?client_id=" + appKey() + "&response_type=token&redirect_uri="
					+ URLEncoder.encode(ShareConfig.REDIRECT_URL, "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * verifier is the whole callback URL; its access_token, expires_in and uid (Tencent: openid)
	 * parameters are saved as this user's binding. False when it carries no token.
	 */
	public boolean getAccessToken(String verifier) {
		Map params = new HashMap();
		// Parameters begin after the later of '#' and '?'. For
		// "cb?a=1#access_token=t&expires_in=3600" they start after '#'; with neither, start is -1
		// and the whole string is split.
		int start = Math.max(verifier.indexOf('#'), verifier.indexOf('?'));
		for (String pair : verifier.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			// Pairs without '=' or with an empty name are dropped.
			if (eq > 0) {
				params.put(pair.substring(0, eq), HttpUtils.formParamDecode(pair.substring(eq + 1)));
			}
		}
		String token = (String) params.get("access_token");
		if (StringUtils.isBlank(token)) {
			return false;
		}
		// Tencent calls the user id openid and Weibo calls it uid; a missing one is saved as
		// empty.
		String uid = (String) params.get(ShareType.tqq == type ? "openid" : "uid");
		ShareConfig.saveBinding(type, token, uid, (String) params.get("expires_in"));
		return true;
	}

	public boolean isBinded() {
		return ShareConfig.isBinded(type);
	}

	public void clearBinding() {
		ShareConfig.clearBinding(type);
	}

	public String getUid() {
		return ShareConfig.getUid(type);
	}

	public WeiboResult postText(String text) {
		return post(ShareType.tqq == type ? ShareConfig.TQQ_UPDATE_URL : ShareConfig.WEIBO_UPDATE_URL, text, null);
	}

	/**
	 * path is a local image file, sent along with the text.
	 */
	public WeiboResult postPic(String text, String path) {
		return post(ShareType.tqq == type ? ShareConfig.TQQ_UPLOAD_URL : ShareConfig.WEIBO_UPLOAD_URL, text, path);
	}

	private WeiboResult post(String url, String text, String picPath) {
		// Without a live token nothing is sent, and the result asks the user to bind the platform.
		if (!isBinded()) {
			return new WeiboResult(false, "请先绑定" + type.getCnName());
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			writeField(out, "access_token", ShareConfig.getToken(type));
			// Tencent also wants the app key and the user's openid in every post.
			if (ShareType.tqq == type) {
				writeField(out, "oauth_consumer_key", appKey());
				writeField(out, "openid", getUid());
			}
			writeField(out, ShareType.tqq == type ? "content" : "status", text);
			// The image part is streamed from the file in 8 KB chunks and labelled JPEG whatever
			// the file holds.
			if (picPath != null) {
				File pic = new File(picPath);
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\""
						+ pic.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(pic);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			// Error replies are read too, so the platform's own error JSON reaches
			// WeiboResult.parse.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			IOUtils.write(in, body);
			return WeiboResult.parse(type, body.toString("UTF-8"));
		} catch (Exception e) {
			DebugUtils.error("OAuth2.post", e);
			return new WeiboResult(false, "网络不给力，分享失败");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * A null value is sent as an empty field.
	 */
	private static void writeField(OutputStream out, String name, String value) throws Exception {
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ (value == null ? "" : value) + "\r\n").getBytes("UTF-8"));
	}
}
