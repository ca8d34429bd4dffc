/*
 * Slide-out container that builds left and right SideLayout panels, a shadow strip and a
 * display-wide front panel, and moves the front panel by changing its margins. mScrollX is the
 * offset: positive reveals the left panel, negative the right, zero shows the front. Touches go to
 * the fully shown panel until the gesture detector reports a scroll; onScroll then cancels that
 * panel's gesture and drags the front, and on release the Scroller snaps the offset to the nearer
 * end through computeScroll and horizontalScrollTo.
 */
package com.dalvino.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.dalvino.activity.R;

public class SlidingLayout extends FrameLayout implements GestureDetector.OnGestureListener {

	private View mLeftShadow;
	private View mFrontLayout;
	private SideLayout mLeftLayout;
	private SideLayout mRightLayout;
	private Scroller mScroller;
	/**
	 * Offset in pixels, kept between minus the right panel width and the left panel width by
	 * horizontalScrollTo.
	 */
	private int mScrollX;
	/**
	 * Set by onScroll and cleared on ACTION_UP; while set, events are not forwarded to the panels.
	 */
	private boolean mSliding;
	private float mLastMotionX;
	private GestureDetector mGestureDetector;
	/**
	 * Front offset read at ACTION_DOWN, so a drag is measured from where the panel started.
	 */
	private int mStartPos;
	private int mShadowWidth;

	public SlidingLayout(Context context) {
		super(context);
		init();
	}

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Children are added left, right, shadow, front, so the front panel draws on top; the shadow
	 * starts one shadow width left of the edge, out of view.
	 */
	private void init() {
		// At density 2.0, 22 dp gives 44 px.
		mShadowWidth = dp2px(getContext(), 22);
		mScroller = new Scroller(getContext());
		mGestureDetector = new GestureDetector(this);
		mLeftLayout = new SideLayout(getContext());
		mLeftLayout.setId(R.id.left_layout);
		android.widget.FrameLayout.LayoutParams leftlp = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mLeftLayout, leftlp);
		mRightLayout = new SideLayout(getContext());
		mRightLayout.setId(R.id.right_layout);
		android.widget.FrameLayout.LayoutParams rightlp = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		rightlp.gravity = Gravity.RIGHT;
		addView(mRightLayout, rightlp);
		mLeftShadow = new View(getContext());
		mLeftShadow.setBackgroundResource(R.drawable.shadow_left);
		android.widget.FrameLayout.LayoutParams shadowlp = new LayoutParams(mShadowWidth, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		shadowlp.gravity = Gravity.LEFT;
		shadowlp.leftMargin = -mShadowWidth;
		addView(mLeftShadow, shadowlp);
		mFrontLayout = new FrameLayout(getContext());
		mFrontLayout.setId(R.id.front_layout);
		android.widget.FrameLayout.LayoutParams frontLayoutlp = new LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mFrontLayout, frontLayoutlp);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = false;
		if (!mSliding) {
			if (isFrontShow()) handled = mFrontLayout.dispatchTouchEvent(event);
			if (isLeftShow()) handled = mLeftLayout.dispatchTouchEvent(event);
			if (isRightShow()) {
				// The right panel sits at its left offset in this layout, so coordinates are
				// shifted into its space.
				event.offsetLocation(-mRightLayout.getLeft(), 0);
				handled = mRightLayout.dispatchTouchEvent(event);
			}
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch stops a running snap so the finger takes over at the current offset.
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mLastMotionX = event.getRawX();
				break;
			case MotionEvent.ACTION_UP:
				if (mLeftLayout != null) {
					// Snap to the nearer end: with a 300 px left panel, 120 returns to the front
					// and 200 opens the panel.
					if (mScrollX > 0 && mScrollX <= mLeftLayout.getMeasuredWidth() / 2) {
						showFrontLayout();
					} else if (mScrollX > mLeftLayout.getMeasuredWidth() / 2) {
						showLeftLayout();
					}
				}
				if (mRightLayout != null) {
					// Mirrored for negative offsets, except that exactly half the width opens the
					// right panel while exactly half on the left closes it.
					if (mScrollX < 0 && mScrollX > -mRightLayout.getMeasuredWidth() / 2) {
						showFrontLayout();
					} else if (mScrollX <= -mRightLayout.getMeasuredWidth() / 2) {
						showRightLayout();
					}
				}
				mSliding = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float x = event.getRawX();
				float deltaX = x - mLastMotionX;
				mLastMotionX = x;
				// A move a panel consumed, or one with no horizontal change, never reaches the
				// gesture detector, so it cannot start a drag.
				if (handled || deltaX == 0) {
					return true;
				}
				break;
		}
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Animates from the current offset to zero; invalidate leads to computeScroll, which applies
	 * each step.
	 */
	public void showFrontLayout() {
		mScroller.startScroll(mScrollX, 0, 0 - mScrollX, 0);
		invalidate();
	}

