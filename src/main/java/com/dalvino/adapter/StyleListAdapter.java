/*
 * Shows an array of strings, one per row, drawing the row at selected in red and every other row
 * in black.
 */
package com.dalvino.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvino.activity.R;

public class StyleListAdapter extends BaseAdapter {

	private Context context;
	//每行的文字
	private String[] items;
	//选中的行, 超出范围即没有选中
	private int selected;

	public StyleListAdapter(Context context, String[] items, int selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache cache;
		if (convertView == null) {
			cache = new ViewCache();
			convertView = LayoutInflater.from(context).inflate(R.layout.info_item, null);
			cache.text = (TextView) convertView.findViewById(R.id.spin);
			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
		}
		cache.text.setText(items[position]);
		// The colour is set in both branches because a recycled row may still be red from an
		// earlier position; with selected 190 and seven items no row matches.
		if (position == selected) {
			cache.text.setTextColor(Color.RED);
		} else {
			cache.text.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	class ViewCache {
		TextView text;
	}
}
