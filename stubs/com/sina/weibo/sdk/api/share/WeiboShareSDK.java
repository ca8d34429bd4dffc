// Stand-in for the Sina Weibo SDK: makes the share handle; the Weibo app counts as installed only when a test
// called WeiboAuth.setUid.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

import com.sina.weibo.sdk.auth.WeiboAuth;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean isWeiboAppInstalled() {
				return WeiboAuth.getSignInUid() != null;
			}
		};
	}
}
