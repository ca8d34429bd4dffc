/*
 * Fragment activity whose content layout must hold a SlidingLayout with id sliding_layout;
 * setContentView captures it, and the show and is methods delegate to it, so they need
 * setContentView to have run first.
 */
package com.dalvino.slidingmenu.lib;

import android.view.View;

import com.dalvino.activity.R;

public class SlidingActivity extends BaseActivity {

	private SlidingLayout mSlidingLayout;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		View layout = findViewById(R.id.sliding_layout);
		if (layout == null || !(layout instanceof SlidingLayout)) throw new IllegalArgumentException("must contain SlidingLayout");
		mSlidingLayout = (SlidingLayout) layout;
	}

	public void showFrontLayout() {
		mSlidingLayout.showFrontLayout();
	}

	public void showLeftLayout() {
		mSlidingLayout.showLeftLayout();
	}

	public boolean isLeftShow() {
		return mSlidingLayout.isLeftShow();
	}

	public boolean isFrontShow() {
		return mSlidingLayout.isFrontShow();
	}
}
