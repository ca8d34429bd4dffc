// Stand-in for the JPush push SDK: there is no push service here, so init, setDebugMode and resumePush do
// nothing; getRegistrationID gives this install a stable id (made once, kept in SharedPreferences) that the
// app sends to its server; the two extras name the keys a notification's Intent carries its title and text in.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void resumePush(Context context) {
	}

	public static String getRegistrationID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		String registrationId = preferences.getString("registration_id", null);
		if (registrationId == null) {
			registrationId = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("registration_id", registrationId).commit();
		}
		return registrationId;
	}
}
