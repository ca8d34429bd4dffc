/*
 * Fragment for the about page, whose only control is a menu icon that opens or closes the host's
 * left sliding menu. onAttach casts the host to Dalvino_main_Activity, so the fragment can only be
 * attached there. find() runs while the view is inflated and uses that reference.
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

//关于
public class GuanyuActivity extends BaseFragment {

	private Dalvino_main_Activity mMainActivity;
	private ImageView about_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.guanyu, container, false);
		find(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	public void find(View view) {
		about_back = (ImageView) view.findViewById(R.id.about_back);

		/* 菜单按钮监听 */
		about_back.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// If the left menu is showing it returns to the front layout; otherwise it opens
				// the left menu.
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}

			}
		});
	}

}
