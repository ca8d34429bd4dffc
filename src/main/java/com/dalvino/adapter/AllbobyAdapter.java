/*
 * Binds each goods listing to a row that shows its image, title, id, price and three status
 * labels. Each row also gets two buttons that open the refresh and pin-to-top screens for that
 * goods id. Rows are recycled through a ViewCache kept in the view's tag, so every field is set
 * again on each bind. Numeric status strings from the item select fixed label texts. The list
 * given to the constructor is held by reference and indexed by position.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.GoodsShuaxinActivity;
import com.dalvino.activity.GoodsZhidingActivity;
import com.dalvino.activity.R;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.tools.ImageLoaders;

import java.util.List;

public class AllbobyAdapter extends BaseAdapter {
	private Activity context;
	private List<GetAllboby_Item> mainitem;
	
	/**
	 * The Activity is kept because the click handlers start activities and show toasts from it.
	 */
	public AllbobyAdapter(Activity context, List<GetAllboby_Item> mainitem) {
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
		// The row position doubles as the id; no item field is used.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewCache cache;
		
		// Child views are looked up only when a row is first inflated; a recycled row gets its
		// holder back from the tag that setTag stores below.
		if(convertView==null){
			cache=new ViewCache();
			convertView=LayoutInflater.from(context).inflate(R.layout.boby_allboby_item, null);
	  
			cache.img=(ImageView) convertView.findViewById(R.id.allboby_img);
			cache.img.setScaleType(ImageView.ScaleType.FIT_XY);
			cache.allboby_name_tv=(TextView) convertView.findViewById(R.id.allboby_name_tv);
			cache.allboby_id_tv=(TextView) convertView.findViewById(R.id.allboby_id_tv);
			cache.allboby_jiage_tv=(TextView) convertView.findViewById(R.id.allboby_jiage_tv);
			cache.allboby_sell_tv=(TextView) convertView.findViewById(R.id.allboby_sell_tv);
			cache.allboby_pay_tv=(TextView) convertView.findViewById(R.id.allboby_pay_tv);
			cache.allboby_check_tv=(TextView) convertView.findViewById(R.id.allboby_check_tv);
			cache.shuaxin=(Button) convertView.findViewById(R.id.allboby_shuaxin_btn);
			cache.zhiding=(Button) convertView.findViewById(R.id.allboby_zhiding_btn);
			
			convertView.setTag(cache);
		}else{
			cache=(ViewCache) convertView.getTag();
		}
		
		String tupian = mainitem.get(position).getImg();
		System.out.println("++++++++++++:"+tupian);
		ImageLoaders imageLoader = new ImageLoaders(context);
		imageLoader.DisplayImage(tupian, cache.img);
		
		
		String csfangshi = mainitem.get(position).getPay_type();
		System.out.println("出售方式 :" +csfangshi);
		final String jiaoyizt = mainitem.get(position).getStatuc();
		String shenhezt = mainitem.get(position).getShow();
		
		// pay_type "1" and "2" produce the same text. Any other value leaves the label unchanged,
		// so a recycled row keeps the text it showed before.
		if("5".equals(csfangshi)){
			cache.allboby_sell_tv.setText("代购");
		}else if("1".equals(csfangshi)){
			cache.allboby_sell_tv.setText("转让");
		}else if("2".equals(csfangshi)){
			cache.allboby_sell_tv.setText("转让");
		}else if("3".equals(csfangshi)){
			cache.allboby_sell_tv.setText("寄卖");
		}else if("4".equals(csfangshi)){
			cache.allboby_sell_tv.setText("担保");
		}
		
		// status "2" marks the goods as sold, and both click handlers below check for it.
		if("0".equals(jiaoyizt)){
			cache.allboby_pay_tv.setText("已下架");
		}else if("1".equals(jiaoyizt)){
			cache.allboby_pay_tv.setText("正在出售");
		}else if("2".equals(jiaoyizt)){
			cache.allboby_pay_tv.setText("已售");
		}
		
		// show codes "0" to "6" each have their own label; other values leave the text as it was.
		if("0".equals(shenhezt)){
			cache.allboby_check_tv.setText("审核中");
		}else if("1".equals(shenhezt)){
			cache.allboby_check_tv.setText("审核通过");
		}else if("2".equals(shenhezt)){
			cache.allboby_check_tv.setText("审核未通过");
		}else if("3".equals(shenhezt)){
			cache.allboby_check_tv.setText("已发货");
		}else if("4".equals(shenhezt)){
			cache.allboby_check_tv.setText("已发货,鉴定中");
		}else if("5".equals(shenhezt)){
			cache.allboby_check_tv.setText("鉴定通过");
		}else if("6".equals(shenhezt)){
			cache.allboby_check_tv.setText("鉴定未通过");
		}
		
		
		cache.allboby_name_tv.setText(mainitem.get(position).getTitle());
		cache.allboby_id_tv.setText(mainitem.get(position).getId());
		cache.allboby_jiage_tv.setText(mainitem.get(position).getNew_price());

		// jiaoyizt and position are final copies taken at bind time. The listener tests the status
		// the row had when it was last bound, then re-reads the item from the list by position.
		cache.shuaxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(jiaoyizt)){
					Toast.makeText(context, "此商品已售,不能刷新置顶", Toast.LENGTH_LONG).show();
				}else{
					// The target screen receives the goods id under the "goods_id" extra.
					Intent intent = new Intent(context,GoodsShuaxinActivity.class);
					intent.putExtra("goods_id", mainitem.get(position).getId());
					context.startActivity(intent);
				}
			}
		});
		// Uses the same sold check and message as the refresh button, but opens
		// GoodsZhidingActivity.
		cache.zhiding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(jiaoyizt)){
					Toast.makeText(context, "此商品已售,不能刷新置顶", Toast.LENGTH_LONG).show();
				}else{
					Intent intent = new Intent(context,GoodsZhidingActivity.class);
					intent.putExtra("goods_id", mainitem.get(position).getId());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	protected SharedPreferences getSharedPreference(String string,
			int modeWorldReadable) {
		return null;
	}

	private Context getResources() {
		return null;
	}
	
	/**
	 * Holds a row's child views so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	class ViewCache{
		ImageView img;
		TextView allboby_name_tv,allboby_id_tv,allboby_jiage_tv,allboby_sell_tv,allboby_pay_tv,allboby_check_tv;
		Button shuaxin,zhiding;
	}
}
