package com.dalvino;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.dalvino.backend.BackendServer;
import com.dalvino.tools.MyThreadFactory;

/** For Robolectric tests: the backend stand-in, waiting for the app's background work, and seeding through the stand-in's own paths. */
public final class TestBackend {

	public static final String BASE = "http://api.shop.example/";

	private TestBackend() {
	}

	public static void start() {
		BackendServer.start();
	}

	/** Waits until MyThreadFactory's queued work and the AsyncTasks are done and the main looper has nothing left to run now. */
	public static void settle() {
		try {
			for (int round = 0; round < 100; round++) {
				// work that queued work queues (a doPost inside execute) waits behind the first empty task: drain a few times
				for (int drain = 0; drain < 3; drain++) {
					MyThreadFactory.getInstance().submit(() -> {
					}).get(60, TimeUnit.SECONDS);
				}
				CountDownLatch serial = new CountDownLatch(1);
				AsyncTask.SERIAL_EXECUTOR.execute(serial::countDown);
				serial.await(60, TimeUnit.SECONDS);
				ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
				for (int wait = 0; wait < 3000 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); wait++) {
					Thread.sleep(10);
				}
				ShadowLooper main = shadowOf(Looper.getMainLooper());
				if (main.isIdle()) {
					return;
				}
				main.idle();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** POSTs a form (name, value, name, value, ...) to the stand-in; path like "User/Login?sid=..."; returns the reply body. */
	public static String post(String path, String... form) {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < form.length; i += 2) {
			body.append(body.length() == 0 ? "" : "&").append(encode(form[i])).append('=').append(encode(form[i + 1]));
		}
		return send(path, "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Registers the user, logs in and stores the session in the app's "login" prefs as the login screen does; returns the sid. */
	public static String signUp(String username, String password) {
		start();
		post("User/UserCreate", "username", username, "pass", password, "pwd", password);
		try {
			JSONObject user = new JSONObject(post("User/Login", "name", username, "pass", password)).getJSONObject("result");
			RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
					.putString("Login_sid", user.getString("sid")).putString("Login_token", user.getString("token"))
					.putString("Login_id", user.getString("id")).putString("Login_nickname", user.getString("nickname"))
					.putString("Login_image", user.getString("image")).putString("Login_count", user.getString("count"))
					.putString("priv", user.getString("priv")).putString("shiming", user.getString("renzheng"))
					.putString("shiti", user.getString("shiti")).putBoolean("AUTO_ISCHECK", true).commit();
			return user.getString("sid");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Publishes goods with one photo for the seller sid through Index/Publish (fields name, value, ... override the defaults); returns the gid. */
	public static String publish(String sid, String... fields) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		String[] defaults = { "title", "测试商品", "color", "S", "buy_time", "2014-01-01", "brand", "7", "category", "101",
				"province", "广东省", "city", "广州市", "new_price", "2000", "now_price", "1000", "description", "九成新",
				"pay_type", "1", "sell_type", "1", "phone", "13800000000", "client", "Android" };
		for (int i = 0; i + 1 < defaults.length; i += 2) {
			form.put(defaults[i], defaults[i + 1]);
		}
		for (int i = 0; i + 1 < fields.length; i += 2) {
			form.put(fields[i], fields[i + 1]);
		}
		String boundary = "TestBackendBoundary";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, String> field : form.entrySet()) {
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
						+ field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
			}
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"photo0.jpg\"; filename=\"photo0.jpg\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			body.write(read(new URL("http://shop.example/Public/placeholder.png").openStream()));
			body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			String reply = send("Index/Publish?sid=" + sid, "multipart/form-data; boundary=" + boundary, body.toByteArray());
			return new JSONObject(reply).getString("result");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String send(String path, String contentType, byte[] body) {
		start();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			return new String(read(connection.getInputStream()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, length);
		}
		in.close();
		return bytes.toByteArray();
	}

	private static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
