/*
 * Loads the signed-in user's shopping cart from the shop API, lists it, and lets the user check
 * out the whole cart. onCreate reads the stored sid and starts the request on a worker thread. The
 * main-thread handler parses code and result into fields, a second worker turns a 10000 reply into
 * getCart_List, and case 2 binds it to the list. Tapping the order image sums item prices into
 * zongjia and opens a checkout or empty-cart dialog. The tap does nothing until getCart_List
 * exists.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.CartAdapter;
import com.dalvino.entity.GetCart_Item;
import com.dalvino.entity.GetCart_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Center_Top_SpcarActivity extends Activity implements OnClickListener
{
	
	String title;
	/**
	 * Running cart total in yuan, rebuilt on each checkout tap and reset to 0.0 when a dialog is
	 * cancelled.
	 */
	Double zongjia = 0.0;
	String cart_id;
	ImageView top_spcar_addOrder_img;
	ListView center_top_spcar_list;
	
	String result;
	/**
	 * Reply status code as text: getTAG treats 10000 as success and 10001 as an expired session.
	 */
	String code;
	String mySid;
	
	GetCart_List getCart_List;
	
	CartAdapter adapter;
	
	/**
	 * Request parameters shared by every request this screen sends; delCart adds cid to it.
	 */
	AjaxParams params = new AjaxParams();

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_top_spcar);
		
		//获取sid
		SharedPreferences sp = getSharedPreferences("login",Context.MODE_PRIVATE);
		// Falls back to the literal sid when no login has been stored, and that value is still
		// sent to the server.
		mySid= sp.getString("Login_sid", "sid");

		// The reply is handled on the main thread only after onCreate returns, so init has found
		// the list view by then.
		getCart();
		
		init();
	}
	
	private void init()
	{
		top_spcar_addOrder_img = (ImageView)findViewById(R.id.top_spcar_addOrder_img);
		top_spcar_addOrder_img.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if (getCart_List == null) //购物车还未取到
				{
					return;
				}
				System.out.println("-----null" != String.valueOf(getCart_List.getAllItems().size()));
				if("0"!= String.valueOf(getCart_List.getAllItems().size()) || "null" != String.valueOf(getCart_List.getAllItems().size()))
				{
					zongjia = 0.0;
					for (int i = 0; i < getCart_List.getAllItems().size(); i++) {
						// Prices arrive as strings; for example, prices "12.5" and "7.5" give
						// zongjia 20.0.
						zongjia = zongjia+Double.parseDouble((getCart_List.getItem(i).getPrice()));
						// Only the last item's name survives the loop and is sent as the order
						// title.
						title = getCart_List.getItem(i).getItem_name();
					}
					
					// String.valueOf of a zero total is "0.0", so an empty cart, or one whose
					// prices sum to zero, gets the add-goods dialog instead of checkout.
					if("0.0".equals(String.valueOf(zongjia)))
					{
						mDialog();
						
					}else{
						
						myDialog();
					}
					
				}
			}
		});
		
		center_top_spcar_list = (ListView)findViewById(R.id.center_top_spcar_list);
	}
	
	/**
	 * Checkout confirmation showing the total; OK hands the total and title to OrderInfoActivity
	 * as strings and closes the cart, Cancel resets the total.
	 */
	private void myDialog()
	{
		final Dialog dialog = new Dialog(this,R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout)  dialog.findViewById(R.id.lldialog);   
		// LayoutParams width is in pixels, so the dialog is 360 px wide regardless of screen
		// density.
		ll.getLayoutParams().width = 360;
		TextView  textView = (TextView) dialog.findViewById(R.id.text);
		Button ok_button = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button cancel_button = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		textView.setText("总价格"+zongjia+"元");
		ok_button.setText("确定");
		cancel_button.setText("取消");
		                
		ok_button.setOnClickListener(new OnClickListener() {                     
		@Override
		public void onClick(View v) 
		{
			dialog.dismiss();
			Intent intent = new Intent(Center_Top_SpcarActivity.this,OrderInfoActivity.class);
			intent.putExtra("price", String.valueOf(zongjia));
			intent.putExtra("title", title);
			startActivity(intent);
			Center_Top_SpcarActivity.this.finish();
		}                                                 
		});
		  
		cancel_button.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			zongjia = 0.0;
			dialog.dismiss();
			
		}                                                 
		});                                                 
		dialog.show();
	}
	
	/**
	 * Empty-cart prompt: the add button closes this screen so the user returns to the previous
	 * one, Cancel only dismisses.
	 */
	private void mDialog()
	{
		final Dialog dialog = new Dialog(this,R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout)  dialog.findViewById(R.id.lldialog);   
		ll.getLayoutParams().width = 360;
		TextView  textView = (TextView) dialog.findViewById(R.id.text);
		Button ok_button = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button cancel_button = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		textView.setText("您的购物车里还未添加商品?");
		ok_button.setText("去添加");
		cancel_button.setText("取消");
		                
		ok_button.setOnClickListener(new OnClickListener() {                     
		@Override
		public void onClick(View v) 
		{
			Center_Top_SpcarActivity.this.finish();
			dialog.dismiss();
		}                                                 
		});
		  
		cancel_button.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			zongjia = 0.0;
			dialog.dismiss();
			
		}                                                 
		});                                                 
		dialog.show();
	}
	
	

	@Override
	public void onClick(View v) 
	{
			switch (v.getId()) 
			{
			case R.id.orderinfo_back:
				finish();
				break;
			default:
				break;
			}
	}
	
	
	
	/**
	 * Activity.onTouchEvent receives only touches that no view consumed, so tapping outside the
	 * content closes the cart screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		finish();
		return true;
	}


	
	
	
	/**
	 * 获取购物车列表
	 */
	private void getCart()
	{
		// The progress dialog stays up until the handler receives any message.
		this.showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() 
		{
			public void run()
			{
				// The trailing 1 matches the handler's case 1, which parses this reply.
				CustomHttpClient.getInstance().doPost("https://api.shop.example/Cart/GetCart?sid="+mySid, params, handler,1);
			}
		});
	}
	/**
	 * 删除购物车
	 */
	private void delCart()
	{
		this.showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() 
		{
			public void run()
			{
				// cid is put into the shared params object on the worker thread just before the
				// post; case 3 handles the reply.
				params.put("cid", cart_id);
				CustomHttpClient.getInstance().doPost("https://api.shop.example/Cart/DelCart?sid="+mySid, params, handler,3);
				
				
			}
		});
	}
	private CustomProgressDialog progressDialog;
	public void showProgressDialog(String message)
	{
		if (progressDialog == null)
		{
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog()
	{
		// Assumes showProgressDialog already created the dialog, which every request path here
		// does before its reply arrives.
		progressDialog.dismiss();
	}
	
	private Handler handler = new Handler()
	{
		@Override
		public void dispatchMessage(Message msg) 
		{
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what)
			{
			/**
			 * 获取购物车
			 */
			case 1:
					System.out.println("返回结果 :"+msg.obj);
					try 
					{
						
						// getString throws JSONException on a missing member; the exception is
						// only printed, so nothing else happens for that reply.
						JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
						result = jsonObject.getString("result");

						code = jsonObject.getString("code");
						
						
						getTAG();
						
				
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				break;
				/**
				 * 购物车商品集合
				 */
			case 2:
				// Reached only through getJson, after myJson has built getCart_List on the worker
				// thread.
				adapter = new CartAdapter(Center_Top_SpcarActivity.this, getCart_List.getAllItems());
				center_top_spcar_list.setAdapter(adapter);

				break;
			/**
			 * 删除购物车
			 */
			case 3:
					System.out.println("返回结果 :"+msg.obj);
					try 
					{
						
						JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
						result = jsonObject.getString("result");

						code = jsonObject.getString("code");
						
						getTAG2();
						
				
					} catch (JSONException e)
					{
						e.printStackTrace();
					}

				
				break;
			}
		}
	};
	

	
	/**
	 * Routes the cart reply by status: 10000 parses the list, 10001 asks the user to log in again,
	 * anything else shows a server error toast.
	 */
	private void getTAG(){
		if("10000".equals(code)){
			getJson();
		}else if("10001".equals(code)){
			showDialog();
		}else{
			Toast.makeText(Center_Top_SpcarActivity.this, "获取服务器失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Session-expired prompt: Login closes the cart and opens WXEntryActivity, Cancel just closes
	 * the cart.
	 */
	private void showDialog()
	{
		final Dialog dialog = new Dialog(this,R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout)  dialog.findViewById(R.id.lldialog);   
		ll.getLayoutParams().width = 360;
		TextView  textView = (TextView) dialog.findViewById(R.id.text);
		Button ok_button = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button cancel_button = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		textView.setText("登录失效,请重新登录!");
		ok_button.setText("登录");
		cancel_button.setText("取消");
		                
		ok_button.setOnClickListener(new OnClickListener() {                     
		@Override
		public void onClick(View v) 
		{
			Center_Top_SpcarActivity.this.finish();
			Intent intent = new Intent(Center_Top_SpcarActivity.this, WXEntryActivity.class);
			startActivityForResult(intent, 0);
			dialog.dismiss();
		}                                                 
		});
		  
		cancel_button.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			Center_Top_SpcarActivity.this.finish();
			dialog.dismiss();
			
		}                                                 
		});                                                 
		dialog.show();
	}
	
	private void getTAG2(){
		if("10000".equals(code)){
			Toast.makeText(Center_Top_SpcarActivity.this, "删除成功", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(Center_Top_SpcarActivity.this, "删除失败", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Parsing runs off the main thread and then posts what 2, so the adapter is created and
	 * attached on the main thread.
	 */
	private void getJson() {
		this.showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() 
		{
			public void run()
			{
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
				
			}
		});
	
		
	}
	
	void myJson(String json)
	{
		getCart_List = new GetCart_List();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length();i++) {
				JSONObject temp =(JSONObject) jsonArray.opt(i);
				GetCart_Item item = new GetCart_Item();
				item.setCart_id(temp.getString("cart_id"));
				item.setPrice(temp.getString("price"));
				item.setNew_price(temp.getString("new_price"));
				item.setItem_img("http://shop.example/Public"+temp.getString("item_img"));
				item.setItem_name(temp.getString("item_name"));
				getCart_List.addItem(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
