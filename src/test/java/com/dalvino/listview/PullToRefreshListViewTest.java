/*
 * Drives a PullToRefreshListView with synthetic touch drags under Robolectric and records which
 * OnRefreshListener2 callback each drag fires in the shared calls list. The test walks one view
 * through a fixed sequence, so each assertion depends on every call made before it.
 */
package com.dalvino.listview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	/**
	 * Callback names in firing order; the list's toString gives the "[down, up]" form that the
	 * assertions compare against.
	 */
	private final List<String> calls = new ArrayList<String>();

	// Pull down fires onPullDownToRefresh, pull up fires onPullUpToRefresh; setRefreshing fires nothing
	// and no pull fires until onRefreshComplete.
	@Test
	public void pullDownAndPullUpFireTheirOwnCallback() {
		PullToRefreshListView view = new PullToRefreshListView(RuntimeEnvironment.getApplication(), null);
		view.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
		view.setMode(PullToRefreshBase.Mode.BOTH);
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("down");
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("up");
			}
		});
		// Measuring and laying out at 480×800 gives the view real bounds, so drags between y=100
		// and y=400 fall inside it.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);

		view.setRefreshing(true);
		drag(view, 100, 400);
		assertEquals(0, calls.size());
		view.onRefreshComplete();

		drag(view, 100, 400);
		assertEquals("[down]", calls.toString());
		// This upward drag comes while the refresh started by the previous drag is still open, so
		// it must fire nothing.
		drag(view, 400, 100);
		assertEquals("[down]", calls.toString());
		view.onRefreshComplete();

		drag(view, 400, 100);
		assertEquals("[down, up]", calls.toString());
		view.onRefreshComplete();

		view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		drag(view, 400, 100);
		assertEquals("[down, up]", calls.toString());
	}

	private void drag(View view, float fromY, float toY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, fromY, 0));
		// For drag(100, 400) the first move lands at y=130, a tenth of the way, and the second at
		// 400.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, fromY + (toY - fromY) / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 200, toY, 0));
	}
}
