/*
 * Binds GetGoods_Item records to rows of R.layout.centerlist_item, showing each item's image,
 * brand name, title, current price and publish time, plus a small icon picked from its pay type.
 * getView reuses recycled rows through the ViewCache kept in each view's tag.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.activity.R;
import com.dalvino.entity.GetGoods_Item;
import com.dalvino.tools.ImageLoaders;

import java.util.List;

public class GetGoodsAdapter extends BaseAdapter 
{


	public GetGoodsAdapter(Activity context, List<GetGoods_Item> mainitem)
	{
		this.context = context;
		this.mainitem = mainitem;
	}

	@Override
	public int getCount() {
		return mainitem.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mainitem.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it shifts whenever items are added to or removed from
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewCache cache ;
		if (null == convertView) 
		{
			cache = new ViewCache() ;
			convertView = LayoutInflater.from(context).inflate(R.layout.centerlist_item, null);

			cache.tupianimg = (ImageView) convertView.findViewById(R.id.center_item_img);
			cache.center_item_img1 = (ImageView) convertView.findViewById(R.id.center_item_img1);
			// Only the main picture is cropped to fill its view; the pay-type icon keeps the scale
			// type from the layout.
			cache.tupianimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cache.center_item_brands = (TextView)convertView.findViewById(R.id.center_item_brands);
			cache.center_item_title = (TextView)convertView.findViewById(R.id.center_item_title);
			cache.center_item_newprice = (TextView)convertView.findViewById(R.id.center_item_newprice);
			cache.center_item_time = (TextView)convertView.findViewById(R.id.center_item_time);
			convertView.setTag(cache) ;


		} else {
			cache = (ViewCache) convertView.getTag() ;
		}
		
		String tupian = mainitem.get(position).getImg();
		String payType = mainitem.get(position).getPay_type();

		ImageLoaders imageLoader=new ImageLoaders(context);
		imageLoader.DisplayImage(tupian, cache.tupianimg);

		cache.center_item_brands.setText(mainitem.get(position).geteName());
		cache.center_item_title.setText(mainitem.get(position).getTitle());
		cache.center_item_newprice.setText(mainitem.get(position).getNow_price());
		cache.center_item_time.setText(mainitem.get(position).getPublishtime());

		// payType must not be null, since equals is called on it. Codes 1 and 2 share the same
		// icon. For any other code the icon is never set, so a recycled row keeps the icon of the
		// item it showed before.
		if (payType.equals("5"))
		{

			cache.center_item_img1.setImageResource(R.drawable.center_dai_img);
		} else if (payType.equals("1")) {

			cache.center_item_img1.setImageResource(R.drawable.center_zhuan_img);

		} else if (payType.equals("2")) {

			cache.center_item_img1.setImageResource(R.drawable.center_zhuan_img);
		
		} else if (payType.equals("3")) {

			cache.center_item_img1.setImageResource(R.drawable.center_ji_img);
	
		} else if (payType.equals("4")) {

			cache.center_item_img1.setImageResource(R.drawable.center_dan_img);
		
		} 

		return convertView;
	}



	protected SharedPreferences getSharedPreference(String key, int modeAppend) {
		return null;
	}

	private Activity context;
	private List<GetGoods_Item> mainitem;

	//---------------复用


	class ViewCache
	{

		ImageView tupianimg;
		TextView center_item_brands;
		TextView center_item_title;
		TextView center_item_newprice;
		TextView center_item_time;
		ImageView center_item_img1;
		

	}


}
