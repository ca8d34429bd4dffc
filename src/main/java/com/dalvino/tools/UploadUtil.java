/*
 * Builds a multipart/form-data POST by hand: text parts first, then file parts, then the closing
 * boundary, all streamed into the connection, and returns the response body decoded as UTF-8.
 */
package com.dalvino.tools;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 上传文件(multipart/form-data), 文本参数和文件一起提交
 */
public class UploadUtil {

	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";

	/**
	 * @param url 上传地址
	 * @param params 文本参数
	 * @param files 文件, key为表单中的名字
	 * @return 服务器返回的内容
	 */
	public static String uploadFile(String url, Map<String, String> params,
			Map<String, File> files) throws IOException {
		// A fresh random UUID per request separates the parts, and it must not occur inside any
		// part's content.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Chunked streaming sends the body as it is written, so the total length need not be
			// known and large files are not buffered whole.
			conn.setChunkedStreamingMode(8192);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Null values are skipped; each remaining entry becomes a boundary line, a
					// Content-Disposition line naming the key, a text/plain type line, a blank
					// line and the value, all ended by CRLF.
					if (entry.getValue() == null) {
						continue;
					}
					StringBuilder sb = new StringBuilder();
					sb.append(PREFIX).append(boundary).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
							.append("\"").append(LINE_END);
					sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
					sb.append(LINE_END);
					sb.append(entry.getValue()).append(LINE_END);
					out.write(sb.toString().getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> entry : files.entrySet()) {
					StringBuilder sb = new StringBuilder();
					sb.append(PREFIX).append(boundary).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
							.append("\"; filename=\"").append(entry.getValue().getName())
							.append("\"").append(LINE_END);
					sb.append("Content-Type: application/octet-stream").append(LINE_END);
					sb.append(LINE_END);
					out.write(sb.toString().getBytes("UTF-8"));
					InputStream is = new FileInputStream(entry.getValue());
					byte[] buffer = new byte[8192];
					int len;
					while ((len = is.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					is.close();
					// CRLF after the raw file bytes ends the part before the next boundary line.
					out.write(LINE_END.getBytes());
				}
			}
			// The closing delimiter is the boundary with two hyphens before and after it.
			out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
			out.flush();
			out.close();
			// An HTTP error status makes getInputStream throw an IOException, which propagates
			// after disconnect runs.
			return new String(Utils.read(conn.getInputStream()), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
