/*
 * Checks how CustomHttpClient.doPost reports back through a Handler on the main looper. One test
 * posts to a port with no listener and expects a single message carrying the caller's what and a
 * null obj. The other test posts to a local HttpServer and checks both the delivered reply and the
 * form body that the server read.
 */
package com.dalvino.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvino.tools.MyThreadFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class CustomHttpClientTest {

	private final List<Message> messages = new ArrayList<Message>();

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The Looper recycles a Message once handleMessage returns, so a copy is kept instead
			// of msg itself.
			Message copy = new Message();
			copy.copyFrom(msg);
			messages.add(copy);
		}
	};

	private void waitForMessage() throws InterruptedException {
		// Polls up to 500 × 20 ms, about 10 seconds, idling the main looper each time so that
		// messages posted from the request thread get delivered.
		for (int i = 0; i < 500 && messages.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The extra wait and idle let a second, unexpected message arrive too, so the size checks
		// against 1 can catch duplicates.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void failedRequestDeliversOneMessageWithNullObj() throws Exception {
		// Binding port 0 yields a free port; closing it at once leaves nothing listening there, so
		// the request fails.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		CustomHttpClient.getInstance().doPost("http://127.0.0.1:" + port + "/x?sid=1",
				new AjaxParams(), handler, 5);
		waitForMessage();
		assertEquals(1, messages.size());
		assertEquals(5, messages.get(0).what);
		assertNull(messages.get(0).obj);
	}

	@Test
	public void paramsPutAfterDoPostInSameRunnableAreSent() throws Exception {
		final StringBuilder received = new StringBuilder();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, len);
				}
				// The handler runs on the server's thread, so received is locked both here and
				// where the test reads it.
				synchronized (received) {
					received.append(new String(bytes.toByteArray(), "UTF-8"));
				}
				byte[] reply = "{\"code\":\"10000\",\"result\":\"\"}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		try {
			final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/User/Login";
			final AjaxParams params = new AjaxParams();
			// The expected body has no uid, so a parameter put with a null value must not be sent.
			params.put("uid", null);
			MyThreadFactory.getInstance().execute(new Runnable() {
				public void run() {
					CustomHttpClient.getInstance().doPost(url, params, handler, 1);
					params.put("name", "张三");
					params.put("pass", "a&b");
				}
			});
			waitForMessage();
			assertEquals(1, messages.size());
			assertEquals(1, messages.get(0).what);
			assertEquals("{\"code\":\"10000\",\"result\":\"\"}", messages.get(0).obj);
			String body;
			synchronized (received) {
				body = received.toString();
			}
			// The name arrives as UTF-8 percent-encoded bytes and & as %26, keeping it from
			// reading as a pair separator; both were put after doPost returned.
			assertEquals("name=%E5%BC%A0%E4%B8%89&pass=a%26b", body);
		} finally {
			server.stop(0);
		}
	}
}
