/*
 * Loads the user's bank entries, shows the first entry whose paybank is "支付宝" in two text boxes,
 * and posts edits of that entry back. getBank and editBank post on a MyThreadFactory worker and
 * pass the handler with what 1 or 2. The handler, created on the main thread, dismisses the
 * progress dialog, parses result and code, and routes to getTAG or getTAG1. State shared across
 * these steps lives in fields: mySid, params, and the id, name and number copied by myJson, which
 * editBank sends back.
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
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaypalActivity extends Activity{

	EditText baypal_accountname_edit,baypal_bank_edit;
	ImageView paypal_tijiao_btn;
	/**
	 * One params object serves both requests. Keys put by editBank stay in it for any later post.
	 */
	AjaxParams params=new AjaxParams();
	String mySid,result,code,uid,id,number,name,paybank;
	private CustomProgressDialog progressDialog;
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Every message first dismisses the progress dialog, which each request showed before
			// posting. A body that is not JSON, or that lacks result or code, is only logged.
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					// result is kept as a raw string. For what 1 it is parsed again as a JSON
					// array by myJson.
					result=jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				System.out.println("返回结果 :" + msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result=jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG1();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paypal);
		SharedPreferences sPreferences = getSharedPreferences("login",MODE_PRIVATE);
		// The sid falls back to the literal "sid" when none is stored, and it is appended to both
		// request URLs.
		mySid = sPreferences.getString("Login_sid", "sid");
		// getBank can run before find. The response is handled on the main thread only after
		// onCreate returns, by which time find has set up the text boxes.
		getBank();
		find();
	}

	private void find() {
		baypal_accountname_edit = (EditText) findViewById(R.id.baypal_accountname_edit);
		baypal_bank_edit = (EditText) findViewById(R.id.baypal_bank_edit);
		paypal_tijiao_btn = (ImageView) findViewById(R.id.paypal_tijiao_btn);
		paypal_tijiao_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editBank();
			}
		});
	}
	
	private void getBank() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				CustomHttpClient.getInstance().doPost(
						"https://api.store.example/Index/Index?sid=" + mySid, params, handler,
						1);
			}
		});
	}
	
	private void editBank() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// The text is read on the worker thread when it runs, so it reflects the boxes at
				// that moment. bankid is the id that myJson copied, or null if no matching entry
				// was loaded.
				params.put("name", baypal_accountname_edit.getText().toString());
				params.put("paybank", "支付宝");
				params.put("number", baypal_bank_edit.getText().toString());
				params.put("bankid", id);
				CustomHttpClient.getInstance().doPost(
						"https://api.store.example/User/EditBank?sid=" + mySid, params, handler,
						2);
			}
		});
	}

	public void showProgressDialog(String message) {
		// The dialog is created once and reused for each request.
		if (progressDialog == null)
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Relies on showProgressDialog having run first, which both request methods do before
		// posting.
		progressDialog.dismiss();
	}

	private void getTAG() {
		// "10000" fills the boxes from the matching entry, "10001" asks the user to log in again,
		// and any other code reports that no bank data is set.
		if("10000".equals(code)){
			myJson(result);
			baypal_accountname_edit.setText(name);
			baypal_bank_edit.setText(number);
		}else if("10001".equals(code)){
			sDialog();
		}else {
			myDialog();
		}
	}
	
	private void sDialog(){
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog
				.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog
				.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog
				.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the login screen and closes this one.
				Intent intent = new Intent(PaypalActivity.this,
						WXEntryActivity.class);
				startActivityForResult(intent, 0);
				finish();
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * Parses the field result, which getTAG also passes in as json.
	 */
	void myJson(String json) {
		String paybank1=null;
		JSONObject temp=null;
		try {
			JSONArray jsonArray = new JSONArray(result);
			// The loop stops at the first entry whose paybank is "支付宝" and leaves temp on it. For
			// example, an array with a bank entry at index 0 and a "支付宝" entry at index 1 breaks
			// at i=1 and copies the second entry. If nothing matches, temp is the last entry, and
			// the check after the loop keeps its fields from being copied.
			for (int i = 0; i < jsonArray.length(); i++) {
				temp = jsonArray.getJSONObject(i);
				paybank1 = temp.getString("paybank");
				if("支付宝".equals(String.valueOf(paybank1))){
					break;
				}
			}
			System.out.println("paybank1 :"+paybank1);
			// For an empty array paybank1 stays null, which String.valueOf turns into "null". The
			// check then fails and the earlier values stay.
			if("支付宝".equals(String.valueOf(paybank1))){
				uid = temp.getString("uid");
				id = temp.getString("id");
				number = temp.getString("number");
				name = temp.getString("name");
				paybank = temp.getString("paybank");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void getTAG1() {
		// Success shows a confirmation dialog; any other code only shows a toast.
		if("10000".equals(code)){
			showMyDialog();
		}else {
			Toast.makeText(this, "修改失败", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shown when the list request returns a code other than "10000" or "10001". Both buttons only
	 * close it.
	 */
	private void myDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog
				.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog
				.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog
				.findViewById(R.id.dialog_button_cancel);
		text.setText("暂未设置银行信息");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void showMyDialog(){
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog
				.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog
				.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog
				.findViewById(R.id.dialog_button_cancel);
		text.setText("修改成功");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
