/*
 * Shows the goods of an order as rows, each an image and a goods name. Rows are inflated only when
 * convertView is null, and their child views are kept in a ViewCache tag for reuse. Each call then
 * rebinds from the item at that position. The image comes from the item's image string through a
 * new ImageLoaders created for every bind.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.activity.R;
import com.dalvino.entity.OrderGoods_Item;
import com.dalvino.tools.ImageLoaders;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

		private Activity context;
		private List<OrderGoods_Item> mainitem;
		
		public  OrderGoodsAdapter(Activity context,List<OrderGoods_Item> mainitem){
			
			this.context = context;
			this.mainitem = mainitem;
		}
		
		//返回长度
		public int getCount() {
			return mainitem.size();
		}

		//返回对象
		public Object getItem(int position) {
			return mainitem.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// 为了防止后面的item无法显示，自定义一个ViewCache类用来缓存数据  
			ViewCache cache;
			// Inflation and view lookup happen only for new rows. Recycled rows skip straight to
			// the cached views.
			if (convertView == null) {
				// 创建缓存集合
				cache = new ViewCache();
				// 赋值 
				convertView = LayoutInflater.from(context).inflate(R.layout.myorder_pop_view_item, null);
				cache.tupianimg = (ImageView) convertView.findViewById(R.id.pop_item_img);
				cache.tupianimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cache.center_item_time = (TextView) convertView.findViewById(R.id.pop_item_tv);
				// 将缓存集合存放在View中
				convertView.setTag(cache);
			} else {
				// 直接取出
				cache = (ViewCache) convertView.getTag();
			}
			// The image request and the name are both issued on every call, so a recycled row is
			// given the current item's values instead of those of the row it last showed.
			String tupian = mainitem.get(position).getImage();
			ImageLoaders imageLoader = new ImageLoaders(context);
			imageLoader.DisplayImage(tupian, cache.tupianimg);
			cache.center_item_time.setText(mainitem.get(position).getGoods_name());
			
			return convertView;
			
		}
		
		 protected SharedPreferences getSharedPreference(String filename, int mode){
	    	 return null;
	     }
		 
		 private Context getResources() {
			return null;
		}
		 
		 
			// 缓存  
					class ViewCache {
						/**
						 * getView fills center_item_time with the goods name from getGoods_name.
						 */
						TextView center_item_time;
						ImageView tupianimg;
						
					}
			

}
