/*
 * Lets the user pick some of their own goods and propose swapping them for another user's item,
 * named by the gid and uid extras of the launching intent. onCreate reads the stored session id
 * and requests the user's goods on a worker thread. The shared handler gets that reply as message
 * 1, and goJson parses it on another worker into getAllboby_list. Message 2 then fills the grid.
 * The submit button collects checked ids into gids, asks for confirmation and posts them with the
 * target ids and type, and the reply returns as message 3.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.SwapAdapter;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.entity.GetAllboby_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwapActivity extends Activity {
	private CustomProgressDialog progressDialog;
	ImageView swap_back;
	GridView swap_grid;
	RadioGroup swap_rg;
	RadioButton swap_kuaidi_rb,swap_dangqian_rb;
	ImageView swap_tijiao_img;
	/**
	 * Shared by both request methods; each worker puts its keys into this same instance before
	 * posting it.
	 */
	AjaxParams params = new AjaxParams();
	/**
	 * Holds the raw "result" value of the latest reply; myJson parses this field, so it must be
	 * set before goJson runs.
	 */
	String result;
	String code;
	String mySid;
	SwapAdapter adapter;
	/**
	 * myJson replaces this list on each parse; the grid adapter and the submit loop both read the
	 * current instance.
	 */
	GetAllboby_List getAllboby_list = new GetAllboby_List();
	String mygid,myuid,gid,gids;
	/**
	 * Sent as the delivery option of the exchange; only the radio listener changes it, to "0" for
	 * the first button and "1" for the second.
	 */
	String type="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swap);
		SharedPreferences login = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// Falls back to "sid" when no login is stored; the value goes into the query string of
		// every request.
		mySid = login.getString("Login_sid", "sid");
		Intent intent=this.getIntent();
		mygid=intent.getStringExtra("gid");
		myuid=intent.getStringExtra("uid");
		// The reply comes back through the handler on the main thread, after onCreate returns, so
		// findView has already set swap_grid when message 2 uses it.
		getAllboby();
		findView();
	}

	private void findView() {
		swap_rg=(RadioGroup) findViewById(R.id.swap_rg);
		swap_kuaidi_rb=(RadioButton) findViewById(R.id.swap_kuaidi_rb);
		swap_dangqian_rb=(RadioButton) findViewById(R.id.swap_dangqian_rb);
		swap_rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==swap_kuaidi_rb.getId()){
					type="0";
				}
				if(checkedId==swap_dangqian_rb.getId()){
					type="1";
				}
			}
		});
		swap_grid = (GridView) findViewById(R.id.swap_grid);
		swap_back = (ImageView) findViewById(R.id.swap_back);
		swap_tijiao_img = (ImageView) findViewById(R.id.swap_tijiao_img);
		swap_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		swap_tijiao_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuilder saveId = new StringBuilder();
				// Walks every item and builds a comma-terminated id list; for example, checked ids
				// 12 and 15 give "12,15,".
				for (int i = 0; i < getAllboby_list.getAllItems().size(); i++) {
					if ("true".equalsIgnoreCase(getAllboby_list.getItem(i).getIsOrCheced())) {
						gid = getAllboby_list.getItem(i).getId();
						saveId.append(gid + ",");
					} 
				}
				System.out.println("-------"+gid);
				// nothing selected in this pass, even if gid remains from an earlier one
				if("null".equals(String.valueOf(gid)) || saveId.length() == 0){
					sDialog();
				}else{
				// Drops the trailing comma, so "12,15," becomes "12,15".
				gids = saveId.toString().substring(0, saveId.toString().length() - 1);
				mDialog();
				}
			}
		});

	}
	/**
	 * Only the OK button starts AddExchange; cancel just closes the dialog.
	 */
	private void mDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("您确定要与对方置换吗?");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AddExchange();
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Shown when no item is checked; both buttons only close it.
	 */
	private void sDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("请选择您要置换的商品?");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	// 置换
	private void AddExchange() {
		// The progress dialog shown here is closed by the handler when the reply arrives as
		// message 3.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// The fields are read when the worker runs, not when the button was pressed.
				params.put("ugid", gids);
				params.put("guid", myuid);
				params.put("gid", mygid);
				params.put("type", type);
				CustomHttpClient.getInstance().doPost("https://api.shop.example/Order/AddExchange?sid=" + mySid, params, handler, 3);
			}
		});
	}

	private void getAllboby() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// Asks for the user's goods with lock set to "1"; the reply is routed to the
				// handler as message 1.
				params.put("lock", "1");
				CustomHttpClient.getInstance().doPost("https://api.shop.example/User/UserGoods?sid=" + mySid,params, handler, 1);
			}
		});
	}

	/**
	 * The message argument is not used; the dialog is created once with empty text and reused by
	 * every later call.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	/**
	 * Called by the handler for every message, so each request's progress dialog closes when any
	 * reply or message 2 arrives.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// Closes the progress dialog before branching, whatever the message number.
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);

				try {
					JSONObject jsonObject = new JSONObject(
							String.valueOf(msg.obj));
					// A missing "result" or "code" key throws JSONException, which is only
					// printed; the grid then stays empty, with the progress dialog already closed.
					result = jsonObject.getString("result");
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					// getTAG parses on code 10000, shows the login dialog on 10001, and otherwise
					// shows a failure toast.
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			case 2:
				// Built on the main thread from the list that myJson just filled.
				adapter = new SwapAdapter(SwapActivity.this,
						getAllboby_list.getAllItems());
				swap_grid.setAdapter(adapter);
				// An empty list means the user has nothing to offer, so a dialog offers to open
				// ReleaseActivity or leave.
				if(getAllboby_list.getAllItems().size()==0){
					myDialog();
				}
				break;
				
 case 3:
				
				System.out.println("返回结果 :" + msg.obj);

				try {
					JSONObject jsonObject = new JSONObject(
							String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					// getTAG2 only shows a toast for success or failure; the activity stays open
					// either way.
					getTAG2();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;	
			}
		}

	};

	private void getTAG2() {
		if ("10000".equals(code)) {
			Toast.makeText(SwapActivity.this, "置换成功,等待对方回应", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(SwapActivity.this, "置换失败", Toast.LENGTH_LONG).show();
		}
	}

	private void getTAG() {
		// Only this code leads to parsing the list.
		if ("10000".equals(code)) {
			goJson();
		} else if ("10001".equals(code)) {

			showDialog();
		} else {
			Toast.makeText(SwapActivity.this, "获取失败", Toast.LENGTH_LONG)
					.show();
		}
	}

	//登陆失效
		private void showDialog() {
			final Dialog dialog = new Dialog(SwapActivity.this, R.style.MyDialog);
			dialog.setContentView(R.layout.mydialog);
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
			ll.getLayoutParams().width = 360;
			TextView text = (TextView) dialog.findViewById(R.id.text);
			Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
			Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
			// 显示信息 登陆超时,重新登陆
			text.setText("登录失效,请重新登录!");
			btn.setText("登录");
			btn2.setText("取消");
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The confirm button closes this screen and opens WXEntryActivity; the cancel
					// button only closes this screen.
					SwapActivity.this.finish();
					Intent intent = new Intent(SwapActivity.this, WXEntryActivity.class);
					startActivityForResult(intent, 0);
					dialog.dismiss();
				}
			});
			btn2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SwapActivity.this.finish();
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		private void goJson() {
			// Parsing runs off the main thread; message 2 then hands the finished list back so the
			// adapter is set on the main thread.
			showProgressDialog("Loading...");
			MyThreadFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					myJson(result);
					Message msg = handler.obtainMessage();
					msg.what = 2;// 表示做好数据了
					handler.sendMessage(msg);
				}
			});
		}

		void myJson(String json) {
			// A fresh list is created on each parse, so repeated loads never append to earlier
			// items.
			getAllboby_list = new GetAllboby_List();
			try {
				// Reads the "zh" array from the stored result; each element becomes one item. A
				// missing key aborts the loop, keeping the items added so far.
				JSONArray jsonArray = new JSONObject(result).getJSONArray("zh");
				System.out.println("走这里了?");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject temp = (JSONObject) jsonArray.opt(i);

					GetAllboby_Item item = new GetAllboby_Item();

					item.setId(temp.getString("id"));// 商品id
					// The image path from the reply is joined to a fixed base address.
					item.setImg("http://shop.example/Public" + temp.getString("img"));// 图片地址
					item.setTitle(temp.getString("title"));// 商品标题
					item.setNew_price(temp.getString("new_price"));// 商品价格
					item.setSell_type(temp.getString("sell_type"));
					item.setPay_type(temp.getString("pay_type"));
					item.setSell_type(temp.getString("sell_type"));
					item.setShow(temp.getString("show"));
					item.setStatuc(temp.getString("statuc"));
					item.setBrand(temp.getString("brand"));
					item.setCategory(temp.getString("category"));// 商品种类
					item.setColor(temp.getString("color"));// 颜色
					item.setProvince(temp.getString("province"));// 省
					item.setCity(temp.getString("city"));// 市
					item.setDescription(temp.getString("description"));// 描述
					// Every item starts unchecked; the submit loop compares this flag with "true",
					// ignoring case.
					item.setIsOrCheced("false");
					getAllboby_list.addItem(item);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		private void myDialog() {
			final Dialog dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(R.layout.mydialog);
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
			ll.getLayoutParams().width = 360;
			TextView text = (TextView) dialog.findViewById(R.id.text);
			Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
			Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
			text.setText("您还没有置换的商品");
			btn.setText("去发布");
			btn2.setText("取消");
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens ReleaseActivity and closes this screen, so returning from it does not
					// land back on the empty grid.
					Intent intent = new Intent(SwapActivity.this, ReleaseActivity.class);
					startActivity(intent);
					finish();
					dialog.dismiss();
				}
			});
			btn2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SwapActivity.this.finish();
					dialog.dismiss();
				}
			});
			dialog.show();
		}

}
