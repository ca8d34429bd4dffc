/*
 * Lists exchange records in three row kinds chosen by each Replace_Item's orderState. Kind 0 shows
 * the item, user, delivery way and a yes/no pair whose clicks write the item's check flag; kind 1
 * shows the item, name, time and status; any other value gets an empty zhihuan_ta_item row.
 * getViewTypeCount and getItemViewType use the same orderState, so ListView only hands getTaView
 * or getMyView a recycled view of their own layout.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvino.activity.R;
import com.dalvino.entity.Replace_Item;
import com.dalvino.tools.ImageLoaders;

import java.util.List;

public class ReplaceAdapter extends BaseAdapter {

	private Activity context;
	private List<Replace_Item> mainitem;

	public ReplaceAdapter(Activity context, List<Replace_Item> mainitem) {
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

	//0 = TA与我置换, 1 = 我与TA置换, 2 = 没有置换物品
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return mainitem.get(position).getOrderState();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Replace_Item item = mainitem.get(position);
		// Must switch on the same value that getItemViewType returns; otherwise a recycled view's
		// tag would be cast to the wrong cache class.
		switch (item.getOrderState()) {
		case 0:
			return getTaView(item, convertView);
		case 1:
			return getMyView(item, convertView);
		default:
			// Rows with no exchange item get the inflated layout with no data bound.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.zhihuan_ta_item, null);
			}
			return convertView;
		}
	}

	//TA与我置换: 物品, 置换人, 交易方式, 同意/拒绝
	private View getTaView(final Replace_Item item, View convertView) {
		final TaCache cache;
		if (convertView == null) {
			cache = new TaCache();
			convertView = LayoutInflater.from(context).inflate(R.layout.t_m_item, null);
			cache.img = (ImageView) convertView.findViewById(R.id.t_m_img);
			cache.img.setScaleType(ImageView.ScaleType.FIT_XY);
			cache.id = (TextView) convertView.findViewById(R.id.t_m_id_tv);
			cache.name = (TextView) convertView.findViewById(R.id.t_m_name_tv);
			cache.zhihuanren = (TextView) convertView.findViewById(R.id.t_m_zhihuanren_tv);
			cache.jiaoyi = (TextView) convertView.findViewById(R.id.t_m_jiaoyi_tv);
			cache.rg = (RadioGroup) convertView.findViewById(R.id.t_m_rg);
			cache.yes = (RadioButton) convertView.findViewById(R.id.t_m_yes_rb);
			cache.no = (RadioButton) convertView.findViewById(R.id.t_m_no_rb);
			convertView.setTag(cache);
		} else {
			cache = (TaCache) convertView.getTag();
		}
		// Every field is bound again because the view may have shown another item before it was
		// recycled.
		new ImageLoaders(context).DisplayImage(item.getImg(), cache.img);
		cache.id.setText(item.getId());
		cache.name.setText(item.getTitle());
		cache.zhihuanren.setText(item.getUname());
		cache.jiaoyi.setText(getJiaoyi(item.getType()));
		// Restoring the radio state from the item on each bind keeps a recycled row from showing
		// the previous item's choice.
		if (item.isCheck()) {
			// rg.check does not fire the buttons' click listeners, so binding never writes back to
			// the item.
			cache.rg.check(R.id.t_m_yes_rb);
		} else {
			cache.rg.clearCheck();
		}
		// The listeners are replaced on every bind so they capture the item shown now, not the one
		// the view was created for.
		cache.yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setCheck(true);
			}
		});
		cache.no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing no only clears check, so after rebinding the row shows neither button
				// selected, the same as an item never answered.
				item.setCheck(false);
			}
		});
		return convertView;
	}

	//我与TA置换: 物品, 置换人, 时间, 状态
	private View getMyView(Replace_Item item, View convertView) {
		MyCache cache;
		if (convertView == null) {
			cache = new MyCache();
			convertView = LayoutInflater.from(context).inflate(R.layout.m_t_item, null);
			cache.img = (ImageView) convertView.findViewById(R.id.m_t_img);
			cache.img.setScaleType(ImageView.ScaleType.FIT_XY);
			cache.id = (TextView) convertView.findViewById(R.id.m_t_id_tv);
			cache.name = (TextView) convertView.findViewById(R.id.m_t_name_tv);
			cache.zhihuanren = (TextView) convertView.findViewById(R.id.m_t_zhihuanren_tv);
			cache.time = (TextView) convertView.findViewById(R.id.m_t_time_tv);
			cache.zhuangtai = (TextView) convertView.findViewById(R.id.m_t_zhuangtai_tv);
			convertView.setTag(cache);
		} else {
			cache = (MyCache) convertView.getTag();
		}
		new ImageLoaders(context).DisplayImage(item.getImg(), cache.img);
		cache.id.setText(item.getId());
		cache.name.setText(item.getTitle());
		// Shows getName, while the kind 0 row shows getUname.
		cache.zhihuanren.setText(item.getName());
		cache.time.setText(item.getTime());
		cache.zhuangtai.setText(item.getStatus());
		return convertView;
	}

	//交易方式: 0 快递, 1 当面
	private String getJiaoyi(String type) {
		// Any other code, such as "2", is shown unchanged; comparing against the constants first
		// lets a null type return null instead of throwing.
		if ("0".equals(type)) {
			return "快递";
		} else if ("1".equals(type)) {
			return "当面";
		}
		return type;
	}

	/**
	 * Holds a kind 0 row's views so that findViewById runs once per inflated row.
	 */
	class TaCache {
		ImageView img;
		TextView id;
		TextView name;
		TextView zhihuanren;
		TextView jiaoyi;
		RadioGroup rg;
		RadioButton yes;
		RadioButton no;
	}

	class MyCache {
		ImageView img;
		TextView id;
		TextView name;
		TextView zhihuanren;
		TextView time;
		TextView zhuangtai;
	}
}
