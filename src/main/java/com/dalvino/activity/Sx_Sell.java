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

//筛选-出售方式
public class Sx_Sell extends Activity {

	ImageView sell_back;
	ListView sell_list;
	StyleListAdapter myAdapter;
	String sells, sell;
	String[] sells_names = { "转让", "寄卖", "担保", "代购" };
	String[] sell_codes = { "1", "3", "4", "5" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sx_sell);
		find();
		initView();
	}

	private void find() {
		sell_back = (ImageView) findViewById(R.id.sell_back);
		sell_list = (ListView) findViewById(R.id.sell_list);
		sell_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Sx_Sell.this, ShaixuanActivity.class);
				intent.putExtra("sells", sells);
				intent.putExtra("sell", sell);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void initView() {
		myAdapter = new StyleListAdapter(Sx_Sell.this, sells_names, 190);
		sell_list.setAdapter(myAdapter);
		sell_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				sells = sells_names[position];
				sell = sell_codes[position];
				Intent intent = new Intent(Sx_Sell.this, ShaixuanActivity.class);
				intent.putExtra("sells", sells);
				intent.putExtra("sell", sell);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Sx_Sell.this, ShaixuanActivity.class);
			intent.putExtra("sells", sells);
			intent.putExtra("sell", sell);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
