/*
 * Feeds a grid of images, one per GetImg_Item, loading each picture from its img string with
 * ImageLoaders and reusing inflated cells through a tag holder.
 */
package com.dalvino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvino.activity.R;
import com.dalvino.entity.GetImg_Item;
import com.dalvino.tools.ImageLoaders;

import java.util.List;

public class CityGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<GetImg_Item> mainitem;

	public CityGridViewAdapter(Context context, List<GetImg_Item> mainitem) {
		this.context = context;
		this.mainitem = mainitem;
	}

	@Override
	public int getCount() {
		// 店主没有在售商品时, ShopkeeperActivity传入的是null
		return mainitem == null ? 0 : mainitem.size();
	}

	@Override
	public Object getItem(int position) {
		// Only called for positions below getCount, so a null list never reaches here or getView.
		return mainitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache cache;
		// A recycled cell already has its ImageView found and scaled; only the picture is bound
		// again below.
		if (convertView == null) {
			cache = new ViewCache();
			convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);
			cache.img = (ImageView) convertView.findViewById(R.id.imgView);
			cache.img.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
		}
		// 显示图片
		new ImageLoaders(context).DisplayImage(mainitem.get(position).getImg(), cache.img);
		return convertView;
	}

	/**
	 * Holds the cell's ImageView so that findViewById runs once per inflated cell.
	 */
	class ViewCache {
		ImageView img;
	}
}
