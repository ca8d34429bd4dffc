/*
 * Methods are synchronized so that a worker thread encoding the map and a caller still adding
 * entries do not interleave.
 */
package com.dalvino.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数(表单), 同一个对象会被多次请求复用, 后放入的值覆盖先前的值
 */
public class AjaxParams {

	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();

	public synchronized void put(String key, String value) {
		urlParams.put(key, value);
	}

	/** 按UTF-8编码成 a=1&b=2 的形式, 值为null的参数不发送 */
	public synchronized String getParamString() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			// With a=1, b=null and c="x y" the result is a=1&c=x+y; insertion order is kept, and
			// re-putting a key keeps its first position.
			if (entry.getKey() == null || entry.getValue() == null) {
				continue;
			}
			if (result.length() > 0) {
				result.append("&");
			}
			try {
				result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				result.append("=");
				result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		return result.toString();
	}
}
