/*
 * The header view is never added as a child: it is measured, laid out and drawn by hand above the
 * rows, so it gets no touch events, and nothing shows until setPinnedHeaderView and
 * setmHeaderViewVisible(true) have both been called.
 */
package com.dalvino.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 顶部固定一个字母标题的列表: 标题显示第一个可见行里 textViewId 那个 TextView 的 tag (该行所属的字母)
 */
public class MyListView extends ListView {
	private View mHeaderView;
	private TextView mHeaderText;
	private int mTextViewId;
	private boolean mHeaderViewVisible;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmHeaderViewVisible(boolean visible) {
		mHeaderViewVisible = visible;
		invalidate();
	}

	public void setPinnedHeaderView(Context context, int layout, int textViewId) {
		// Inflating with this list as parent but not attached gives the header list layout params
		// without making it a child; requestLayout then triggers its measuring.
		mHeaderView = LayoutInflater.from(context).inflate(layout, this, false);
		mHeaderText = (TextView) mHeaderView.findViewById(textViewId);
		mTextViewId = textViewId;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureHeader();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
		}
	}

	private void measureHeader() {
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!mHeaderViewVisible || mHeaderView == null || getChildCount() == 0) {
			return;
		}
		// Only the first visible row's label is read; a row lacking that TextView or its tag skips
		// drawing the header for that frame.
		TextView catalog = (TextView) getChildAt(0).findViewById(mTextViewId);
		if (catalog == null || catalog.getTag() == null) {
			return;
		}
		String letter = catalog.getTag().toString();
		// Re-measures and re-lays out only when the letter changes, since new text may change the
		// header size; drawing after super puts it above the rows.
		if (!letter.equals(mHeaderText.getText().toString())) {
			mHeaderText.setText(letter);
			measureHeader();
			mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
		}
		mHeaderView.draw(canvas);
	}
}
