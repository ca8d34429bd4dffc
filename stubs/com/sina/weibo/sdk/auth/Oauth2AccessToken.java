// Stand-in for the Sina Weibo SDK: the token read from the Bundle a Weibo sign-in answers with; only the
// user id ("uid") is kept.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {

	private String uid;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		if (values != null) {
			token.uid = values.getString("uid");
		}
		return token;
	}

	public String getUid() {
		return uid;
	}
}
