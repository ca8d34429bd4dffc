/*
 * Lets the user choose between two privacy options, shows the choice with open/closed images,
 * stores it as a boolean under KEY_CODE in the "login" preferences and sends it to the server.
 * find() restores the images from the stored flag and wires both images. Each tap saves the flag,
 * sets priv to "0" or "1" and calls getPrivate(), which shows a progress dialog and posts on a
 * pooled thread. The reply arrives in handler, where what 1 has its JSON code read and getTAG()
 * shows a success or failure dialog.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyActivity extends Activity implements View.OnClickListener {
	/**
	 * privacy_all_img and privacy_other_img act as a two-way switch: after find() and after each
	 * tap, one shows the open drawable and the other the closed one.
	 */
	ImageView privacy_back, privacy_all_img, privacy_other_img;
	/**
	 * Sent as the "private" parameter: "0" for the first option, "1" for the other, set just
	 * before each getPrivate() call.
	 */
	String priv;
	private static final String KEY_CODE = "select_key";
	private SharedPreferences sharedPreferences;
	String mySid;
	/**
	 * A single params instance is reused for every post from this screen.
	 */
	AjaxParams params = new AjaxParams();
	private ProgressDialog progressDialog;
	String result;
	String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);

		SharedPreferences shared = getSharedPreferences("login", Context.MODE_PRIVATE);
		// Session id saved at login; if none is stored, the literal "sid" is sent instead.
		mySid = shared.getString("Login_sid", "sid");

		find();

	}

	public void find() {
		privacy_back = (ImageView) findViewById(R.id.privacy_back);
		privacy_back.setOnClickListener(this);

		privacy_all_img = (ImageView) findViewById(R.id.privacy_all_img);
		privacy_other_img = (ImageView) findViewById(R.id.privacy_other_img);

		sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
		// The flag defaults to true, so a user who has never chosen sees the first option
		// selected.
		if (sharedPreferences.getBoolean(KEY_CODE, true)) {
			privacy_all_img.setImageResource(R.drawable.privacy_open);
			privacy_other_img.setImageResource(R.drawable.privacy_close);
		} else {
			privacy_all_img.setImageResource(R.drawable.privacy_close);
			privacy_other_img.setImageResource(R.drawable.privacy_open);
		}

		privacy_all_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// commit() writes synchronously, so the choice is stored before the request
				// starts, whatever the server later answers.
				sharedPreferences.edit().putBoolean(KEY_CODE, true).commit();
				privacy_all_img.setImageResource(R.drawable.privacy_open);
				privacy_other_img.setImageResource(R.drawable.privacy_close);

				priv = "0";
				getPrivate();
			}
		});

		privacy_other_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPreferences.edit().putBoolean(KEY_CODE, false).commit();
				privacy_all_img.setImageResource(R.drawable.privacy_close);
				privacy_other_img.setImageResource(R.drawable.privacy_open);

				priv = "1";
				getPrivate();
			}
		});
	}

	private void getPrivate() {

		// 显示进度条
		showProgressDialog("Loading...");
		// The post runs off the UI thread; doPost receives handler and 1, the what value that
		// dispatchMessage parses.
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				params.put("private", priv);
				CustomHttpClient.getInstance().doPost("https://api.shop.example/User/Private?sid=" + mySid, params, handler, 1);
			}
		});
	}

	/**
	 * Every message dismisses the progress dialog before it is examined, so what 0 just closes it
	 * with no dialog shown, while what 1 carries the reply text in obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 0:
				break;
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try{
				// A reply that is not JSON, or lacks a "result" or "code" key, throws
				// JSONException here, which only prints the stack trace, so no result dialog
				// appears.
				JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
				result=jsonObject.getString("result");
				code=jsonObject.getString("code");
				getTAG();
				}catch(JSONException e){
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * 显示进度条对话框
	 */
	public void showProgressDialog(String info) {
		// One dialog is created lazily and reused by later requests.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(info);
		progressDialog.show();
	}

	/**
	 * 取消对话框显示
	 */
	public void dismissProgressDialog() {
		// Relies on showProgressDialog having run first, since progressDialog stays null until
		// then.
		progressDialog.dismiss();
	}
	/**
	 * 判断结果
	 */
	private void getTAG(){
		// Only the exact string "10000" counts as success; any other code, including null, shows
		// the failure dialog.
		if("10000".equals(code)){
			mDialog();
		}else{
			myDialog();
		}
	}
	/**
	 * 自定义对话框
	 */
	private void mDialog(){
		// Builds a dialog from the mydialog layout with its container 360 pixels wide, shows
		// "setting succeeded", and both buttons just dismiss it; myDialog below is identical
		// except for the failure text.
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("设置成功");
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
	private void myDialog(){
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("设置失败");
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

	@Override
	public void onClick(View v) {
		// Only the back image is routed here; it closes the screen without changing the stored
		// choice.
		switch (v.getId()) {
		case R.id.privacy_back:
			finish();
			break;
		default:
			break;
		}
	}
}
