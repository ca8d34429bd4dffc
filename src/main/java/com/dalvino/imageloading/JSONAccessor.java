package com.dalvino.imageloading;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.util.Log;

/**
 * 提交参数对象(字段名即参数名), 把返回的JSON按字段名填入结果对象
 */
public class JSONAccessor {

	private static final String TAG = "JSONAccessor";

	private boolean jsonLog;

	public JSONAccessor(Context context, int method) {
	}

	public void enableJsonLog(boolean enable) {
		jsonLog = enable;
	}

	/** 失败时返回null */
	public <T> T execute(String url, Object param, Class<T> cls) {
		try {
			String json = post(url, getParamString(param));
			if (jsonLog) {
				Log.d(TAG, url + " " + json);
			}
			T result = cls.newInstance();
			fill(result, new JSONObject(json));
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String getParamString(Object param) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Field field : param.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
				continue;
			}
			field.setAccessible(true);
			Object value = field.get(param);
			if (value == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(URLEncoder.encode(field.getName(), "UTF-8")).append("=")
					.append(URLEncoder.encode(value.toString(), "UTF-8"));
		}
		return sb.toString();
	}

	/** 按字段名填入String字段和List字段(元素类型取自字段的泛型) */
	private void fill(Object target, JSONObject json) throws Exception {
		for (Field field : target.getClass().getDeclaredFields()) {
			String name = field.getName();
			if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
				continue;
			}
			field.setAccessible(true);
			if (field.getType() == String.class) {
				field.set(target, json.getString(name));
			} else if (field.getType() == List.class
					&& field.getGenericType() instanceof ParameterizedType) {
				Class<?> itemClass = (Class<?>) ((ParameterizedType) field.getGenericType())
						.getActualTypeArguments()[0];
				JSONArray array = new JSONArray(json.getString(name));
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < array.length(); i++) {
					if (itemClass == String.class) {
						list.add(array.getString(i));
					} else {
						Object item = itemClass.newInstance();
						fill(item, array.getJSONObject(i));
						list.add(item);
					}
				}
				field.set(target, list);
			}
		}
	}

	private String post(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			byte[] data = body.getBytes("UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
