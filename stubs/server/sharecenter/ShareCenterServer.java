// Stand-in for the share center, the SDK's backend (www.sharecenter.example/api/..., and the
// machine-code login of www.share-service.example), which can't be had here. A small working
// replacement on the JDK's HTTP server with its own data: accounts, apps, each account's authorised
// and chosen apps, and the messages and files it is sent. It listens on 127.0.0.1 and answers every
// host by path, so the app reaches it through the device proxy (http.proxyHost/http.proxyPort).
// Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=sharecenter.ShareCenterServer
package sharecenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareCenterServer {

	/** A stored message: its endpoint, its fields and the files uploaded with it. */
	public static class Message {
		public final String path;
		public final Map<String, String> fields;
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		Message(String path, Map<String, String> fields) {
			this.path = path;
			this.fields = fields;
		}
	}

	/** userCode -> accountId */
	public final Map<String, Integer> accounts = new LinkedHashMap<String, Integer>();
	/** machineCode -> userCode */
	public final Map<String, String> machineCodes = new HashMap<String, String>();
	/** appId -> app as the client reads it (isOAuth is added per account) */
	public final Map<String, JSONObject> apps = new LinkedHashMap<String, JSONObject>();
	/** apps that can be shared to (getShareAppList) */
	public final Set<String> shareApps = new LinkedHashSet<String>();
	/** accountId -> apps the account has authorised */
	public final Map<Integer, Set<String>> authorised = new HashMap<Integer, Set<String>>();
	/** accountId -> the account's chosen apps */
	public final Map<Integer, List<String>> chosen = new HashMap<Integer, List<String>>();
	public final List<Message> messages = new ArrayList<Message>();

	private HttpServer server;

	public ShareCenterServer() {
		addApp("1", "InterShare", "com.inter.share.demo", "", false);
		addApp("22", "新浪微博", "com.sina.weibo", "", true);
		addApp("33", "腾讯微博", "com.tencent.WBlog", "", true);
		addApp("44", "QQ空间", "com.qzone", "qzone://oauth", true);
		addApp("55", "人人网", "com.renren.mobile.android", "", true);
		addApp("66", "豆瓣", "com.douban.shuo", "", true);
		accounts.put("YOUR_USER_CODE", 340);
		authorised.put(340, new LinkedHashSet<String>(Arrays.asList("22", "33")));
		chosen.put(340, new ArrayList<String>(Arrays.asList("22", "33")));
	}

	private void addApp(String appId, String name, String appPackage, String localOAuthURL, boolean share) {
		try {
			JSONObject app = new JSONObject();
			app.put("appId", appId);
			app.put("name", name);
			app.put("appPackage", appPackage);
			app.put("img", "/img/" + appId + ".png");
			app.put("oAuthURL", "http://www.sharecenter.example/api/oAuth/startOAuth?oAuthAppId=" + appId);
			app.put("localOAuthURL", localOAuthURL);
			app.put("count", "0");
			JSONObject description = new JSONObject();
			description.put("type", "social");
			description.put("brief", name);
			description.put("version", "1.0");
			description.put("downURL", "http://www.sharehub.example/download/" + appId);
			app.put("description", description);
			apps.put(appId, app);
			if (share) {
				shareApps.add(appId);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> fields = new LinkedHashMap<String, String>();
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		parseForm(exchange.getRequestURI().getRawQuery(), fields);
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), fields, files);
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), fields);
		}
		JSONObject reply;
		try {
			synchronized (this) {
				reply = answer(path, fields, files);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private JSONObject answer(String path, Map<String, String> fields, Map<String, byte[]> files) throws JSONException {
		if (path.endsWith("/api/account/pub/login_MC")) {
			return login(fields.get("machineCode"));
		}
		boolean known = path.startsWith("/api/app/") || path.equals("/api/oAuth/cancelOAuth")
				|| path.equals("/api/message/sendMessage") || path.equals("/api/message/sendMessageByUpload")
				|| path.equals("/api/message/sendMessageByUpload_File");
		if (!known) {
			return null;
		}
		Integer accountId = accounts.get(fields.get("userCode"));
		if (accountId == null || !String.valueOf(accountId).equals(fields.get("accountId"))) {
			return code(-3);
		}
		if (!authorised.containsKey(accountId)) {
			authorised.put(accountId, new LinkedHashSet<String>());
			chosen.put(accountId, new ArrayList<String>());
		}
		if (path.equals("/api/app/getAllAppList")) {
			return appList(apps.keySet(), accountId);
		} else if (path.equals("/api/app/getShareAppList")) {
			return appList(shareApps, accountId);
		} else if (path.equals("/api/app/getUserAppList")) {
			return appList(chosen.get(accountId), accountId);
		} else if (path.equals("/api/app/updateUserAppList")) {
			List<String> ids = splitIds(fields.get("userAppList"));
			ids.retainAll(apps.keySet());
			chosen.put(accountId, ids);
			return code(1);
		} else if (path.equals("/api/app/deleteUserApp")) {
			return code(chosen.get(accountId).remove(fields.get("userAppId")) ? 1 : -1);
		} else if (path.equals("/api/oAuth/cancelOAuth")) {
			authorised.get(accountId).removeAll(splitIds(fields.get("oAuthAppIds")));
			return code(1);
		} else if (path.startsWith("/api/message/")) {
			return sendMessage(path, fields, files);
		}
		return null;
	}

	private JSONObject login(String machineCode) throws JSONException {
		if (machineCode == null || machineCode.isEmpty()) {
			return code(-1);
		}
		String userCode = machineCodes.get(machineCode);
		if (userCode == null) {
			userCode = "MC" + Integer.toHexString(machineCode.hashCode()) + accounts.size();
			int accountId = 340;
			for (int id : accounts.values()) {
				accountId = Math.max(accountId, id + 1);
			}
			accounts.put(userCode, accountId);
			machineCodes.put(machineCode, userCode);
		}
		return code(1).put("userCode", userCode).put("accountId", accounts.get(userCode));
	}

	private JSONObject sendMessage(String path, Map<String, String> fields, Map<String, byte[]> files)
			throws JSONException {
		String fromAppId = fields.get("fromAppId");
		if (fromAppId != null && !apps.containsKey(fromAppId)) {
			return code(-4);
		}
		List<String> toAppIds = splitIds(fields.get("toAppIds"));
		if (toAppIds.isEmpty()) {
			return code(-5);
		}
		for (String toAppId : toAppIds) {
			if (!apps.containsKey(toAppId)) {
				return code(-1).put("toAppId", Integer.parseInt(toAppId));
			}
		}
		Message message = new Message(path, fields);
		message.files.putAll(files);
		messages.add(message);
		return code(1).put("messageId", messages.size());
	}

	private JSONObject appList(Iterable<String> ids, int accountId) throws JSONException {
		JSONArray list = new JSONArray();
		for (String id : ids) {
			JSONObject app = new JSONObject(apps.get(id).toString());
			list.put(app.put("isOAuth", authorised.get(accountId).contains(id) ? 1 : 0));
		}
		return code(1).put("appList", list);
	}

	private static JSONObject code(int errcode) throws JSONException {
		return new JSONObject().put("errcode", errcode);
	}

	private static List<String> splitIds(String ids) {
		List<String> list = new ArrayList<String>();
		for (String id : (ids == null ? "" : ids).split(",")) {
			if (!id.trim().isEmpty()) {
				list.add(id.trim());
			}
		}
		return list;
	}

	private static void parseForm(String form, Map<String, String> fields) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** Parts between "--boundary" lines: headers, a blank line, then the content and a CRLF. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
			Map<String, byte[]> files) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int next = indexOf(body, delimiter, start + delimiter.length);
			if (next < 0) {
				break;
			}
			int headersStart = start + delimiter.length + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
			Matcher name = NAME.matcher(headers);
			Matcher filename = FILENAME.matcher(headers);
			if (filename.find()) {
				files.put(filename.group(1), content);
			} else if (name.find()) {
				fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = new ShareCenterServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("share center on 127.0.0.1:" + port + "; set http.proxyHost=127.0.0.1 http.proxyPort=" + port);
	}
}
