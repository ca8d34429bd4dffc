/*
 * A lazily created singleton with no state: doPost queues a POST on the shared single worker
 * thread and reports through a Handler, while post performs the blocking request itself.
 */
package com.dalvino.url;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.os.Handler;
import android.os.Message;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.tools.Utils;

/**
 * 网络请求(单例)
 */
public class CustomHttpClient {

	private static CustomHttpClient instance;

	private CustomHttpClient() {
	}

	public static synchronized CustomHttpClient getInstance() {
		if (instance == null) {
			instance = new CustomHttpClient();
		}
		return instance;
	}

	/**
	 * POST请求, 结果通过handler返回(what为传入的值, obj为返回的内容, 失败时obj为null).
	 * 请求排在工作线程的队列里, 在调用它的任务结束之后才发送, 所以调用之后放入的参数也会被发送.
	 */
	public void doPost(final String url, final AjaxParams params,
			final Handler handler, final int what) {
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					// Null params send an empty body; any exception is printed and leaves result
					// null, which the message still carries.
					result = post(url, params == null ? "" : params.getParamString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The message is handled on the handler's own thread, so the caller receives it
				// there.
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		});
	}

	/** 同步POST表单, 返回内容 */
	public String post(String url, String body) throws Exception {
		// Blocks, so on Android it has to run off the main thread, as doPost arranges.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			byte[] data = body.getBytes("UTF-8");
			// The length is the UTF-8 byte count of the body, which the sent Content-Length must
			// match.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			return new String(Utils.read(conn.getInputStream()), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
