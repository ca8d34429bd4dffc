/*
 * Posts a request and maps the JSON reply onto a new object by field name. execute builds the body
 * from the param object's own non-static String fields through getParamString, posts it with
 * CustomHttpClient, optionally logs the reply, and then fill copies matching keys into a new
 * instance of cls, recursing into List fields.
 */
package com.dalvino.imageloading;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.util.Log;

import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;

/**
 * 提交参数对象(字段名即参数名), 把返回的JSON按字段名填入结果对象
 */
public class JSONAccessor {

	private static final String TAG = "JSONAccessor";

	/**
	 * Set by enableJsonLog; when true each reply is logged with its url under the JSONAccessor
	 * tag.
	 */
	private boolean jsonLog;

	public JSONAccessor(Context context, int method) {
	}

	public void enableJsonLog(boolean enable) {
		jsonLog = enable;
	}

	/** 失败时返回null */
	public <T> T execute(String url, Object param, Class<T> cls) {
		try {
			String json = CustomHttpClient.getInstance().post(url, getParamString(param));
			if (jsonLog) {
				Log.d(TAG, url + " " + json);
			}
			// cls needs an accessible no-argument constructor; otherwise newInstance throws and
			// execute returns null.
			T result = cls.newInstance();
			fill(result, new JSONObject(json));
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String getParamString(Object param) throws Exception {
		AjaxParams params = new AjaxParams();
		// getDeclaredFields covers only fields declared in param's own class, not inherited ones,
		// and fields of other types are not sent.
		for (Field field : param.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				field.setAccessible(true);
				params.put(field.getName(), (String) field.get(param));
			}
		}
		return params.getParamString();
	}

	/** 按字段名填入String字段和List字段(元素类型取自字段的泛型) */
	private void fill(Object target, JSONObject json) throws Exception {
		for (Field field : target.getClass().getDeclaredFields()) {
			String name = field.getName();
			// An absent key or a JSON null leaves the field unchanged.
			if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
				continue;
			}
			field.setAccessible(true);
			// Only String and List fields are set; an int or boolean field keeps its default
			// value.
			if (field.getType() == String.class) {
				// getString also gives the text of a JSON number, so a reply value of 7 fills a
				// String field with "7".
				field.set(target, json.getString(name));
			} else if (field.getType() == List.class
					&& field.getGenericType() instanceof ParameterizedType) {
				// The element class is the field's single type argument, e.g. Data for a
				// List<Data> field.
				Class<?> itemClass = (Class<?>) ((ParameterizedType) field.getGenericType())
						.getActualTypeArguments()[0];
				// The value is read as text and parsed again, so a key holding an array written as
				// a string is accepted too.
				JSONArray array = new JSONArray(json.getString(name));
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < array.length(); i++) {
					if (itemClass == String.class) {
						list.add(array.getString(i));
					} else {
						// Each element object is filled by the same rules, so List fields inside
						// the elements are filled as well.
						Object item = itemClass.newInstance();
						fill(item, array.getJSONObject(i));
						list.add(item);
					}
				}
				field.set(target, list);
			}
		}
	}
}
