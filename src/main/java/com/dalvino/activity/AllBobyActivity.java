/*
 * Loads the signed-in user's goods list from the server and shows it in a list with a count in the
 * title. Tapping a row opens GoodsDetailActivity for that item. onCreate reads the stored sid and
 * starts a background POST, and the reply comes back to the main-thread handler as message 1. On
 * success a second worker parses the result into getAllboby_list and posts message 2, which builds
 * the adapter; one code opens a re-login dialog and other codes show a toast.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.AllbobyAdapter;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.entity.GetAllboby_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllBobyActivity extends Activity {


	// 全部Item
	ImageView allboby_back;
	TextView allboby_title_item;
	ListView allboby_list;

	// sharedPreferences中的登陆获取的sid
	String mySid;

	// 解析Json字段
	String result;
	String code;
	// 访问网络参数
	AjaxParams params = new AjaxParams();

	/**
	 * Filled by myJson on a worker thread and read by the handler only after message 2, which is
	 * sent once parsing has ended.
	 */
	GetAllboby_List getAllboby_list;
	AllbobyAdapter adapter;

	private CustomProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allboby);
		SharedPreferences mySharedPreferences = getSharedPreferences("login",
				Activity.MODE_PRIVATE);
		// Falls back to the literal "sid" when no login has been stored, so the request is still
		// sent with that value.
		mySid = mySharedPreferences.getString("Login_sid", "sid");
		// The request starts before find() binds the views; this works because the reply is
		// handled later on the main thread, after onCreate returns.
		getAllboby();
		find();
	}

	private void find() {

		//退出界面
		allboby_back = (ImageView) findViewById(R.id.allboby_back);
		allboby_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AllBobyActivity.this.finish();
			}
		});
		allboby_title_item = (TextView) findViewById(R.id.allboby_title_item);

		allboby_list = (ListView) findViewById(R.id.allboby_list);
		allboby_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				System.out.println("全部");
				// If the adapter item cannot be read as a GetAllboby_Item, the exception is
				// printed and gid stays null, but the detail screen is still opened.
				String gid = null;
				try {
					GetAllboby_Item getAllboby_Item = (GetAllboby_Item) arg0.getAdapter()
							.getItem(arg2);
					gid = getAllboby_Item.getId();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(AllBobyActivity.this,
						GoodsDetailActivity.class);
				// The item id goes under the key select_ImgUrl, not under an id key.
				intent.putExtra("select_ImgUrl", gid);

				startActivity(intent);
			}
		});

	}

	// 获取用户全部商品数据
	private void getAllboby() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				params.put("lock", "1");
				CustomHttpClient.getInstance().doPost(
						"https://api.mall.example/User/UserGoods?sid=" + mySid,
						params, handler, 1);
			}
		});
	}

	/**
	 * The message argument is not used: the dialog is created once with empty text, and the same
	 * instance is shown again on later calls.
	 */
	public void showProgressDialog(String message) {
		// 创建ProgressDialog对象
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(
					AllBobyActivity.this, "");
		}
		// 显示进度对话框
		progressDialog.show();
	}

	/**
	 * Depends on showProgressDialog having run first, since progressDialog is only created there;
	 * each request path here calls it before posting.
	 */
	public void dismissProgressDialog() {
		// 取消进度对话框
		progressDialog.dismiss();
	}

	private Handler handler = new Handler() {
		// Every message, whatever its what value, first dismisses the progress dialog, so both the
		// fetch reply and the parse-done message close it.
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {

			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					// The reply must be a JSON object with string fields result and code; if
					// either is missing, the exception is printed and the list stays empty.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");

					code = jsonObject.getString("code");
					getTAG();

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 2:
				adapter = new AllbobyAdapter(AllBobyActivity.this,
						getAllboby_list.getAllItems());
				allboby_list.setAdapter(adapter);
				// With three parsed items the title reads 您共有3件商品.
				allboby_title_item.setText("您共有"
						+ String.valueOf(getAllboby_list.getAllItems().size())
						+ "件商品");
				break;
			}
		};

	};

	private void getTAG() {
		// Code 10000 leads to parsing, 10001 to the re-login dialog, and anything else to a
		// failure toast.
		if ("10000".equals(code)) {
			goJson();
		} else if("10001".equals(code)){
			showDialog();
		} else {
			Toast.makeText(this, "获取失败", Toast.LENGTH_LONG).show();
		}

	}

	private void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		final TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AllBobyActivity.this,
						WXEntryActivity.class);
				// 跳转有个返回值
				startActivityForResult(intent, 0);
				// The activity finishes right after starting the login screen, so the user does
				// not come back to this list.
				AllBobyActivity.this.finish();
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

	private void goJson() {
		// Shows the progress dialog again for the parse step; the handler dismisses it when
		// message 2 arrives.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);

			}
		});
	};

	void myJson(String json) {
		// A fresh list is made on each call, so a parse error partway through leaves only the
		// items read before it, and message 2 still shows them.
		getAllboby_list = new GetAllboby_List();
		try {
			System.out.println("走这里了?");
			// 先是一个最外层的JSONObject
			JSONObject jo = new JSONObject(result);

			// 利用JSONObject接口获取到jsonarray数组包括在result里面的数据
			JSONArray allArray = jo.getJSONArray("all");
			GetAllboby_Item getAllboby_item = null;

			// 遍历出allArray里面的数值并赋值
			for (int i = 0; i < allArray.length(); i++) {

				JSONObject temp = (JSONObject) allArray.opt(i);
				getAllboby_item = new GetAllboby_Item();
				// 依次赋值
				getAllboby_item.setId(temp.getString("id"));
				// The image path from the server is appended to a fixed base prefix, so an img of
				// /a.jpg becomes that prefix followed by /a.jpg.
				getAllboby_item.setImg("http://mall.example/Public"
						+ temp.getString("img"));
				getAllboby_item.setTitle(temp.getString("title"));
				getAllboby_item.setNew_price(temp.getString("new_price"));
				getAllboby_item.setSell_type(temp.getString("sell_type"));
				getAllboby_item.setPay_type(temp.getString("pay_type"));
				getAllboby_item.setShow(temp.getString("show"));
				getAllboby_item.setStatuc(temp.getString("statuc"));
				getAllboby_list.addItem(getAllboby_item);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
