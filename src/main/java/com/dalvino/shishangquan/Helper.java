/*
 * Static network helpers: a connectivity check and a GET that returns the body as text.
 */
package com.dalvino.shishangquan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import com.dalvino.tools.Utils;

public class Helper {

	//是否有网络
	public static boolean checkConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active, which gives false.
		return info != null && info.isConnected();
	}

	//GET请求, 返回内容
	public static String getStringFromUrl(String url) throws IOException {
		byte[] data = Utils.httpGet(url);
		// Utils.httpGet turns every failure into null; this rethrows it as an IOException whose
		// message is the URL.
		if (data == null) {
			throw new IOException(url);
		}
		return new String(data, "UTF-8");
	}
}
