/*
 * Builds the account screen shown inside the main activity, whose left menu the header button
 * toggles. onCreate reads verification statuses and the session sid from the "login" preferences,
 * and key and myId from the arguments; onInitView then inflates the layout, binds its rows in find
 * and wires click listeners in initView. Most rows just start another activity, while the two
 * verification rows choose between opening a form and showing a toast by status. A separate path
 * posts to the order endpoint on a worker thread; the shared handler parses the reply on the main
 * thread and fills Orders_List when code is "10000".
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.adapter.OrdersAdapter;
import com.dalvino.entity.Orders_List;
import com.dalvino.entity.Orders_item;
import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhanghuFragment extends BaseFragment {
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a Dalvino_main_Activity or this cast throws ClassCastException; the
		// reference is used later to open and close the left menu.
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	private Dalvino_main_Activity mMainActivity;
	private ImageView zhanghu_left;
	private CustomProgressDialog progressDialog;
	LinearLayout zhanghu_ziliao_lay;
	LinearLayout zhanghu_shiming_lay;
	LinearLayout zhanghu_shiti_lay;
	LinearLayout zhanghu_yinsi_lay;
	LinearLayout zhanghu_yinhang_lay;
	LinearLayout zhanghu_dingdan_lay;
	LinearLayout zhanghu_jiaoyi_lay;
	OrdersAdapter adapter;
	Orders_List order_list;
	/**
	 * shiti and shiming hold verification status strings read from preferences; result and code
	 * are filled from the order reply by the handler.
	 */
	String shiti, mySid, myId, shiming, result, code;
	String string;
	AjaxParams params = new AjaxParams();
	TextView dingdan_count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreference = getActivity()
				.getSharedPreferences("login", Activity.MODE_PRIVATE);
		// Absent keys fall back to "count", a value that matches none of the status checks in
		// initView.
		shiming = sharedPreference.getString("shiming", "count");
		shiti = sharedPreference.getString("shiti", "count");
		mySid = sharedPreference.getString("Login_sid", "sid");
		System.out.println("实体 :" + shiming);
		// getArguments() is dereferenced with no null check, so the fragment must be created with
		// an arguments bundle; a missing key just yields null.
		string = getArguments().getString("key");
		myId = getArguments().getString("myId");
		System.out.println("账户 mySid : " + mySid);
		System.out.println("账户 myId : " + myId);
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.zhanghu, container, false);
		// find must run before initView, because initView sets listeners on the views that find
		// looks up.
		find(view);
		initView();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	public void find(View view) {
		dingdan_count = (TextView) view.findViewById(R.id.dingdan_count);
		zhanghu_left = (ImageView) view.findViewById(R.id.zhanghu_left);
		zhanghu_ziliao_lay = (LinearLayout) view
				.findViewById(R.id.zhanghu_ziliao_lay);
		zhanghu_yinsi_lay = (LinearLayout) view
				.findViewById(R.id.zhanghu_yinsi_lay);
		zhanghu_shiming_lay = (LinearLayout) view
				.findViewById(R.id.zhanghu_shiming_lay);
		zhanghu_shiti_lay = (LinearLayout) view
				.findViewById(R.id.zhanghu_shiti_lay);
		zhanghu_dingdan_lay = (LinearLayout) view
				.findViewById(R.id.zhanghu_dingdan_lay);
		zhanghu_yinhang_lay = (LinearLayout) view
				.findViewById(R.id.zhanghu_yinhang_lay);
		zhanghu_jiaoyi_lay = (LinearLayout) view
				.findViewById(R.id.zhanghu_jiaoyi_lay);

	}

	public void initView() {
		zhanghu_left.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// If the left panel is open, return to the front layout, otherwise open the left
				// panel.
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}
			}
		});

		zhanghu_ziliao_lay.setOnClickListener(new OnSingleClickListener() {// 个人资料
					@Override
					public void doOnClick(View v) {
						Intent intent = new Intent(v.getContext(),
								InformationActivity.class);
						intent.putExtra("mySid", mySid);
						intent.putExtra("myId", myId);
						startActivity(intent);
					}
				});
		
		zhanghu_yinsi_lay.setOnClickListener(new OnSingleClickListener() {// 隐私政策
					@Override
					public void doOnClick(View v) {
						Intent intent = new Intent(v.getContext(),
								PrivacyActivity.class);
						startActivity(intent);
					}
				});

		zhanghu_shiming_lay.setOnClickListener(new OnSingleClickListener() {// 实名认证
					@Override
					public void doOnClick(View v) {
						// Status "0" or "3" opens the real-name form, "2" shows already verified
						// and "1" shows under review; any other value, including the "count"
						// default, does nothing.
						if ("0".equals(shiming) || "3".equals(shiming)) {
							Intent intent = new Intent(v.getContext(),
									RealnameActivity.class);
							startActivity(intent);
						} else if ("2".equals(shiming)) {
							Toast.makeText(getActivity(), "已认证",
									Toast.LENGTH_LONG).show();
						} else if ("1".equals(shiming)) {
							Toast.makeText(getActivity(), "实名认证审核中...",
									Toast.LENGTH_LONG).show();
						}
					}
				});

		zhanghu_shiti_lay.setOnClickListener(new OnSingleClickListener() {// 实体认证
					@Override
					public void doOnClick(View v) {
						// Same status codes as the real-name row, but here "2" and any
						// unrecognised value, "count" included, fall into the else and show the
						// already-verified toast.
						if ("0".equals(shiti) || "3".equals(shiti)) {
							Intent intent = new Intent(v.getContext(),
									EntityActivity.class);
							startActivity(intent);
						} else if ("1".equals(shiti)) {
							Toast.makeText(getActivity(), "实体认证审核中...",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(getActivity(), "已认证",
									Toast.LENGTH_LONG).show();
						}

					}
				});

		zhanghu_dingdan_lay.setOnClickListener(new OnSingleClickListener() {// 退换货

					@Override
					public void doOnClick(View v) {

						Intent intent = new Intent(v.getContext(),
								ReplaceActivity.class);
						startActivity(intent);

					}

				});

		zhanghu_yinhang_lay.setOnClickListener(new OnSingleClickListener() {// 收款方式
					@Override
					public void doOnClick(View v) {
						Intent intent = new Intent(v.getContext(),
								Paypal_BankActivity.class);
						startActivity(intent);
					}
				});

		zhanghu_jiaoyi_lay.setOnClickListener(new OnSingleClickListener() {// 交易
					@Override
					public void doOnClick(View v) {
						Intent intent = new Intent(v.getContext(),
								MyOrdersActivity.class);// 我的订单
						startActivity(intent);
					}
				});
	}

	private void getOrder() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// The handler and what code 1 are passed along so the reply reaches the case 1
				// branch of handler.
				CustomHttpClient.getInstance().doPost(
						"https://api.shop.example/Order/Get?sid=" + mySid, params, handler, 1);
			}
		});
	}

	public void showProgressDialog(String message) {
		// The dialog is created on first use and the same instance is reused on later calls.
		if (progressDialog == null) {

			progressDialog = CustomProgressDialog.createLoadingDialog(
					getActivity(), "");

		}
		progressDialog.show();

	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	private void getTAG() { // 解析json
		// Only code "10000" leads on to parsing the result; any other code leaves order_list as it
		// was.
		if ("10000".equals(code)) {
			getJson();
		}
	}

	private void getJson() {// 解析json
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
				myJson(result);
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// Every message, whatever its what value, dismisses the progress dialog after normal
			// dispatch.
			super.dispatchMessage(msg);
			dismissProgressDialog();// 取消
			switch (msg.what) {
			case 1:
				try {
					System.out.println(msg.obj + "");
					JSONObject jsonObject = null;
					// The reply must be a JSON object with string fields result and code; if
					// either is missing, JSONException is caught and logged, and nothing further
					// happens for this message.
					jsonObject = new JSONObject(msg.obj + "");
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");

					getTAG();// 解析json标记

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			case 2:

				adapter = new OrdersAdapter(getActivity(),
						order_list.getAllItems());
				dingdan_count.setText("");

				break;

			default:
				break;
			}
		}

	};

	void myJson(String json) {
		// A fresh list replaces any earlier one, so each parse starts empty.
		order_list = new Orders_List();
		try {
			JSONArray jsonarray = new JSONArray(result);
			for (int i = 0; i < jsonarray.length(); i++) {
				// getString throws on a missing field and the catch sits outside the loop, so a
				// bad entry ends parsing with the earlier items already added.
				JSONObject temp = (JSONObject) jsonarray.opt(i);
				Orders_item item = new Orders_item();
				item.setOrder_sn(temp.getString("order_sn"));
				item.setPrice(temp.getString("price"));
				item.setOrder_id(temp.getString("order_id"));
				item.setAdd_time(temp.getString("add_time"));
				item.setOrder_status(temp.getString("order_status"));
				item.setConsignee(temp.getString("consignee"));
				item.setPhone(temp.getString("phone"));
				item.setZipcode(temp.getString("zipcode"));
				item.setAddress(temp.getString("address"));
				item.setBill(temp.getString("bill"));
				// The image field is a path appended to the fixed Public base, e.g. "/a.jpg"
				// becomes ".../Public/a.jpg".
				item.setImage("http://shop.example/Public"
						+ temp.getString("image"));
				item.setGoods_name(temp.getString("goods_name"));
				order_list.addItem(item);

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

}
