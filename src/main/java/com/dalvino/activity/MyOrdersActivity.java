/*
 * Lists the user's orders, opens a detail screen for a tapped order, and deletes an order after a
 * long press and confirmation. getOrder posts the list request on a background thread. Handler
 * case 1 stores result and code, getTAG branches on code, and on success getJson parses result
 * into order_list on a worker before message 2 binds it and sets the count text. A long press
 * records Order_sn, and confirming in showDia records clickPos and posts the delete; its reply
 * arrives as message 5 and is handled by getTAG3. Every handler message runs on the main thread
 * and closes the progress dialog first.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.OrderGoodsAdapter;
import com.dalvino.adapter.OrdersAdapter;
import com.dalvino.entity.OrderGoods_List;
import com.dalvino.entity.Orders_List;
import com.dalvino.entity.Orders_item;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersActivity extends Activity implements View.OnClickListener{

	/**
	 * Order fields copied from the tapped or long-pressed item. The click handlers fill them and
	 * pass them on, so they hold the last selection.
	 */
	String mySid,result, Order_sn, price, add_time, order_status,consignee,phone,
			zipcode, address, bill, image, goods_name;
	Orders_List order_list;
	ListView myorder_list;
	ImageView myorders_back;
	String code;
	/**
	 * Shared by the list and delete requests posted from this screen.
	 */
	AjaxParams params = new AjaxParams(); 
	OrdersAdapter adapter;
	OrderGoods_List ordergoods_list;
	OrderGoodsAdapter orderAdapter;
	private CustomProgressDialog progressDialog;
	TextView myorder_tishi_tv;
	private GridView popGd;

	private View contentView;
	private PopupWindow mPop;
	/**
	 * Index of the row confirmed for deletion; getTAG3 removes that index from order_list when the
	 * server reports success.
	 */
	private int clickPos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorders);
		
		SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE); // 私有数据
		mySid = sp.getString("Login_sid","sid");
		
		// The reply is handled on the main thread only after onCreate returns, so find has already
		// set up the list view and the count text.
		getOrder();			
		//调用初始化方法
		find();			
	}
	
	public void find(){
		myorders_back = (ImageView)findViewById(R.id.myorders_back); 
		myorders_back.setOnClickListener(this);
		//获取ListView
		myorder_tishi_tv = (TextView)findViewById(R.id.myorder_tishi_tv);
		myorder_list = (ListView)findViewById(R.id.myorder_list); 
		myorder_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
				try {      
					// The adapter's item at the tapped position must be an Orders_item. On any
					// exception, the fields keep their previous values, and those values are still
					// sent below.
					Orders_item order_info = (Orders_item)adapterView.getAdapter().getItem(position); 
					Order_sn = order_info.getOrder_sn();
					price = order_info.getPrice();
					add_time= order_info.getAdd_time();
					order_status = order_info.getOrder_status();
					consignee = order_info.getConsignee();
					phone = order_info.getPhone();
					zipcode = order_info.getZipcode();
					address = order_info.getAddress();
					bill = order_info.getBill();
					image = order_info.getImage();
					goods_name = order_info.getGoods_name();
				}
				catch (Exception e) {        
					e.printStackTrace();      
					}
				// The extras use the same keys that MyOrdersInfoActivity reads in onCreate, so
				// renaming a key here means changing it there too.
				Intent intent = new Intent(MyOrdersActivity.this, MyOrdersInfoActivity.class);
				intent.putExtra("Order_sn", Order_sn);
				intent.putExtra("price", price);
				intent.putExtra("add_time", add_time);
				intent.putExtra("order_status", order_status);
				intent.putExtra("consignee", consignee);
				intent.putExtra("phone", phone);
				intent.putExtra("zipcode", zipcode);
				intent.putExtra("address", address);
				intent.putExtra("bill", bill);
				intent.putExtra("image", image);
				intent.putExtra("goods_name", goods_name);				
				
				startActivity(intent);
			}
		});
		
		myorder_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				try {      
					Orders_item order_info = (Orders_item)adapterView.getAdapter().getItem(position); 
					Order_sn = order_info.getOrder_sn();
				}
				catch (Exception e) {        
					e.printStackTrace();      
					}
				// Returning true consumes the long press, so the regular item click does not also
				// fire.
				showDia(position);
				return true;
			}
		});
		
		// Inflates the popup layout with no parent and looks up its grid view.
		contentView = LayoutInflater.from(MyOrdersActivity.this).inflate(
				R.layout.myorder_pop_view, null);
		popGd = (GridView)contentView.findViewById(R.id.pop_gridview);
	
	}
	
	private void showDia(final int position) {
		final Dialog dialog = new Dialog(MyOrdersActivity.this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout)dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		
		TextView text = (TextView)dialog.findViewById(R.id.text);
		Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
		
		text.setText("确定删除此订单?");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stored only on confirm, so cancelling leaves the earlier index untouched.
				clickPos = position;
				showProgressDialog("Loading...");
				
				MyThreadFactory.getInstance().execute(new Runnable() {			
					@Override
					public void run() {
						params.put("order_sn", Order_sn);
						// Posts the order number captured by the long press; the trailing 5
						// matches case 5 in handler.
						CustomHttpClient.getInstance().doPost("https://api.vendor.example/User/DeleteOrderid?sid="+mySid, params,handler,5);
					}
				});
				// The dialog closes at once; the progress dialog covers the wait, and the handler
				// closes it when the reply arrives.
				dialog.dismiss();
			}
		});	
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myorders_back:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	private void getOrder() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				// Posts with the shared params; the 1 routes the reply to handler case 1.
				CustomHttpClient.getInstance().doPost("https://api.vendor.example/Order/Get?sid="+mySid, params,handler,1);
			}
		});
	}
	
	public void showProgressDialog(String message) {
		// Created once on first use and reused afterwards.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}
	
	public void dismissProgressDialog() {
		// Valid only after showProgressDialog has created progressDialog.
		progressDialog.dismiss();
	}
	
	private Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Runs before the switch, so every message, including the worker's message 2, hides
			// the spinner.
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				try {
					System.out.println(String.valueOf(msg.obj));
					// A reply without result or code throws JSONException, which is printed, and
					// nothing else happens.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					
					result =jsonObject.getString("result");
					
					code = jsonObject.getString("code");
					
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				break;
			case 2:
				adapter = new OrdersAdapter(MyOrdersActivity.this, order_list.getAllItems());
				myorder_list.setAdapter(adapter);
				// Shows the order count; three parsed orders give the text 您共有3个订单, meaning "you
				// have 3 orders".
				myorder_tishi_tv.setText("您共有"+String.valueOf(order_list.getAllItems().size())+"个订单");
				break;
			case 5:
				System.out.println("返回结果 :"+msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					
					result =jsonObject.getString("result");
					
					code = jsonObject.getString("code");
					// getTAG3 branches only on code; result is also replaced by the delete reply's
					// payload.
					getTAG3();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				break;
			default:
				break;
			}
		}
	};
	
	private void getTAG(){
		// 10000 leads to parsing and display, 10001 shows a toast saying there are no orders, and
		// any other code opens the expired-login dialog.
		if("10000".equals(code)){
			getJson();
		}else if("10001".equals(code)){
			Toast.makeText(MyOrdersActivity.this, "订单为空", Toast.LENGTH_LONG).show();
		}else{
			showDialog();
		}
	}
	
	private void getTAG3(){
		if("10000".equals(code)){
			Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
			// Removes by index through List.remove(int), then notifyDataSetChanged redraws the
			// list. Confirming a delete on row 2 removes the third order.
			order_list.getAllItems().remove(clickPos);
			adapter.notifyDataSetChanged();
		}else if("10001".equals(code)){
			// 10001 reports an empty order number; any other code reports a failure.
			Toast.makeText(this, "订单号为空", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this, "获取失败", Toast.LENGTH_LONG).show();
		}
	}
	
	private void showDialog() {
		final Dialog dialog = new Dialog(MyOrdersActivity.this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout)dialog.findViewById(R.id.lldialog);
		// Set to 360 pixels, since layout params width is not scaled for density.
		ll.getLayoutParams().width = 360;
		
		TextView text = (TextView)dialog.findViewById(R.id.text);
		Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
		
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(MyOrdersActivity.this,WXEntryActivity.class);
				startActivityForResult(intent,0);
				dialog.dismiss();
			}
		});	
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike login, cancel closes this screen, so both buttons leave the order list.
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void getJson() {
		// This spinner is hidden when message 2 reaches the handler.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				// parse first so the list exists when the handler shows it
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
	}
	
	void myJson(String s){
		// A new list on every call, so parsing replaces any previous orders.
		order_list = new Orders_List();
		try {
			// Reads the shared result field as a JSON array. Every object must carry all the
			// string keys below; otherwise the JSONException ends parsing and keeps the items
			// added so far.
			JSONArray jsonArray = new JSONArray(result);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject temp =(JSONObject)jsonArray.opt(i);
				Orders_item item = new Orders_item();
				item.setOrder_sn(temp.getString("order_sn"));
				item.setPrice(temp.getString("price"));
				item.setOrder_id(temp.getString("order_id"));
				item.setAdd_time(temp.getString("add_time"));
				item.setOrder_status(temp.getString("order_status"));
				item.setConsignee(temp.getString("consignee"));
				item.setPhone(temp.getString("phone"));
				item.setZipcode(temp.getString("zipcode"));
				item.setAddress(temp.getString("address"));
				item.setBill(temp.getString("bill"));
				// Image paths from the server are relative, so the site's Public base is prefixed
				// to each one.
				item.setImage("http://vendor.example/Public"+temp.getString("image"));
				item.setGoods_name(temp.getString("goods_name"));
				order_list.addItem(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
