/*
 * Shows read-only consignment details for one item. onCreate loads the session sid and the item
 * id, binds nine text views in find, and then getLookInfo posts the item id from a background
 * thread. The handler hides the loading dialog and stores the reply's result and code. When code
 * is "10000", getTAG has myJson decode result into the string fields and then copies those fields
 * into the views; any other code shows a failure toast.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class JimaiQingdanActivity extends Activity {
	TextView shouhuoren_edit,dianhua_edit,kuaidi_edit,wuliu_edit,
	goodsname_edit,jimaijiage_edit,yuanjia_edit,fudongjine_edit,
	fushupin_edit;
	ImageView back;
	String mySid,myId;
	private CustomProgressDialog progressDialog;
	private Handler handler;
	String result, courier, float_price, new_price, now_price, appendix, courier_num, consigner, phone, title,code,goods_id;
	AjaxParams params = new AjaxParams();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jimai_qingdan);
		SharedPreferences sharedPreference = getSharedPreferences("login",Context.MODE_PRIVATE);  
		mySid = sharedPreference.getString("Login_sid", "sid");
		myId = sharedPreference.getString("Login_id", "id");

		Intent intent = getIntent();
		goods_id = intent.getStringExtra("good_id");
		find();
		// find must run first, because getTAG later writes into the views that find looks up.
		getLookInfo();
	}

	private void getLookInfo() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			public void run() {
				params.put("gid", goods_id);
				// Only gid goes in the body, and the reply comes back on handler as what = 1.
				CustomHttpClient.getInstance().doPost("https://api.shop.example/User/GetJminfo?sid=" + mySid, params,
						handler, 1);
			}
		});
	}


	private void find() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shouhuoren_edit = (TextView) findViewById(R.id.shouhuoren_edit);
		dianhua_edit = (TextView) findViewById(R.id.dianhua_edit);
		kuaidi_edit = (TextView) findViewById(R.id.kuaidi_edit);
		wuliu_edit = (TextView) findViewById(R.id.wuliu_edit);
		goodsname_edit = (TextView) findViewById(R.id.goodsname_edit);
		jimaijiage_edit = (TextView) findViewById(R.id.jimaijiage_edit);
		yuanjia_edit = (TextView) findViewById(R.id.yuanjia_edit);
		fudongjine_edit = (TextView) findViewById(R.id.fudongjine_edit);
		fushupin_edit = (TextView) findViewById(R.id.fushupin_edit);
	}
	{
		// Built in an instance initializer so it exists before getLookInfo passes it on. It has no
		// explicit Looper, so it handles messages on the main thread.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {// 每次启动handler得到相应
				super.dispatchMessage(msg);
				// Closes the dialog for every message, before any parsing that might throw.
				dismissProgressDialog();
				switch (msg.what) {
				case 1:
					System.out.println("返回结果 :"+ msg.obj);
					try {
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						// Android's getString coerces the value to text whether the server sends
						// an object or an encoded string; myJson then parses that text a second
						// time.
						String result = jsonObject.getString("result");
						JimaiQingdanActivity.this.result = jsonObject.getString("result");
						String code = jsonObject.getString("code");
						JimaiQingdanActivity.this.code = jsonObject.getString("code");
						getTAG();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}
	//显示Dialog
	public void showProgressDialog(String myString) {  
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}  
		progressDialog.show();
	}

	//关闭Dialog
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	private void getTAG() {
		// The views are filled only when code is "10000"; on failure they keep the text from the
		// layout.
		if ("10000".equals(code)) {
			myJson();
			// If myJson threw part-way, the fields it never reached stay null, and setText(null)
			// shows them as empty.
			goodsname_edit.setText(title);
			yuanjia_edit.setText(new_price);
			jimaijiage_edit.setText(now_price);
			wuliu_edit.setText(courier);
			kuaidi_edit.setText(courier_num);
			fushupin_edit.setText(appendix);
			fudongjine_edit.setText(float_price);
			kuaidi_edit.setText(courier_num);
			shouhuoren_edit.setText(consigner);
			dianhua_edit.setText(phone);
		} else {
			Toast.makeText(this,"获取失败", Toast.LENGTH_LONG).show();
		}
	}

	private void myJson() {
		try {
			System.out.println("登录返回值 "+result);
			// Every key below must be present. getString throws on the first missing one, and the
			// fields after it keep their previous values.
			JSONObject object = new JSONObject(result);
			phone = object.getString("phone");
			title = object.getString("title");
			new_price = object.getString("new_price");
			consigner = object.getString("consigner");
			courier = object.getString("courier");
			float_price = object.getString("float_price");
			now_price = object.getString("now_price");
			appendix = object.getString("appendix");
			courier_num = object.getString("courier_num");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
