/*
 * Supplies a list of categories to a view, showing only each category's name in one TextView per
 * row. Rows are recycled through a ViewCache kept in the view's tag.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvino.activity.R;
import com.dalvino.entity.GetCategory_Item;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private Activity context;
	private List<GetCategory_Item> mainitem;

	public CategoryAdapter(Activity context, List<GetCategory_Item> mainitem) {
		this.context = context;
		this.mainitem = mainitem;
	}

	@Override
	public int getCount() {
		return mainitem.size();
	}

	@Override
	public Object getItem(int position) {
		return mainitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache cache;
		
		// A new row is inflated from info_item and its TextView looked up once; recycled rows
		// reuse the holder from their tag.
		if(convertView==null){
			cache=new ViewCache();
			convertView=LayoutInflater.from(context).inflate(R.layout.info_item, null);
			cache.center_item_title=(TextView) convertView.findViewById(R.id.spin);
			
			convertView.setTag(cache);
		}else{
			cache=(ViewCache) convertView.getTag();
		}

		cache.center_item_title.setText(mainitem.get(position).getCategory_name());//分类名字

		return convertView;
	}
	
	protected SharedPreferences getSharedPreference(String string,
			int modeWorldReadable) {
		return null;
	}

	private Context getResources() {
		return null;
	}
	
	class ViewCache{
		TextView center_item_title;
	}
}
