/*
 * Shows one row per GetAllboby_Item, with an image and a checkbox. Each item's IsOrCheced string
 * is both the source of the checkbox state and where the user's choice is stored, so the item list
 * itself holds the current selection for whoever owns it. Rows are recycled through a ViewCache
 * kept as the row's tag.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dalvino.activity.R;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.tools.ImageLoaders;

import java.util.List;

public class SwapAdapter extends BaseAdapter {

	private Activity context;

	private List<GetAllboby_Item> mainitem;

	public SwapAdapter(Activity context, List<GetAllboby_Item> mainitem) {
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
		return position;
	}

	/**
	 * Holds a row's child views; it is stored as the row tag so recycled rows skip the
	 * findViewById lookups.
	 */
	class ViewCache {
		ImageView img;
		CheckBox swap_cb;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewCache viewCache;
		// A null convertView means a fresh row that must be inflated and cached; otherwise the
		// cached holder from the recycled row is reused.
		if (convertView == null) {
			viewCache = new ViewCache();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.swap_item, null);

			viewCache.img = (ImageView) convertView.findViewById(R.id.swap_img);
			viewCache.img.setScaleType(ImageView.ScaleType.FIT_XY);

			viewCache.swap_cb = (CheckBox) convertView
					.findViewById(R.id.swap_cb);

			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		// 显示图片
		String tupian = mainitem.get(position).getImg();
		// A new ImageLoaders is created on every bind, and DisplayImage loads the item's image
		// into this row's image view.
		ImageLoaders imageLoader = new ImageLoaders(context);
		imageLoader.DisplayImage(tupian, viewCache.img);

		// Only the exact string "false" leaves the box unchecked; any other value, such as "true"
		// or "", checks it.
		if (mainitem.get(position).getIsOrCheced().equals("false")) {
			viewCache.swap_cb.setChecked(false);
		} else {
			viewCache.swap_cb.setChecked(true);
		}
		// The listener is replaced on each bind so a recycled checkbox writes to the item at its
		// current position; isChecked already reflects the toggle when onClick runs.
		viewCache.swap_cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewCache.swap_cb.isChecked()) {
					mainitem.get(position).setIsOrCheced("true");
				} else {
					mainitem.get(position).setIsOrCheced("false");
				}
			}
		});
		return convertView;
	}

	protected SharedPreferences getSharedPreference(String string, int modeAppend) {
		return null;
	}

	private Context getResources() {
		return null;
	}

}
