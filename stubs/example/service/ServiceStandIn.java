/*
 * Every request goes through handle, which puts the query string and any urlencoded or multipart
 * fields into a Req and then calls route while holding LOCK, so routes run one at a time. route
 * tries routeOpen first. For the api.service.example host it then checks the sid against
 * sessionSeen, refusing with code 501 after 30 idle minutes, before trying routeUser, routeFamily,
 * routePosts and routeOther in turn; anything still unanswered is looked up as a stored file. A
 * route reports a failure by throwing Fail, which handle turns into a code-and-message JSON body
 * sent with HTTP 200. The reply's type picks the response: a URI becomes a 302 redirect, null a
 * 404, a String HTML and a byte array a binary body. start must run before any request because it
 * loads the seed and empties the state; records, likes, follows and notices point at users, posts
 * and babies only by numeric id, and new ids come from one counter whose first value is 1001.
 */
package example.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server and the outside services its client calls, for runs and tests on
 * this machine: api.service.example, api2.service.example (baby avatars), m.service.example (client
 * version), the upload host the server names (up.service.example) and the files uploaded there,
 * the place search of api.jiepang.com, the static maps of api.map.baidu.com, and plain Weibo
 * (api.weibo.example) and Tencent (open.t.qq.example) sign-in and posting, with the server's pages
 * that sign the app in with them (m.photoapp.example/oauth/user_info) and bind them to the signed-in
 * user for sharing (m.service.example/oauth/{weibo|tqq}/binding). A plain JDK
 * HttpServer, reached through the JVM proxy properties http.proxyHost/http.proxyPort, so every
 * request keeps its absolute URL and is routed on its path. Users, sessions, babies, posts, comments, follows, messages and files live in memory; the
 * system config, tags, topics, version, places, calendar and bulletins come from seed.json beside
 * this file. Text messages (validation codes) are printed and kept in {@link #sms}.
 */
public class ServiceStandIn {

	private static final int OK = 200;

	private static final int EXPIRED = 501;

	private static final long SESSION_IDLE_MILLIS = 30 * 60 * 1000L;

	private static final String[] RECORDS = { "0d:宝宝出生", "30d:宝宝满月了", "100d:宝宝百天了", "1y:宝宝一周岁了" };

	private static HttpServer server;

	/** Held while a request is served; not the class, which stop() holds while it waits for the last request. */
	private static final Object LOCK = new Object();

	private static JSONObject seed;

	private static int nextId;

	private static final Map<Integer, JSONObject> users = new HashMap<>();
	private static final Map<String, Integer> sessions = new HashMap<>();
	private static final Map<String, Long> sessionSeen = new HashMap<>();
	private static final Map<Integer, JSONObject> regs = new HashMap<>();
	private static final Map<String, String> resetCodes = new HashMap<>();
	/** Last text message sent to each phone. */
	public static final Map<String, String> sms = new HashMap<>();
	private static final Map<Integer, JSONObject> members = new LinkedHashMap<>();
	private static final Map<Integer, JSONObject> babies = new LinkedHashMap<>();
	private static final Map<Integer, JSONObject> states = new LinkedHashMap<>();
	private static final Map<Integer, JSONObject> records = new LinkedHashMap<>();
	private static final Map<Integer, JSONObject> posts = new LinkedHashMap<>();
	private static final Map<Integer, JSONObject> comments = new LinkedHashMap<>();
	private static final Map<Integer, Set<Integer>> likes = new HashMap<>();
	private static final Map<Integer, String> recommended = new LinkedHashMap<>();
	private static final Map<Integer, Set<Integer>> follows = new HashMap<>();
	private static final Map<Integer, JSONObject> applies = new LinkedHashMap<>();
	private static final List<JSONObject> notices = new ArrayList<>();
	private static final List<JSONObject> privateMessages = new ArrayList<>();
	private static final List<JSONObject> syncMessages = new ArrayList<>();
	private static final List<JSONObject> postLog = new ArrayList<>();
	private static final List<JSONObject> subjectComments = new ArrayList<>();
	private static final Map<Integer, Set<Integer>> subjectLikes = new HashMap<>();
	private static final Map<Integer, Set<Integer>> editorSubscribers = new HashMap<>();
	/** Forum threads by id. */
	public static final Map<Integer, JSONObject> threads = new LinkedHashMap<>();
	private static final List<JSONObject> threadReplies = new ArrayList<>();
	private static final Map<Integer, List<JSONObject>> carts = new HashMap<>();
	/** Feedback, crash reports, request statistics, device infos, forwarded subjects, Weibo/Tencent posts. */
	public static final Map<String, List<JSONObject>> received = new HashMap<>();
	public static final Map<String, byte[]> files = new HashMap<>();
	private static final Set<String> uploadTokens = new HashSet<>();
	private static final Map<String, String> openTokens = new HashMap<>();
	private static final Map<String, JSONObject> blockUploads = new HashMap<>();
	private static final Map<String, ByteArrayOutputStream> blockData = new HashMap<>();
	private static String lastLogTime = "";

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("ServiceStandIn listening on port " + port
				+ "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
	}

	/**
	 * Starts the server with fresh data from the seed (port 0 picks a free port) and returns the
	 * port it listens on. A server already running is stopped first.
	 */
	public static synchronized int start(int port) throws IOException {
		stop();
		try {
			seed = new JSONObject(new String(Files.readAllBytes(new File("stubs/example/service/seed.json").toPath()),
					StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		for (Map<?, ?> map : new Map<?, ?>[] { users, sessions, sessionSeen, regs, resetCodes, sms, members, babies,
				states, records, posts, comments, likes, recommended, follows, applies, subjectLikes, editorSubscribers,
				threads, carts, received, files, blockUploads, blockData, openTokens }) {
			map.clear();
		}
		for (Collection<?> list : new Collection<?>[] { notices, privateMessages, syncMessages, postLog,
				subjectComments, threadReplies, uploadTokens }) {
			list.clear();
		}
		nextId = 1000;
		lastLogTime = "";
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ServiceStandIn::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	// ------------------------------------------------------------------ plumbing

	/** A request: path, query and form parameters, raw body, the session's user. */
	static final class Req {
		String host;
		String path;
		final Map<String, String> p = new HashMap<>();
		byte[] body;
		Integer me;
		Matcher m;

		boolean is(String regex) {
			m = Pattern.compile(regex).matcher(path);
			return m.matches();
		}

		int i(int group) {
			return Integer.parseInt(m.group(group));
		}

		String s(String key) {
			String v = p.get(key);
			return v == null ? "" : v;
		}

		int n(String key, int dflt) {
			String v = p.get(key);
			return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
		}
	}

	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		Object reply;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		try {
			Req r = new Req();
			r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
			r.path = ex.getRequestURI().getRawPath();
			r.body = readAll(ex.getRequestBody());
			parseQuery(ex.getRequestURI().getRawQuery(), r.p);
			String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (contentType.startsWith("application/x-www-form-urlencoded")) {
				parseQuery(new String(r.body, StandardCharsets.UTF_8), r.p);
			} else if (contentType.startsWith("multipart/form-data")) {
				parseMultipart(r, contentType.substring(contentType.indexOf("boundary=") + 9));
			}
			r.path = URLDecoder.decode(r.path, "UTF-8");
			synchronized (LOCK) {
				reply = route(r);
			}
		} catch (Fail f) {
			reply = err(f.code, f.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			reply = err(500, "服务器出错了");
		}
		if (reply instanceof java.net.URI) {
			ex.getResponseHeaders().set("Location", reply.toString());
			ex.sendResponseHeaders(302, -1);
			ex.close();
			return;
		}
		if (reply == null) {
			reply = "not found".getBytes(StandardCharsets.UTF_8);
			status = 404;
			type = "text/plain";
		}
		byte[] bytes;
		if (reply instanceof String) {
			type = "text/html; charset=UTF-8";
		}
		if (reply instanceof byte[]) {
			bytes = (byte[]) reply;
			if (status == 200) {
				type = "application/octet-stream";
			}
		} else {
			bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void parseQuery(String query, Map<String, String> into) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Text fields go into the parameters, a file field's bytes into the body. */
	private static void parseMultipart(Req r, String boundary) {
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split("--" + Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=)?").matcher(part);
			if (split < 0 || !name.find()) {
				continue;
			}
			byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
			if (name.group(2) != null) {
				r.body = value;
			} else {
				r.p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
			}
		}
	}

	static JSONObject obj(Object... keyValues) {
		JSONObject json = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			put(json, (String) keyValues[i], keyValues[i + 1]);
		}
		return json;
	}

	/** A successful reply. */
	static JSONObject ok(Object... keyValues) {
		return put(obj(keyValues), "code", OK);
	}

	static JSONObject err(int code, String message) {
		return obj("code", code, "message", message);
	}

	static JSONObject put(JSONObject json, String key, Object value) {
		try {
			return json.put(key, value);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	static JSONObject json(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			throw new Fail(400, "数据格式不正确");
		}
	}

	static JSONObject copy(JSONObject json) {
		return json(json.toString());
	}

	static JSONArray jsonArray(String text) {
		try {
			return new JSONArray(text.isEmpty() ? "[]" : text);
		} catch (JSONException e) {
			throw new Fail(400, "数据格式不正确");
		}
	}

	static JSONObject at(JSONArray array, int i) {
		try {
			return array.getJSONObject(i);
		} catch (JSONException e) {
			throw new Fail(400, "数据格式不正确");
		}
	}

	static JSONArray array(Collection<?> items) {
		JSONArray array = new JSONArray();
		for (Object item : items) {
			array.put(item);
		}
		return array;
	}

	static <T> List<T> page(List<T> items, int size, int page) {
		int from = Math.min(items.size(), Math.max(page, 0) * size);
		return items.subList(from, Math.min(items.size(), from + size));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Date day(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(text.length() > 10 ? text.substring(0, 10) : text);
		} catch (ParseException | StringIndexOutOfBoundsException e) {
			return null;
		}
	}

	static int id() {
		return ++nextId;
	}

	static JSONObject found(Map<Integer, JSONObject> map, int id, String what) {
		JSONObject item = map.get(id);
		if (item == null) {
			throw new Fail(404, what + "不存在");
		}
		return item;
	}

	static JSONObject mine(Map<Integer, JSONObject> map, int id, String what, String ownerKey, Req r) {
		JSONObject item = found(map, id, what);
		if (item.optInt(ownerKey) != r.me) {
			throw new Fail(403, "无权操作");
		}
		return item;
	}

	static void keep(String kind, JSONObject item) {
		received.computeIfAbsent(kind, k -> new ArrayList<>()).add(item);
	}

	// ------------------------------------------------------------------ routes

	private static Object route(Req r) throws IOException {
		Object reply = routeOpen(r);
		if (reply != null) {
			return reply;
		}
		if (r.host.startsWith("api.service.example")) {
			String sid = r.p.get("sid");
			Long seen = sessionSeen.get(sid);
			if (seen == null || System.currentTimeMillis() - seen > SESSION_IDLE_MILLIS) {
				sessions.remove(sid);
				return err(EXPIRED, "登录已过期，请重新登录");
			}
			sessionSeen.put(sid, System.currentTimeMillis());
			r.me = sessions.get(sid);
			reply = routeUser(r);
			if (reply == null) {
				reply = routeFamily(r);
			}
			if (reply == null) {
				reply = routePosts(r);
			}
			if (reply == null) {
				reply = routeOther(r);
			}
		}
		return reply != null ? reply : file(r);
	}

	/** What needs no session: registration, login, system data and the outside services. */
	private static Object routeOpen(Req r) throws IOException {
		if (r.is("/user/register/phone")) {
			String phone = r.s("phone");
			if (!phone.matches("1\\d{10}")) {
				throw new Fail(400, "请输入正确的手机号");
			}
			if (userByPhone(phone) != null) {
				throw new Fail(300, "该手机号已注册");
			}
			String code = String.format("%06d", new Random().nextInt(1000000));
			int regId = id();
			regs.put(regId, obj("phone", phone, "code", code, "validated", false));
			sendSms(phone, "您的注册验证码是" + code);
			return ok("regId", regId);
		}
		if (r.is("/user/register/phoneValidate")) {
			validateReg(r);
			return ok();
		}
		if (r.is("/user/register/public/v2")) {
			return register(r);
		}
		if (r.is("/user/login")) {
			JSONObject user = userByPhone(r.s("account"));
			if (user == null || !user.optString("password").equals(r.s("password"))) {
				throw new Fail(401, "手机号或密码错误");
			}
			put(user, "lastLoginTime", now());
			return loginReply(user);
		}
		if (r.is("/user/login/security") || r.is("/user/login/security_by_id")) {
			for (JSONObject user : users.values()) {
				if (!r.s("userCode").isEmpty() && user.optString("userCode").equals(r.s("userCode"))
						&& (!r.p.containsKey("userId") || r.s("userId").equals(user.optString("userId")))) {
					return loginReply(user);
				}
			}
			throw new Fail(401, "请重新登录");
		}
		if (r.is("/user/phone/password/security_code")) {
			if (userByPhone(r.s("phone")) == null) {
				throw new Fail(404, "该手机号还没有注册");
			}
			String code = String.format("%06d", new Random().nextInt(1000000));
			resetCodes.put(r.s("phone"), code);
			sendSms(r.s("phone"), "您重设密码的验证码是" + code);
			return ok();
		}
		if (r.is("/user/phone/password")) {
			JSONObject user = userByPhone(r.s("phone"));
			if (user == null || !r.s("code").equals(resetCodes.get(r.s("phone")))) {
				throw new Fail(101, "验证码不正确");
			}
			resetCodes.remove(r.s("phone"));
			put(user, "password", r.s("password"));
			return ok();
		}
		if (r.is("/sys/config/(\\w+)")) {
			Object value = seed.optJSONObject("config").opt(r.m.group(1));
			if (value == null) {
				throw new Fail(404, "没有这项配置");
			}
			return ok("value", value);
		}
		if (r.is("/topic")) {
			JSONArray topics = seed.optJSONArray("topics");
			for (int i = 0; i < topics.length(); i++) {
				JSONObject topic = at(topics, i);
				put(topic, "post_count", postsTagged(topic.optString("tag")).size());
			}
			return ok("topics", topics);
		}
		if (r.is("/post/tag/system")) {
			return ok("recommend_topics", seed.optJSONArray("tags"));
		}
		if (r.is("/sys/square_last_update_time")) {
			String topicTime = "";
			JSONArray topics = seed.optJSONArray("topics");
			for (int i = 0; i < topics.length(); i++) {
				String tag = at(topics, i).optString("tag");
				topicTime = latest(topicTime, at(topics, i).optString("create_time"));
				for (JSONObject post : postsTagged(tag)) {
					topicTime = latest(topicTime, post.optString("createTime"));
				}
			}
			String recommendTime = "";
			for (String time : recommended.values()) {
				recommendTime = latest(recommendTime, time);
			}
			return ok("topic_last_update_time", topicTime, "recommended_last_update_time", recommendTime,
					"act_last_update_time", seed.optString("act_update_time"));
		}
		if (r.is("/tools/client_error")) {
			keep("client_error", obj("content", r.s("content"), "time", now()));
			return ok();
		}
		if (r.is("/cli/version.json")) {
			return seed.optJSONObject("version");
		}
		if (r.is("/v1/locations/search")) {
			return places(r);
		}
		if (r.is("/staticimage")) {
			return staticMap(r);
		}
		if (r.host.startsWith("up.service.example")) {
			return upload(r);
		}
		if (r.is("/file/upload")) {
			String key = r.s("type") + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
			files.put(key, r.body);
			return ok("uri", key);
		}
		if (r.host.startsWith("api.weibo.example") || r.host.startsWith("open.t.qq.example")) {
			return openPlatform(r);
		}
		if (r.is("/oauth/(weibo|tqq)/binding")) {
			// the binding page: signs the session's user in at the platform and hands the callback
			// address, with the platform's token, to the app's bridge
			if (sessions.get(r.s("sid")) == null) {
				return "<html><body>请先登录</body></html>";
			}
			return "<html><body>绑定成功<script>jsapi.bindShareAccount(\"" + r.m.group(1)
					+ "\",\"http://m.service.example/oauth/callback" + grant(r.m.group(1).equals("tqq")) + "\");</script></body></html>";
		}
		if (r.is("/oauth/user_info/(weibo|tqq)")) {
			// the sign-in page: signs a new open account in at once and hands it to the app's bridge
			String uid = String.valueOf(id());
			return "<html><body><script>jsapi.openInputProfile(\"" + uid + "\",\""
					+ (r.m.group(1).equals("weibo") ? "微博用户" : "腾讯用户") + uid + "\",\"\",\"" + r.m.group(1) + "\");</script></body></html>";
		}
		return null;
	}

	private static Object routeUser(Req r) {
		if (r.is("/user/register/public/build")) {
			JSONObject reg = validateReg(r);
			if (userByPhone(reg.optString("phone")) != null) {
				throw new Fail(300, "该手机号已注册");
			}
			JSONObject user = users.get(r.me);
			put(user, "phone", reg.optString("phone"));
			put(user, "password", r.s("password"));
			put(user, "exp", false);
			if (!r.s("nickName").isEmpty()) {
				put(user, "nickName", r.s("nickName"));
			}
			return ok("phone", reg.optString("phone"));
		}
		JSONObject me = users.get(r.me);
		if (r.is("/user/emailbind")) {
			if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				throw new Fail(400, "邮箱格式不正确");
			}
			put(me, "email", r.s("email"));
			return ok();
		}
		if (r.is("/user/update")) {
			for (String key : new String[] { "nickName", "description", "state", "city" }) {
				if (r.p.get(key) != null) {
					put(me, key, r.s(key));
				}
			}
			return ok();
		}
		if (r.is("/user/avatar")) {
			put(me, "avatar", r.s("avatar"));
			return ok();
		}
		if (r.is("/user/follow_rule")) {
			put(me, "followRule", r.n("rule", 0));
			return ok();
		}
		if (r.is("/user/(\\d+)/device")) {
			keep("device", obj("userId", r.me, "model", r.s("model"), "os", r.s("os"), "version", r.s("version"),
					"clientId", r.s("clientId")));
			return ok();
		}
		if (r.is("/user/(\\d+)")) {
			return ok("user", profile(r.i(1), r.me, false));
		}
		if (r.is("/user/(\\d+)/v2")) {
			return ok("user", profile(r.i(1), r.me, true));
		}
		if (r.is("/user/(\\d+)/user_credit")) {
			int credit = credit(r.i(1));
			return ok("credit", credit, "credit_level", credit / 100, "credit_rank", rank(r.i(1)));
		}
		if (r.is("/user/(\\d+)/rank")) {
			int rank = rank(r.i(1));
			return ok("tip", "你已记录" + postsBy(r.i(1)).size() + "条成长点滴，排在第" + rank + "名");
		}
		if (r.is("/user/(\\d+)/app/\\d+/(following|follower)")) {
			int uid = r.i(1);
			List<JSONObject> list = new ArrayList<>();
			for (int other : r.m.group(2).equals("following") ? following(uid) : followers(uid)) {
				list.add(profile(other, r.me, false));
			}
			return ok(r.m.group(2), array(list));
		}
		if (r.is("/user/\\d+/app/\\d+/follow/(\\d+)")) {
			return follow(r, r.i(1));
		}
		if (r.is("/user/\\d+/app/\\d+/unfollow/(\\d+)")) {
			following(r.me).remove(r.i(1));
			return ok();
		}
		if (r.is("/user/follow_apply")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject apply : applies.values()) {
				if (apply.optInt("to_user_id") == r.me) {
					JSONObject from = user(apply.optInt("user_id"));
					put(apply, "is_following", following(r.me).contains(apply.optInt("user_id")) ? 1 : 0);
					put(apply, "from_user_name", from.optString("nickName"));
					put(apply, "from_user_avatar", from.optString("avatar"));
					put(apply, "from_user_follow_rule", from.optInt("followRule"));
					list.add(apply);
				}
			}
			return ok("applies", array(list));
		}
		if (r.is("/user/follow_apply/(\\d+)")) {
			JSONObject apply = mine(applies, r.i(1), "申请", "to_user_id", r);
			applies.remove(r.i(1));
			if ("agree".equals(r.s("action"))) {
				following(apply.optInt("user_id")).add(r.me);
				notice(apply.optInt("user_id"), r.me, "follow_apply_success", "同意了你的关注请求");
			}
			return ok();
		}
		if (r.is("/user/(\\d+)/private_msg")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject message : privateMessages) {
				if (message.optInt("fromUser") == r.me || message.optInt("toUser") == r.me) {
					list.add(0, message);
				}
			}
			return ok("messages", array(list));
		}
		if (r.is("/user/(\\d+)/private_msg/to/(\\d+)")) {
			int other = r.i(2);
			user(other);
			if (r.p.containsKey("body")) {
				if (r.s("body").trim().isEmpty()) {
					throw new Fail(400, "私信内容不能为空");
				}
				privateMessages.add(obj("id", id(), "fromUser", r.me, "toUser", other, "status", 0, "body", r.s("body"),
						"sendTime", now()));
				return ok();
			}
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject message : privateMessages) {
				boolean in = message.optInt("fromUser") == other && message.optInt("toUser") == r.me;
				if (in || message.optInt("fromUser") == r.me && message.optInt("toUser") == other) {
					list.add(copy(message));
				}
				if (in) {
					put(message, "status", 1);
				}
			}
			return ok("messages", array(list));
		}
		if (r.is("/user/(weibo|tqq)/([^/]+)/friends")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject user : users.values()) {
				if (r.m.group(1).equals(user.optString("service")) && !r.m.group(2).equals(user.optString("openId"))) {
					list.add(obj("avatar", user.optString("avatar"), "openid", user.optString("openId"), "oauth_name",
							user.optString("nickName"), "user_id", user.optInt("userId"), "user_name",
							user.optString("nickName")));
				}
			}
			return ok("friends", array(list));
		}
		if (r.is("/sys/recommend_users_v2")) {
			List<Integer> ids = new ArrayList<>(users.keySet());
			ids.remove(r.me);
			ids.removeAll(following(r.me));
			ids.sort((a, b) -> postsBy(b).size() - postsBy(a).size());
			return ok("users", profiles(page(ids, 20, 0), r.me));
		}
		if (r.is("/search/user/([^/]+)")) {
			String keyword = r.m.group(1);
			List<Integer> ids = new ArrayList<>();
			for (JSONObject user : users.values()) {
				if (user.optString("nickName").contains(keyword) || user.optString("phone").equals(keyword)) {
					ids.add(user.optInt("userId"));
				}
			}
			return ok("users", profiles(ids, r.me));
		}
		if (r.is("/search/user/in/(age|place)/(\\d+)/paged")) {
			JSONObject target = user(r.i(2));
			Set<String> months = babyMonths(r.i(2));
			List<Integer> ids = new ArrayList<>();
			for (JSONObject user : users.values()) {
				int uid = user.optInt("userId");
				boolean same = r.m.group(1).equals("age") ? !Collections.disjoint(months, babyMonths(uid))
						: !target.optString("city").isEmpty() && target.optString("city").equals(user.optString("city"));
				if (same && uid != r.i(2)) {
					ids.add(uid);
				}
			}
			return ok("users", profiles(page(ids, r.n("size", 10), r.n("p", 0)), r.me));
		}
		return null;
	}

	private static Object routeFamily(Req r) {
		if (r.is("/family/member")) {
			int id = id();
			members.put(id, obj("id", id, "user_id", r.me, "create_time", now()));
			return ok("id", memberFields(members.get(id), r).optInt("id"));
		}
		if (r.is("/family/member/(\\d+)")) {
			memberFields(mine(members, r.i(1), "家庭成员", "user_id", r), r);
			return ok();
		}
		if (r.is("/family/member/delete/(\\d+)")) {
			mine(members, r.i(1), "家庭成员", "user_id", r);
			members.remove(r.i(1));
			return ok();
		}
		if (r.is("/family/baby")) {
			return ok("id", saveBaby(r.p, r.me).optInt("id"));
		}
		if (r.is("/family/baby/(\\d+)")) {
			mine(babies, r.i(1), "宝宝", "userId", r);
			Map<String, String> fields = new HashMap<>(r.p);
			fields.put("id", m1(r));
			saveBaby(fields, r.me);
			return ok();
		}
		if (r.is("/family/baby/delete/(\\d+)")) {
			mine(babies, r.i(1), "宝宝", "userId", r);
			babies.remove(r.i(1));
			states.values().removeIf(state -> state.optInt("bb_id") == r.i(1));
			records.values().removeIf(record -> record.optInt("bb_id") == r.i(1));
			return ok();
		}
		if (r.is("/family/babies")) {
			JSONArray list = jsonArray(r.s("babies"));
			for (int i = 0; i < list.length(); i++) {
				JSONObject baby = at(list, i);
				if (baby.has("id")) {
					mine(babies, baby.optInt("id"), "宝宝", "userId", r);
				}
				saveBaby(fields(baby), r.me);
			}
			return ok("babies", array(babiesOf(r.me)));
		}
		if (r.is("/baby_state/user/(\\d+)")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject state : states.values()) {
				if (state.optInt("user_id") == r.i(1)) {
					list.add(state);
				}
			}
			return ok("states", array(list));
		}
		if (r.is("/baby_state/state/(\\d+)/add")) {
			mine(babies, r.i(1), "宝宝", "userId", r);
			int id = id();
			JSONObject state = obj("id", id, "bb_id", r.i(1), "user_id", r.me);
			states.put(id, stateFields(state, r));
			return ok("id", id);
		}
		if (r.is("/baby_state/state/(\\d+)/update")) {
			stateFields(mine(states, r.i(1), "记录", "user_id", r), r);
			return ok();
		}
		if (r.is("/baby_state/state/(\\d+)/delete")) {
			JSONObject state = mine(states, r.i(1), "记录", "user_id", r);
			states.remove(r.i(1));
			syncMessages.add(obj("id", id(), "user", r.me, "name", "baby_state_del", "para1", m1(r), "para2",
					state.optString("bb_id"), "data", ""));
			return ok();
		}
		if (r.is("/sync_message/user")) {
			int last = r.n("last_id", 0);
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject message : syncMessages) {
				if (message.optInt("user") == r.me && message.optInt("id") > last) {
					list.add(message);
				}
			}
			return ok("msg_list", array(list));
		}
		if (r.is("/baby_record/baby/(\\d+)/active")) {
			JSONObject baby = mine(babies, r.i(1), "宝宝", "userId", r);
			Date birthday = day(baby.optString("birthdaytime"));
			if (birthday != null && recordsOf(r.i(1)).stream().noneMatch(record -> record.optBoolean("auto_gen"))) {
				for (String each : RECORDS) {
					String[] parts = each.split(":");
					Calendar when = Calendar.getInstance();
					when.setTime(birthday);
					int amount = Integer.parseInt(parts[0].substring(0, parts[0].length() - 1));
					when.add(parts[0].endsWith("y") ? Calendar.YEAR : Calendar.DATE, amount);
					addRecord(r.i(1), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when.getTime()), parts[1], true);
				}
			}
			return ok("records", array(recordsOf(r.i(1))));
		}
		if (r.is("/baby_record/baby/(\\d+)")) {
			found(babies, r.i(1), "宝宝");
			return ok("records", array(recordsOf(r.i(1))));
		}
		if (r.is("/baby_record/baby/(\\d+)/new")) {
			mine(babies, r.i(1), "宝宝", "userId", r);
			return ok("id", addRecord(r.i(1), r.s("do_time"), r.s("event"), false).optInt("id"));
		}
		if (r.is("/baby_record/(\\d+)/(update|del)")) {
			JSONObject record = found(records, r.i(1), "大事记");
			mine(babies, record.optInt("bb_id"), "宝宝", "userId", r);
			if (!record.optBoolean("can_be_modified")) {
				throw new Fail(403, "系统大事记不能修改");
			}
			if (r.m.group(2).equals("del")) {
				records.remove(r.i(1));
			} else {
				put(put(record, "do_time", r.s("do_time")), "event", r.s("event"));
			}
			return ok();
		}
		if (r.is("/calendar/events")) {
			Date date = day(r.s("date"));
			List<JSONObject> list = new ArrayList<>();
			JSONArray calendar = seed.optJSONArray("calendar");
			for (JSONObject baby : babiesOf(r.me)) {
				Date birthday = day(baby.optString("birthdaytime"));
				if (birthday == null || date == null) {
					continue;
				}
				long age = Math.round((date.getTime() - birthday.getTime()) / 86400000.0);
				for (int i = 0; i < calendar.length(); i++) {
					JSONObject event = at(calendar, i);
					if (event.optLong("day") == age) {
						JSONObject item = copy(event);
						item.remove("day");
						list.add(put(item, "babyid", baby.optInt("id")));
					}
				}
			}
			return ok("result", array(list));
		}
		return null;
	}

	private static Object routePosts(Req r) {
		if (r.is("/post/v2")) {
			JSONObject post;
			String action;
			if (r.s("id").isEmpty()) {
				int id = id();
				post = obj("id", id, "author", r.me, "createTime", now());
				posts.put(id, post);
				action = "new";
			} else {
				post = mine(posts, r.n("id", 0), "帖子", "author", r);
				action = "update";
			}
			for (String key : new String[] { "app", "makeTime", "type", "tags" }) {
				put(post, key, r.s(key));
			}
			put(post, "content", json(r.s("content")));
			put(post, "ext", json(r.s("ext")));
			put(post, "babies", jsonArray(r.s("babies")));
			logPost(action, post);
			return ok("id", post.optInt("id"));
		}
		if (r.is("/post/(\\d+)/get")) {
			return ok("post", post(found(posts, r.i(1), "帖子"), r.me));
		}
		if (r.is("/post/(\\d+)/delete")) {
			JSONObject post = mine(posts, r.i(1), "帖子", "author", r);
			posts.remove(r.i(1));
			logPost("del", post);
			return ok();
		}
		if (r.is("/post/(\\d+)/apply_wtx")) {
			put(mine(posts, r.i(1), "帖子", "author", r), "wtx", true);
			return ok();
		}
		if (r.is("/post/v2/app/\\d+/user/(\\d+)/paged")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject post : postsBy(r.i(1))) {
				if (r.s("type").isEmpty() || r.s("type").equals(post.optString("type"))) {
					list.add(post);
				}
			}
			return ok("posts", posts(page(list, r.n("size", 10), r.n("p", 0)), r.me));
		}
		if (r.is("/post/subscription/user/(\\d+)/paged")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject post : posts.values()) {
				if (following(r.i(1)).contains(post.optInt("author"))) {
					list.add(0, post);
				}
			}
			return ok("posts", posts(page(list, r.n("size", 10), r.n("p", 0)), r.me));
		}
		if (r.is("/post/v2/subscription/user/(\\d+)/paged")) {
			List<JSONObject> items = new ArrayList<>();
			for (int author : following(r.i(1))) {
				List<JSONObject> theirs = postsBy(author);
				if (!theirs.isEmpty()) {
					items.add(obj("userId", author, "totalCount", theirs.size(), "vipLevel", user(author).optInt("vip_level"),
							"lastPostTime", theirs.get(0).optString("createTime"), "posts", posts(page(theirs, 3, 0), r.me)));
				}
			}
			items.sort((a, b) -> b.optString("lastPostTime").compareTo(a.optString("lastPostTime")));
			return ok("subscription", array(page(items, r.n("size", 10), r.n("p", 0))));
		}
		if (r.is("/post/v2/subscription/user/(\\d+)/date/([\\d-]+)")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject post : postsBy(r.i(1))) {
				if (post.optString("makeTime").startsWith(r.m.group(2))) {
					list.add(post);
				}
			}
			return ok("posts", posts(list, r.me));
		}
		if (r.is("/post/v2/essence")) {
			List<JSONObject> list = new ArrayList<>();
			for (int id : recommended.keySet()) {
				if (posts.containsKey(id)) {
					list.add(0, posts.get(id));
				}
			}
			return ok("posts", posts(page(list, r.n("size", 16), r.n("p", 0)), r.me));
		}
		if (r.is("/post/v2/list_extra_info")) {
			JSONObject infos = new JSONObject();
			JSONArray ids = jsonArray(r.s("ids"));
			for (int i = 0; i < ids.length(); i++) {
				int id = ids.optInt(i);
				if (posts.containsKey(id)) {
					JSONObject post = post(posts.get(id), r.me);
					put(infos, String.valueOf(id), obj("commentCount", post.optInt("commentCount"), "likeCount",
							post.optInt("likeCount"), "liked", post.optBoolean("liked")));
				}
			}
			return ok("extra_info", infos);
		}
		if (r.is("/post/v2/like")) {
			JSONObject post = found(posts, r.n("post_id", 0), "帖子");
			if (!likes.computeIfAbsent(post.optInt("id"), k -> new HashSet<>()).add(r.me)) {
				throw new Fail(302, "你已经赞过了");
			}
			int author = post.optInt("author");
			if (author != r.me) {
				JSONObject notice = null;
				for (JSONObject each : notices) {
					if (each.optInt("to") == author && "like_post".equals(each.optString("action"))
							&& each.optInt("post_id") == post.optInt("id")) {
						notice = each;
					}
				}
				if (notice == null) {
					notice = notice(author, r.me, "like_post", "赞了你的帖子");
					put(notice, "post_id", post.optInt("id"));
					put(notice, "names", new JSONArray());
				}
				notice.optJSONArray("names").put(users.get(r.me).optString("nickName"));
				put(notice, "is_new", true);
			}
			return ok();
		}
		if (r.is("/post/v2/recommend")) {
			found(posts, r.n("post_id", 0), "帖子");
			recommended.put(r.n("post_id", 0), now());
			return ok();
		}
		if (r.is("/post/v2/(\\d+)/full_page")) {
			found(posts, r.i(1), "帖子");
			return ok("users", profiles(new ArrayList<>(likes.getOrDefault(r.i(1), Collections.emptySet())), r.me));
		}
		if (r.is("/post/(\\d+)/comments")) {
			found(posts, r.i(1), "帖子");
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject comment : comments.values()) {
				if (comment.optInt("post_id") == r.i(1)) {
					list.add(0, comment);
				}
			}
			return ok("comments", array(list));
		}
		if (r.is("/post/(\\d+)/comment") || r.is("/message/new")) {
			int postId = r.p.containsKey("post_id") ? r.n("post_id", 0) : r.i(1);
			JSONObject post = found(posts, postId, "帖子");
			if (r.s("content").trim().isEmpty() && r.s("audio").isEmpty()) {
				throw new Fail(400, "评论内容不能为空");
			}
			int id = id();
			JSONObject comment = obj("id", id, "post_id", postId, "createTime", now(), "authorId", r.me,
					"authorNickName", users.get(r.me).optString("nickName"), "content", r.s("content"));
			if (!r.s("audio").isEmpty()) {
				put(comment, "audio", r.s("audio"));
			}
			comments.put(id, comment);
			int toUser = r.n("to_user", 0);
			if (toUser != 0 && toUser != r.me) {
				commentNotice(toUser, r.me, "replyofreply", post, r.s("content"));
			}
			if (post.optInt("author") != r.me && post.optInt("author") != toUser) {
				commentNotice(post.optInt("author"), r.me, "reply", post, r.s("content"));
			}
			return ok("id", id);
		}
		if (r.is("/synch/v2/post/user/(\\d+)")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject post : postsBy(r.me)) {
				list.add(0, obj("action", "new", "postId", post.optInt("id"), "post", post(post, r.me), "makeTime", now()));
			}
			return ok("synch", array(list));
		}
		if (r.is("/synch/post/user/(\\d+)/from/(.+)")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject entry : postLog) {
				if (entry.optInt("user") == r.me && entry.optString("makeTime").compareTo(r.m.group(2)) > 0) {
					list.add(entry);
				}
			}
			return ok("synch", array(list));
		}
		return null;
	}

	private static Object routeOther(Req r) {
		if (r.is("/message/user/(\\d+)")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject notice : notices) {
				if (notice.optInt("to") == r.me) {
					list.add(0, copy(notice));
					put(notice, "is_new", false);
				}
			}
			JSONArray bulletins = seed.optJSONArray("bulletins");
			for (int i = 0; i < bulletins.length(); i++) {
				list.add(at(bulletins, i));
			}
			return ok("messages", array(list));
		}
		if (r.is("/message/user/(\\d+)/newCount")) {
			int sys = 0;
			int pm = 0;
			for (JSONObject notice : notices) {
				sys += notice.optInt("to") == r.me && notice.optBoolean("is_new") ? 1 : 0;
			}
			for (JSONObject message : privateMessages) {
				pm += message.optInt("toUser") == r.me && message.optInt("status") == 0 ? 1 : 0;
			}
			return ok("new_sys_message_count", sys, "new_private_message_count", pm);
		}
		if (r.is("/sys/upload_url")) {
			String token = UUID.randomUUID().toString();
			uploadTokens.add(token);
			return ok("url", "http://up.service.example", "token", token);
		}
		if (r.is("/sys/multiple_upload_token")) {
			String token = UUID.randomUUID().toString();
			blockUploads.put(token, obj("key", r.s("key"), "size", Long.parseLong(r.s("size"))));
			blockData.put(token, new ByteArrayOutputStream());
			return ok("token", token);
		}
		if (r.is("/sys/mall_count")) {
			int count = 0;
			for (JSONObject item : carts.getOrDefault(r.me, Collections.emptyList())) {
				count += item.optInt("count", 1);
			}
			return ok("cart_count", count, "order_count", 0);
		}
		if (r.is("/cart/add")) {
			JSONArray pictures = jsonArray(r.s("pictures"));
			if (pictures.length() == 0) {
				throw new Fail(400, "请先选择要冲印的照片");
			}
			for (int i = 0; i < pictures.length(); i++) {
				carts.computeIfAbsent(r.me, k -> new ArrayList<>()).add(at(pictures, i));
			}
			return ok();
		}
		if (r.is("/subject/like/(\\d+)")) {
			if (!subjectLikes.computeIfAbsent(r.i(1), k -> new HashSet<>()).add(r.me)) {
				throw new Fail(302, "你已经赞过了");
			}
			return ok();
		}
		if (r.is("/subject/refer/(\\d+)")) {
			keep("subject_refer", obj("subject_id", r.i(1), "user_id", r.me, "content", r.s("content"), "time", now()));
			return ok();
		}
		if (r.is("/subject/comment/(\\d+)")) {
			if (r.s("content").trim().isEmpty()) {
				throw new Fail(400, "评论内容不能为空");
			}
			JSONObject me = users.get(r.me);
			subjectComments.add(obj("subject_id", r.i(1), "user_id", r.me, "create_time", now(), "content",
					r.s("content"), "authorNickName", me.optString("nickName"), "author_avatar", me.optString("avatar")));
			return ok();
		}
		if (r.is("/subject/(\\d+)/comments")) {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject comment : subjectComments) {
				if (comment.optInt("subject_id") == r.i(1)) {
					list.add(0, comment);
				}
			}
			return ok("comments", array(list));
		}
		if (r.is("/subject/(un)?subscribe/editor")) {
			Set<Integer> subscribers = editorSubscribers.computeIfAbsent(r.n("editor_id", 0), k -> new HashSet<>());
			if (r.m.group(1) == null ? !subscribers.add(r.me) : !subscribers.remove(r.me)) {
				throw new Fail(302, r.m.group(1) == null ? "你已经订阅了" : "你还没有订阅");
			}
			return ok();
		}
		if (r.is("/forum/thread")) {
			if (r.s("title").trim().isEmpty()) {
				throw new Fail(400, "标题不能为空");
			}
			int id = id();
			threads.put(id, obj("id", id, "forum_id", r.n("forum_id", 0), "title", r.s("title"), "images",
					r.s("images"), "content", r.s("content"), "author", r.me, "createTime", now()));
			return ok("id", id);
		}
		if (r.is("/forum/thread/(\\d+)/reply")) {
			JSONObject thread = found(threads, r.i(1), "主题");
			if (r.s("content").trim().isEmpty()) {
				throw new Fail(400, "回复内容不能为空");
			}
			threadReplies.add(obj("thread_id", r.i(1), "author", r.me, "to_user_id", r.n("to_user_id", 0), "content",
					r.s("content"), "createTime", now()));
			int toUser = r.n("to_user_id", 0);
			if (toUser != 0 && toUser != r.me && toUser != thread.optInt("author")) {
				put(put(notice(toUser, r.me, "thread_reply_of_reply", "回复了你"), "thread_id", r.i(1)), "comment", r.s("content"));
			}
			if (thread.optInt("author") != r.me) {
				put(put(notice(thread.optInt("author"), r.me, "thread_reply", "回复了你的主题"), "thread_id", r.i(1)),
						"comment", r.s("content"));
			}
			return ok();
		}
		if (r.is("/client/report")) {
			if (r.s("content").trim().isEmpty()) {
				throw new Fail(400, "反馈内容不能为空");
			}
			keep("feedback", obj("user_id", r.me, "content", r.s("content"), "time", now()));
			return ok();
		}
		if (r.is("/tools/client_request")) {
			JSONArray data = jsonArray(r.s("data"));
			for (int i = 0; i < data.length(); i++) {
				keep("client_request", at(data, i));
			}
			return ok();
		}
		return null;
	}

	// ------------------------------------------------------------------ Weibo and Tencent

	/**
	 * Sign-in grants every request at once: the authorize page sends the browser back to the
	 * redirect address with a new token, the uid (Tencent: openid) and its lifetime. Posts need
	 * a token given here; Weibo answers an error with "error", Tencent with a non-zero "ret".
	 */
	private static Object openPlatform(Req r) {
		boolean tencent = r.host.startsWith("open.t.qq.example");
		// The real Weibo and Tencent authorize pages ask the user to sign in and approve the app
		// before they redirect; this one redirects at once, adding the fragment from grant to
		// redirect_uri, so every call mints a fresh token and a new uid without any sign-in.
		if (r.is("/(cgi-bin/)?oauth2/authorize")) {
			return java.net.URI.create(r.s("redirect_uri") + grant(tencent));
		}
		// The real endpoints publish the post on the platform; here nothing leaves this process:
		// the text, the uid behind the token and, for picture posts, only the byte count of the
		// uploaded body are kept in received under "weibo" or "tqq" and echoed back.
		if (r.is("/2/statuses/(update|upload)\\.json") || r.is("/api/t/add(_pic)?")) {
			String uid = openTokens.get(r.s("access_token"));
			if (uid == null) {
				return tencent ? obj("ret", 3, "msg", "access_token无效") : obj("error", "invalid_access_token", "error_code", 21332);
			}
			String text = tencent ? r.s("content") : r.s("status");
			JSONObject status = obj("id", id(), "uid", uid, "text", text, "pic", r.path.contains("upload")
					|| r.path.contains("pic") ? r.body.length : 0, "created_at", now());
			keep(tencent ? "tqq" : "weibo", status);
			return tencent ? obj("ret", 0, "data", status) : status;
		}
		return null;
	}

	/** Signs a new open account in: the part the authorize page adds to the redirect address. */
	private static String grant(boolean tencent) {
		String token = UUID.randomUUID().toString().replace("-", "");
		String uid = String.valueOf(id());
		openTokens.put(token, uid);
		return "#access_token=" + token + "&expires_in=604800&" + (tencent ? "openid=" : "uid=") + uid;
	}

	// ------------------------------------------------------------------ users and sessions

	private static void sendSms(String phone, String text) {
		sms.put(phone, text);
		System.out.println("ServiceStandIn SMS to " + phone + ": " + text);
	}

	private static JSONObject validateReg(Req r) {
		JSONObject reg = regs.get(r.n("regId", 0));
		if (reg == null || !reg.optString("code").equals(r.s("code")) && !reg.optBoolean("validated")) {
			throw new Fail(101, "验证码不正确");
		}
		return put(reg, "validated", true);
	}

	private static Object register(Req r) {
		if (r.s("nickName").trim().isEmpty()) {
			throw new Fail(400, "请填写昵称");
		}
		int uid = id();
		JSONObject user = obj("id", uid, "userId", uid, "nickName", r.s("nickName"), "state", r.s("state"), "city",
				r.s("city"), "followRule", 0, "vip_level", 0, "createTime", now(), "lastLoginTime", now(), "userCode",
				UUID.randomUUID().toString().replace("-", ""), "exp", true);
		if (r.n("regId", 0) != 0) {
			JSONObject reg = validateReg(r);
			if (!reg.optString("phone").equals(r.s("phone")) || userByPhone(r.s("phone")) != null) {
				throw new Fail(300, "该手机号已注册");
			}
			if (r.s("password").length() < 6) {
				throw new Fail(400, "密码至少6位");
			}
			put(put(put(user, "phone", r.s("phone")), "password", r.s("password")), "exp", false);
		} else if (!r.s("openId").isEmpty()) {
			put(put(put(user, "openId", r.s("openId")), "service", r.s("service")), "exp", false);
		}
		users.put(uid, user);
		JSONArray list = jsonArray(r.s("babies"));
		for (int i = 0; i < list.length(); i++) {
			Map<String, String> fields = fields(at(list, i));
			fields.remove("id");
			saveBaby(fields, uid);
		}
		return loginReply(user);
	}

	private static JSONObject loginReply(JSONObject user) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, user.optInt("userId"));
		sessionSeen.put(sid, System.currentTimeMillis());
		return ok("userId", user.optInt("userId"), "sid", sid, "userCode", user.optString("userCode"), "nickName",
				user.optString("nickName"), "phone", user.optString("phone"));
	}

	private static JSONObject userByPhone(String phone) {
		for (JSONObject user : users.values()) {
			if (!phone.isEmpty() && phone.equals(user.optString("phone"))) {
				return user;
			}
		}
		return null;
	}

	private static JSONObject user(int uid) {
		return found(users, uid, "用户");
	}

	private static Set<Integer> following(int uid) {
		return follows.computeIfAbsent(uid, k -> new HashSet<>());
	}

	private static List<Integer> followers(int uid) {
		List<Integer> list = new ArrayList<>();
		for (Map.Entry<Integer, Set<Integer>> each : follows.entrySet()) {
			if (each.getValue().contains(uid)) {
				list.add(each.getKey());
			}
		}
		return list;
	}

	private static Object follow(Req r, int target) {
		JSONObject other = user(target);
		if (target == r.me) {
			throw new Fail(400, "不能关注自己");
		}
		if (r.p.containsKey("content")) {
			int id = id();
			applies.put(id, obj("id", id, "user_id", r.me, "to_user_id", target, "description", r.s("content"),
					"createTime", now()));
			return ok();
		}
		if (other.optInt("followRule") == 3101) {
			throw new Fail(3101, "对方只接受验证后的关注，请发送关注请求");
		}
		if (other.optInt("followRule") == 3102) {
			throw new Fail(9, "该用户不允许被别人关注");
		}
		if (following(r.me).add(target)) {
			notice(target, r.me, "follow", "关注了你");
		}
		return ok();
	}

	private static JSONObject profile(int uid, Integer viewer, boolean full) {
		JSONObject user = user(uid);
		JSONObject out = new JSONObject();
		for (String key : new String[] { "id", "userId", "nickName", "avatar", "phone", "email", "description", "state",
				"city", "followRule", "vip_level", "lastLoginTime" }) {
			put(out, key, user.opt(key) == null ? "" : user.opt(key));
		}
		List<JSONObject> theirs = postsBy(uid);
		List<JSONObject> family = new ArrayList<>();
		for (JSONObject member : members.values()) {
			if (member.optInt("user_id") == uid) {
				family.add(member);
			}
		}
		put(out, "privacy", user.optInt("followRule"));
		put(out, "vip_deadline", "");
		put(out, "video_time_length", 0);
		put(out, "postCount", theirs.size());
		put(out, "lastPostTime", theirs.isEmpty() ? "" : theirs.get(0).optString("createTime"));
		put(out, "followerCount", followers(uid).size());
		put(out, "followingCount", following(uid).size());
		put(out, "subjectCount", 0);
		put(out, "baby_count", babiesOf(uid).size());
		put(out, "isFollowed", viewer != null && following(viewer).contains(uid));
		if (full) {
			put(out, "family", array(family));
			put(out, "babies", array(babiesOf(uid)));
		}
		return out;
	}

	private static JSONArray profiles(Collection<Integer> ids, Integer viewer) {
		List<JSONObject> list = new ArrayList<>();
		for (int id : ids) {
			list.add(profile(id, viewer, true));
		}
		return array(list);
	}

	private static int credit(int uid) {
		int credit = postsBy(uid).size() * 10;
		for (JSONObject comment : comments.values()) {
			credit += comment.optInt("authorId") == uid ? 2 : 0;
		}
		for (JSONObject post : postsBy(uid)) {
			credit += likes.getOrDefault(post.optInt("id"), Collections.emptySet()).size();
		}
		return credit;
	}

	private static int rank(int uid) {
		int credit = credit(user(uid).optInt("userId"));
		int rank = 1;
		for (int other : users.keySet()) {
			rank += credit(other) > credit ? 1 : 0;
		}
		return rank;
	}

	private static JSONObject notice(int to, int from, String action, String info) {
		JSONObject sender = users.get(from);
		JSONObject notice = obj("id", id(), "to", to, "action", action, "info", info, "is_new", true, "user_id", from,
				"user_name", sender.optString("nickName"), "user_avatar", sender.optString("avatar"), "createTime", now());
		notices.add(notice);
		return notice;
	}

	private static void commentNotice(int to, int from, String action, JSONObject post, String comment) {
		JSONObject notice = notice(to, from, action, action.equals("reply") ? "评论了你的帖子" : "回复了你的评论");
		String type = post.optString("type");
		put(notice, "comment", comment);
		put(notice, "post_id", post.optInt("id"));
		put(notice, "post_type", type);
		put(notice, "post_type_text", seed.optJSONObject("post_type_text").optString(type));
		put(notice, "post_desc", post.optJSONObject("content") == null ? "" : post.optJSONObject("content").optString("text"));
	}

	// ------------------------------------------------------------------ family

	private static JSONObject memberFields(JSONObject member, Req r) {
		if (r.s("name").trim().isEmpty()) {
			throw new Fail(400, "请填写成员名字");
		}
		put(member, "name", r.s("name"));
		put(member, "call", r.s("call"));
		return put(member, "can_search", r.n("can_search", 0));
	}

	private static String m1(Req r) {
		return r.m.group(1);
	}

	private static Map<String, String> fields(JSONObject json) {
		Map<String, String> fields = new HashMap<>();
		for (String key : json.keySet()) {
			fields.put(key, json.isNull(key) ? "" : json.optString(key));
		}
		return fields;
	}

	private static JSONObject saveBaby(Map<String, String> fields, int uid) {
		String name = fields.getOrDefault("name", "");
		if (name.trim().isEmpty()) {
			throw new Fail(400, "请填写宝宝的名字");
		}
		int id = fields.containsKey("id") ? Integer.parseInt(fields.get("id")) : id();
		JSONObject baby = babies.get(id);
		if (baby == null) {
			baby = obj("id", id, "userId", uid, "createTime", now());
			babies.put(id, baby);
		}
		for (String key : new String[] { "name", "birthdaytime", "birthState", "birthCity", "birthPlace", "description",
				"avatar" }) {
			put(baby, key, fields.getOrDefault(key, ""));
		}
		put(baby, "gender", parse(fields.get("gender")));
		put(baby, "birthHeight", parse(fields.get("birthHeight")));
		put(baby, "birthWeight", parse(fields.get("birthWeight")));
		return baby;
	}

	private static Number parse(String number) {
		try {
			double value = Double.parseDouble(number);
			return value == Math.rint(value) ? (Number) (int) value : (Number) value;
		} catch (NullPointerException | NumberFormatException e) {
			return 0;
		}
	}

	private static List<JSONObject> babiesOf(int uid) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject baby : babies.values()) {
			if (baby.optInt("userId") == uid) {
				list.add(baby);
			}
		}
		return list;
	}

	private static Set<String> babyMonths(int uid) {
		Set<String> months = new HashSet<>();
		for (JSONObject baby : babiesOf(uid)) {
			if (baby.optString("birthdaytime").length() >= 7) {
				months.add(baby.optString("birthdaytime").substring(0, 7));
			}
		}
		return months;
	}

	private static JSONObject stateFields(JSONObject state, Req r) {
		if (r.s("value").trim().isEmpty()) {
			throw new Fail(400, "请填写数值");
		}
		put(state, "category", r.s("category"));
		put(state, "value", r.s("value"));
		put(state, "create_time", r.s("create_time"));
		syncMessages.add(obj("id", id(), "user", state.optInt("user_id"), "name", "baby_state", "para1",
				state.optString("id"), "para2", state.optString("bb_id"), "data", state.toString()));
		return state;
	}

	private static JSONObject addRecord(int babyId, String doTime, String event, boolean auto) {
		if (event.trim().isEmpty()) {
			throw new Fail(400, "请填写大事记内容");
		}
		int id = id();
		JSONObject record = obj("id", id, "bb_id", babyId, "do_time", doTime, "event", event, "auto_gen", auto,
				"can_be_modified", !auto);
		records.put(id, record);
		return record;
	}

	private static List<JSONObject> recordsOf(int babyId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject record : records.values()) {
			if (record.optInt("bb_id") == babyId) {
				list.add(record);
			}
		}
		list.sort((a, b) -> a.optString("do_time").compareTo(b.optString("do_time")));
		return list;
	}

	// ------------------------------------------------------------------ posts

	/** Posts of one author, newest first. */
	private static List<JSONObject> postsBy(int uid) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject post : posts.values()) {
			if (post.optInt("author") == uid) {
				list.add(0, post);
			}
		}
		return list;
	}

	private static List<JSONObject> postsTagged(String tag) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject post : posts.values()) {
			if (!tag.isEmpty() && post.optString("tags").contains(tag)) {
				list.add(post);
			}
		}
		return list;
	}

	private static String latest(String a, String b) {
		return a.compareTo(b) >= 0 ? a : b;
	}

	/** A post as the client reads it, with its author, counts and the first baby's name. */
	private static JSONObject post(JSONObject stored, Integer viewer) {
		JSONObject post = copy(stored);
		int id = stored.optInt("id");
		JSONObject author = users.get(stored.optInt("author"));
		Set<Integer> likers = likes.getOrDefault(id, Collections.emptySet());
		int count = 0;
		for (JSONObject comment : comments.values()) {
			count += comment.optInt("post_id") == id ? 1 : 0;
		}
		put(post, "authorName", author == null ? "" : author.optString("nickName"));
		put(post, "vipLevel", author == null ? 0 : author.optInt("vip_level"));
		put(post, "likeCount", likers.size());
		put(post, "liked", viewer != null && likers.contains(viewer));
		put(post, "commentCount", count);
		JSONArray ids = stored.optJSONArray("babies");
		JSONObject baby = ids == null || ids.length() == 0 ? null : babies.get(ids.optInt(0));
		if (baby != null) {
			put(post, "baby_desc", obj("name", baby.optString("name"), "birthday", baby.optString("birthdaytime")));
		}
		return post;
	}

	private static JSONArray posts(List<JSONObject> stored, Integer viewer) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject post : stored) {
			list.add(post(post, viewer));
		}
		return array(list);
	}

	private static void logPost(String action, JSONObject post) {
		String time = now();
		if (time.compareTo(lastLogTime) <= 0) {
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				time = format.format(new Date(format.parse(lastLogTime).getTime() + 1000));
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
		}
		lastLogTime = time;
		postLog.add(obj("user", post.optInt("author"), "action", action, "postId", post.optInt("id"), "post",
				post(post, null), "makeTime", time));
	}

	// ------------------------------------------------------------------ files, places and maps

	private static Object upload(Req r) {
		if (r.is("/put")) {
			if (!uploadTokens.remove(r.s("token"))) {
				throw new Fail(401, "上传凭证无效");
			}
			files.put(r.s("key"), r.body);
			return ok("key", r.s("key"));
		}
		if (r.is("/block")) {
			JSONObject upload = blockUploads.get(r.s("token"));
			ByteArrayOutputStream data = blockData.get(r.s("token"));
			if (upload == null) {
				throw new Fail(401, "上传凭证无效");
			}
			if (r.p.containsKey("offset")) {
				if (r.n("offset", -1) != data.size()) {
					throw new Fail(409, "上传位置不对");
				}
				data.write(r.body, 0, r.body.length);
				if (data.size() >= upload.optLong("size")) {
					files.put(upload.optString("key"), data.toByteArray());
				}
			}
			return ok("offset", data.size());
		}
		return null;
	}

	/**
	 * An uploaded file by its key on any file host; "!variant" suffixes and ".thumb"/".standard"
	 * markers give the same bytes. The seed's pictures (seed/*.png) are plain coloured panels.
	 */
	private static Object file(Req r) {
		String key = r.path.substring(1).replaceAll("![^/]*$", "").replace(".thumb.", ".").replace(".standard.", ".");
		for (String each : files.keySet()) {
			if (key.equals(each) || key.endsWith("/" + each)) {
				return files.get(each);
			}
		}
		if (key.startsWith("seed/") && key.endsWith(".apk")) {
			return new byte[seed.optJSONObject("version").optInt("size")];
		}
		if (key.startsWith("seed/") && key.endsWith(".png")) {
			BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.35f, 0.95f)));
			g.fillRect(0, 0, 320, 160);
			g.dispose();
			return png(image);
		}
		return null;
	}

	private static byte[] png(BufferedImage image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}

	private static Object places(Req r) {
		double lat = Double.parseDouble(r.s("lat"));
		double lon = Double.parseDouble(r.s("lon"));
		List<JSONObject> list = new ArrayList<>();
		JSONArray places = seed.optJSONArray("places");
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = at(places, i);
			if (place.optString("name").contains(r.s("q")) || place.optString("addr").contains(r.s("q"))) {
				list.add(place);
			}
		}
		list.sort((a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
		JSONObject reply = new JSONObject();
		return put(reply, "items", array(page(list, r.n("count", 20), 0)));
	}

	private static double distance(JSONObject place, double lat, double lon) {
		return Math.hypot(place.optDouble("lat") - lat, place.optDouble("lon") - lon);
	}

	/** A map picture: a street grid around the centre and a red marker on it. */
	private static Object staticMap(Req r) {
		// Baidu's static map API returns a rendered map of the real place; this draws only a grid
		// with 40-pixel spacing, offset by the centre and reading no parameter but width, height
		// and center. For example, center 116.5,40.25 gives dx = 1165000 % 40 = 0 and dy = 402500
		// % 40 = 20.
		int width = Math.max(1, Math.min(r.n("width", 400), 1024));
		int height = Math.max(1, Math.min(r.n("height", 300), 1024));
		String[] center = r.s("center").split(",");
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xF2EFE9));
		g.fillRect(0, 0, width, height);
		g.setColor(Color.WHITE);
		int step = 40;
		int dx = (int) Math.abs(Double.parseDouble(center[0]) * 10000) % step;
		int dy = (int) Math.abs(Double.parseDouble(center[1]) * 10000) % step;
		for (int x = -dx; x < width; x += step) {
			g.fillRect(x, 0, 4, height);
		}
		for (int y = -dy; y < height; y += step) {
			g.fillRect(0, y, width, 4);
		}
		g.setColor(Color.RED);
		g.fillOval(width / 2 - 8, height / 2 - 8, 16, 16);
		g.dispose();
		return png(image);
	}
}
