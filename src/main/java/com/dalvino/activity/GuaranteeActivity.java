/*
 * Fetches the signed-in user's goods from the server and shows them in a list with a count line,
 * or handles an expired login. onCreate reads the saved session id and starts a background POST.
 * The reply reaches the handler as message 1, which reads "result" and "code" into fields; getTAG
 * then branches on the code. On success, goJson parses "result" off the UI thread into
 * getAllboby_list and posts message 2, which builds the adapter and fills the count. Tapping a row
 * opens GoodsDetailActivity with that item's id.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.GuaranteeAdapter;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.entity.GetAllboby_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuaranteeActivity extends Activity {
	
	AjaxParams params = new AjaxParams();
	GuaranteeAdapter adapter;
	ImageView allboby_back;
	TextView allboby_title_item;
	GetAllboby_List getAllboby_list;
	ListView allboby_list;
	String mySid;
	TextView title_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allboby);
		// If no session was saved, the default "sid" is sent as the sid query value.
		mySid = getSharedPreferences("login", Context.MODE_PRIVATE).getString("Login_sid", "sid");
		getAllboby();
		find();
	}

	private void find() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("担保管理");
		
		allboby_back = (ImageView) findViewById(R.id.allboby_back);
		allboby_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		allboby_title_item = (TextView) findViewById(R.id.allboby_title_item);
		allboby_list = (ListView) findViewById(R.id.allboby_list);
		allboby_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("全部");
				// gid stays null if the adapter item cannot be read or cast; the detail screen is
				// still started, with a null extra.
				String gid = null;
				try {
					GetAllboby_Item item = (GetAllboby_Item) parent.getAdapter().getItem(position);
					gid = item.getId();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(GuaranteeActivity.this,GoodsDetailActivity.class);
				// The item id is passed under the "select_ImgUrl" key.
				intent.putExtra("select_ImgUrl", gid);
				startActivity(intent);
			}
		});
	}

	private void getAllboby() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// params is a field, so each call puts "lock" into the same AjaxParams object
				// again.
				params.put("lock", "1");
				// The handler's case 1 treats msg.obj as the response text.
				CustomHttpClient.getInstance().doPost("https://api.shop.example/User/UserGoods?sid="+mySid, params, handler, 1);
			}
		});
	}
	private CustomProgressDialog progressDialog;
	/**
	 * The dialog is created on the first call and reused afterwards; the message argument is not
	 * passed on.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}
	/**
	 * Requires a prior showProgressDialog call; otherwise progressDialog is still null.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	
	private Handler handler = new Handler(){
		
		// Every message dismisses the dialog, including message 2; goJson shows it again before
		// posting 2, so each show is paired with a dismiss.
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :"+msg.obj);
				try {
					// String.valueOf turns a null obj into the text "null", which fails to parse
					// and lands in the catch, leaving code and result unchanged.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// getAllboby_list was filled by myJson before message 2 was sent, so it holds the
				// parsed items here.
				adapter = new GuaranteeAdapter(GuaranteeActivity.this, getAllboby_list.getAllItems());
				allboby_list.setAdapter(adapter);
				allboby_title_item.setText("您共有"+String.valueOf(getAllboby_list.getAllItems().size())+"件商品");
				break;

			default:
				break;
			}
			
		};
	};
	String code;
	String result;
	/**
	 * Codes are compared as strings: "10000" loads the list, "10001" asks the user to log in
	 * again, and anything else, including a null code, shows a failure toast.
	 */
	private void getTAG() {
		if ("10000".equals(code)) {
			goJson();
		}else if("10001".equals(code)){
			showDialog();
		}else{
			Toast.makeText(GuaranteeActivity.this, "获取失败", Toast.LENGTH_LONG).show();
		}
	}
	private void showDialog() {
		final Dialog dialog = new Dialog(GuaranteeActivity.this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		// The width is set in pixels on the existing layout params of the dialog's root row.
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The login screen is started and this activity finishes, so leaving the login
				// screen does not return here.
				Intent intent = new Intent(GuaranteeActivity.this, WXEntryActivity.class);
				startActivityForResult(intent,0);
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
	 * Parsing runs on a pool thread; only the message to the handler touches the views.
	 */
	private void goJson() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				// parse first so the list is ready when the handler shows it
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 2 ;
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * A new list is created on each call. If an entry lacks a field, getString throws and parsing
	 * stops, keeping only earlier entries: if the third entry has no "show", two items are shown.
	 */
	void myJson(String json){
		getAllboby_list = new GetAllboby_List();
		try {
			System.out.println("走这里了?");
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("db");
			for(int i = 0; i<jsonArray.length();i++){
				JSONObject temp = (JSONObject) jsonArray.opt(i);
				GetAllboby_Item item = new GetAllboby_Item();
				item.setId(temp.getString("id"));
				// The server's relative img path is appended to a fixed host prefix.
				item.setImg("http://shop.example/Public"+temp.getString("img"));
				item.setTitle(temp.getString("title"));
				item.setNew_price(temp.getString("new_price"));
				item.setSell_type(temp.getString("sell_type"));
				item.setPay_type(temp.getString("pay_type"));
				item.setShow(temp.getString("show"));
				item.setStatuc(temp.getString("statuc"));
				getAllboby_list.addItem(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
