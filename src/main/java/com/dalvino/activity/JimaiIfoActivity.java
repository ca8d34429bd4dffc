/*
 * Collects consignment details for one item in nine text fields and posts them to the server.
 * onCreate reads the session sid and user id from the "login" preferences and the item id from the
 * launching intent, then find wires up the back and submit buttons. Submitting checks the required
 * fields, shows a loading dialog and hands the POST to a background pool. CustomHttpClient replies
 * through handler with what = 1, which hides the dialog and stores the reply's result and code;
 * getTAG1 then shows a success toast only when code is "10000".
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class JimaiIfoActivity extends Activity {
	EditText info_shouhuoren_edit,info_dianhua_edit,info_kuaidi_edit,info_wuliu_edit,
	info_goodsname_edit,info_jimaijiage_edit,info_yuanjia_edit,info_fudongjine_edit,
	info_fushupin_edit;
	ImageView info_back;
	Button info_tijiao_btn;
	String mySid,myId;
	private CustomProgressDialog progressDialog;
	private Handler handler;
	String result,courier_num,consigner,courier,float_price,code, goods_id, phone,title,now_price,new_price,appendix;
	/**
	 * One instance serves every submit: each upload puts the same eleven keys into this object
	 * before posting it.
	 */
	AjaxParams params = new AjaxParams();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jimai_info);

		SharedPreferences sharedPreference = getSharedPreferences("login",Context.MODE_PRIVATE);  
		// Falls back to the literal strings "sid" and "id" when no login has been stored, and the
		// request still goes out with those values.
		mySid = sharedPreference.getString("Login_sid", "sid");
		myId = sharedPreference.getString("Login_id", "id");

		Intent intent = getIntent();
		// Is null if the launching intent has no "good_id" extra; the value is passed unchanged to
		// the gid parameter.
		goods_id = intent.getStringExtra("good_id");

		find();
	}

	private void find() {
		info_back = (ImageView) findViewById(R.id.info_back);
		info_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		info_shouhuoren_edit = (EditText) findViewById(R.id.info_shouhuoren_edit);
		info_dianhua_edit = (EditText) findViewById(R.id.info_dianhua_edit);
		info_kuaidi_edit = (EditText) findViewById(R.id.info_kuaidi_edit);
		info_wuliu_edit = (EditText) findViewById(R.id.info_wuliu_edit);
		info_goodsname_edit = (EditText) findViewById(R.id.info_goodsname_edit);
		info_jimaijiage_edit = (EditText) findViewById(R.id.info_jimaijiage_edit);
		info_yuanjia_edit = (EditText) findViewById(R.id.info_yuanjia_edit);
		info_fudongjine_edit = (EditText) findViewById(R.id.info_fudongjine_edit);
		info_fushupin_edit = (EditText) findViewById(R.id.info_fushupin_edit);
		info_tijiao_btn = (Button) findViewById(R.id.info_tijiao_btn);
		info_tijiao_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Eight fields must be non-empty, and only the accessories field
				// (info_fushupin_edit) may stay blank. Whitespace-only input passes, because only
				// exact empty strings are rejected.
				if(!"".equals(info_shouhuoren_edit.getText().toString()) && !"".equals(info_dianhua_edit.getText().toString())&& 
						!"".equals(info_kuaidi_edit.getText().toString())&&
						!"".equals(info_wuliu_edit.getText().toString())&& !"".equals(info_goodsname_edit.getText().toString())&& 
						!"".equals(info_jimaijiage_edit.getText().toString())&& !"".equals(info_yuanjia_edit.getText().toString())&& !"".equals(info_fudongjine_edit.getText().toString()))
				{
					UploadInfo();
				}else
				{
					Toast.makeText(JimaiIfoActivity.this,"请认真填写再提交", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	private void UploadInfo() {
		// The dialog opens on the UI thread before the work is queued, and the handler closes it
		// when the reply message arrives.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			public void run() {
				// Field text is read on the worker thread when the task runs, so the values sent
				// are whatever the inputs hold at that moment.
				params.put("gid", goods_id);
				params.put("id", myId);
				params.put("title", info_goodsname_edit.getText().toString());
				params.put("new_price", info_yuanjia_edit.getText().toString());
				params.put("now_price", info_jimaijiage_edit.getText().toString());
				params.put("courier", info_wuliu_edit.getText().toString());
				params.put("courier_num", info_kuaidi_edit.getText().toString());
				params.put("appendix", info_fushupin_edit.getText().toString());
				params.put("float_price", info_fudongjine_edit.getText().toString());
				params.put("consigner", info_shouhuoren_edit.getText().toString());
				params.put("phone", info_dianhua_edit.getText().toString());
				// The session id travels in the query string and the form values go in the POST
				// body. The reply is delivered to handler with what = 1.
				CustomHttpClient.getInstance().doPost("https://api.shop.example/User/jminfo?sid=" + mySid, params,
						handler, 1);

			}
		});
	}
	{
		// Created in an instance initializer, so it already exists when UploadInfo passes it to
		// doPost. It is built without an explicit Looper, so it binds to the thread that
		// constructs the activity, which is the main thread.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {// 每次启动handler得到相应
				super.dispatchMessage(msg);
				// Runs for every message before the switch, so the dialog closes even when parsing
				// fails.
				dismissProgressDialog();
				switch (msg.what) {
				case 1:
					System.out.println("返回结果 :"+ msg.obj);
					try {
						// A reply without "result" or "code" throws JSONException, which is only
						// printed, so no toast appears in that case.
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						String result = jsonObject.getString("result");
						JimaiIfoActivity.this.result = jsonObject.getString("result");
						String code = jsonObject.getString("code");
						JimaiIfoActivity.this.code = jsonObject.getString("code");
						getTAG1();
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
		// Requires that showProgressDialog has already created the dialog.
		progressDialog.dismiss();
	}
	private void getTAG1(){
		// Comparing from the constant side also treats a null code as a failure.
		if ("10000".equals(code)) {
			Toast.makeText(this,"提交成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this,"提交失败", Toast.LENGTH_LONG).show();
		}

	}
}
