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
	String[] prices = { "0-1000", "1000-5000", "5000-10000", "10000-30000",
			"30000-50000", "50000-100000", "100001以上" };
	String[] s_prices = { "0", "1000", "5000", "10000", "30000", "50000", "100001" };
	String[] t_prices = { "1000", "5000", "10000", "30000", "50000", "100000", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sx_price);
		find();
		initView();
	}

	private void find() {
		price_back = (ImageView) findViewById(R.id.price_back);
		price_list = (ListView) findViewById(R.id.price_list);
		price_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Sx_Price.this, ShaixuanActivity.class);
				intent.putExtra("s_price", s_price);
				intent.putExtra("t_price", t_price);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void initView() {
		myAdapter = new StyleListAdapter(Sx_Price.this, prices, 190);
		price_list.setAdapter(myAdapter);
		price_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				s_price = s_prices[position];
				t_price = t_prices[position];
				Intent intent = new Intent(Sx_Price.this, ShaixuanActivity.class);
				intent.putExtra("s_price", s_price);
				intent.putExtra("t_price", t_price);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Sx_Price.this, ShaixuanActivity.class);
			intent.putExtra("s_price", s_price);
			intent.putExtra("t_price", t_price);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
