/*
 * Loads the user's notifications from the server and lists them, with a confirm-and-delete path
 * for one message. getNotify posts the stored session id on a background thread and the reply
 * arrives in the handler as what 1. There the "code" field chooses between parsing, a re-login
 * dialog and a "no messages" dialog that closes the page. Parsing runs on another background
 * thread, fills massage_list and sends what 2, which builds the adapter on the UI thread. The
 * fields result, code and massage_list carry data between the handler and the background work, and
 * each handler message first dismisses the progress dialog.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.MassageAdapter;
import com.dalvino.entity.Massage_Item;
import com.dalvino.entity.Massage_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Center_Top_NotificationActivity extends Activity {
		 
	/**
	 * Session id from the "login" preferences; defaults to "sid" when none is stored.
	 */
	String mySid;
	ListView xiaoxi_list;
	/**
	 * One params object shared by the load and delete requests; delno adds its "id" entry to it.
	 */
	AjaxParams params = new AjaxParams();
	/**
	 * Sent as the "id" parameter of the delete request.
	 */
	String mid = null;
	String uid = null;
	private CustomProgressDialog progressDialog;
	/**
	 * result holds the "result" string and code the "code" string of the latest reply; getTAG and
	 * myJson read them.
	 */
	String result,message,User,system,code;
	MassageAdapter adapter;
	Massage_List massage_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_top_notification);
		//获取SharedPreferences对象
		SharedPreferences sharedpreferences=getSharedPreferences("login", Context.MODE_PRIVATE);
		mySid = sharedpreferences.getString("Login_sid", "sid");
		// The reply is dispatched on the main thread only after onCreate returns, so find has set
		// xiaoxi_list before case 2 uses it.
		getNotify();
		find();
		
	}
	
	/**
	 * Reloads the list when it receives a broadcast with the "android.alarm.demo.action" action;
	 * as an inner class it calls the activity's getNotify.
	 */
	public class AlarmReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context arg0, Intent arg1) {   
            if (("android.alarm.demo.action").equals(arg1.getAction())) {     
            	getNotify();
            }       
        }  
    } 
	
	
	private void find() {
		xiaoxi_list = (ListView)findViewById(R.id.xiaoxi_list);
		xiaoxi_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Takes the adapter item at the clicked position and passes its id, muid and uname
				// as the "mid", "uid" and "uname" extras.
				Massage_Item item = (Massage_Item)arg0.getAdapter().getItem(arg2);
				String mid = item.getId();
				String uid = item.getMuid();
				String uname = item.getUname();
				Intent intent = new Intent(Center_Top_NotificationActivity.this, SixinActivity.class);
				intent.putExtra("uid", uid);
				intent.putExtra("uname", uname);
				intent.putExtra("mid", mid);
				startActivity(intent);
                finish();
				
				
			}

		});		
	}
	
	//自定义dialog，点击确定发送删除命令
	private void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		// Fixes the dialog row width at 360 pixels through its layout params.
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("确定删除此消息?");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				delno();	
				dialog.dismiss();
			}
		});		
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});	

		dialog.show();
	}
	
	//删除消息
	private void delno() {
		showProgressDialog("Loading...");
		// The runnable captures this handler; delno passes 3 so its reply lands in case 3.
		final Handler handler = this.handler;
		MyThreadFactory.getInstance().execute(new Runnable() {	
			@Override
			public void run() {
				params.put("id", mid);
				CustomHttpClient.getInstance().doPost("https://api.appserver.example/Notify/DelNo?sid="+mySid, params, handler, 3);	
			}
		});
		
	}
	
	//获取消息
	private void getNotify() {
		showProgressDialog("Loading...");
		final Handler handler = this.handler;
		MyThreadFactory.getInstance().execute(new Runnable() {	
			@Override
			public void run() {
				// Passes 1 so the reply goes to case 1, which checks the code and may parse the
				// list.
				CustomHttpClient.getInstance().doPost("https://api.appserver.example/Notify/Notice?sid="+mySid, params, handler, 1);	
			}
		});
		
	}
	
	/**
	 * Built on the main thread, so dispatchMessage runs on the UI thread; progressDialog is
	 * already set because every request path calls showProgressDialog first.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			/*
			 * 记得网络不好时异常，还有返回为null的情况，
			 * 就是解析不了
			 */
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					// A reply that is not JSON ends in the catch block, leaving only the dismissed
					// dialog and no list or message.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2://消息解析完成，更新列表
				// massage_list was filled by myJson on the background thread before this message
				// was sent.
				adapter = new MassageAdapter(Center_Top_NotificationActivity.this, massage_list.getAllItems());
				//显示内容
				xiaoxi_list.setAdapter(adapter);
				break;
			case 3:
				System.out.println("返回结果 :" + msg.obj);
				try {
					// A delete reply only stores result and code; the list is not reloaded.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
				
		}
	};
	
	public void showProgressDialog(String message){
    	// Creates the dialog once and reuses it on later calls.
    	if(progressDialog == null){
    		progressDialog = CustomProgressDialog.createLoadingDialog(this,"");
    	}
    	progressDialog.show();
    }
    
    public void dismissProgressDialog(){
    	progressDialog.dismiss();
    }
    
  //查看是否登陆失效
    private void getTAG() {
		// "10000" parses and shows the list, "10001" asks the user to log in again, and any other
		// code, such as "10002", shows the "no messages" dialog.
		if("10000".equals(code)){
			getJSON2();
		}else if("10001".equals(code)){
			sDialog();
		}else{
			//此处判断是否真的没有消息
			myDialog();
		}
	}
	//解析消息后刷新列表
	private void getJSON2() {
		// Shown again for the parse and dismissed when what 2 arrives.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {	
			@Override
			public void run() {
				// Parses off the UI thread, then hands over to the handler with what 2 so the
				// adapter is set on the UI thread.
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
	}
	//从新登录
	private void sDialog() {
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
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Center_Top_NotificationActivity.this, WXEntryActivity.class);
				// Starts login and finishes this page before dismissing the dialog.
				startActivityForResult(intent, 0);
				finish();
				dialog.dismiss();
			}
		});		
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});	
		dialog.show();
	}
    
    void myJson(String str) {
		JSONObject jsonObject;
		// A new list for each parse, so repeated loads replace items instead of adding to them.
		massage_list = new Massage_List();
		try {
			// Parses the field result, the "result" string of the reply, which itself holds
			// "message", "User" and "System".
			jsonObject = new JSONObject(result);
			message = jsonObject.getString("message");
			// A JSON null under "User" reads as the string "null", so the user block is skipped.
			if(!"null".equals(String.valueOf(jsonObject.getString("User")))){
				// "User" is an array of arrays: each inner array holds message objects that are
				// added one by one to the same flat list, with their status.
				JSONArray UserArray = jsonObject.getJSONArray("User");
				for (int i = 0; i < UserArray.length(); i++) {
					JSONArray userMessages = (JSONArray) UserArray.get(i);
					//用户消息列表
					Massage_Item item = new Massage_Item();
					for (int j = 0; j < userMessages.length(); j++) {
						JSONObject messageJson = (JSONObject) userMessages.opt(j);
						Massage_Item listItem = new Massage_Item();
						listItem.setContent(messageJson.getString("content"));
						listItem.setId(messageJson.getString("id"));
						listItem.setTime(messageJson.getString("time"));
						listItem.setMuid(messageJson.getString("muid"));
						listItem.setUname(messageJson.getString("uname"));
						listItem.setStatus(messageJson.getString("status"));
						massage_list.addItem(listItem);
					}
						
				}		
			}
			//系统消息列表
			JSONArray SystemArray = jsonObject.getJSONArray("System");
			for (int i = 0; i < SystemArray.length(); i++) {
				JSONObject messageJson = (JSONObject) SystemArray.get(i);
				Massage_Item listItem = new Massage_Item();
				listItem.setContent(messageJson.getString("content"));
				listItem.setId(messageJson.getString("id"));
				listItem.setTime(messageJson.getString("time"));
				listItem.setMuid(messageJson.getString("muid"));
				listItem.setUname(messageJson.getString("uname"));
				massage_list.addItem(listItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    //自定义dialog,退出页面
  	private void myDialog() {

  		final Dialog dialog = new Dialog(this, R.style.MyDialog);
  		dialog.setContentView(R.layout.mydialog);
  		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
  		ll.getLayoutParams().width = 360;
  		TextView text = (TextView) dialog.findViewById(R.id.text);
  		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
  		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
  		text.setText("还没有消息");
  		btn.setText("确定");
  		btn2.setText("取消");
  		btn.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View arg0) {
  				// Both buttons close the page, not just the dialog.
  				finish();
  				dialog.dismiss();
  			}
  		});		
  		btn2.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View arg0) {
  				finish();
  				dialog.dismiss();
  			}
  		});	

  		dialog.show();
  	}
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself closes it.
		finish();
		return true;
	}
}
