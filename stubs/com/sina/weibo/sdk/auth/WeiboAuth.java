// Stand-in for the Sina Weibo SDK: the app's Weibo sign-in settings. There is no Weibo app here: it counts as
// not installed and sign-in as cancelled, unless a test called setUid, then it counts as installed and
// SsoHandler.authorize answers with that user id.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	private static String signInUid;

	/** Weibo counts as installed and sign-in answers this uid; null: not installed, sign-in cancelled. */
	public static void setUid(String uid) {
		signInUid = uid;
	}

	public static String getSignInUid() {
		return signInUid;
	}

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}
