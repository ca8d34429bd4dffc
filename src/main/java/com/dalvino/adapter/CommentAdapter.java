/*
 * Lists comments and labels each row by its writer. Entries without a bid show "我说:" when their
 * muid matches the stored login id, and otherwise show the writer's name. Entries with a bid get
 * the fixed goods-comment label. Each row also shows the time, widened to the display width, and
 * the message text.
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
import android.widget.TextView;

import com.dalvino.activity.R;
import com.dalvino.entity.Massage_Item;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Activity context;
	private List<Massage_Item> mainitem;
	String myId;

	public CommentAdapter(Activity context, List<Massage_Item> mainitem) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache cache;
		
		// The login id is read on every bind, so a change in the stored id shows on the next
		// redraw.
		SharedPreferences sharedPreference = context.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		myId  = sharedPreference.getString("Login_id","sid");
		
		if(convertView==null){
			cache=new ViewCache();
			convertView=LayoutInflater.from(context).inflate(R.layout.goodsdetail_item, null);

			cache.name=(TextView) convertView.findViewById(R.id.goods_item_name);
			cache.time=(TextView) convertView.findViewById(R.id.goods_item_time1);
			cache.massage=(TextView) convertView.findViewById(R.id.goods_item_content1);

			convertView.setTag(cache);
		}else{
			cache=(ViewCache) convertView.getTag();
		}
		
		// getDefaultDisplay and getWidth are deprecated; the width they give is in pixels.
		WindowManager windowManager = context.getWindowManager();    // 使用过时方法
		Display display = windowManager.getDefaultDisplay();
		// The time view is set to the full display width on each bind, including for recycled
		// rows.
		cache.time.setWidth(display.getWidth());
		
		System.out.println(" bid :"+mainitem.get(position).getBid());
		//如果bid为null,显示评论者,不为null,显示商品评论
	    if("null".equals(String.valueOf(mainitem.get(position).getBid()))){
	    	// Compares the stored login id with the entry's muid; the default "sid" is used when
	    	// no login id is stored.
	    	if(myId.equals(mainitem.get(position).getMuid())){
	    		cache.name.setText("我说:");
	    	}else{
	    		cache.name.setText("用户\""+mainitem.get(position).getUname()+"\"说 :");
	    	}
		}else{
			cache.name.setText("商品评论");
		}
		
		cache.time.setText(mainitem.get(position).getTime());//评论时间
		cache.massage.setText(mainitem.get(position).getMassage());//评论内容
		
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
		TextView name,time,massage;
	}
}
