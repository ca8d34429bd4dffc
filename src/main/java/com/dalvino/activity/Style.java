/*
 * Lets the user pick a category from a JSON array passed in the "category_style" extra and returns
 * the choice to the caller. onCreate reads the extra, find wires the back button, and initView
 * parses the array into GetCategory_List and binds it to a CategoryAdapter. Tapping an item
 * finishes with RESULT_OK and the extras style_name and style_id. The back button and the back key
 * also finish with RESULT_OK, but send only style_name, which nothing in this class assigns, so it
 * is null.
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

import com.dalvino.adapter.CategoryAdapter;
import com.dalvino.adapter.StyleListAdapter;
import com.dalvino.entity.GetCategory_Item;
import com.dalvino.entity.GetCategory_List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的款式
public class Style extends Activity {

	String category_style;
	ListView style_list;
	String category_name,category_id;	//返回式数据
	GetCategory_List getCategory_list;	//类别实体表值
	CategoryAdapter adapter;
	StyleListAdapter myAdapter;
	ImageView style_back;
	String style_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_style);
		Intent  intent = this.getIntent();
		// Expected to be an array of objects, each with "id" and "category_name".
		category_style = intent.getStringExtra("category_style");//获取所有的类别
		System.out.println(category_style);
		find();
		initView();
	}
	
	private void find() {
		style_list = (ListView) findViewById(R.id.style_list);
		style_back = (ImageView) findViewById(R.id.style_back);
		style_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the extras matter to the caller; the target class of a result intent is not
				// used by setResult.
				Intent intent = new Intent(Style.this, ReleaseActivity.class);
				intent.putExtra("style_name",style_name);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void initView() {
		
		getCategory_list = new GetCategory_List();
		JSONArray jsonArray;
		try {
			// On a parse error the items read so far are still bound below, so the list may be
			// partial or empty.
			jsonArray = new JSONArray(category_style);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject temp = (JSONObject) jsonArray.opt(i);
				GetCategory_Item item = new GetCategory_Item();
				item.setId(temp.getString("id"));
				item.setCategory_name(temp.getString("category_name"));
				getCategory_list.addItem(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
			adapter = new CategoryAdapter(Style.this,getCategory_list.getAllItems());
			style_list.setAdapter(adapter);
			
			style_list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1, int i, long l) {
					// Cleared first so a failed lookup returns nulls instead of an earlier
					// selection.
					category_name =null;
					category_id = null;
					try {
						GetCategory_Item popItem = (GetCategory_Item) parent.getAdapter().getItem(i);
						category_name = popItem.getCategory_name();
						category_id = popItem.getId();
					} catch (Exception e) {
						e.printStackTrace();
					}
					 //传值到调用方的onActivityResult中
		            Intent intent = new Intent(Style.this, ReleaseActivity.class);
		            intent.putExtra("style_name",category_name);
		            intent.putExtra("style_id",category_id);
		            // The caller reads style_name and style_id in its onActivityResult.
		            setResult(RESULT_OK, intent);
		            finish();
				}
			});
	}
	
	/**
	 * 按下手机按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	         //监控返回键
	        if(keyCode == KeyEvent.KEYCODE_BACK){
	        	Intent intent = new Intent(Style.this, ReleaseActivity.class);
				intent.putExtra("style_name",style_name);
				//设置预定结果  
	             setResult(RESULT_OK, intent);
	        	finish();
	        }
			// The result is already set before super handles the key, so the default back handling
			// keeps RESULT_OK.
			return super.onKeyDown(keyCode, event);
	}

}
