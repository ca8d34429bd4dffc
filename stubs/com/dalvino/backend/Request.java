// Stand-in for the app's backend: one request, with the query, urlencoded form and multipart params merged
// (UTF-8); get reads a missing value, "" and "null" as null, sent keeps "".
package com.dalvino.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;

public class Request {

	private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

	/** The path as sent, e.g. /Index/Index. */
	public final String rawPath;
	/** The path in lower case without the slashes around it, e.g. index/index. */
	public final String path;

	private final Map<String, String> params = new HashMap<String, String>();
	private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	private final Store store;

	Request(HttpExchange exchange, Store store) throws IOException {
		this.store = store;
		rawPath = exchange.getRequestURI().getPath();
		String trimmed = rawPath.replaceAll("^/+|/+$", "");
		path = trimmed.toLowerCase();
		parseUrlencoded(exchange.getRequestURI().getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
			Matcher boundary = BOUNDARY.matcher(contentType);
			if (boundary.find()) {
				parseMultipart(body, boundary.group(1));
			}
		} else if (body.length > 0) {
			parseUrlencoded(new String(body, StandardCharsets.UTF_8));
		}
	}

	/** The param's value, or null when it is missing, "" or "null". */
	public String get(String name) {
		String value = params.get(name);
		if (value == null || value.isEmpty() || "null".equals(value)) {
			return null;
		}
		return value;
	}

	/** The param's value, or fallback when it is missing, "" or "null". */
	public String get(String name, String fallback) {
		String value = get(name);
		return value == null ? fallback : value;
	}

	/** The param's value as sent, "" too, or fallback when it is missing. */
	public String sent(String name, String fallback) {
		return params.containsKey(name) ? params.get(name) : fallback;
	}

	/** The uploaded files in the order they came, keyed by part name. */
	public Map<String, byte[]> files() {
		return files;
	}

	/** The user of the request's sid, or null when the sid is missing or stale. */
	public Store.User user() {
		return store.userOfSession(get("sid"));
	}

	private void parseUrlencoded(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(decode(name), decode(value));
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException e) {
			return text;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void parseMultipart(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int position = indexOf(body, delimiter, 0);
		while (position >= 0) {
			int start = position + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int next = indexOf(body, delimiter, start);
			int headersEnd = indexOf(body, headerEnd, start);
			if (next < 0 || headersEnd < 0 || headersEnd > next) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
			Matcher name = NAME.matcher(headers);
			if (name.find()) {
				if (FILENAME.matcher(headers).find()) {
					files.put(name.group(1), content);
				} else {
					params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			position = next;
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

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int length;
		while ((length = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, length);
		}
		return bytes.toByteArray();
	}
}
