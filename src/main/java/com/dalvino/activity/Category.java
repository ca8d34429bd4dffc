/*
 * Lets the user pick a product category and sends the choice back to the screen that started it.
 * onCreate posts the category request on a pool thread and then wires the views. handler case 1
 * reads "result" and "code", and getTAG branches on the code: "10000" parses the list on another
 * pool thread and then sends message 2, "10001" offers a login dialog, and any other code shows a
 * toast. Case 2 installs the adapter and a click listener that returns the row's name, id and
 * style through setResult. The back image and the back key return only category_name.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.CategoryAdapter;
import com.dalvino.entity.GetCategory_Item;
import com.dalvino.entity.GetCategory_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends Activity {
	AjaxParams params = new AjaxParams();
	String category_name, category_id, category_style;
	GetCategory_List getCategory_list;
	ImageView category_back;
	ListView category_list;
	CategoryAdapter adapter;
	String result, code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_category);
		// getCategory only starts background work, and its reply arrives through handler, which
		// uses category_list set up in find.
		getCategory();
		find();
	}

	private void find() {
		category_list = (ListView) findViewById(R.id.category_list);
		category_back = (ImageView) findViewById(R.id.category_back);
		category_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Category.this, ReleaseActivity.class);
				intent.putExtra("category_name", category_name);
				// Returns only category_name, which is null unless a row was picked.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void getCategory() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				CustomHttpClient.getInstance().doPost(
						"http://api.brandmall.example/Index/Category", params, handler, 1);
			}
		});
	}

	private CustomProgressDialog progressDialog;

	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Relies on showProgressDialog having created the dialog first.
		progressDialog.dismiss();
	}

	/**
	 * 处理消息
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			// Runs for both message types, which closes the dialog opened by getCategory and the
			// one reopened by getJson1.
			dismissProgressDialog();
			switch (msg.what) {
			/*
			 * 返回结果
			 */
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// getCategory_list was filled by myJson on the worker thread before message 2 was
				// sent, so the list is complete here.
				adapter = new CategoryAdapter(Category.this,
						getCategory_list.getAllItems());
				category_list.setAdapter(adapter);
				category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// These are cleared first, so a failed lookup returns null extras rather
						// than values from an earlier tap.
						category_name = category_id = category_style = null;
						try {
							GetCategory_Item item = (GetCategory_Item) arg0
									.getAdapter().getItem(arg2);
							category_name = item.getCategory_name();
							category_id = item.getId();
							category_style = item.getCategory();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						Intent intent = new Intent(Category.this,
								ReleaseActivity.class);
						intent.putExtra("category_name", category_name);
						intent.putExtra("category_id", category_id);
						intent.putExtra("category_style", category_style);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				break;
			}
		};
	};

	private void getTAG() {
		if ("10000".equals(code)) {
			getJson1();
		} else if ("10001".equals(code)) {
			showDialog();
		} else {
			Toast.makeText(Category.this, "获取失败", Toast.LENGTH_LONG).show();
		};
	}

	private void showDialog() {
		final Dialog dialog = new Dialog(Category.this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		// The width is in pixels, because layout params take raw pixel sizes.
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
				// The login button closes this screen and then opens WXEntryActivity.
				Category.this.finish();
				Intent intent = new Intent(Category.this, WXEntryActivity.class);
				startActivityForResult(intent, 0);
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
		// The dialog reopens while parsing runs, and case 2 closes it.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// parse before notifying the handler so the list is ready
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
	}

	void myJson(String jsonText) {
		getCategory_list = new GetCategory_List();
		try {
			// Parses the result field, which is the same string getJson1 passes as jsonText. A
			// JSONException stops at that entry and keeps the items already added.
			JSONArray categoryArray = new JSONArray(result);
			for (int i = 0; i < categoryArray.length(); i++) {
				JSONObject categoryJson = (JSONObject) categoryArray.opt(i);
				GetCategory_Item item = new GetCategory_Item();
				item.setId(categoryJson.getString("id"));
				item.setCategory(categoryJson.getString("category"));
				System.out.println("id :" + categoryJson.getString("id"));
				item.setCategory_name(categoryJson.getString("category_name"));
				item.setStyleList(getCategoryStyle(categoryJson
						.getJSONArray("category")));
				item.setParent_id(categoryJson.getString("parent_id"));
				getCategory_list.addItem(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the id and category_name of each object. If an entry fails, the styles parsed before
	 * it are still returned.
	 */
	public static List<GetCategory_Item> getCategoryStyle(JSONArray jsonArray) {
		List<GetCategory_Item> categoryStyles = new ArrayList<GetCategory_Item>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				GetCategory_Item categoryStyle = new GetCategory_Item();
				categoryStyle.setId(jsonArray.getJSONObject(i).getString("id"));
				categoryStyle.setCategory_name(jsonArray.getJSONObject(i)
						.getString("category_name"));
				categoryStyles.add(categoryStyle);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return categoryStyles;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the same result as the back image before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Category.this, ReleaseActivity.class);
			intent.putExtra("category_name", category_name);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
