/*
 * Shows a fixed list of condition grades and returns the picked grade to the calling activity
 * through setResult. Each entry reads "code: description"; a tap keeps the text before the first
 * colon and finishes at once, while the back button or back key finish with whatever was last
 * picked.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvino.adapter.StyleListAdapter;

import java.util.List;

public class myColor extends Activity {
	/**
	 * Each entry must contain an ASCII colon, because the click handler splits on it to get the
	 * grade code.
	 */
	private static final String[] color = {

	"N品: 新品",
			"S品: 未使用品 铺面展示品和仅有保管等状态变化的商品",
			"SA品: 没有伤口的商品和极其接近未使用品的商品", "A品: 可以看到若干的使用感和伤口 整体状态好的二手商品",
			"AB品: 可以看到使用感及伤口 整体状态良好的二手商品",
			"B品: 看到日常使用后的使用感和伤口等的二手商品",
			"BC品: 看到比较多的日常使用后的使用感和伤口的二手商品",
			"C品: 相当多使用后的伤口和使用感,老化等显眼的二手商品" };

	ListView color_list;
	ImageView color_back;
	StyleListAdapter myAdapter;
	String[] a;
	String colors;
	List<String[]> colorList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_color);
		find();
		initView();
	}

	private void find() {
		color_list = (ListView) findViewById(R.id.color_list);
		color_back = (ImageView) findViewById(R.id.color_back);
	}

	private void initView() {
		myAdapter = new StyleListAdapter(this, color, 90);
		color_list.setAdapter(myAdapter);
		color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// For "SA品: 没有伤口的商品…" the split gives "SA品" as parts[0], which is sent back under
				// the "colors" extra.
				String parts[] = ((String) (color_list.getItemAtPosition(position)))
						.split(":");
				colors = parts[0];
				Intent intent = new Intent(myColor.this,
						ReleaseActivity.class);
				intent.putExtra("colors", colors);
				myColor.this.setResult(RESULT_OK, intent);
				myColor.this.finish();
			}
		});

		color_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(myColor.this,
						ReleaseActivity.class);
				// Back always reports RESULT_OK; if no row was tapped, colors is still null, so
				// the extra carries null.
				intent.putExtra("colors", colors);
				myColor.this.setResult(RESULT_OK, intent);
				myColor.this.finish();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(myColor.this,
					ReleaseActivity.class);
			intent.putExtra("colors", colors);
			myColor.this.setResult(RESULT_OK, intent);
			myColor.this.finish();
		}
		// After finishing, super still handles the back key; other keys pass straight through.
		return super.onKeyDown(keyCode, event);
	}

}
