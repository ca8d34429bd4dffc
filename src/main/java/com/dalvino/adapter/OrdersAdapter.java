/*
 * Lists a user's orders and lets the user pay for one or confirm its receipt. getView binds the
 * order number, price, time, status, goods name and image, then picks the action button from the
 * status text. Confirming receipt opens a dialog, and a background task posts the order id with a
 * received status. The reply reaches the Handler, which parses result and code and calls getTAG.
 * getTAG either marks the row at receiptPosition as received and refreshes the list, or shows a
 * failure alert. receiptPosition and params are fields shared by all rows.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.GozhifuActivity;
import com.dalvino.activity.R;
import com.dalvino.entity.Orders_item;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersAdapter extends BaseAdapter {

	/**
	 * Created lazily by showProgressDialog and then reused. dismissProgressDialog calls dismiss on
	 * this field directly, so it relies on showProgressDialog having run first.
	 */
	private CustomProgressDialog progressDialog;
	static String TAG = "AppDemo";
	private Activity context;
	// list集合
	private List<Orders_item> mainitem;
	String result, code;
	Button button1;
	String mySid;
	/**
	 * Set on the UI thread when receipt is confirmed and read later in getTAG. If several
	 * confirmations overlap, the row updated is the one from the most recent confirmation.
	 */
	int receiptPosition; //确认收货中的行
	private ProgressDialog mProgress = null;
	/**
	 * A single params object, shared by every receipt request this adapter sends.
	 */
	AjaxParams params = new AjaxParams();
	/**
	 * Uses the Looper of the thread that built the adapter. Every message dismisses the progress
	 * dialog before what is checked, and only what 1 is parsed.
	 */
	private Handler handler = new Handler(){
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					// The reply body arrives as msg.obj. A missing "result" or "code" key throws
					// JSONException, which is only printed, so getTAG is not called and the user
					// sees no message.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};
	

	public OrdersAdapter(Activity context, List<Orders_item> mainitem) {

		this.context = context;
		this.mainitem = mainitem;
	}

	// 返回长度
	public int getCount() {
		return mainitem.size();
	}

	// 返回对象
	public Object getItem(int position) {
		return mainitem.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// 为了防止后面的item无法显示，自定义一个ViewCache类用来缓存数据
		ViewCache cache;
		if (convertView == null) {
			// 创建缓存集合
			cache = new ViewCache();
			// 赋值
			convertView = LayoutInflater.from(context).inflate(R.layout.myorders_item, null);
			cache.number = (TextView) convertView.findViewById(R.id.order_phone_tv);
			cache.prices = (TextView)convertView.findViewById(R.id.order_jiage_tv);
			cache.time = (TextView) convertView.findViewById(R.id.order_time_tv);
			cache.statuc = (TextView) convertView.findViewById(R.id.order_zhuangtai_tv);
			cache.myorders_goodname_tv = (TextView) convertView.findViewById(R.id.myorders_goodname_tv);
			cache.myorders_goodimg_img = (ImageView) convertView.findViewById(R.id.myorders_goodimg_img);
			cache.myorders_goodimg_img.setScaleType(ImageView.ScaleType.FIT_XY);
			cache.myorder_zhifu_btn = (Button) convertView.findViewById(R.id.myorder_zhifu_btn);
			cache.myorder_shouhuo_btn = (Button) convertView.findViewById(R.id.myorder_shouhuo_btn);
			// 将缓存集合存放在View中
			convertView.setTag(cache);
		} else {
			// 直接取出
			cache = (ViewCache) convertView.getTag();
		}
		
		cache.number.setText(mainitem.get(position).getOrder_sn());
		cache.prices.setText(mainitem.get(position).getPrice());
		cache.time.setText(mainitem.get(position).getAdd_time());
		cache.statuc.setText(mainitem.get(position).getOrder_status());
		cache.myorders_goodname_tv.setText(mainitem.get(position).getGoods_name());
		
		String tupian = mainitem.get(position).getImage();						
		ImageLoaders imageLoader = new ImageLoaders(context);
		imageLoader.DisplayImage(tupian, cache.myorders_goodimg_img);
		
		
		// The status text chooses the buttons. "Awaiting payment" shows only the pay button with
		// red status text, "shipped, awaiting receipt" shows only the receipt button, and any
		// other status hides both. Every branch sets both visibilities and the colour, so a
		// recycled row never keeps the previous order's state.
		if ("等待买家付款".equals(mainitem.get(position).getOrder_status())) {
			cache.myorder_zhifu_btn.setVisibility(View.VISIBLE);
			cache.myorder_shouhuo_btn.setVisibility(View.GONE);
			cache.statuc.setTextColor(Color.RED);
		}else if ("卖家已发货，等待买家收货".equals(mainitem.get(position).getOrder_status())) {
			cache.myorder_zhifu_btn.setVisibility(View.GONE);
			cache.myorder_shouhuo_btn.setVisibility(View.VISIBLE);
			cache.statuc.setTextColor(Color.GREEN);
		}else {
			cache.myorder_zhifu_btn.setVisibility(View.GONE);
			cache.myorder_shouhuo_btn.setVisibility(View.GONE);
			cache.statuc.setTextColor(Color.GREEN);
		} 
		
		
		//收货按钮
		cache.myorder_shouhuo_btn.setOnClickListener(new OnClickListener() {
			
			// Builds and shows a new confirmation dialog on each press. The listener is attached
			// again on every bind, so position refers to the row's current item.
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(context, R.style.MyDialog);
				dialog.setContentView(R.layout.mydialog);
				LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
				ll.getLayoutParams().width = 360;
				TextView text = (TextView) dialog.findViewById(R.id.text);
				Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
				Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);

				text.setText("确认收货此商品?");

				btn.setText("确定");

				btn2.setText("取消");
				btn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The progress dialog appears before the task starts, and the Handler
						// closes it once the reply message arrives.
						showProgressDialog("Loading...");
						receiptPosition = position;
						Runnable receiptTask = new Runnable() {

							public void run() {
								
								//拿到登录的sid
								SharedPreferences sharedPreference = context.getSharedPreferences("login", Context.MODE_PRIVATE);  
						      	// Falls back to the literal "sid" when no Login_sid is stored, and
						      	// whichever value results is appended to the request query.
						      	mySid = sharedPreference.getString("Login_sid", "sid");
						      	params.put("order_status", "已收货");
						      	params.put("order_id", mainitem.get(position).getOrder_id());						
						      	// doPost receives the Handler and what 1, so its reply is handled
						      	// by the Handler's case 1.
						      	CustomHttpClient.getInstance().doPost("https://api.shop.example/User/ReceiptStatus?sid=" + mySid , params,handler, 1);
								dialog.dismiss();
								
							}
						};
						// The network request runs on MyThreadFactory's executor, not on the UI
						// thread.
						MyThreadFactory.getInstance().execute(receiptTask);

					}
				});
				btn2.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
					}

				});

				dialog.show();
			}
		});
		
		//去支付
		cache.myorder_zhifu_btn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				// Passes the order number under both dingdanhao and title, along with the price,
				// to GozhifuActivity.
				Intent intent = new Intent(context,GozhifuActivity.class);
				intent.putExtra("dingdanhao",mainitem.get(position).getOrder_sn());
				intent.putExtra("prices",mainitem.get(position).getPrice());
				intent.putExtra("title",mainitem.get(position).getOrder_sn());
				
				context.startActivity(intent);
				
			}
		});

		return convertView;

	}
	
	
	private Context getResources() {
		return null;
	}
	
	private void getTAG() {
		// Success means code equals the string "10000". The local item then gets the received
		// status, so on the redraw getView's final branch hides both buttons without a new fetch.
		if ("10000".equals(code)) {
			Toast.makeText(context,"已收货!",Toast.LENGTH_SHORT).show();
			
			//手动获取状态
			mainitem.get(receiptPosition).setOrder_status("已收货");
			notifyDataSetChanged();
			
		} else {
			// Any other code, including a code that is still null, shows a failure alert whose
			// button only closes it.
			AlertDialog.Builder normalDia = new AlertDialog.Builder(context);
			normalDia.setTitle("提示:");
			normalDia.setMessage("获取失败");
			normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
				}
			});
			normalDia.create().show();
		}
	}
	
	/**
     * 显示进度框
     */
    public void showProgressDialog(String msg){
    	if(progressDialog == null)
    		progressDialog = CustomProgressDialog.createLoadingDialog(context, "");
    	progressDialog.show();
	}

	/**
	 * 关闭dialog
	 */
	public void dismissProgressDialog(){
		progressDialog.dismiss();
	}
	
	 
	
	// 缓存
		class ViewCache {
			/**
			 * getView sets statuc's text and colour from the order status on every bind.
			 */
			TextView number;
			TextView time;
			TextView statuc;
			TextView prices;
			TextView myorders_goodname_tv;
			ImageView myorders_goodimg_img;
			Button myorder_zhifu_btn;
			Button myorder_shouhuo_btn;
		}
}
