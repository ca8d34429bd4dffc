/*
 * Supplies a fixed string array to a spinner or list, one row per name, drawn in white text.
 * getView inflates a new row on every call and never reuses convertView.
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

public class MySpinnerAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	String[] nameString;
	public MySpinnerAdapter(Context context,String[] names)
	{
		mInflater=LayoutInflater.from(context);
		nameString=names;
	}
	 
	public int getCount() {
		// The array's length sets the row count, so an empty array gives an empty list.
		return nameString.length;
	}

	 
	public Object getItem(int position) {
		return nameString[position];
	}

	 
	public long getItemId(int position) {
		return  position;
	}

	 
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.info_item, null);
		TextView tv=(TextView)convertView.findViewById(R.id.spin);
		// Each call binds the name at the requested position, so a position outside the array
		// throws ArrayIndexOutOfBoundsException.
		tv.setText(nameString[position]);
		tv.setTextColor(Color.WHITE);
		return convertView;
	}

}
