/*
 * Lets the user pick a region from a two-level list and returns the choice to the caller. getCitys
 * requests the first level with city=99 and reply code 1, and getJSON fills quyu_list with it.
 * Tapping a row there requests that row's second level, using the row index as city and reply code
 * 2, and getJSON3 puts the answer into city_list. A second-level tap, the back image and the back
 * key each finish with RESULT_OK and Province/City extras taken from myShi and myQu. Both replies
 * share the result and code fields.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.dalvino.adapter.StyleListAdapter;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;
import com.dalvino.view.Pull_ListView;

import org.json.JSONException;
import org.json.JSONObject;

public class Location extends Activity{
	private Pull_ListView quyu_list,city_list;
	StyleListAdapter myAdapter;
	String result,code;
	ImageView location_back;
	AjaxParams params = new AjaxParams();
	private CustomProgressDialog progressDialog;
	private Handler handler;
	StyleListAdapter myAdapter2;
	/**
	 * These start as empty strings, so an early exit returns empty extras rather than null.
	 */
	String myShi = "",myQu = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_location);

		// The request is queued before find runs. The reply can only be handled on the main thread
		// after onCreate returns, so both lists exist by then.
		getCitys();
		find();
		initView();
	}
	private void find() {
		quyu_list  = (Pull_ListView) findViewById(R.id.quyu_list);
		city_list = (Pull_ListView) findViewById(R.id.city_list1);
		location_back = (ImageView) findViewById(R.id.location_back);
	}

	private void initView(){
		location_back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// setResult hands these extras to whichever activity started this one for a
				// result; the class named here only labels the intent.
				Intent intent = new Intent(Location.this, ReleaseActivity.class);
				intent.putExtra("Province", myShi);
				intent.putExtra("City", myQu);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void getCitys() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			public void run() {
				// The worker thread fills the shared params object, and later row taps put "city"
				// into this same object again.
				params.put("city", String.valueOf(99));
				CustomHttpClient.getInstance().doPost("http://api.shop.example/Index/City", params,
						handler, 1);
			}
		});

	}
	{
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {// 每次启动handler得到相应
				super.dispatchMessage(msg);
				// Both reply codes close the dialog before parsing, so it goes away even on
				// malformed JSON.
				dismissProgressDialog();
				switch (msg.what) {
				case 1:
					System.out.println("返回结果 :"+ msg.obj);
					try {
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						String result = jsonObject.getString("result");
						Location.this.result = jsonObject.getString("result");
						String code = jsonObject.getString("code");
						Location.this.code = jsonObject.getString("code");
						getTAG();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Second-level replies arrive here. Both cases write the same result and code
				// fields, so the reply handled last is the one they hold.
				case 2:
					System.out.println("区域 :"+ msg.obj);
					try {
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						String result = jsonObject.getString("result");
						Location.this.result = jsonObject.getString("result");
						String code = jsonObject.getString("code");
						Location.this.code = jsonObject.getString("code");
						getTAG3();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}
	public void showProgressDialog(String myString) {  
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}  
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	private void getTAG() {
		if ("10000".equals(code)) {
			getJSON();
		} else {
			AlertDialog.Builder normalDia = new AlertDialog.Builder( this );
			normalDia.setTitle( "提示:" );
			normalDia.setMessage( "获取失败" );
			normalDia.setPositiveButton( "确定",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			} );
			normalDia.create().show();
		}
	}

	private void getJSON() {
		String str = result;
		// Flattens a JSON array of names by stripping brackets and quotes and then splitting on
		// commas: ["Ab","Cd"] becomes Ab,Cd and then two items. Names must not contain those
		// characters. An empty array "[]" yields one empty item, because "".split(",") returns
		// [""].
		str = str.replace("[", "");
		str = str.replace("]", "");
		str = str.replace("\"", "");
		final String[] myStr = str.split(",");
		myAdapter = new StyleListAdapter(Location.this, myStr, 190);
		quyu_list.setAdapter(myAdapter);
		quyu_list.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view,final int position, long id) {
				showProgressDialog("Loading...");
				MyThreadFactory.getInstance().execute(new Runnable() {
					public void run() {
						// The zero-based row index is the key for the second-level request, so
						// tapping row 0 sends city=0.
						params.put("city", String.valueOf(position));
						CustomHttpClient.getInstance().doPost("http://api.shop.example/Index/City", params,
								handler, 2);

						// Records the tapped first-level name as the Province value. It is
						// assigned on the worker thread, after the request call.
						myShi = myAdapter.getItem(position).toString();
					}
				});
			}
		});
	}
	private void getTAG3() {
		if ("10000".equals(code)) {
			getJSON3();
		} else {
			AlertDialog.Builder normalDia = new AlertDialog.Builder( this );
			normalDia.setTitle( "提示:" );
			normalDia.setMessage( "获取失败" );
			normalDia.setPositiveButton( "确定",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			} );
			normalDia.create().show();
		}
	}

	private void getJSON3() {

		String str2 = result;
		str2 = str2.replace("[", "");
		str2 = str2.replace("]", "");
		str2 = str2.replace("\"", "");
		final String[] myStr2 = str2.split(",");
		myAdapter2 = new StyleListAdapter(Location.this, myStr2, 190);
		city_list.setAdapter(myAdapter2);
		city_list.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// myQu becomes the City extra, while myShi still holds the last tapped first-level
				// row.
				myQu = (String) city_list.getItemAtPosition(position);
				
				Intent intent = new Intent(Location.this, ReleaseActivity.class);
				intent.putExtra("Province", myShi);
				intent.putExtra("City", myQu);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the current selection, with empty strings for any level not yet
		// chosen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, ReleaseActivity.class);
			intent.putExtra("Province", myShi);
			intent.putExtra("City", myQu);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
