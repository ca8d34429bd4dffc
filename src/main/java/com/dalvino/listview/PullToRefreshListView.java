/*
 * Wraps a ListView built from the context alone and reports whether it sits fully at its top or
 * bottom edge; an empty list counts as both.
 */
package com.dalvino.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		if (list.getCount() == 0) {
			return true;
		}
		// Ready only when item 0 is the first visible row and its top has not scrolled above the
		// top padding; the getChildCount check covers items that exist but are not laid out yet.
		return list.getFirstVisiblePosition() == 0 && list.getChildCount() > 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		if (list.getCount() == 0) {
			return true;
		}
		int lastChild = list.getChildCount() - 1;
		return list.getLastVisiblePosition() == list.getCount() - 1 && lastChild >= 0
				&& list.getChildAt(lastChild).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
