/*
 * Lists the item condition grades and returns one grade label to the caller. onCreate maps the
 * incoming color extra to an index col, which is passed to StyleListAdapter with the grade texts.
 * The back image returns the label at col with RESULT_OK.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvino.adapter.StyleListAdapter;

import java.util.List;

public class CheckColor extends Activity {
	/**
	 * Order matters: the index of each entry is the col value onCreate assigns to its grade.
	 */
	private final static String[] color = { "N品: 新品",
			"S品: 未使用品 铺面展示品和仅有保管等状态变化的商品",
			"SA品: 没有伤口的商品和极其接近未使用品的商品",
			"A品: 可以看到若干的使用感和伤口 整体状态好的二手商品",
			"AB品: 可以看到使用感及伤口 整体状态良好的二手商品",
			"B品: 看到日常使用后的使用感和伤口等的二手商品",
			"BC品: 看到比较多的日常使用后的使用感和伤口的二手商品",
			"C品: 相当多使用后的伤口和使用感,老化等显眼的二手商品" };
	List<String[]> colorList = null;
	String[]colorNames;
	ListView color_list;
	StyleListAdapter myAdapter;
	ImageView color_back;
	int col ;
	String colors;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_color);
		Intent intent=getIntent();
		// This local shadows the color array; a missing or unknown grade leaves col at its default
		// 0, the N品 entry.
		String color = intent.getStringExtra("color");
		if ("N品".equals(color)) {
			col= 0;
		} else if ("S品".equals(color)) {
			col = 1;
		} else if ("SA品".equals(color)) {
			col = 2;
		} else if ("A品".equals(color)) {
			col = 3;
		} else if ("AB品".equals(color)) {
			col = 4;
		} else if ("B品".equals(color)) {
			col = 5;
		} else if ("BC品".equals(color)) {
			col = 6;
		} else if ("C品".equals(color)) {
			col = 7;
		}
		find();
		initView();
	}
		

	private void find(){
		color_list=(ListView)findViewById(R.id.color_list);
		color_back=(ImageView)findViewById(R.id.color_back);
}

	private void initView(){
		
		myAdapter = new StyleListAdapter(CheckColor.this, color,col);
		color_list.setAdapter(myAdapter);
		color_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CheckColor.this,ReleaseActivity.class);
				// Keeps the text before the first colon, so "SA品: ..." yields "SA品".
				colors = color[col].split(":")[0];
				intent.putExtra("colors", colors);
				setResult(RESULT_OK, intent);
				finish();
				
			}
		});
		
	}
	/**
	 * Back finishes without setting a result, so the caller receives RESULT_CANCELED.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
