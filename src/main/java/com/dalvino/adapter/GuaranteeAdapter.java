/*
 * Binds GetAllboby_Item records to rows of R.layout.boby_guarantee_item, showing each item's
 * image, title, id, price, sale-type label and review-status label. Each row's apply button shows
 * a loading dialog and posts the item id, with type 1, to the EditGoods endpoint on
 * MyThreadFactory's executor, passing the field handler to CustomHttpClient. The handler dismisses
 * the dialog and parses result and code from the JSON reply, then getTAG runs. On code 10000 it
 * removes the tapped item and refreshes the list; otherwise it shows a failure toast. The params
 * object, sid and saved item are shared fields that every tap overwrites.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.R;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuaranteeAdapter extends BaseAdapter 
{

	public GuaranteeAdapter(Activity context, List<GetAllboby_Item> mainitem)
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewCache cache ;
		// Child views are looked up only when a row is first inflated; recycled rows get them back
		// from the ViewCache in their tag.
		if (null == convertView) 
		{
			cache = new ViewCache() ;
			convertView = LayoutInflater.from(context).inflate(R.layout.boby_guarantee_item, null);

			cache.img = (ImageView) convertView.findViewById(R.id.guarantee_img);
			cache.img.setScaleType(ImageView.ScaleType.FIT_XY);
			cache.guarantee_name_tv = (TextView)convertView.findViewById(R.id.guarantee_name_tv);
			cache.guarantee_id_tv = (TextView)convertView.findViewById(R.id.guarantee_id_tv);
			cache.guarantee_jiage_tv = (TextView)convertView.findViewById(R.id.guarantee_jiage_tv);
			cache.guarantee_sell_tv = (TextView)convertView.findViewById(R.id.guarantee_sell_tv);
			cache.guarantee_check_tv = (TextView)convertView.findViewById(R.id.guarantee_shenhe_tv);
			cache.guarantee_shenqing_btn = (Button)convertView.findViewById(R.id.guarantee_shenqing_btn);
			convertView.setTag(cache) ;


		} else {
			cache = (ViewCache) convertView.getTag() ;
		}
		
	
		String tupian = mainitem.get(position).getImg();

		ImageLoaders imageLoader=new ImageLoaders(context);
		imageLoader.DisplayImage(tupian, cache.img);

		// 出售方式: 5代购，1转让，2转让，3寄卖，4担保
		String  csfangshi = mainitem.get(position).getPay_type();

		System.out.println("出售方式 :" +csfangshi);
		mainitem.get(position).getStatuc();
		String shenhezt = mainitem.get(position).getShow();
		// Codes 1 and 2 share one label. An unknown code leaves whatever text the recycled row
		// held.
		if("5".equals(csfangshi)){

			cache.guarantee_sell_tv.setText("代购");
		}else if("1".equals(csfangshi)){

			cache.guarantee_sell_tv.setText("转让");
		}else if("2".equals(csfangshi)){

			cache.guarantee_sell_tv.setText("转让");
		}else if("3".equals(csfangshi)){

			cache.guarantee_sell_tv.setText("寄卖");
		}else if("4".equals(csfangshi)){

			cache.guarantee_sell_tv.setText("担保");
		}

		// 0  审核中   1  审核通过     2  审核未通过
		// 3 已发货  4  已发货鉴定中     5  鉴定通过     6  鉴定未通过
		if("0".equals(shenhezt)){

			// Status 8 has no branch here, and no status changes any button's visibility in this
			// list. An unmatched status leaves the recycled row's previous text.
			cache.guarantee_check_tv.setText("审核中");
		} 
		else if("1".equals(shenhezt)){

			cache.guarantee_check_tv.setText("审核通过");
		} 
		else if("2".equals(shenhezt)){

			cache.guarantee_check_tv.setText("审核未通过");
		} 
		else if("3".equals(shenhezt)){

			cache.guarantee_check_tv.setText("已发货");
		}
		else if("4".equals(shenhezt)){

			cache.guarantee_check_tv.setText("已发货,鉴定中");
		}
		else if("5".equals(shenhezt)){

			cache.guarantee_check_tv.setText("鉴定通过");
		}
		else if("6".equals(shenhezt)){

			cache.guarantee_check_tv.setText("鉴定未通过");
		}
		

		cache.guarantee_name_tv.setText(mainitem.get(position).getTitle());

		cache.guarantee_id_tv.setText(mainitem.get(position).getId());
		cache.guarantee_jiage_tv.setText(mainitem.get(position).getNew_price());


		cache.guarantee_shenqing_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The tapped item is saved so that getTAG can remove it once the reply arrives; a
				// later tap before then replaces it.
				shenqingItem = mainitem.get(position);
				showProgressDialog("Loading...");


				MyThreadFactory.getInstance().execute(new Runnable(){

					@Override
					public void run() {
						SharedPreferences preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
						// If no sid is stored under Login_sid, the literal "sid" is sent in its
						// place.
						mySid = preferences.getString("Login_sid", "sid");

						params.put("gid", mainitem.get(position).getId());
						params.put("type", "1");

						CustomHttpClient.getInstance().doPost("https://api.shop.example/User/EditGoods?sid="+mySid, params, handler, 1);


					}

				});
			}

		});
		
		return convertView;
	}

	// 申请请求
	String mySid;
	GetAllboby_Item shenqingItem;
	AjaxParams params = new AjaxParams(); 
	String result ;
	String code;

	// 得到主线程的handler
	private Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			// The dialog is dismissed for every message, so it must have been created by
			// showProgressDialog first.
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch(msg.what){

			case 1:
				System.out.println("返回结果 :" + msg.obj);

				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(String.valueOf(msg.obj));

					// A missing result or code key throws JSONException, so getTAG is skipped and
					// the list is left unchanged.
					result=jsonObject.getString("result");

					code=jsonObject.getString("code");

					getTAG();

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		}
	};
	protected SharedPreferences getSharedPreference(String key, int modeAppend) {
		return null;
	}

	private Activity context;

	private Context getResources() {
		return null;
	}
	private List<GetAllboby_Item> mainitem;

	
	private void getTAG(){
		// Only code 10000 counts as success. List.remove drops the first element equal to the
		// saved item, and notifyDataSetChanged redraws the rows.
		if("10000".equals(code)){
			Toast.makeText(context, "申请成功!", Toast.LENGTH_SHORT).show();
			mainitem.remove(shenqingItem);
			notifyDataSetChanged();
		}else{
			Toast.makeText(context, "申请失败!", Toast.LENGTH_SHORT).show();
		}
	}


	@SuppressWarnings("static-access")
	public void showProgressDialog(String message)
	{
		// The dialog is created once and reused, built by CustomProgressDialog.createLoadingDialog
		// with an empty string; the message argument is not passed on.
		if (progressDialog == null)
		{
			progressDialog = CustomProgressDialog.createLoadingDialog(context, "");
		}
		progressDialog.show();
	}
	public void dismissProgressDialog()
	{
		progressDialog.dismiss();
	}
	private CustomProgressDialog progressDialog;

	//---------------复用


	class ViewCache
	{

		ImageView img;                      //商品图片
		TextView guarantee_name_tv;        //商品名称
		TextView guarantee_id_tv;           //商品id
		TextView guarantee_jiage_tv;        //商品价格
		TextView guarantee_sell_tv;         //出售方式
		TextView guarantee_check_tv;        //审核状态
		Button guarantee_shenqing_btn;

	}


}
