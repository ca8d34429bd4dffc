/*
 * Shows a static layout with a back image that opens or closes the left menu of the host activity.
 * onAttach keeps the host, and onInitView inflates the layout, binds the image and sets its
 * listener.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.url.AjaxParams;

public class BaozhengFragment extends BaseFragment {

	private ImageView baozheng_back;
	private Dalvino_main_Activity mMainActivity;

	// 访问网络参数
	AjaxParams params = new AjaxParams();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a Dalvino_main_Activity; attaching to any other activity throws
		// ClassCastException here.
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View zhanghu_view = inflater.inflate(R.layout.baozheng, container,
				false);
		find(zhanghu_view);
		initView();
		return zhanghu_view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	// 加载view
	public void find(View view) {
		baozheng_back = (ImageView) view.findViewById(R.id.baozheng_back);

	}

	// 初始化
	public void initView() {

		baozheng_back.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// Toggles the menu: if the left side is showing, the front layout is brought back;
				// otherwise the left one is opened.
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}

			}
		});

	}
}
