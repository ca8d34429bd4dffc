/*
 * Shows the second-level categories fetched from the server so the user can pick one as a filter.
 * onCreate maps the myString extra to a top-level id through getC_id, wires the back button, then
 * getCategory posts the request on a thread from MyThreadFactory. handler receives the reply on
 * the main thread, getTAG checks the code and getJSON fills the list. A row click or the back key
 * ends in Sx_Price.back, which returns small_category_id and small_style_name to the caller and
 * finishes.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvino.adapter.CategoryAdapter;
import com.dalvino.entity.GetCategory_Item;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//筛选-类别
public class Sx_Category extends Activity {

	AjaxParams params = new AjaxParams();
	ImageView sx_category_back;
	ListView cate_list;
	CategoryAdapter adapter;
	/**
	 * Cleared and refilled on every successful reply, keeping only entries under the matching top
	 * category.
	 */
	List<GetCategory_Item> styleList = new ArrayList<GetCategory_Item>();
	/**
	 * c_id is null when myString matches no label, and then getJSON keeps every top category.
	 */
	String myString, c_id;
	String result, code;
	/**
	 * Both stay null until a row is clicked, so leaving with the back button returns null extras.
	 */
	String small_category_id, small_style_name;
	private CustomProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sx_category);
		Intent intent = getIntent();
		myString = intent.getStringExtra("myString");
		// Must be set before the reply arrives because getJSON filters on c_id.
		c_id = getC_id(myString);
		find();
		getCategory();
	}

	private void find() {
		sx_category_back = (ImageView) findViewById(R.id.sx_category_back);
		cate_list = (ListView) findViewById(R.id.cate_list);
		sx_category_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * 栏目对应的一级类别id,没有对应时为null(显示全部小类)
	 */
	private String getC_id(String key) {
		// Exact, case-sensitive match: "Bags" gives "1" and "Golf" gives "8", while "bags" or a
		// null key falls through to null. Calling equals on the constant keeps a null key from
		// throwing.
		if ("Bags".equals(key)) {
			return "1";
		} else if ("Watch".equals(key)) {
			return "2";
		} else if ("Accessories".equals(key)) {
			return "3";
		} else if ("Beauty".equals(key)) {
			return "4";
		} else if ("Clothing".equals(key)) {
			return "5";
		} else if ("Footwear".equals(key)) {
			return "6";
		} else if ("Golf".equals(key)) {
			return "8";
		} else if ("Other".equals(key)) {
			return "33";
		}
		return null;
	}

	private void getCategory() {
		// Shown before the request so that dismissProgressDialog in handler always finds a created
		// dialog.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Posts an empty parameter set; the 1 passed here is the msg.what that handler's
				// case 1 matches.
				CustomHttpClient.getInstance().doPost(
						"http://api.brandmall.example/Index/Category", params, handler, 1);
			}
		});
	}

	public void showProgressDialog(String message) {
		// Created on the first call and reused on later calls.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * Built in a field initializer on the main thread, so its callbacks run there and may touch
	 * views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Dismissed for every message, before the what check, so a reply of any kind ends the
			// spinner.
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					// String.valueOf turns a null obj into the text null, which fails to parse;
					// the exception is only printed and no list is set up.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					// Both keys must exist; a missing one throws before getTAG runs.
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	private void getTAG() {
		// Only the exact code string 10000 leads to parsing; any other value, null included, shows
		// a failure toast.
		if ("10000".equals(code)) {
			getJSON();
		} else {
			Toast.makeText(Sx_Category.this, "获取失败", Toast.LENGTH_LONG).show();
		}
	}

	private void getJSON() {
		styleList.clear();
		try {
			// result holds a JSON array in text form and is parsed again here.
			JSONArray topCategories = new JSONArray(result);
			for (int i = 0; i < topCategories.length(); i++) {
				JSONObject topCategory = (JSONObject) topCategories.opt(i);
				// With c_id "2" only the entry whose id is "2" contributes; with a null c_id every
				// entry's children are added in order.
				if (c_id == null || c_id.equals(topCategory.getString("id"))) {
					styleList.addAll(Category.getCategoryStyle(topCategory.getJSONArray("category")));
				}
			}
		} catch (JSONException e) {
			// A bad entry stops the loop, but the items added before it are still shown below.
			e.printStackTrace();
		}
		adapter = new CategoryAdapter(Sx_Category.this, styleList);
		cate_list.setAdapter(adapter);
		cate_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Saves the clicked row's id and name, then back() returns them and closes the
				// screen.
				GetCategory_Item item = (GetCategory_Item) parent.getAdapter().getItem(position);
				small_category_id = item.getId();
				small_style_name = item.getCategory_name();
				back();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back() finishes the activity with the current picks before the default key handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		// Same result path as the price and sell pickers; see Sx_Price.back.
		Sx_Price.back(this, "small_category_id", small_category_id, "small_style_name", small_style_name);
	}

}
