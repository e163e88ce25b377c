// Stand-in for the app's web server (not available): a small working replacement on 127.0.0.1:80,
// data from /server.json; the app's host names reach it through the stubs/hosts file.
package com.draratra.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {
	/** Orders received through release_order, by order number. */
	public static final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());

	private static final String INTER = "/index.php/Inter/inter/";
	private static final String PAY = "/index.php/android/index/";
	private static boolean started;
	private static int orderSeq;
	private static JSONObject data;
	private static final Map<String, String> users = new HashMap<String, String>();
	private static final Map<String, String> categories = new HashMap<String, String>();

	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			data = new JSONObject(readAll(StandInServer.class.getResourceAsStream("/server.json")));
			JSONArray us = data.getJSONArray("users");
			for (int i = 0; i < us.length(); i++) {
				users.put(us.getJSONObject(i).getString("uid"), us.getJSONObject(i).getString("nickname"));
			}
			JSONArray cs = data.getJSONArray("categories");
			for (int i = 1; i < cs.length(); i++) { // element 0 is the "全部" header, not a category
				categories.put(cs.getJSONObject(i).getString("id"), cs.getJSONObject(i).getString("name"));
			}
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange ex) throws IOException {
					try {
						answer(ex);
					} catch (JSONException e) {
						send(ex, 500, "{\"error\":\"" + e.getMessage() + "\"}");
					}
				}
			});
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
			started = true;
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server could not start: " + e, e);
		} catch (JSONException e) {
			throw new IllegalStateException("bad /server.json: " + e, e);
		}
	}

	private static void answer(HttpExchange ex) throws IOException, JSONException {
		String path = ex.getRequestURI().getPath();
		boolean get = "GET".equals(ex.getRequestMethod());
		boolean post = "POST".equals(ex.getRequestMethod());
		if (get && path.equals(INTER + "andr_get_userinfo")) {
			String name = users.get(parse(ex.getRequestURI().getRawQuery()).get("uid"));
			JSONObject o = new JSONObject();
			if (name == null) {
				o.put("flag", 0);
			} else {
				o.put("flag", 1);
				o.put("nickname", name);
			}
			send(ex, 200, o.toString());
		} else if (get && path.equals(INTER + "get_info_m")) {
			send(ex, 200, data.getJSONArray("categories").toString());
		} else if (get && path.equals(INTER + "RoundBS")) {
			send(ex, 200, data.getJSONArray("points").toString());
		} else if (post && path.equals(INTER + "release_order")) {
			send(ex, 200, releaseOrder(parse(readAll(ex.getRequestBody()))).toString());
		} else if (post && (path.equals(PAY + "sanpay") || path.equals(PAY + "sanpays"))) {
			Map<String, String> form = parse(readAll(ex.getRequestBody()));
			boolean order = path.endsWith("sanpay");
			String key = order ? form.get("or_no") : form.get("uid");
			if (key == null || (order ? !orders.containsKey(key) : !users.containsKey(key))) {
				send(ex, 404, "{\"error\":\"" + (order ? "no such order" : "no such user") + "\"}");
				return;
			}
			int amount;
			try {
				amount = Integer.parseInt(form.get("amount"));
			} catch (NumberFormatException e) {
				send(ex, 400, "{\"error\":\"bad amount\"}");
				return;
			}
			JSONObject charge = new JSONObject();
			charge.put("object", "charge");
			charge.put("id", "ch_" + UUID.randomUUID().toString().replace("-", ""));
			charge.put("channel", form.get("channel"));
			charge.put("amount", amount);
			charge.put(order ? "order_no" : "uid", key);
			send(ex, 200, charge.toString());
		} else {
			send(ex, 404, "{\"error\":\"not found\"}");
		}
	}

	private static JSONObject releaseOrder(Map<String, String> form) throws JSONException {
		JSONObject o = new JSONObject();
		String why = null;
		if (!users.containsKey(form.get("uid"))) {
			why = "用户不存在，请重新登录";
		} else if (!categories.containsKey(form.get("cat_id"))) {
			why = "物品类别不存在";
		} else if (empty(form.get("start_addr"))) {
			why = "请填写起始地址";
		} else if (empty(form.get("end_addr"))) {
			why = "请填写目的地";
		} else if (empty(form.get("shphone"))) {
			why = "请填写收货电话";
		}
		if (why != null) {
			o.put("flag", "0");
			o.put("message", why);
			return o;
		}
		String no;
		synchronized (orders) {
			orderSeq++;
			no = String.format("SD%06d", orderSeq);
			orders.put(no, form);
		}
		o.put("flag", "1");
		o.put("url", no);
		return o;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static Map<String, String> parse(String s) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (s == null || s.length() == 0) {
			return m;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			if (k.length() > 0) {
				m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	private static String readAll(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("resource not found");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
