/*
 * Order-entry screen that loads the customer's saved shipping address, lets the user pick a
 * location and invoice details, and forwards everything to the confirmation screen. On creation it
 * reads the session and customer ids from the "login" preferences. It then posts the customer id
 * to the user-view endpoint on a worker thread, and the reply comes back to the main-thread
 * handler as message 2. A code of "10000" triggers parsing of the result string on another worker,
 * which then posts message 3 to fill the form; any other code offers a re-login. The pickers
 * report back through onActivityResult with request codes 1 (location) and 2 (invoice).
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoActivity extends Activity {
	String result;
	/**
	 * Set by myJson from the server reply; shi (province) and qu (city) are also overwritten by
	 * the location picker.
	 */
	String consignee, phone, zipcode, address, bill, shi, qu;
	String code;
	String fapiaoxinxi;
	String mySid, myId, prices, title;
	ImageView orderinfo_back, orderinfo_tijiao_button;
	TextView orderinfo_prices_tv,orderinfo_fapiaoleixing_tv,orderinfo_nofapiao_tv,orderinfo_fapiaotaitou_tv,orderinfo_fapiaoneirong_tv;
	LinearLayout orderinfo_fapiao_lay,orderinfo_yaofapiao_lay,orderinfo_Location_lay;
	TextView  orderinfo_Location_tv;
	EditText orderinfo_shouhuoren_edit,orderinfo_phone_edit,orderinfo_youbian_edit,orderinfo_xiangxidizhi_edit;
	private CustomProgressDialog progressDialog;
	/**
	 * The default matches the string onActivityResult compares against to hide the invoice detail
	 * rows, so a fresh screen counts as "no invoice".
	 */
	private String fapiao = "不索要发票",fapiao_lx = "",fapiao_title = "", content = "";
	/**
	 * Shared across calls; getOrder puts customerId into it each time it runs.
	 */
	AjaxParams params = new AjaxParams();
	private String danwei = "", qita = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderinfo);
		// Missing keys fall back to the literal strings "sid" and "id", so the request is still
		// sent with those values.
		SharedPreferences sharedPreference = getSharedPreferences("login", Activity.MODE_PRIVATE);
		mySid = sharedPreference.getString("Login_sid", "sid");
		myId = sharedPreference.getString("Login_id", "id");
		Intent intent = getIntent();
		prices = intent.getStringExtra("price");
		title=intent.getStringExtra("title");
		System.out.println("价格" + prices);
		// Calling getOrder before findView works because the reply is handled through the
		// main-thread message queue, which runs only after onCreate has returned and the views
		// exist.
		getOrder();
		findView();
		initView();

	}

	private void findView() {
		orderinfo_back = (ImageView) findViewById(R.id.orderinfo_back);
		orderinfo_prices_tv = (TextView) findViewById(R.id.orderinfo_prices_tv);
		orderinfo_fapiaoleixing_tv = (TextView) findViewById(R.id.orderinfo_fapiaoleixing_tv);
		orderinfo_nofapiao_tv = (TextView) findViewById(R.id.orderinfo_nofapiao_tv);
		orderinfo_fapiaotaitou_tv = (TextView) findViewById(R.id.orderinfo_fapiaotaitou_tv);
		orderinfo_fapiaoneirong_tv = (TextView) findViewById(R.id.orderinfo_fapiaoneirong_tv);
		orderinfo_fapiao_lay = (LinearLayout) findViewById(R.id.orderinfo_fapiao_lay);
		orderinfo_yaofapiao_lay = (LinearLayout) findViewById(R.id.orderinfo_yaofapiao_lay);
		orderinfo_Location_lay = (LinearLayout) findViewById(R.id.orderinfo_Location_lay);
		orderinfo_Location_tv = (TextView) findViewById(R.id.orderinfo_Location_tv);
		orderinfo_tijiao_button = (ImageView) findViewById(R.id.orderinfo_tijiao_button);
		orderinfo_shouhuoren_edit = (EditText) findViewById(R.id.orderinfo_shouhuoren_edit);
		orderinfo_phone_edit = (EditText) findViewById(R.id.orderinfo_phone_edit);	
		orderinfo_youbian_edit = (EditText) findViewById(R.id.orderinfo_youbian_edit);
		orderinfo_xiangxidizhi_edit = (EditText) findViewById(R.id.orderinfo_xiangxidizhi_edit);
	}

	private void initView() {
		orderinfo_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderInfoActivity.this.finish();
				
			}
		});
		// prices is null if the caller sent no "price" extra.
		orderinfo_prices_tv.setText(prices);
		orderinfo_fapiao_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(OrderInfoActivity.this,Order_FapiaoActivity.class);
				startActivityForResult(intent, 2);
				
			}
		});
		orderinfo_Location_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(OrderInfoActivity.this,Location.class);
				startActivityForResult(intent, 1);
				
			}
		});
		orderinfo_tijiao_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				System.out.println("发票 :"+fapiao+","+fapiao_lx+","+fapiao_title+","+danwei+","+content+","+qita);
				
				// shi and qu go through String.valueOf, so null becomes "null" and is caught here,
				// as when no location was picked or the server returned none. Whitespace-only
				// input counts as filled.
				if("".equals(orderinfo_shouhuoren_edit.getText().toString()) || "".equals(orderinfo_phone_edit.getText().toString()) 
						|| "".equals(orderinfo_youbian_edit.getText().toString()) || "null".equals(String.valueOf(shi)) || "null".equals(String.valueOf(qu)) 
						|| "".equals(orderinfo_xiangxidizhi_edit.getText().toString()) || "".equals(String.valueOf(shi)) || "".equals(String.valueOf(qu))){
					showDialog();
				}else{
					Intent intent = new Intent(OrderInfoActivity.this,Ok_OrderInfoActivity.class);
					intent.putExtra("shouhuoren", orderinfo_shouhuoren_edit.getText().toString());
					intent.putExtra("phone", orderinfo_phone_edit.getText().toString());
					intent.putExtra("youbian", orderinfo_youbian_edit.getText().toString());
					// danwei is appended directly to the title and qita to the content, matching
					// the invoice display; e.g. fapiao "A", fapiao_lx "B", title "C", danwei "D",
					// content "E", qita "F" gives "A B CD EF".
					intent.putExtra("fapiao", fapiao+" "+fapiao_lx+" "+fapiao_title+danwei+" "+content+qita);
					intent.putExtra("shi", shi);
					intent.putExtra("qu", qu);
					intent.putExtra("price", prices);
					intent.putExtra("title", title);
					intent.putExtra("address", orderinfo_xiangxidizhi_edit.getText().toString());
					startActivityForResult(intent, 0);
				}
				
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing was returned, e.g. the user backed out of the picker
		if (data == null || data.getExtras() == null) {
			return;
		}
		switch (requestCode) {
		
		case 1:{
			Bundle bundle = data.getExtras();
			// The picker's "Province" and "City" keys map onto shi and qu, which the submit check
			// requires.
			shi = bundle.getString("Province");
			qu =  bundle.getString("City");
			orderinfo_Location_tv.setText(shi + " "+ qu);
			break;
		}
		case 2:{
			Bundle bundle = data.getExtras();
			// Bundle.getString returns null for an absent key, so any of these may become null and
			// appear as "null" in the displayed and forwarded text.
			fapiao = bundle.getString("fapiao");
			fapiao_lx =  bundle.getString("fapiao_lx");
			fapiao_title =  bundle.getString("fapiao_title");
			content =  bundle.getString("content");
			danwei = bundle.getString("danwei");
			qita = bundle.getString("qita");
			
			if("不索要发票".equals(fapiao)){
				orderinfo_yaofapiao_lay.setVisibility(View.GONE);
				orderinfo_nofapiao_tv.setVisibility(View.VISIBLE);
			}else{
				orderinfo_yaofapiao_lay.setVisibility(View.VISIBLE);
				orderinfo_nofapiao_tv.setVisibility(View.GONE);
				orderinfo_fapiaoleixing_tv.setText(fapiao_lx);
				orderinfo_fapiaotaitou_tv.setText(fapiao_title+danwei);
				orderinfo_fapiaoneirong_tv.setText(content+qita);
			}
			
			break;
		}
		}
		
	}

	private void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		// The width is in pixels, applied to the existing layout params before the dialog is
		// shown.
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("请完善订单信息再提交!");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * The loading dialog is created once and reused on later calls.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(
					OrderInfoActivity.this, "");
		}
		progressDialog.show();
	}

	/**
	 * Requires showProgressDialog to have run first; otherwise progressDialog is still null.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * dispatchMessage is overridden, so every message, of either kind, dismisses the loading
	 * dialog, including message 3 after getJson has shown it again.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 2:
				JSONObject jsonObject;
				try {
					// A reply lacking "result" or "code" throws JSONException. The exception is
					// only printed, which leaves the dialog dismissed and the form empty.
					jsonObject = new JSONObject(String.valueOf(msg.obj));
					String result = jsonObject.getString("result");
					OrderInfoActivity.this.result = jsonObject
							.getString("result");
					String code = jsonObject.getString("code");
					OrderInfoActivity.this.code = jsonObject.getString("code");
					// getTAG2 and getJson read the fields, not the locals above, which is why both
					// are assigned.
					getTAG2();

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				break;
			case 3:
				orderinfo_shouhuoren_edit.setText(consignee);
				orderinfo_phone_edit.setText(phone);
				orderinfo_youbian_edit.setText(zipcode);
				orderinfo_xiangxidizhi_edit.setText(address);
				orderinfo_Location_tv.setText(shi + " "+ qu);
				
				break;
			}
		}
	};

	private void getTAG2() {
		// Only "10000" proceeds to load the address; every other code, or a null one, shows the
		// expired-login dialog.
		if ("10000".equals(code)) {
			getJson();
		} else {
			sDialog();
		}

	}

	/**
	 * Both buttons finish this screen. Only "登录" also opens the login screen.
	 */
	private void sDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				OrderInfoActivity.this.finish();
				Intent intent = new Intent(OrderInfoActivity.this,
						WXEntryActivity.class);
				OrderInfoActivity.this.startActivityForResult(intent, 0);
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				OrderInfoActivity.this.finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * The loading dialog shown here is dismissed when the handler receives message 3.
	 */
	private void getJson() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// parse first so the handler shows the filled-in fields
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 3;
				handler.sendMessage(msg);

			}
		});
	}

	private void getOrder() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
			
				params.put("customerId", myId);
				
				// The handler and the 2 passed here pair with case 2 in the handler, which parses
				// the reply.
				CustomHttpClient.getInstance().doPost(
						"https://api.shop.example/User/UserView?sid="+mySid,
						params, handler,2);

			}
		});
	}
	/**
	 * Parses the result field, the inner JSON text of the reply, into the address fields.
	 * getString throws at the first missing key, so fields read before it are updated and later
	 * ones keep their previous values.
	 */
	void myJson(String json){
		try {
			JSONObject jsonObject = new JSONObject(result);
				consignee = jsonObject.getString("consignee");
				phone = jsonObject.getString("phone");
				zipcode = jsonObject.getString("zipcode");
				address = jsonObject.getString("address");
				shi = jsonObject.getString("province");
				qu = jsonObject.getString("city");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

}
