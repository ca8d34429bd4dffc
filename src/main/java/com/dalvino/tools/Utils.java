/*
 * Blocking HTTP helpers: a GET that returns the whole body as bytes, and a reader that drains and
 * closes a stream.
 */
package com.dalvino.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

	/** GET请求, 返回内容, 失败时返回null */
	public static byte[] httpGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			return read(conn.getInputStream());
		} catch (Exception e) {
			// Every failure, including an error status or a malformed URL, is printed and reported
			// as null; finally disconnects in both cases.
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 读完输入流并关闭 */
	public static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, len);
		}
		in.close();
		return bytes.toByteArray();
	}
}
