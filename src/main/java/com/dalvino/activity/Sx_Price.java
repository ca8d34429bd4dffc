/*
 * Price-range picker: it lists fixed labels and, on a row click or the back key, returns the
 * range's lower and upper values to ShaixuanActivity through setResult. The layout ids, result
 * keys and three parallel arrays are plain instance fields, so Sx_Sell can replace them in its
 * initializer before onCreate reads them.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvino.adapter.StyleListAdapter;

//筛选-价格
public class Sx_Price extends Activity {

	ImageView price_back;
	ListView price_list;
	StyleListAdapter myAdapter;
	String s_price, t_price;
	/**
	 * Names of the two result extras; Sx_Sell replaces them.
	 */
	String s_key = "s_price", t_key = "t_price";
	int layout = R.layout.sx_price, back_id = R.id.price_back, list_id = R.id.price_list;
	/**
	 * prices, s_prices and t_prices are parallel: one row position indexes all three, so they must
	 * have the same length.
	 */
	String[] prices = { "0-1000", "1000-5000", "5000-10000", "10000-30000",
			"30000-50000", "50000-100000", "100001以上" };
	String[] s_prices = { "0", "1000", "5000", "10000", "30000", "50000", "100001" };
	String[] t_prices = { "1000", "5000", "10000", "30000", "50000", "100000", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		find();
		initView();
	}

	private void find() {
		price_back = (ImageView) findViewById(back_id);
		price_list = (ListView) findViewById(list_id);
		price_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private void initView() {
		// 190 lies beyond the seven rows, so no row is drawn red.
		myAdapter = new StyleListAdapter(Sx_Price.this, prices, 190);
		price_list.setAdapter(myAdapter);
		price_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row 2, "5000-10000", returns s_price "5000" and t_price "10000".
				s_price = s_prices[position];
				t_price = t_prices[position];
				back();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		// With no row picked both values are still null and are sent as null.
		back(this, s_key, s_price, t_key, t_price);
	}

	/**
	 * 把两项筛选值带回ShaixuanActivity并关闭(Sx_Category也用)
	 */
	static void back(Activity screen, String key1, String value1, String key2, String value2) {
		// The intent only carries the extras back through setResult; nothing is started with it.
		Intent intent = new Intent(screen, ShaixuanActivity.class);
		intent.putExtra(key1, value1);
		intent.putExtra(key2, value2);
		// RESULT_OK is set even when no choice was made, so the caller has to accept null extras.
		screen.setResult(RESULT_OK, intent);
		screen.finish();
	}

}
