/*
 * Loads the signed-in user's exchange records and shows them in a list. onCreate reads the stored
 * sid and posts a request on a pool thread. CustomHttpClient hands the reply to the handler as
 * message 1, and its code picks one of three paths: parse, toast or re-login dialog. Parsing runs
 * on another pool thread that fills replace_list and then sends message 2, which binds a
 * ReplaceAdapter on the UI thread. The handler and the result, code and replace_list fields carry
 * the state between these steps.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.ReplaceAdapter;
import com.dalvino.entity.Replace_Item;
import com.dalvino.entity.Replace_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TandMActivity extends Activity {

	ListView t_m_list;
	String mySid;
	String result,code;
	AjaxParams params=new AjaxParams();
	Replace_List replace_list;
	ReplaceAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_m);
		
		//获取sid
		SharedPreferences settings = getSharedPreferences("login", Activity.MODE_PRIVATE);
		// When no sid has been saved, the literal fallback "sid" is sent in the query string.
		mySid = settings.getString("Login_sid", "sid");		
		// Calling this before findView works because the reply arrives through the main-thread
		// handler. That handler cannot run until onCreate has returned, and by then t_m_list is
		// set.
		getExchange();
		findView();
	}

	private void findView() {
		t_m_list=(ListView) findViewById(R.id.t_m_list);
	}

	/**
	 * Created on the first show and reused after that; dismissProgressDialog relies on a show
	 * having already happened.
	 */
	private CustomProgressDialog progressDialog = null;
	private void getExchange() {
		// 显示提示信息
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			public void run() {
					params.put("lock", "1");
					params.put("id", "1");
					CustomHttpClient.getInstance().doPost("https://api.shop.example/Order/GetExchange?sid="+mySid, params, handler, 1);					
				}			
		});		
	}
	//显示弹框
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}
	//弹框消失
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	/**
	 * Runs on the thread that created the activity, so the list and dialog work here happens on
	 * the UI thread. Every message, including 2, closes the loading dialog.
	 */
	private Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {			
			super.dispatchMessage(msg);			
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				// 返回结果
				System.out.println("返回结果 :" + msg.obj);			
				try {					
					// msg.obj is turned into text first. A body that is not a JSON object, or that
					// lacks "result" or "code", lands in the catch and nothing further happens.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result=jsonObject.getString("result");
					code=jsonObject.getString("code");
					getTAG();//判断方法					
				} catch (JSONException e) {
					e.printStackTrace();
				}				
				break;
			
			case 2:
				// replace_list was fully built on the pool thread before message 2 was sent, so it
				// is complete by the time it is read here.
				adapter=new ReplaceAdapter(TandMActivity.this, replace_list.getAllItems());
				t_m_list.setAdapter(adapter);
				
			default:
				break;
			}
		}
	};

	
	private void getTAG() {
		// Example: code "10000" parses result, "10001" shows the empty-order toast, and any other
		// value such as "10002" offers re-login.
		if("10000".equals(code)){
			getJson1();
		}else if("10001".equals(code)){
			Toast.makeText(this, "订单为空", Toast.LENGTH_LONG).show();
		}else{
			showDialog();
		}		
	}
	private void showDialog() {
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
		//登录
		btn.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View v) {
				finish();//销毁该activity
				Intent intent=new Intent(TandMActivity.this, WXEntryActivity.class);
				startActivityForResult(intent, 0);	
				dialog.dismiss();
			}
		});
		//取消
		btn2.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View v) {						
				dialog.dismiss();
			}
		});
		dialog.show();		
	}
	private void getJson1() {
		// 显示提示信息
				showProgressDialog("Loading...");
				// The dialog closed by message 1 is shown again and stays up until message 2
				// arrives.
				MyThreadFactory.getInstance().execute(new Runnable() {					
					public void run() {	
						// 先解析完数据再通知界面填充
						parseJSONta(result);
						Message msg = handler.obtainMessage();
						msg.what = 2;
						handler.sendMessage(msg);
								
					}			
				});	
		
	}	
	
	/**
	 * Reads the result field, not resultText, as a JSON array of order objects. Any missing key or
	 * wrong type throws and ends the loop, leaving replace_list with only the items added before
	 * it; message 2 still binds that partial list.
	 */
	void parseJSONta(String resultText) {		
		replace_list = new Replace_List();
		try {			 
			JSONArray jsonArray = new JSONArray(result);
			Replace_Item item = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject temp = (JSONObject) jsonArray.opt(i);					
					item = new Replace_Item();
					item.setGuid(temp.getString("guid"));
					item.setUid(temp.getString("uid"));
					item.setTime(temp.getString("time"));
					item.setStatus(temp.getString("status"));
					item.setName(temp.getString("name"));
					item.setUname(temp.getString("uname"));
					item.setType(temp.getString("type"));
					item.setEid(temp.getString("eid"));
					item.setUgid(temp.getString("ugid"));
					item.setCheck(false);
					JSONArray gidArray=temp.getJSONArray("gid");
					JSONArray ugidArray=temp.getJSONArray("ugid");	
					// Order state 0 means both the gid and ugid arrays have entries. An empty gid,
					// or a non-empty gid with an empty ugid, gives state 2.
					if(gidArray!=null&&gidArray.length()!=0){
						if(ugidArray!=null&&ugidArray.length()!=0){//	gid和ugid都有记录			
							item.setOrderState(0);
							for (int k = 0; k < gidArray.length(); k++) {
								JSONObject goodsObject= (JSONObject) gidArray.get(k);										
								item.setId(goodsObject.getString("id"));						
							}					
							
								for (int m = 0; m < gidArray.length(); m++) {
									JSONObject goodsObject= (JSONObject) gidArray.get(m);
									item.setImg("http://shop.example/Public"+goodsObject.getString("img"));
									item.setId(goodsObject.getString("id"));
									item.setTitle(goodsObject.getString("title"));											
								}
							
						}else{//gid只有记录
							item.setOrderState(2);
						
						}				
					}else{//gid  为空说明没记录
						item.setOrderState(2);					
					}	
				replace_list.addItem(item);				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		

	}

}
