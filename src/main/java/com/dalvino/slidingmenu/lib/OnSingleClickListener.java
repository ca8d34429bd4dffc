/*
 * The last accepted time is kept per listener instance, so views that share one instance share one
 * window.
 */
package com.dalvino.slidingmenu.lib;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击: 上次点击后 MIN_CLICK_DELAY_TIME 毫秒内的点击被丢掉, 其余交给 doOnClick
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

	private static final long MIN_CLICK_DELAY_TIME = 500;
	private long mLastClickTime;

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		// Zero means nothing accepted yet. With 500 ms, clicks at 1000, 1300 and 1600 run, drop
		// and run, because dropped clicks do not move the timer.
		if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_DELAY_TIME) {
			return;
		}
		mLastClickTime = now;
		doOnClick(v);
	}

	public abstract void doOnClick(View v);
}
