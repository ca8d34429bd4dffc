/*
 * Binds GetAllboby_Item records to rows of R.layout.boby_consigment_item. Each row shows the
 * image, title, id, price, sale type, review status and end time, and the status and end date
 * decide which action buttons appear. Tapping the apply button shows a progress dialog and posts
 * the item id, with type 1, to the EditGoods endpoint through CustomHttpClient. The field handler
 * then dismisses the dialog and parses the reply; on code 10000 getTAG removes the tapped item,
 * and any other code shows an alert. The ship and list buttons open JimaiIfoActivity or
 * JimaiQingdanActivity, passing the item id as good_id.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.JimaiIfoActivity;
import com.dalvino.activity.JimaiQingdanActivity;
import com.dalvino.activity.R;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsigmentAdapter extends BaseAdapter 
{

	public ConsigmentAdapter(Activity context, List<GetAllboby_Item> mainitem)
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
		// A view is inflated and its children are looked up only when there is no recycled
		// convertView. The ViewCache kept in the tag lets a reused row skip findViewById.
		if (null == convertView) 
		{
			cache = new ViewCache() ;
			convertView = LayoutInflater.from(context).inflate(R.layout.boby_consigment_item, null);

			cache.img = (ImageView) convertView.findViewById(R.id.jimai_img);
			cache.img.setScaleType(ImageView.ScaleType.FIT_XY);
			cache.jimai_name_tv = (TextView)convertView.findViewById(R.id.jimai_name_tv);
			cache.jimai_id_tv = (TextView)convertView.findViewById(R.id.jimai_id_tv);
			cache.jimai_jiage_tv = (TextView)convertView.findViewById(R.id.jimai_jiage_tv);
			cache.jimai_sell_tv = (TextView)convertView.findViewById(R.id.jimai_sell_tv);
			cache.jimai_check_tv = (TextView)convertView.findViewById(R.id.jimai_shenhe_tv);
			cache.jimai_stoptime_tv = (TextView)convertView.findViewById(R.id.jimai_stoptime_tv);
			cache.jimai_shenqing_btn = (Button)convertView.findViewById(R.id.jimai_shenqing_btn);
			cache.boby_con_fahuo_btn = (Button)convertView.findViewById(R.id.boby_con_fahuo_btn);
			cache.boby_con_qingdan_btn = (Button)convertView.findViewById(R.id.boby_con_qingdan_btn);
			cache.boby_jimai_lay = (LinearLayout)convertView.findViewById(R.id.boby_jimai_lay);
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
		String shenhezt = mainitem.get(position).getShow();
		// Codes 1 and 2 show the same label. A code outside 1 to 5 leaves the text untouched, so a
		// recycled row keeps its previous item's label.
		if("5".equals(csfangshi)){

			cache.jimai_sell_tv.setText("代购");
		}else if("1".equals(csfangshi)){

			cache.jimai_sell_tv.setText("转让");
		}else if("2".equals(csfangshi)){

			cache.jimai_sell_tv.setText("转让");
		}else if("3".equals(csfangshi)){

			cache.jimai_sell_tv.setText("寄卖");
		}else if("4".equals(csfangshi)){

			cache.jimai_sell_tv.setText("担保");
		}

		System.out.println("审核状态 :" +shenhezt);

		// 0  审核中   1  审核通过     2  审核未通过
		// 3 已发货  4  已发货鉴定中     5  鉴定通过     6  鉴定未通过     8  初审通过
		cache.boby_con_fahuo_btn.setVisibility(View.GONE);
		cache.boby_con_qingdan_btn.setVisibility(View.GONE);
		// Both buttons are hidden just above because a recycled row keeps the visibility set for
		// its previous item. Status 1 or 8 re-shows the ship button and 3 to 6 the list button.
		// Status 0, 2 or any other value leaves both hidden.
		if("0".equals(shenhezt)){

			cache.jimai_check_tv.setText("审核中");
		} 
		else if("1".equals(shenhezt)){

			cache.jimai_check_tv.setText("审核通过");
			cache.boby_con_fahuo_btn.setVisibility(View.VISIBLE);
		} 
		else if("2".equals(shenhezt)){

			cache.jimai_check_tv.setText("审核未通过");
		} 
		else if("3".equals(shenhezt)){

			cache.jimai_check_tv.setText("已发货");
			cache.boby_con_qingdan_btn.setVisibility(View.VISIBLE);
		}
		else if("4".equals(shenhezt)){

			cache.jimai_check_tv.setText("已发货,鉴定中");
			cache.boby_con_qingdan_btn.setVisibility(View.VISIBLE);
		}
		else if("5".equals(shenhezt)){

			cache.jimai_check_tv.setText("鉴定通过");
			cache.boby_con_qingdan_btn.setVisibility(View.VISIBLE);
		}
		else if("6".equals(shenhezt)){

			cache.jimai_check_tv.setText("鉴定未通过");
			cache.boby_con_qingdan_btn.setVisibility(View.VISIBLE);
		}else if("8".equals(shenhezt)){

			cache.jimai_check_tv.setText("初审通过");
			cache.boby_con_fahuo_btn.setVisibility(View.VISIBLE);
		}

		final String endTime = mainitem.get(position).getEndtime();

		cache.jimai_name_tv.setText(mainitem.get(position).getTitle());

		cache.jimai_id_tv.setText(mainitem.get(position).getId());
		cache.jimai_jiage_tv.setText(mainitem.get(position).getNew_price());
		cache.jimai_stoptime_tv.setText(endTime);

		// 取截止时间中空格前的日期部分，去掉'-'后按数字比较
		String endDate = endTime.substring(0,endTime.indexOf(" "));
		// endTime must contain a space, or indexOf gives -1 and substring throws. A yyyy-MM-dd
		// date part loses its dashes and becomes an eight-digit yyyyMMdd number.
		String endDateNumber = endDate.replaceAll("-", "");
		//获取当前年月日
		Calendar c = Calendar.getInstance();
		//获取系统的日期
		//年
		String year = String.valueOf(c.get(Calendar.YEAR));
		//月
		int month = c.get(Calendar.MONTH) + 1;
		String yue;
		// Calendar.MONTH counts from 0, hence the +1. Month and day are zero-padded so today has
		// the same yyyyMMdd width; month 3 becomes "03".
		if(month>=10){
			yue=month+"";
		}else{
			yue="0"+month;
		}
		//日
		int day = c.get(Calendar.DAY_OF_MONTH);
		String ri;
		if(day>=10){
			ri=day+"";
		}else{
			ri="0"+day;
		}
		String dangcntime = year+yue+ri;

		// Equal-width yyyyMMdd numbers sort like the dates, so the action bar shows on and after
		// the end day. A date part holding anything but digits makes Integer.valueOf throw
		// NumberFormatException.
		if(Integer.valueOf(endDateNumber) <= Integer.valueOf(dangcntime)){
			// 已到截止日期，显示操作栏

			cache.boby_jimai_lay.setVisibility(View.VISIBLE);

		}else{
			cache.boby_jimai_lay.setVisibility(View.GONE);
		}

		final int p = position;
		cache.jimai_shenqing_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The tapped item is saved in the shared shenqingItem so that getTAG can remove it
				// later. A second tap before the reply replaces it.
				shenqingItem = mainitem.get(p);
				showProgressDialog("Loading...");


				// The sid, which defaults to "sid" when absent, and the single shared params
				// object are filled on MyThreadFactory's executor. Each request overwrites gid and
				// type.
				MyThreadFactory.getInstance().execute(new Runnable(){

					@Override
					public void run() {
						SharedPreferences preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
						mySid = preferences.getString("Login_sid", "sid");

						params.put("gid", mainitem.get(p).getId());
						params.put("type", "1");

						CustomHttpClient.getInstance().doPost("https://api.shop.example/User/EditGoods?sid="+mySid, params, handler, 1);


					}

				});
			}

		});

		//发货	
		cache.boby_con_fahuo_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent= new Intent(context,JimaiIfoActivity.class);
				intent.putExtra("good_id", mainitem.get(p).getId());
				context.startActivity(intent);
			}

		});
		
		//清单操作
		cache.boby_con_qingdan_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,JimaiQingdanActivity.class);
				intent.putExtra("good_id", mainitem.get(p).getId());
				context.startActivity(intent);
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
			// The handler is bound to the Looper of the thread that built the adapter. It
			// dismisses the dialog on every message, so showProgressDialog must have run first, or
			// progressDialog is still null.
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch(msg.what){

			case 1:
				System.out.println("返回结果 :" + msg.obj);

				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(String.valueOf(msg.obj));

					// getString throws JSONException when result or code is missing. In that case
					// getTAG is skipped and only the stack trace is printed.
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

	/**
	 *		10000 	申请成功
	 */
	private void getTAG(){
		if("10000".equals(code)){
			Toast.makeText(context, "申请成功!", Toast.LENGTH_SHORT).show();
			mainitem.remove(shenqingItem);
			notifyDataSetChanged();
		}else{
			//提醒框
			AlertDialog.Builder normalDia = new AlertDialog.Builder(context);
			normalDia.setTitle("提示:");
			normalDia.setMessage("获取失败");

			normalDia.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});
			normalDia.create().show();
		}
	}


	@SuppressWarnings("static-access")
	public void showProgressDialog(String message)
	{
		// The dialog is built once and reused, so only the first call's message is shown.
		// ProgressDialog.show already displays it, and the show() below re-displays it on later
		// calls.
		if (progressDialog == null)
		{
			progressDialog = ProgressDialog.show(context, "", message);
		}
		progressDialog.show();
	}
	public void dismissProgressDialog()
	{
		progressDialog.dismiss();
	}
	private ProgressDialog progressDialog;

	//---------------复用


	class ViewCache
	{

		ImageView img;
		TextView jimai_name_tv;
		TextView jimai_id_tv;
		TextView jimai_jiage_tv;
		TextView jimai_sell_tv;
		TextView jimai_check_tv;
		TextView jimai_stoptime_tv;
		Button jimai_shenqing_btn;
		Button boby_con_fahuo_btn;
		Button boby_con_qingdan_btn;
		LinearLayout boby_jimai_lay;

	}


}
