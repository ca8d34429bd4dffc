/*
 * Side panel frame layout that lets only mostly vertical drags reach its children: on each move it
 * computes the tracked velocity and returns false without dispatching when horizontal speed
 * exceeds vertical. The tracker is obtained on first use and recycled on up or cancel.
 */
package com.dalvino.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;

public class SideLayout extends FrameLayout {

	private VelocityTracker mVelocityTracker;

	public SideLayout(Context context) {
		super(context);
	}

	public SideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		acquireVelocityTracker(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// The 500 ms unit scales both axes alike, so only their comparison matters.
			mVelocityTracker.computeCurrentVelocity(500);
			// 检测上下滑动，过滤掉左右滑动事件
			if (Math.abs(mVelocityTracker.getXVelocity()) > Math.abs(mVelocityTracker.getYVelocity())) {
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			releaseVelocityTracker();
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	private void acquireVelocityTracker(final MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	private void releaseVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.clear();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
