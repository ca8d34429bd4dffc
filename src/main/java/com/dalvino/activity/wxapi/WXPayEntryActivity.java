/*
 * Receives the WeChat SDK's payment result, shows its error code in a dialog, and, when the code
 * is 0, reports the payment to the shop server. The SDK delivers the result through handleIntent
 * in onCreate or onNewIntent, and handleIntent calls back onResp. onResp reads the session id and
 * order details saved earlier under the "login" preferences, then picks one of two POST requests
 * by the saved title. The chosen request runs on a pooled thread and returns through the handler
 * with what = 1, where the JSON code "10000" decides which toast is shown.
 */
package com.dalvino.activity.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dalvino.activity.R;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
	String prices,dingdanhao,title;
	String mySid;
	String result, code;
	AjaxParams params = new AjaxParams();
	private CustomProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		// The API object must exist before onNewIntent runs, because it is reused there;
		// handleIntent parses the intent and calls onReq or onResp on this activity.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the newest delivery, so later reads see the same
		// result the SDK handles here.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG,
				"onPayFinish, errCode = " + resp.errCode);

		// 5: WeChat pay command type
		if (resp.getType() == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_tip);
			builder.setMessage(getString(R.string.pay_result_callback_msg,
					String.valueOf(resp.errCode)));
			builder.show();
			
			// All four values default to "sid" when absent, so a missing title falls to the
			// ToWeixin branch and a missing order number is posted as "sid".
			SharedPreferences sharedPreference = getSharedPreferences("login",
					Context.MODE_PRIVATE);
			mySid = sharedPreference.getString("Login_sid", "sid");
			prices = sharedPreference.getString("prices", "sid");
			title = sharedPreference.getString("title", "sid");
			dingdanhao = sharedPreference.getString("dingdanhao", "sid");
			
			// Only errCode 0 starts a server call; any other code just shows the dialog and
			// finishes.
			if("0".equals(String.valueOf(resp.errCode))){
				System.out.println("这是title :"+title);
				if("积分充值".equals(title)){
					TojIFEN();
				}else{
					ToWeixin();
				}
			}

			// Runs right after the request is queued, without waiting for the reply; the handler
			// still dismisses the dialog and calls finish again when the reply arrives.
			finish();
		}
	}
	
	private void ToWeixin(){
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// params is a field, so these entries stay in it after the call; within one
					// onResp only one of ToWeixin or TojIFEN runs.
					params.put("order_sn", dingdanhao);
					params.put("order_status", "订单支付成功");
					CustomHttpClient.getInstance().doPost("https://api.shop.example/Order/OrderSuccess?sid="+mySid, params, handler, 1);
				}	
		});	
	}
	
	/*
	 * 积分充值
	 */
	private void TojIFEN(){
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					
					// The points top-up passes sid and the saved price in the query string instead
					// of through params.
					CustomHttpClient.getInstance().doPost("https://api.shop.example/User/PayScore?sid="+mySid+"&price="+prices, params, handler, 1);
				}	
		});	
	}
	
	/**
	 * Runs on the looper of the thread that created the activity; a message with what 1 carries
	 * the response body in msg.obj, and any other message only dismisses the dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					// A reply lacking "result" or "code" throws JSONException, which is only
					// printed, so no toast appears.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	/**
	 * 显示进度条
	 * @param message
	 */
	public void showProgressDialog(String message) {
		// Created on first use and reused by later calls.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	/**
	 * 取消进度条
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	
	/**
	 * "10000" is the success code; both branches close the activity after the toast.
	 */
	private void getTAG(){
		if ("10000".equals(code)) {
			Toast.makeText(this, "交易成功", Toast.LENGTH_LONG)
			.show();
			finish();
		} else {
			Toast.makeText(this, "交易失败", Toast.LENGTH_LONG)
			.show();
			finish();
		}
	}
}
