// Stand-in for the app's ad server (not the real one), compiled with the tests: a small HTTP server
// on a free loopback port. It answers each POST to get_jsk_app_ad_list.php and
// get_jsk_app_ad_gift.php with the apps its caller gave it for that page,
// {"success":1,"app_list":[{"app_name":…,"package_name":…,"icon_url":…}]}, or {"success":0} when it
// has none, and serves a small PNG icon behind each icon_url.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer {

	private final HttpServer server;
	private final Map<String, String[][]> apps = new HashMap<String, String[][]>();
	/** The pid last posted to each page. */
	public final Map<String, String> pids = new ConcurrentHashMap<String, String>();

	/** Starts the server; list and gift hold the {app name, package name} of each app to give. */
	public AdServer(String[][] list, String[][] gift) throws IOException {
		apps.put("get_jsk_app_ad_list.php", list);
		apps.put("get_jsk_app_ad_gift.php", gift);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/www/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.createContext("/icon/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				icon(exchange);
			}
		});
		server.start();
	}

	/** The base address of the pages, for Constant.AD_SERVER_URL. */
	public String url() {
		return root() + "www/";
	}

	public void stop() {
		server.stop(0);
	}

	private String root() {
		InetSocketAddress address = server.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
	}

	private void answer(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring("/www/".length());
		for (String field : new String(readAll(exchange.getRequestBody()), "UTF-8").split("&")) {
			if (field.startsWith("pid=")) {
				pids.put(page, URLDecoder.decode(field.substring(4), "UTF-8"));
			}
		}
		String[][] given = apps.get(page);
		Map<String, Object> answer = new HashMap<String, Object>();
		if (!"POST".equals(exchange.getRequestMethod()) || given == null || given.length == 0) {
			answer.put("success", 0);
		} else {
			List<JSONObject> app_list = new ArrayList<JSONObject>();
			for (String[] app : given) {
				Map<String, Object> json_app = new HashMap<String, Object>();
				json_app.put("app_name", app[0]);
				json_app.put("package_name", app[1]);
				json_app.put("icon_url", root() + "icon/" + URLEncoder.encode(app[1], "UTF-8") + ".png");
				app_list.add(new JSONObject(json_app));
			}
			answer.put("success", 1);
			answer.put("app_list", new JSONArray(app_list));
		}
		send(exchange, "application/json", new JSONObject(answer).toString().getBytes("UTF-8"));
	}

	/** A solid square in a colour of the package's own. */
	private void icon(HttpExchange exchange) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(new Color(exchange.getRequestURI().getPath().hashCode() & 0xffffff));
		graphics.fillRect(0, 0, 48, 48);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, "image/png", png.toByteArray());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
