/*
 * Lets the user buy a points package and sends the resulting order on. A radio choice sets scroe,
 * and the button posts it to the score-order endpoint on a worker thread. The main-thread handler
 * checks the reply code; on 10000 a second worker reads the order's sum and sn from result. Case 4
 * then opens GozhifuActivity with them and closes this screen. Any other code shows a failure
 * alert.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongjifenActivity extends Activity
{
	static String TAG="ShopApp";
	String scroe;
	Button chongzhi_btn;
	AjaxParams params = new AjaxParams();
	
	
	ImageView zhiding_jifenbiaozhun_img;
	
	RadioButton shuaxin_radio_1,shuaxin_radio_2,shuaxin_radio_3,shuaxin_radio_4;
	RadioGroup goodsshuaxin_rg;
	
	String result;
	String code;
	String sum,sn;
	String mySid;


	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongjifen);
		
		//获取sid
		SharedPreferences sp = getSharedPreferences("login",Context.MODE_PRIVATE);
		// Defaults to the literal sid when no login has been stored.
		mySid= sp.getString("Login_sid", "sid");
		

		
		find();
	}
	
	private void find()
	{
		zhiding_jifenbiaozhun_img = (ImageView)findViewById(R.id.zhiding_jifenbiaozhun_img);
		zhiding_jifenbiaozhun_img.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(ChongjifenActivity.this, ChongzhiActivity.class);
				startActivity(intent);
			}
		});
		goodsshuaxin_rg = (RadioGroup)findViewById(R.id.zhiding_rg);
		shuaxin_radio_1 = (RadioButton)findViewById(R.id.zhiding_radio_1);
		shuaxin_radio_2 = (RadioButton)findViewById(R.id.zhiding_radio_2);
		shuaxin_radio_3 = (RadioButton)findViewById(R.id.zhiding_radio_3);
		shuaxin_radio_4 = (RadioButton)findViewById(R.id.zhiding_radio_4);
		
				
		goodsshuaxin_rg.setOnCheckedChangeListener(new OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				// Maps each radio button to its points amount as a string, so the third button
				// sends score 800; until one is checked, scroe stays null.
				if (checkedId == shuaxin_radio_1.getId())
				{
					
					scroe = "100";
				}
				if (checkedId == shuaxin_radio_2.getId())
				{
					scroe = "400";
				}
				if (checkedId == shuaxin_radio_3.getId())
				{
					scroe = "800";
				}
				if (checkedId == shuaxin_radio_4.getId())
				{
					scroe = "2000";
				}
				
			}
		});
		
		
		
		chongzhi_btn = (Button)findViewById(R.id.zhiding_chongzhi_btn);
		chongzhi_btn.setOnClickListener(new OnClickListener() 
		{
		
			@Override
			public void onClick(View arg0) 
			{
				Chongzhi();
			}
		});
	}
	
	
	private void Chongzhi()
	{
		// The progress dialog is created once and hidden by the handler when any message arrives.
		this.showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() 
		{
			public void run()
			{
				params.put("score", scroe);
				// The trailing 3 matches the handler case that checks this reply's code.
				CustomHttpClient.getInstance().doPost("https://api.shop.example/Vip/ScoreOrder?sid="+mySid, params, handler,3);

			}
		});
	}
	
	private CustomProgressDialog progressDialog;
	public void showProgressDialog(String message)
	{
		if (progressDialog == null)
		{
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog()
	{
		// Assumes showProgressDialog already created the dialog, which every request path here
		// does first.
		progressDialog.dismiss();
	}
	
	private Handler handler = new Handler()
	{
		@Override
		public void dispatchMessage(Message msg) 
		{
			super.dispatchMessage(msg);
			// Every message hides the progress dialog before its case runs.
			dismissProgressDialog();
			switch (msg.what)
			{
			/**
			 * 充值
			 */
			case 3:
					try {
					System.out.println("充值 :"+msg.obj);
					
						// getString throws JSONException on a missing member; it is only printed,
						// so the screen stays as it is.
						JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
						jsonObject.getString("result");
						result = jsonObject.getString("result");
	
						jsonObject.getString("code");
						code = jsonObject.getString("code");
						
						ChongScore();
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				break;
			case 4:
				// Case 4 is posted by goJson only after myJson has filled sn and sum, which are
				// passed on as the order number and price.
				Intent intent=new Intent(ChongjifenActivity.this,GozhifuActivity.class);
				intent.putExtra("dingdanhao", sn);
				intent.putExtra("prices", sum);
				
				intent.putExtra("title", "积分充值");
				startActivity(intent);
				
				finish();
				break;
			
			}
		}
	};
	
	
	private void ChongScore()
	{
		// 10000 is the only success code; any other shows an alert whose button just dismisses it.
		if("10000".equals(code)){
			goJson();
		}else{
			AlertDialog.Builder normalDia = new AlertDialog.Builder(this);
			normalDia.setTitle("提示:");
			normalDia.setMessage("提交失败");
			normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {                 
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
			}
			});                 
			normalDia.create().show();  
		}
	}
	


		/**
		 * Parses on a worker thread, then posts what 4 so the next activity is started from the
		 * main thread.
		 */
		private void goJson() {
			this.showProgressDialog("Loading...");
			MyThreadFactory.getInstance().execute(new Runnable() 
			{
				public void run()
				{
					myJson(result);
					Message msg = handler.obtainMessage();
					msg.what = 4;
					handler.sendMessage(msg);
					
				}
			});
		
			
		}
	
	/**
	 * Reads the result field, not its argument, expecting an object with sum and sn. If a member
	 * is missing, the exception is printed and the fields keep their earlier values, null on the
	 * first order.
	 */
	void myJson(String json){	
		try {
			JSONObject jsonObject = new JSONObject(result);
			sum = jsonObject.getString("sum");
			sn = jsonObject.getString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
