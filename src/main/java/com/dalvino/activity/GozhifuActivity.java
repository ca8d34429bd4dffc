/*
 * Shows the order title and price passed in by the caller, offers three payment choices and sends
 * a WeChat SDK payment request. Only WeChat goes ahead: tapping either of the other two radio
 * buttons shows a toast and checks WeChat again. onCreate writes price, title and order number to
 * the "login" preferences and registers the app id before the pay button can send anything.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Random;

/**
 * 选择支付方式
 */
public class GozhifuActivity extends Activity implements OnClickListener {

	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

	Button back, button1;
	TextView title_tv, textView1;
	RadioButton gozhifu_weixin, gozhifu_zhifubao, gozhifu_kuaijie;
	String dingdanhao, prices, title;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gozhifu);
		Intent intent = getIntent();
		dingdanhao = intent.getStringExtra("dingdanhao");
		prices = intent.getStringExtra("prices");
		title = intent.getStringExtra("title");

		// 微信支付回调(WXPayEntryActivity)从这里读取
		SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		editor.putString("prices", prices);
		editor.putString("title", title);
		editor.putString("dingdanhao", dingdanhao);
		editor.commit();

		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.registerApp(APP_ID);
		findView();
	}

	private void findView() {
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText(title);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("￥" + prices);
		gozhifu_weixin = (RadioButton) findViewById(R.id.gozhifu_weixin);
		gozhifu_zhifubao = (RadioButton) findViewById(R.id.gozhifu_zhifubao);
		gozhifu_zhifubao.setOnClickListener(this);
		gozhifu_kuaijie = (RadioButton) findViewById(R.id.gozhifu_kuaijie);
		gozhifu_kuaijie.setOnClickListener(this);
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.gozhifu_zhifubao:
			Toast.makeText(GozhifuActivity.this, "暂不支持支付宝支付", Toast.LENGTH_LONG).show();
			// Selecting this option shows the toast and then checks the WeChat button again.
			gozhifu_weixin.setChecked(true);
			break;
		case R.id.gozhifu_kuaijie:
			Toast.makeText(GozhifuActivity.this, "暂不支持快捷支付", Toast.LENGTH_LONG).show();
			gozhifu_weixin.setChecked(true);
			break;
		case R.id.button1:
			weixinPay();
			break;
		default:
			break;
		}
	}

	/**
	 * 微信支付
	 */
	private void weixinPay() {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		// The "dingdanhao" extra is sent unchanged as the prepay id.
		req.prepayId = dingdanhao;
		// The nonce is a random decimal string from 0 to 99999999; the timestamp is whole seconds,
		// e.g. 12345678 ms gives "12345".
		req.nonceStr = String.valueOf(new Random().nextInt(100000000));
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		api.sendReq(req);
	}
}