	public void showLeftLayout() {
		if (mLeftLayout != null) {
			// The target is the measured width, so an unmeasured panel does not open.
			mScroller.startScroll(mScrollX, 0, mLeftLayout.getMeasuredWidth() - mScrollX, 0);
			invalidate();
		}
	}

	public void showRightLayout() {
		if (mRightLayout != null) {
			mScroller.startScroll(mScrollX, 0, -mRightLayout.getMeasuredWidth() - mScrollX, 0);
			invalidate();
		}
	}

	/**
	 * Each draw advances the Scroller, applies its x and invalidates again until the animation
	 * ends.
	 */
	@Override
	public void computeScroll() {
		if (!mScroller.isFinished()) {
			if (mScroller.computeScrollOffset()) {
				horizontalScrollTo(mScroller.getCurrX());
				invalidate();
			}
		}
	}

	/**
	 * Offsets toward a side panel with no children are ignored; otherwise the other side panel is
	 * hidden, the front margins are set and a layout is requested.
	 */
	public void horizontalScrollTo(int x) {
		if (x == mScrollX) return;
		if (x > 0) {
			if (mLeftLayout == null || mLeftLayout.getChildCount() == 0) return;
			if (mRightLayout != null) {
				mRightLayout.setVisibility(GONE);
			}
			mLeftLayout.setVisibility(VISIBLE);
			// With a 300 px left panel, 350 is clamped to 300.
			if (x > mLeftLayout.getMeasuredWidth()) x = mLeftLayout.getMeasuredWidth();
			mScrollX = x;
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrontLayout.getLayoutParams();
			layoutParams.gravity = Gravity.LEFT;
			layoutParams.rightMargin = 0;
			layoutParams.leftMargin = x;
			layoutParams = (FrameLayout.LayoutParams) mLeftShadow.getLayoutParams();
			layoutParams.leftMargin = x - mShadowWidth;
		} else if (x < 0) {
			if (mRightLayout == null || mRightLayout.getChildCount() == 0) return;
			if (mLeftLayout != null) {
				mLeftLayout.setVisibility(GONE);
			}
			mRightLayout.setVisibility(VISIBLE);
			if (-x > mRightLayout.getMeasuredWidth()) x = -mRightLayout.getMeasuredWidth();
			mScrollX = x;
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrontLayout.getLayoutParams();
			// On the right side the front is anchored right and pushed left by its right margin;
			// the shadow is left in place.
			layoutParams.gravity = Gravity.RIGHT;
			layoutParams.rightMargin = -x;
			layoutParams.leftMargin = 0;
		} else {
			mScrollX = x;
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrontLayout.getLayoutParams();
			layoutParams.rightMargin = 0;
			layoutParams.leftMargin = 0;
			layoutParams = (FrameLayout.LayoutParams) mLeftShadow.getLayoutParams();
			layoutParams.leftMargin = -mShadowWidth;
		}
		requestLayout();
	}

	public void horizontalScrollBy(int x) {
		horizontalScrollTo(mScrollX + x);
	}

	public boolean isFrontShow() {
		return mFrontLayout != null && mScrollX == 0;
	}

	/**
	 * An unmeasured, zero-width panel never counts as shown.
	 */
	public boolean isLeftShow() {
		return mLeftLayout != null && mLeftLayout.getMeasuredWidth() > 0 && mScrollX == mLeftLayout.getMeasuredWidth();
	}

	public boolean isRightShow() {
		return mRightLayout != null && mRightLayout.getMeasuredWidth() > 0 && -mScrollX == mRightLayout.getMeasuredWidth();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrontLayout.getLayoutParams();
		// Offset rebuilt from the margins: rightMargin 200 gives -200, matching mScrollX.
		mStartPos = layoutParams.leftMargin - layoutParams.rightMargin;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		// A tap on the front panel's visible area while a side panel is shown closes it.
		if (!isFrontShow() && mFrontLayout.getLeft() < event.getRawX() && event.getRawX() < mFrontLayout.getRight()) {
			showFrontLayout();
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The panel receiving touches gets a cancelled copy so it drops its gesture; then the
		// offset follows the finger, e.g. start 0 and raw x moving from 100 to 250 gives 150.
		mSliding = true;
		MotionEvent cancelEvent = MotionEvent.obtain(e2);
		cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
		if (isFrontShow()) mFrontLayout.dispatchTouchEvent(cancelEvent);
		if (isLeftShow()) mLeftLayout.dispatchTouchEvent(cancelEvent);
		if (isRightShow()) {
			cancelEvent.offsetLocation(-mRightLayout.getLeft(), 0);
			mRightLayout.dispatchTouchEvent(cancelEvent);
		}
		cancelEvent.recycle();
		horizontalScrollTo((int) (e2.getRawX() - e1.getRawX() + mStartPos));
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public static final int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
