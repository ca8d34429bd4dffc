/*
 * Fires onRefresh for a downward pull that starts and ends with the list at its top, and
 * onLoadMore when the footer is tapped. mPullRefreshing and mPullLoading block repeats until the
 * owner calls stopRefresh or stopLoadMore.
 */
package com.dalvino.shishangquan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.activity.R;

/**
 * 列表顶部下拉松开即刷新, 底部点击"查看更多"加载下一页
 */
public class XListView extends ListView {

	//下拉超过这个距离(dp)松开才刷新
	private static final int PULL_DISTANCE = 60;

	private IXListViewListener mListViewListener;
	private View mFooterView;
	private TextView mFooterHint;
	private boolean mPullLoading;
	private boolean mPullRefreshing;
	/**
	 * Y of the ACTION_DOWN when the gesture began at the top, else -1, which turns off the refresh
	 * check on ACTION_UP.
	 */
	private float mDownY = -1;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/**
	 * The footer is added only when the list has no footer views at all, so enabling twice does
	 * not add it twice.
	 */
	public void setPullLoadEnable(boolean enable) {
		if (enable) {
			if (getFooterViewsCount() == 0) {
				addFooterView(mFooterView);
			}
		} else {
			removeFooterView(mFooterView);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void stopRefresh() {
		mPullRefreshing = false;
	}

	/**
	 * Resets the footer hint so the next tap can load again; startLoadMore ignores taps while
	 * mPullLoading is set.
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		mFooterHint.setText("查看更多");
	}

	private void startLoadMore() {
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = isAtTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// The threshold is 60 dp in pixels: at density 2.0 it is 120 px, so a pull from y 100
			// to y 250 refreshes and one to y 200 does not.
			if (mDownY != -1 && isAtTop()
					&& ev.getY() - mDownY > PULL_DISTANCE * getResources().getDisplayMetrics().density
					&& !mPullRefreshing) {
				mPullRefreshing = true;
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			}
			mDownY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			mDownY = -1;
			break;
		default:
			break;
		}
		// Always passes the event on, so the list scrolls normally whatever was decided above.
		return super.dispatchTouchEvent(ev);
	}

	//第一行完全显示
	private boolean isAtTop() {
		// An empty list counts as being at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
