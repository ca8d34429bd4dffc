/*
 * Shows shopping-cart rows, each with an image, a name trimmed to 12 characters, the item's price,
 * and its new_price struck through. A swipe-revealed button deletes an entry: the click shows the
 * progress dialog, records the row in delPosition, and posts the entry's cart id to the server on
 * a pooled thread. The reply returns through the handler, which parses code and, on "10000",
 * removes the row at delPosition and refreshes the list. delPosition, params, result and code are
 * single fields, so they hold only the latest delete's state.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.R;
import com.dalvino.entity.GetCart_Item;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;
import com.dalvino.view.SideslipHorScrView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends BaseAdapter {
	private Activity context;
	private List<GetCart_Item> mainitem;
	String result, code;
	String mySid;
	/**
	 * Set on click and read when the reply arrives; a second click before then overwrites it.
	 */
	int delPosition; //删除中的行
	/**
	 * Shared by every delete request; each click puts "cid" into this same object.
	 */
	AjaxParams params = new AjaxParams();
	private CustomProgressDialog progressDialog;

	public CartAdapter(Activity context, List<GetCart_Item> mainitem) {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewCache cache;
		
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// stored in its tag.
		if(convertView==null){
			cache=new ViewCache();
			convertView=LayoutInflater.from(context).inflate(R.layout.center_top_spcar_list_itm, null);

			cache.img = (ImageView) convertView.findViewById(R.id.top_cart_img);
			cache.img.setScaleType(ImageView.ScaleType.FIT_XY);
			cache.name = (TextView) convertView.findViewById(R.id.top_cart_name);
			cache.yuanjia = (TextView) convertView.findViewById(R.id.top_cart_yuanjia);
			cache.xianjia = (TextView) convertView.findViewById(R.id.top_cart_xianjia);
			cache.cart_button = (Button) convertView.findViewById(R.id.cart_button);
			cache.sideslipHorScrView = (SideslipHorScrView) convertView.findViewById(R.id.sideslipHorScrView);
			cache.cart_lay = (LinearLayout) convertView.findViewById(R.id.cart_lay);

			convertView.setTag(cache);
		}else{
			cache=(ViewCache) convertView.getTag();
		}

		String tupian = mainitem.get(position).getItem_img();
		ImageLoaders imageLoader = new ImageLoaders(context);
		imageLoader.DisplayImage(tupian, cache.img);

		String name =  mainitem.get(position).getItem_name();
		cache.xianjia.setText(mainitem.get(position).getPrice());
		
		// Names longer than 12 chars are cut to the first 12 followed by "...". For example, a
		// 15-char name shows as its first 12 chars plus the dots.
		if(name.length()>12){
			name = new StringBuilder(name.substring(0, 12)).append("...").toString();
		}
		cache.name.setText(name);

		String yuanjia = mainitem.get(position).getNew_price();
		String pri = "￥" + yuanjia;
		SpannableString spanText = new SpannableString(pri);
		// The span runs from index 0 to pri.length(), so the ￥ sign is struck through as well.
		spanText.setSpan(new StrikethroughSpan(), 0, pri.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		cache.yuanjia.setText(spanText);
		
		// A final copy of the holder lets both click listeners reach this row's scroll view.
		final ViewCache cache1 = cache;

		cache.cart_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog("Loading...");
				// Recorded before the worker starts, so the handler knows which list entry to
				// remove.
				delPosition = position;
				MyThreadFactory.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						// The session id is read on the worker thread at click time and defaults
						// to "sid" when absent.
						SharedPreferences sharedPreference = context.getSharedPreferences("login", Context.MODE_PRIVATE);
						mySid = sharedPreference.getString("Login_sid","sid");
						// Runs on the worker thread, so it reads the list as it stands when the
						// task runs, not when the click happened.
						params.put("cid", mainitem.get(position).getCart_id());
						CustomHttpClient.getInstance().doPost("https://api.shop.example/Cart/DelCart?sid="+mySid, params, handler, 1);
					}
				});
				// Scrolling back to x = 0 hides the delete button right after the click, before
				// the server answers.
				cache1.sideslipHorScrView.scrollTo(0, 0);
			}
		});
		
		cache.cart_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row body only closes an open swipe; nothing happens when the row is
				// already at x = 0.
				if (cache1.sideslipHorScrView.getScrollX() != 0) {
					cache1.sideslipHorScrView.scrollTo(0, 0);
				} 
			}
		});
		
		return convertView;
	}

	class ViewCache{
		ImageView img;
		TextView name,yuanjia,xianjia;
		Button cart_button; //购物车删除
		SideslipHorScrView sideslipHorScrView;
		LinearLayout cart_lay;
	}
	
	private void getTAG(){
		if ("10000".equals(code)) {
				Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
				// Removes by the recorded index, not by cart id, and notifyDataSetChanged then
				// redraws the rows.
				mainitem.remove(delPosition);
				notifyDataSetChanged();
			} else {
				Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
			}
	}
	
	/**
	 * Bound to the looper of the thread that constructs the adapter, so getTAG's toast and list
	 * change run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					// A malformed reply is only printed; the dialog is already dismissed and the
					// list stays unchanged.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	/**
	 * 显示进度条
	 * @param message
	 */
	public void showProgressDialog(String message) {
		// Created on first use and reused for every later delete.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(
					context, "");
		}
		progressDialog.show();
	}

	/**
	 * 取消进度条
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
}
