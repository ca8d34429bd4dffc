/*
 * Binds a list of message items to list rows. Each row shows a sender name, a time, the content
 * text and an image that the item's status shows or hides. getView inflates a row only when the
 * list offers no recycled view and keeps the row's child views in a ViewCache stored as the view
 * tag. Every call then rebinds all fields from the item at that position.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.activity.R;
import com.dalvino.entity.Massage_Item;

import java.util.List;

public class MassageAdapter extends BaseAdapter {


		//context
		private Activity context;
		//list集合
		private List<Massage_Item> mainitem;
		
		/**
		 * Keeps the caller's list as given, so getCount and getView always read its current size
		 * and contents.
		 */
		public  MassageAdapter(Activity context,List<Massage_Item> mainitem){
			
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
		
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// 为了防止后面的item无法显示，自定义一个ViewCache类用来缓存数据  
			ViewCache cache;
			// A recycled row already carries its ViewCache as its tag, so the findViewById lookups
			// run once per inflated row rather than on every bind.
			if (convertView == null) {
				// 创建缓存集合
				cache = new ViewCache();
				// 赋值 
				convertView = LayoutInflater.from(context).inflate(R.layout.xiaoxi_item, null);
				// 初始化图片icon
				cache.new_sixin_img = (ImageView) convertView.findViewById(R.id.new_sixin_img);
				cache.new_sixin_img.setScaleType(ImageView.ScaleType.FIT_XY);
				//获取控件
				cache.name = (TextView) convertView.findViewById(R.id.xiaoxi_name_tv);
				cache.time = (TextView) convertView.findViewById(R.id.xiaoxi_time_tv);
				cache.massage = (TextView) convertView.findViewById(R.id.xiaoxi_content_tv);
				// 将缓存集合存放在View中
				convertView.setTag(cache);
			} else {
				// 直接取出
				cache = (ViewCache) convertView.getTag();
			}
				
				String status = mainitem.get(position).getStatus();
				System.out.println("status :" + status);
				// Status "0" shows the image and "1" hides it. Any other status, including null,
				// leaves the visibility as the recycled row last had it.
				if ("0".equals(status)) {
					cache.new_sixin_img.setVisibility(View.VISIBLE);
				}else if ("1".equals(status)) {
					cache.new_sixin_img.setVisibility(View.GONE);
				} 
			
			//动态获取屏幕宽度用来设置时间文字描述换行  
			WindowManager windowManager =context.getWindowManager();
			Display display =windowManager.getDefaultDisplay(); 
			cache.time.setWidth(display.getWidth());
			
			//获取他发来消息的名字
			cache.name.setText(mainitem.get(position).getUname());
			//获取时间
			cache.time.setText(mainitem.get(position).getTime());
			//获取内容
			cache.massage.setText(mainitem.get(position).getContent());
		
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
						 * These hold a row's child views. They are filled once when the row is
						 * inflated and reached again through the view tag.
						 */
						TextView name;
						TextView time;
						TextView massage;
						ImageView new_sixin_img;
						
					}
			
					
}
