/*
 * A guide screen that inflates four page layouts once and hands the same View objects to a
 * ViewPager. Below the pager, one dot ImageView per page is highlighted for the current page
 * through showDot, both at start and on every page change. A button on the last page calls
 * startLogin through its layout onClick. That opens the login activity and closes the guide.
 */
package com.dalvino.yindao;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvino.activity.R;
import com.dalvino.activity.wxapi.WXEntryActivity;

//引导页: 四张可滑动的页面, 圆点指示当前页, 最后一页的按钮进入登录
public class TManagerActivity extends Activity {
	/**
	 * The pages are inflated once and kept here. The adapter adds and removes these same objects
	 * instead of inflating new ones.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ImageView[] imageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yindao_mains);
		int[] items = { R.layout.yindao_item01, R.layout.yindao_item02, R.layout.yindao_item03, R.layout.yindao_item04 };
		for (int item : items) {
			pageViews.add(getLayoutInflater().inflate(item, null));
		}
		LinearLayout group = (LinearLayout) findViewById(R.id.viewGroup);
		// The dot count follows the page count, so adding a layout to the items array also adds
		// its dot.
		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i] = new ImageView(this);
			imageViews[i].setPadding(10, 0, 10, 0);
			group.addView(imageViews[i]);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.guidePages);
		viewPager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return pageViews.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				// Identity comparison works because instantiateItem returns the page View itself
				// as the key object.
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pageViews.get(position));
				return pageViews.get(position);
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				// Only detaches the kept view, so it can be added again when the pager brings the
				// page back.
				container.removeView(pageViews.get(position));
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
		// onPageSelected fires only when the page changes, so the first page's dot is set here.
		showDot(0);
	}

	private void showDot(int position) {
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i].setImageResource(i == position ? R.drawable.yindao_page_indicator_focused : R.drawable.yindao_page_indicator);
		}
	}

	//最后一页的按钮(yindao_item04 的 android:onClick)
	public void startLogin(View v) {
		startActivity(new Intent(this, WXEntryActivity.class));
		// The guide is finished so that Back from the login screen does not return to it.
		finish();
	}
}
