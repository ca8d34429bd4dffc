/*
 * Touch handling runs in two stages over shared fields. onInterceptTouchEvent records the start y
 * and, through checkDrag, decides whether the gesture is a pull at the top or bottom of the child;
 * once mBeingDragged is set it takes over the gesture. onTouchEvent then updates the header or
 * footer label and, on release past mRefreshDistance, sets mRefreshing and calls the listener.
 * Subclasses supply the child and the two edge tests, and callers must call onRefreshComplete
 * before pulling works again.
 */
package com.dalvino.listview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新 / 上拉加载的容器: 竖排的头部、可刷新的 View (T)、尾部。
 * 在列表顶部往下拉并松手回调 onPullDownToRefresh, 在列表底部往上拉并松手回调 onPullUpToRefresh (要 Mode 允许)。
 * 刷新中不再响应拉动, 直到 onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Which pull directions checkDrag may start; DISABLED makes both touch handlers return false
	 * at once.
	 */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	/**
	 * Called once per release past the distance; no further call comes until onRefreshComplete
	 * clears mRefreshing.
	 */
	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private T mRefreshableView;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mOnRefreshListener;
	/**
	 * Set on release or by setRefreshing; while true both touch handlers return false, so the
	 * child keeps all scrolling.
	 */
	private boolean mRefreshing;
	private boolean mBeingDragged;
	/**
	 * Direction fixed by checkDrag; it picks the header or the footer and which listener method is
	 * called.
	 */
	private boolean mPullFromStart;
	/**
	 * y at ACTION_DOWN; farEnough measures from here, not from where the drag started.
	 */
	private float mInitialY;
	/**
	 * A finger moving less than this never starts a drag, so small taps and scrolls reach the
	 * child.
	 */
	private int mTouchSlop;
	// 拉过这个距离再松手才刷新
	private int mRefreshDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels; at density 3.0 that is 180 px.
		mRefreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
		mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新");
		mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多");
		// Called while the base constructor runs, before a subclass's own field initializers, so
		// implementations must not rely on their instance fields.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the child all the space the header and footer leave, and
		// they take none while GONE.
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooterLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	// 可刷新的 View 已在顶部, 往下拉就是下拉刷新
	protected abstract boolean isReadyForPullStart();

	// 可刷新的 View 已到底部, 往上拉就是上拉加载
	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	// 只显示"正在加载"的头部, 不回调监听 (调用者自己开始加载)
	public void setRefreshing(boolean doScroll) {
		// Blocks pulling until onRefreshComplete; only the header is shown, never the footer.
		mRefreshing = true;
		mHeaderLayout.refreshing();
	}

	/**
	 * Must follow every refresh, or touches stay ignored; both layouts are hidden whichever one
	 * was showing.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.reset();
		mFooterLayout.reset();
	}

	/**
	 * A new proxy on each call; every setter applies to both header and footer, so one pull label
	 * replaces both defaults.
	 */
	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence pullLabel) {
				mHeaderLayout.setPullLabel(pullLabel);
				mFooterLayout.setPullLabel(pullLabel);
			}

			public void setRefreshingLabel(CharSequence refreshingLabel) {
				mHeaderLayout.setRefreshingLabel(refreshingLabel);
				mFooterLayout.setRefreshingLabel(refreshingLabel);
			}

			public void setReleaseLabel(CharSequence releaseLabel) {
				mHeaderLayout.setReleaseLabel(releaseLabel);
				mFooterLayout.setReleaseLabel(releaseLabel);
			}

			public void setLoadingDrawable(Drawable pullImage) {
				mHeaderLayout.setLoadingDrawable(pullImage);
				mFooterLayout.setLoadingDrawable(pullImage);
			}

			public void setLastUpdatedLabel(CharSequence timeLabel) {
				mHeaderLayout.setLastUpdatedLabel(timeLabel);
				mFooterLayout.setLastUpdatedLabel(timeLabel);
			}

			public void setTextTypeface(Typeface tf) {
				mHeaderLayout.setTextTypeface(tf);
				mFooterLayout.setTextTypeface(tf);
			}
		};
	}

	/**
	 * Returns true only after checkDrag has started a drag; from then on the gesture's events go
	 * to onTouchEvent instead of the child.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mInitialY = event.getY();
			mBeingDragged = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			checkDrag(event.getY());
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		// Worked for every action: at density 2.0 the distance is 120 px, so a press at y 100 and
		// a release at 230 refreshes, while a release at 200 does not.
		boolean farEnough = Math.abs(event.getY() - mInitialY) >= mRefreshDistance;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mBeingDragged = false;
			// Returning true on down makes later moves reach this view when no child took the
			// press.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Covers gestures delivered here directly, where onInterceptTouchEvent never started
			// the drag.
			if (!mBeingDragged) {
				checkDrag(event.getY());
			}
			// farEnough switches the label between the pull and release texts as the finger
			// crosses the distance.
			if (mBeingDragged) {
				(mPullFromStart ? mHeaderLayout : mFooterLayout).pull(farEnough);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Only a started drag released past the distance refreshes; the matching layout shows
			// the refreshing label and the listener is called once.
			if (mBeingDragged && farEnough) {
				mBeingDragged = false;
				mRefreshing = true;
				if (mPullFromStart) {
					mHeaderLayout.refreshing();
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onPullDownToRefresh(this);
					}
				} else {
					mFooterLayout.refreshing();
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onPullUpToRefresh(this);
					}
				}
				return true;
			}
			// A short or unstarted pull hides both layouts and calls nothing.
			mBeingDragged = false;
			mHeaderLayout.reset();
			mFooterLayout.reset();
			return true;
		// A cancelled gesture is treated like a short release.
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			mHeaderLayout.reset();
			mFooterLayout.reset();
			return true;
		}
		return false;
	}

	/**
	 * A positive distance means the finger moved down. With a slop of 16 px, a move of +20 at the
	 * top pulls from the start, -20 at the bottom pulls from the end, and +10 does nothing.
	 */
	private void checkDrag(float y) {
		float distance = y - mInitialY;
		if (distance > mTouchSlop && (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && isReadyForPullStart()) {
			mBeingDragged = true;
			mPullFromStart = true;
		} else if (distance < -mTouchSlop && (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && isReadyForPullEnd()) {
			mBeingDragged = true;
			mPullFromStart = false;
		}
	}

	/**
	 * 头部 / 尾部: 一行提示文字, 下面一行上次更新时间 (设置了才显示); 平时隐藏
	 */
	private static class LoadingLayout extends LinearLayout implements ILoadingLayout {
		/**
		 * mText holds the pull, release or refreshing label, and mSubText the last-updated time.
		 */
		private TextView mText;
		private TextView mSubText;
		private CharSequence mPullLabel;
		private CharSequence mReleaseLabel;
		private CharSequence mRefreshingLabel = "正在加载...";

		/**
		 * Starts GONE so it takes no space until the first pull; 10 dp of padding sits above and
		 * below.
		 */
		LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel) {
			super(context);
			mPullLabel = pullLabel;
			mReleaseLabel = releaseLabel;
			setOrientation(LinearLayout.VERTICAL);
			setGravity(Gravity.CENTER);
			int padding = (int) (10 * getResources().getDisplayMetrics().density);
			setPadding(0, padding, 0, padding);
			mText = new TextView(context);
			mSubText = new TextView(context);
			mSubText.setVisibility(View.GONE);
			addView(mText);
			addView(mSubText);
			setVisibility(View.GONE);
		}

		/**
		 * release true shows the release label, meaning letting go now will refresh.
		 */
		void pull(boolean release) {
			mText.setText(release ? mReleaseLabel : mPullLabel);
			setVisibility(View.VISIBLE);
		}

		void refreshing() {
			mText.setText(mRefreshingLabel);
			setVisibility(View.VISIBLE);
		}

		/**
		 * Hides the layout but keeps the label text for the next pull.
		 */
		void reset() {
			setVisibility(View.GONE);
		}

		public void setPullLabel(CharSequence pullLabel) {
			mPullLabel = pullLabel;
		}

		public void setRefreshingLabel(CharSequence refreshingLabel) {
			mRefreshingLabel = refreshingLabel;
		}

		public void setReleaseLabel(CharSequence releaseLabel) {
			mReleaseLabel = releaseLabel;
		}

		public void setLoadingDrawable(Drawable pullImage) {
			mText.setCompoundDrawablesWithIntrinsicBounds(pullImage, null, null, null);
		}

		/**
		 * A null or empty label hides the second line again.
		 */
		public void setLastUpdatedLabel(CharSequence timeLabel) {
			mSubText.setText(timeLabel);
			mSubText.setVisibility(timeLabel == null || timeLabel.length() == 0 ? View.GONE : View.VISIBLE);
		}

		public void setTextTypeface(Typeface tf) {
			mText.setTypeface(tf);
			mSubText.setTypeface(tf);
		}
	}
}
