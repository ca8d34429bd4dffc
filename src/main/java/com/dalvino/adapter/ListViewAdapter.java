/*
 * Shows images grouped under a time label: each list row holds its label from groupKeys and a
 * GridView fed by an inner GridAdapter over that group's images. groups and groupKeys are parallel
 * by position, so groupKeys needs at least groups.size() entries. Because the grid sits inside a
 * scrolling list, getView sets the grid's height from the image count so that all its images are
 * laid out at once.
 */
package com.dalvino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.activity.R;
import com.dalvino.entity.GetImg_Item;
import com.dalvino.tools.ImageLoaders;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {

	//和shopkeeper_item, shopkeeper_item_item里的列数, 图片高度(dp)一致
	private static final int COLUMNS = 3;
	private static final int IMAGE_SIZE = 80;

	private Context context;
	//每个发布时间的一组图片
	private ArrayList<List<GetImg_Item>> groups;
	//发布时间
	private String[] groupKeys;

	public ListViewAdapter(ArrayList<List<GetImg_Item>> groups, String[] groupKeys, Context context) {
		this.groups = groups;
		this.groupKeys = groupKeys;
		this.context = context;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.shopkeeper_item, null);
			cache.time = (TextView) convertView.findViewById(R.id.shopkeeper_fbtime_tv);
			cache.grid = (GridView) convertView.findViewById(R.id.shopkeeper_view);
			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
		}
		cache.time.setText(groupKeys[position]);
		List<GetImg_Item> images = groups.get(position);
		// A new GridAdapter on each bind makes a recycled row show this position's group rather
		// than the one it showed before.
		cache.grid.setAdapter(new GridAdapter(images));
		// 网格放在列表行里不能自己滚动, 按行数给出全部高度
		int rows = (images.size() + COLUMNS - 1) / COLUMNS;
		// Rounds up: 7 images give (7 + 2) / 3 = 3 rows, and 0 images give 0 rows and a
		// zero-height grid.
		ViewGroup.LayoutParams params = cache.grid.getLayoutParams();
		// The dp size is turned into pixels before multiplying; at density 2.0, 3 rows give 3 *
		// 160 = 480 px.
		params.height = rows * (int) (IMAGE_SIZE * context.getResources().getDisplayMetrics().density);
		cache.grid.setLayoutParams(params);
		return convertView;
	}

	class ViewCache {
		TextView time;
		GridView grid;
	}

	//一组图片的网格
	class GridAdapter extends BaseAdapter {

		/**
		 * Reads context from the outer adapter, so it can only be created through a
		 * ListViewAdapter instance.
		 */
		private List<GetImg_Item> mainitem;

		GridAdapter(List<GetImg_Item> mainitem) {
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView img;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.shopkeeper_item_item, null);
				img = (ImageView) convertView.findViewById(R.id.sk_img1);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				// The ImageView itself is the tag, so a single-child cell needs no holder class.
				convertView.setTag(img);
			} else {
				img = (ImageView) convertView.getTag();
			}
			new ImageLoaders(context).DisplayImage(mainitem.get(position).getImg(), img);
			return convertView;
		}
	}
}
