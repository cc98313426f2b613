package hospital.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the one origin that the JVM property
 * {@code server.url} points the app at (GetDataFormHttpPost keeps path and query, and
 * CommonValue.ImageUrl becomes this origin plus "/").
 * <p>
 * Every API call is a POST of a UTF-8 form (application/x-www-form-urlencoded). The form is
 * decoded into a map and handed to the {@link Route} registered for the path; the query string
 * (AccessToken) is ignored, and so are ClientId values. An unknown path answers 404.
 * GET /img/&lt;file&gt; serves the pictures kept in hospital/server/img/.
 * <p>
 * The data comes from one file, the classpath resource hospital/server/data.json, parsed afresh
 * for each server, so it can be changed in memory (users, bookings, follows, questions) without
 * touching other servers. Routes run while holding the lock of {@link #data()}; any other thread
 * that reads or changes it must synchronize on it too.
 * <p>
 * No reply may contain the text "null": GetDataFormHttpPost turns JSON null values into ""
 * before parsing, so the data keeps none. A reply that does is refused with status 500.
 */
public class HospitalServer {

	/** 一个路径的处理: 由提交的表单得到回复的正文 */
	public interface Route {
		String answer(Map<String, String> form) throws Exception;
	}

	/** 数据文件在 classpath 中的位置 */
	static final String DATA = "hospital/server/data.json";
	/** 图片所在的 classpath 目录 */
	static final String IMG = "hospital/server/img/";

	private final HttpServer server;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final JSONObject data;

	private HospitalServer(int port) throws IOException {
		data = loadData();
		register();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** 各区域的路径在这里登记, 每个区域一行 */
	private void register() {
		DoctorRoutes.register(this);
		AccountRoutes.register(this);
		BookingRoutes.register(this);
		HospitalRoutes.register(this);
		TriageRoutes.register(this);
		ArticleRoutes.register(this);
		QueueRoutes.register(this);
		ReportRoutes.register(this);
	}

	/**
	 * Starts a server on 127.0.0.1.
	 * 
	 * @param port
	 *            the port, 0 for a free one
	 */
	public static HospitalServer start(int port) {
		try {
			return new HospitalServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** "http://127.0.0.1:PORT", the value for the server.url property */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Registers the answer for a path such as "/YY/GetYiShengLB_ALL-v1.0". */
	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** This server's data (the parsed data.json). Lock it while reading or changing it. */
	public JSONObject data() {
		return data;
	}

	/** The top-level array named {@code name}, added empty when the data has none yet. */
	public JSONArray table(String name) {
		JSONArray array = data.optJSONArray(name);
		if (array == null) {
			array = new JSONArray();
			try {
				data.put(name, array);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return array;
	}

	/** The first record of table {@code name} whose {@code key} equals {@code value} as text, or null. */
	public JSONObject find(String name, String key, String value) {
		JSONArray array = table(name);
		for (int i = 0; i < array.length(); i++) {
			JSONObject record = array.optJSONObject(i);
			if (record != null && record.has(key) && record.optString(key).equals(value)) {
				return record;
			}
		}
		return null;
	}

	/** One more than the largest numeric {@code key} in table {@code name} (1 for an empty table). */
	public long nextId(String name, String key) {
		JSONArray array = table(name);
		long max = 0;
		for (int i = 0; i < array.length(); i++) {
			max = Math.max(max, Long.parseLong(array.optJSONObject(i).optString(key)));
		}
		return max + 1;
	}

	/** A new object holding {@code keys} copied from {@code record}, "" for the ones it lacks. */
	public static JSONObject pick(JSONObject record, String... keys) {
		JSONObject out = new JSONObject();
		try {
			for (String key : keys) {
				out.put(key, record.has(key) ? record.get(key) : "");
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	/** The form value {@code key}, "" when it was not sent. */
	public static String value(Map<String, String> form, String key) {
		String value = form.get(key);
		return value == null ? "" : value;
	}

	/** {"Errcode":0,"Msg":"","Data":[...]} */
	public static String ok(JSONArray data) {
		return envelope(0, "", data);
	}

	/** {"Errcode":1,"Msg":msg,"Data":[]} */
	public static String error(String msg) {
		return envelope(1, msg, new JSONArray());
	}

	private static String envelope(int errcode, String msg, JSONArray data) {
		JSONObject reply = new JSONObject();
		try {
			reply.put("Errcode", errcode);
			reply.put("Msg", msg);
			reply.put("Data", data);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return reply.toString();
	}

	private static JSONObject loadData() throws IOException {
		InputStream in = HospitalServer.class.getClassLoader().getResourceAsStream(DATA);
		if (in == null) {
			throw new IOException("resource " + DATA + " is not on the classpath");
		}
		try {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException("bad " + DATA + ": " + e.getMessage(), e);
		} finally {
			in.close();
		}
	}

	/** Decodes an application/x-www-form-urlencoded body (UTF-8). */
	static Map<String, String> decodeForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/img/")) {
				serveImage(exchange, path.substring("/img/".length()));
				return;
			}
			Route route = routes.get(path);
			if (route == null) {
				send(exchange, 404, "text/plain; charset=utf-8", "no such path: " + path);
				return;
			}
			Map<String, String> form = decodeForm(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8));
			String reply;
			try {
				synchronized (data) {
					reply = route.answer(form);
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain; charset=utf-8", "error in " + path + ": " + e);
				return;
			}
			if (reply.contains("null")) {
				System.err.println("HospitalServer: reply for " + path + " contains \"null\": " + reply);
				send(exchange, 500, "text/plain; charset=utf-8", "reply for " + path + " contains the text n-u-l-l");
				return;
			}
			send(exchange, 200, "application/json; charset=utf-8", reply);
		} finally {
			exchange.close();
		}
	}

	private void serveImage(HttpExchange exchange, String name) throws IOException {
		InputStream in = name.matches("[\\w-]+(\\.[\\w-]+)*")
				? HospitalServer.class.getClassLoader().getResourceAsStream(IMG + name) : null;
		if (in == null) {
			send(exchange, 404, "text/plain; charset=utf-8", "no such image: " + name);
			return;
		}
		byte[] bytes;
		try {
			bytes = in.readAllBytes();
		} finally {
			in.close();
		}
		send(exchange, 200, "image/png", bytes);
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** Runs the server by hand: port from args[0], default 18802. */
	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18802;
		HospitalServer server = start(port);
		System.out.println(server.getUrl());
	}
}
