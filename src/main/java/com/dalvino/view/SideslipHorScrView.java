/*
 * A horizontally scrolling row whose content's first child is stretched to the row's own measured
 * width. Whatever follows that child starts off screen to the right and is revealed by dragging
 * left. On release or cancel, the row snaps either fully open or fully shut, depending on how far
 * it was dragged.
 */
package com.dalvino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 购物车的一行: 唯一的子 View 里先是行内容 (与本 View 同宽), 后面是删除按钮; 左滑露出删除按钮
 */
public class SideslipHorScrView extends HorizontalScrollView {

	public SideslipHorScrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup content = (ViewGroup) getChildAt(0);
		// This must run before super.onMeasure so that the measurement uses the new width. It
		// requires the single child to be a ViewGroup with at least one child.
		content.getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// 松手时: 露出超过按钮一半就整个露出, 否则收回
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The drag is handled by the superclass first, so getScrollX below already holds the final
		// drag position.
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// The hidden part's width is the content width minus the visible width. For example,
			// content 600 wide in a 480 row gives 120; a scrollX of 70 is past 60 and opens to
			// 120, while a scrollX of 50 closes to 0.
			int buttonWidth = getChildAt(0).getWidth() - getWidth();
			smoothScrollTo(getScrollX() > buttonWidth / 2 ? buttonWidth : 0, 0);
		}
		return handled;
	}
}
