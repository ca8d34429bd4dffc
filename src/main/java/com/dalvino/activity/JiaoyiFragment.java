/*
 * Fragment menu page with four entries, each opening JiaoyiliuchengActivity with a distinct "key"
 * extra, plus a button that toggles the host's side menu. onCreate reads login values from the
 * "login" preferences and the "key" and "myId" fragment arguments. onInitView inflates the layout,
 * binds the views in find, then attaches listeners in initView.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvino.adapter.OrdersAdapter;
import com.dalvino.entity.Orders_List;
import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.url.AjaxParams;
import com.dalvino.view.CustomProgressDialog;

public class JiaoyiFragment extends BaseFragment {
	private Dalvino_main_Activity mMainActivity;
	private ImageView jiaoyi_left;
	LinearLayout daigou_lay,danbao_lay,jimai_lay,zhuanrang_lay;
	/**
	 * Filled from the fragment arguments in onCreate.
	 */
	String string,myId;
	/**
	 * mySid defaults to "sid" when nothing is saved.
	 */
	String mySid,code,result;
	/**
	 * Both default to "count" when the preference is absent.
	 */
	String shiming,shiti;
	private CustomProgressDialog progressDialog;
	AjaxParams params = new AjaxParams();
	OrdersAdapter adapter;
	Orders_List order_list;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException if the host is any other activity type.
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreference = getActivity()
				.getSharedPreferences("login", Context.MODE_PRIVATE);
		 shiming = sharedPreference.getString("shiming", "count");
		 shiti = sharedPreference.getString("shiti", "count");
		 mySid = sharedPreference.getString("Login_sid", "sid");
		System.out.println("实体 :" + shiming);
		// Arguments must be set before the fragment is created; with none, getArguments returns
		// null and this line throws.
		string = getArguments().getString("key");
		myId = getArguments().getString("myId");
		System.out.println("账户 mySid : " + mySid);
		System.out.println("账户 myId : " + myId);
	}

	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.jiaoyi, container, false);
		find(view);
		// initView must run after find, because it sets listeners on the views find assigns.
		initView();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	public void find(View view) {
		jiaoyi_left = (ImageView) view.findViewById(R.id.jiaoyi_left);
		jimai_lay = (LinearLayout) view.findViewById(R.id.jiaoyi_jimai_lay);
		zhuanrang_lay = (LinearLayout) view.findViewById(R.id.zhuanrang_lay);
		daigou_lay = (LinearLayout) view.findViewById(R.id.daigou_lay);
		danbao_lay = (LinearLayout) view.findViewById(R.id.danbao_lay);
	}

	public void initView() {

		// Opens the left menu unless it is showing, in which case the front layout is brought
		// back.
		jiaoyi_left.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}

			}
		});
		//寄卖流程
		jimai_lay.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// Each entry passes its own key; JiaoyiliuchengActivity picks the background image
				// from it.
				Intent intent = new Intent(getActivity(),JiaoyiliuchengActivity.class);
				intent.putExtra("key", "jimai");
				startActivity(intent);
			}
		});
		//转让流程
		zhuanrang_lay.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent(getActivity(),JiaoyiliuchengActivity.class);
				intent.putExtra("key", "zhuanrang");
				startActivity(intent);
			}
		});
		//代购流程
		daigou_lay.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent(getActivity(),JiaoyiliuchengActivity.class);
				intent.putExtra("key", "daigou");
				startActivity(intent);
			}
		});
		//担保流程
		danbao_lay.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent(getActivity(),JiaoyiliuchengActivity.class);
				intent.putExtra("key", "danbao");
				startActivity(intent);
			}
		});
	}

}
