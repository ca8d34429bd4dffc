// Stand-in for the app's backend: one in-memory server on 127.0.0.1 that answers every placeholder host name
// the app uses (stubs/hosts maps them here) by path, in any letter case: HTTP on port 80 and, when the keystore
// stubs/backend-tls.p12 is there, HTTPS on port 443 for the app's https:// calls (its certificate names each of their hosts).
// The routes of each area live in their own class over one Store; /Public/... serves the uploaded images and a
// placeholder picture for any other path.
package com.dalvino.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class BackendServer {

	public static final String DATA_FILE = "stubs/backend-data.txt";
	public static final String KEYSTORE_FILE = "stubs/backend-tls.p12";
	public static final String KEYSTORE_PASSWORD = "backend";

	/** Success everywhere. */
	static final String OK = "10000";
	/** Missing or stale sid on most paths. */
	static final String SESSION = "10001";
	/** Any other failure. */
	static final String FAIL = "10002";

	/** One backend path: returns the reply body. */
	interface Route {
		String answer(Request request) throws Exception;
	}

	private static BackendServer instance;

	private final Store store;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final byte[] placeholder;

	private BackendServer() throws IOException {
		store = new Store(new File(DATA_FILE));
		placeholder = placeholderPicture();
		new PointsRoutes(store).register(routes);
		new AccountRoutes(store).register(routes);
		new CatalogueRoutes(store, routes.get("user/getbank")).register(routes);
		new GoodsRoutes(store).register(routes);
		new OrderRoutes(store).register(routes);
		new MessageRoutes(store).register(routes);
		new SwapRoutes(store).register(routes);
	}

	/** Starts the server once; later calls return the running one. */
	public static synchronized BackendServer start() {
		if (instance == null) {
			try {
				BackendServer server = new BackendServer();
				server.listen();
				instance = server;
			} catch (Exception e) {
				throw new IllegalStateException("backend stand-in could not start", e);
			}
		}
		return instance;
	}

	/** The last code Sms/Send sent to this mobile (what the user reads on the phone), or null. */
	public static synchronized String smsCode(String mobile) {
		Store store = start().store;
		synchronized (store) {
			return store.smsCodes.get(mobile);
		}
	}

	/**
	 * The back office's review of a goods: sets its review state (1 审核通过, 2 审核未通过, 8 初审通过,
	 * 4/5/6 鉴定中/通过/未通过) and tells the owner by a system message. Only reviewed goods are listed.
	 */
	public static synchronized void review(String gid, String show) {
		Store store = start().store;
		synchronized (store) {
			Store.Goods item = store.goods(gid);
			item.show = show;
			String verdict = "2".equals(show) || "6".equals(show) ? "未通过" : "通过";
			store.newMessage(Store.SYSTEM_USER_ID, item.uid, "您的商品《" + item.title + "》审核" + verdict, null);
		}
	}

	/** The back office's verdict on a user's verification papers: type "1" real name, "2" entity; state 0 未认证, 1 审核中, 2 已认证, 3 未通过. */
	public static synchronized void verify(String username, String type, String state) {
		Store store = start().store;
		synchronized (store) {
			Store.User user = store.userByName(username);
			if ("1".equals(type)) {
				user.renzheng = state;
			} else {
				user.shiti = state;
			}
		}
	}

	/** The seller ships a paid order: the buyer then sees the receive button. */
	public static synchronized void shipOrder(String orderSn) {
		Store store = start().store;
		synchronized (store) {
			for (Store.Order order : store.orders) {
				if (order.sn.equals(orderSn)) {
					order.status = "卖家已发货，等待买家收货";
					store.newMessage(Store.SYSTEM_USER_ID, order.uid, "您的订单" + orderSn + "卖家已发货", null);
				}
			}
		}
	}

	private void listen() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", this::handle);
		http.start();
		File keystoreFile = new File(KEYSTORE_FILE);
		if (keystoreFile.exists()) {
			KeyStore keystore = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(keystoreFile);
			try {
				keystore.load(in, KEYSTORE_PASSWORD.toCharArray());
			} finally {
				in.close();
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keystore, KEYSTORE_PASSWORD.toCharArray());
			Provider conscrypt = conscrypt();
			SSLContext tls = conscrypt == null ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", conscrypt);
			tls.init(keyManagers.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(tls));
			https.createContext("/", this::handle);
			https.start();
		}
	}

	/**
	 * Under Robolectric the app's https calls go through Conscrypt, and once Conscrypt is the first security provider
	 * the JDK's own TLS server fails its handshakes; so the listener uses Conscrypt too whenever it is on the class
	 * path, registered yet or not.
	 */
	private static Provider conscrypt() {
		Provider registered = Security.getProvider("Conscrypt");
		if (registered != null) {
			return registered;
		}
		try {
			return (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Request request = new Request(exchange, store);
			if (request.path.equals("public") || request.path.startsWith("public/")) {
				String file = request.rawPath.substring(request.rawPath.toLowerCase().indexOf("/public") + 7);
				byte[] upload;
				synchronized (store) {
					upload = store.publicFiles.get(file);
				}
				send(exchange, 200, upload == null ? "image/png" : "image/jpeg", upload == null ? placeholder : upload);
				return;
			}
			Route route = routes.get(request.path);
			if (route == null) {
				send(exchange, 404, Json.reply(FAIL, ""));
				return;
			}
			String body;
			synchronized (store) {
				body = route.answer(request);
			}
			send(exchange, 200, body);
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, Json.reply(FAIL, ""));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String json) throws IOException {
		send(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] placeholderPicture() throws IOException {
		BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = picture.createGraphics();
		graphics.setColor(new Color(0xDDDDDD));
		graphics.fillRect(0, 0, 64, 64);
		graphics.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		return png.toByteArray();
	}
}
