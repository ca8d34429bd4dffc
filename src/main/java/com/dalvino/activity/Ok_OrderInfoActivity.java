/*
 * Shows a read-only preview of an order whose details arrive as Intent extras, and submits it
 * after the user confirms in a custom dialog. onCreate reads the extras and the stored session id,
 * findView binds the widgets, and initView fills them and wires the back and submit images.
 * Confirming runs addOrder on a pooled thread, which posts the form with handler as the reply
 * target. The reply comes back as message 1 and is parsed into result and code, and getTAG then
 * either opens GozhifuActivity or shows a failure toast.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 订单预览界面
 *
 */
public class Ok_OrderInfoActivity extends Activity{
	ImageView ok_back;
	ImageView ok_tijiao_button;
	TextView ok_shouhuoren_tv,ok_phone_tv,ok_youbian_tv,ok_fapiao_tv,ok_Location_tv;
	TextView ok_prices_tv,ok_xiangxidizhi_edit;
	String shouhuoren,phone,youbian,fapiao,shi,qu,dizhi,prices;
	String result,code,mySid,title;
	AjaxParams params = new AjaxParams();
	private CustomProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ok_orderinfo);
		
		// The session id saved under Login_sid in the private login preferences goes into the
		// request URL; if none was saved, the literal string sid is used.
		SharedPreferences pre = getSharedPreferences("login", Context.MODE_PRIVATE);
    	mySid = pre.getString("Login_sid", "sid");
		
		// A missing extra leaves its field null, and where fields are concatenated, as shi and qu
		// are, it appears as the word null.
		Intent intent = getIntent();
		shouhuoren = intent.getStringExtra("shouhuoren");
		phone = intent.getStringExtra("phone");
		youbian = intent.getStringExtra("youbian");
		fapiao = intent.getStringExtra("fapiao");
		shi = intent.getStringExtra("shi");
		qu = intent.getStringExtra("qu");
		dizhi = intent.getStringExtra("address");
		prices = intent.getStringExtra("price");
		title = intent.getStringExtra("title");
		System.out.println("shouhuoren--"+shouhuoren);
		System.out.println("phone--"+phone);
		System.out.println("youbian--"+youbian);
		System.out.println("fapiao--"+fapiao);
		System.out.println("shi--"+shi);
		System.out.println("qu--"+qu);
		System.out.println("dizhi--"+dizhi);
		System.out.println("prices--"+prices);
		// findView must run before initView, since initView uses the widget fields that findView
		// assigns.
		findView();
		initView();
		
	}
	private void findView() {
		ok_back=(ImageView)findViewById(R.id.ok_back);
		ok_tijiao_button=(ImageView)findViewById(R.id.ok_tijiao_button);
		ok_shouhuoren_tv=(TextView)findViewById(R.id.ok_shouhuoren_tv);
		ok_phone_tv=(TextView)findViewById(R.id.ok_phone_tv);
		ok_youbian_tv=(TextView)findViewById(R.id.ok_youbian_tv);
		ok_fapiao_tv=(TextView)findViewById(R.id.ok_fapiao_tv);
		ok_Location_tv=(TextView)findViewById(R.id.ok_Location_tv);
		ok_prices_tv=(TextView)findViewById(R.id.ok_prices_tv);
		ok_xiangxidizhi_edit=(TextView)findViewById(R.id.ok_xiangxidizhi_edit);

	}

	private void initView() {
		ok_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ok_shouhuoren_tv.setText(shouhuoren);
		ok_phone_tv.setText(phone);
		ok_youbian_tv.setText(youbian);
		ok_fapiao_tv.setText(fapiao);
		// City and district share one field, joined by a single space.
		ok_Location_tv.setText(shi+" "+qu);
		ok_prices_tv.setText(prices);
		ok_xiangxidizhi_edit.setText(dizhi);
		ok_tijiao_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sDialog();
			}
		});
	}
	/**
	 * Only the confirm button calls addOrder, and both buttons dismiss the dialog.
	 */
	private void sDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll=(LinearLayout)dialog.findViewById(R.id.lldialog); 
		// LayoutParams width is in pixels, so this is a fixed 360 px and is not scaled for screen
		// density.
		ll.getLayoutParams().width=360;//设置自定义对话框的宽度
		TextView text=(TextView)dialog.findViewById(R.id.text);
		Button btn=(Button)dialog.findViewById(R.id.dialog_button_ok);
		Button btn2=(Button)dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("确定生成订单并支付!");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addOrder();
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
	//开启handler------------------------------------------------------
	private Handler handler = new Handler(){
		// The handler is built in a field initializer, so it is bound to the looper of the thread
		// that constructs the activity, and its messages are handled there.
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// The progress dialog closes for every message before the reply is parsed, so it also
			// closes when parsing fails.
			dismissProgressDialog();
			switch (msg.what) {
			// msg.obj becomes text through String.valueOf and must be a JSON object holding result
			// and code; otherwise the JSONException is only printed and no toast appears.
			case 1:
				try {
					//最外层解析
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					//结果
					result = jsonObject.getString("result");
					//code往外传
					code=jsonObject.getString("code");
					//提示框
					getTAG();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
			
		};
	};
	/**
	 * 生成订单获取服务器数据
	 */
	private void addOrder(){
		// The loading dialog is shown on the UI thread before the background work starts, and
		// handler closes it when the reply arrives.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				params.put("price", prices);
				params.put("phone", phone);
				// The address joins city, district and detail with commas; for example, shi A, qu
				// B and dizhi C give A,B,C.
				params.put("address", shi+","+qu+","+dizhi);
				params.put("consignee", shouhuoren);
				params.put("zipcode", youbian);
				params.put("bill", fapiao);
				CustomHttpClient.getInstance().doPost("https://api.orders.example/Order/Add?sid="+mySid, params, handler, 1);
			}
		});
	}
	/**
	 * Creates the loading dialog on first use and then reuses the same instance.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	private void getTAG() {
	
		// Only a code equal to the string 10000 opens GozhifuActivity, passing result as
		// dingdanhao along with this screen's price and title; any other code, null included,
		// shows the failure toast.
		if("10000".equals(code)){
			Toast.makeText(this, "订单已生成", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Ok_OrderInfoActivity.this,GozhifuActivity.class);
			intent.putExtra("dingdanhao", result);
			intent.putExtra("prices", prices);
			intent.putExtra("title", title);
			startActivity(intent);
		}else{
			Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
		}
		
	
	
	}
}
