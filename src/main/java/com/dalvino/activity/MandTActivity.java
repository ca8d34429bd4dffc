/*
 * Fetches the signed-in user's exchange orders and shows them in a list, or reports an empty list
 * or an expired login. onCreate reads the saved sid, and getExchange posts the request on a
 * background thread. The main-thread handler stores the reply's result and code fields, and getTAG
 * picks a branch by code. On success, getJson1 parses result into replace_list on another thread,
 * then sends message 2, which binds the list to the ListView through ReplaceAdapter. The progress
 * dialog is shown before each background step and is closed by every handler message.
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

public class MandTActivity extends Activity{

	/**
	 * result holds the raw payload string from the last reply and code holds its status. The
	 * handler writes both before getTAG reads them, and getJson1's worker parses result.
	 */
	String mySid,result;
	String code;
	/**
	 * Request parameters shared across requests from this screen; getExchange adds lock=1 before
	 * posting.
	 */
	AjaxParams params = new AjaxParams();
	/**
	 * Rebuilt by parseJSONta on a worker thread and read by handler case 2 only after that worker
	 * sends the message, so the list is complete when it is bound.
	 */
	Replace_List replace_list;
	ListView m_t_list ;
	ReplaceAdapter adapter;
	private CustomProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_t);
		SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE); // 私有数据
		// Without a saved login, the sid falls back to the literal "sid", so the request is still
		// sent.
		mySid = sp.getString("Login_sid","sid");
		// Calling getExchange before findView still works: the reply is handled by a main-thread
		// message, which runs only after onCreate returns, and by then m_t_list is set.
		getExchange();
		findView();
	}
	private void findView() {
		m_t_list = (ListView) findViewById(R.id.m_t_list);
	}
	
	private void getExchange() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				params.put("lock", "1");
				// The trailing 1 matches case 1 in handler, which parses this reply.
				CustomHttpClient.getInstance().doPost("https://api.vendor.example/Order/GetExchange?sid="+mySid, params,handler,1);
			}
		});
	}
	
	public void showProgressDialog(String message) {
		// Created on the first call and reused after that, so repeated shows share one dialog.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(MandTActivity.this, "");
		}
		progressDialog.show();
	}
	
	public void dismissProgressDialog() {
		// Requires showProgressDialog to have run first, since that is where progressDialog is
		// created.
		progressDialog.dismiss();
	}
	
	/**
	 * Built on the main thread along with the activity, so its messages run there and may touch
	 * views. Every message, whatever its what value, closes the progress dialog first.
	 */
	private Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :"+msg.obj);
				try {
					// The reply must be a JSON object with string fields result and code. A
					// missing field throws JSONException, which is only printed, so no branch runs
					// and the list stays empty.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					
					result =jsonObject.getString("result");
					
					code = jsonObject.getString("code");
					
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				break;
			case 2:
				// Case 2 comes from getJson1 after parseJSONta has filled replace_list.
				adapter = new ReplaceAdapter(MandTActivity.this, replace_list.getAllItems());
				m_t_list.setAdapter(adapter);
				break;
			default:
				break;
			}
		}
	};
	
	private void getTAG() {
		// Code 10000 means success and leads to parsing. 10001 shows a toast saying the order list
		// is empty, and any other code is treated as an expired login.
		if("10000".equals(code)){
			getJson1();
		}else if("10001".equals(code)){
			Toast.makeText(MandTActivity.this, "订单为空", Toast.LENGTH_LONG).show();
		}else{
			showDialog();
		}
	}
	
	private void showDialog() {
		final Dialog dialog = new Dialog(MandTActivity.this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout)dialog.findViewById(R.id.lldialog);
		// Layout params width is in pixels, so the dialog body is 360 px wide whatever the screen
		// density.
		ll.getLayoutParams().width = 360;
		
		TextView text = (TextView)dialog.findViewById(R.id.text);
		Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
		
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes this screen and opens WXEntryActivity so the user can sign in again.
				finish();
				Intent intent = new Intent(MandTActivity.this,WXEntryActivity.class);
				startActivityForResult(intent,0);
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
	private void getJson1() {
		// The spinner shown here is closed by the handler when message 2 arrives.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				// parse first so the list exists when the handler shows it
				parseJSONta(result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
	}
	
	void parseJSONta(String s){
		// A fresh list on every call, so a reload replaces earlier items instead of appending to
		// them.
		replace_list = new Replace_List();
		try {
			// Parses the shared result field as a JSON array of order objects. A JSONException
			// anywhere stops the loop and keeps the items added so far.
			JSONArray jsonArray = new JSONArray(result);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject temp =(JSONObject)jsonArray.opt(i);
				Replace_Item item = new Replace_Item();
				item.setGuid(temp.getString("guid"));
				item.setUid(temp.getString("uid"));
				item.setTime(temp.getString("time"));
				item.setStatus(temp.getString("status"));
				item.setName(temp.getString("name"));
				item.setType(temp.getString("type"));
				JSONArray jsonArray1 = temp.getJSONArray("gid");
				JSONArray jsonArray2 = temp.getJSONArray("ugid");
				// An item gets order state 1 only when both gid and ugid are non-empty, and 2
				// otherwise. A missing gid or ugid key throws from getJSONArray instead of
				// reaching the else branches.
				if(jsonArray1 != null && jsonArray1.length() != 0){
					if(jsonArray2 != null && jsonArray2.length() != 0){
						item.setOrderState(1);
						for(int k = 0;k < jsonArray2.length();k++){
							// Each pass overwrites the id, and the gid loop below overwrites it
							// again. The item therefore ends with the id, img and title of the
							// last gid entry; with gid [{id:7},{id:9}] the id is 9.
							item.setId(((JSONObject)(jsonArray2.get(k))).getString("id"));
						}
						for(int k=0;k<jsonArray1.length();k++){
							JSONObject temp1 =(JSONObject)jsonArray1.get(k);
							item.setImg("http://vendor.example/Public"+temp1.getString("img"));
							item.setId(temp1.getString("id"));
							item.setTitle(temp1.getString("title"));
						}
					}else{
						item.setOrderState(2);
					}
				}else{
					item.setOrderState(2);
				}
				
				replace_list.addItem(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
