/*
 * Fragment whose one image view toggles the host activity's sliding menu between the left layout
 * and the front layout. onAttach keeps the host for this toggle, so the fragment must be attached
 * to a Dalvino_main_Activity or the cast throws a ClassCastException.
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

public class PaizhaoFragment extends BaseFragment {

	private ImageView paizhao_left;

	private Dalvino_main_Activity mMainActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.paizhao, container, false);
		// find must run before initView, because initView sets the listener on the view that find
		// looks up.
		find(view);
		initView();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	public void find(View v) {

		paizhao_left = (ImageView) v.findViewById(R.id.paizhao_left);

	}

	public void initView() {
		paizhao_left.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}
			}
		});

	}

}
