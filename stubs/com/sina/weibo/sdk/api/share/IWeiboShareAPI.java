// Stand-in for the Sina Weibo SDK: the share handle, used here only to ask whether the Weibo app is installed.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {

	boolean isWeiboAppInstalled();
}
