/*
 * A broadcast receiver that only prints a line to standard output when it is constructed and
 * whenever it receives any intent.
 */
package com.dalvino.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadCast extends BroadcastReceiver {

	public MyBroadCast() {
		System.out.println("StaticBroadCast---------------->");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("StaticBroadCast---------------->onReceive");
	}

}
