// Stand-in for the QQ connect SDK (com.tencent.tauth): QQ sign-in. There is no QQ app here, so login answers
// at once: onCancel, unless a test called setOpenId, then onComplete with {"openid": that id} and the session
// stays valid until logout.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	private static String signInOpenId;

	private String openId;

	/** login answers onComplete with this openid; null makes it answer onCancel again. */
	public static void setOpenId(String openId) {
		signInOpenId = openId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return openId != null;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		if (signInOpenId == null) {
			listener.onCancel();
			return;
		}
		JSONObject response = new JSONObject();
		try {
			response.put("openid", signInOpenId);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
			return;
		}
		openId = signInOpenId;
		listener.onComplete(response);
	}

	public void logout(Context context) {
		openId = null;
	}
}
