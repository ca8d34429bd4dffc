/*
 * Lists the logged-in user's goods on the purchasing-management screen and lets the user delete
 * one by long-pressing it. Replies arrive through one Handler. What 1 is the listing reply: on
 * code "10000" goJson re-parses the stored result on a worker thread and posts what 2, which
 * builds the adapter and the item count, while "10001" offers a re-login dialog. What 3 is the
 * delete reply: on success it removes the row at delPosition and refreshes the adapter. Each
 * dispatched message dismisses the shared progress dialog.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.TraansferAdapter;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.entity.GetAllboby_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingActivity extends Activity{
	ImageView allboby_back;
	TextView title_tv;
	/**
	 * Built on a worker thread by myJson, then read on the main thread in case 2 and in getTAG1.
	 */
	GetAllboby_List getAllboby_list;
	TextView allboby_title_item;
	ListView allboby_list;
	TraansferAdapter adapter;
	/**
	 * Item id captured at long-press and sent as item_id by getDellboby.
	 */
	String id;
	/**
	 * Row index removed from getAllboby_list once the delete reply reports success.
	 */
	int delPosition;
	AjaxParams params = new AjaxParams();
	private CustomProgressDialog progressDialog;
	 String mySid;
	 String result;
	 String code;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.allboby);
			SharedPreferences loginPrefs =this.getSharedPreferences("login", Activity.MODE_PRIVATE);
			mySid = loginPrefs.getString("Login_sid", "sid");
			getAllboby();
			find();
		}
	  private void find(){
		  title_tv = (TextView)findViewById(R.id.title_tv);
		  title_tv.setText("代购管理");
		  allboby_back = (ImageView)findViewById(R.id.allboby_back);
		  allboby_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		  allboby_title_item = (TextView)findViewById(R.id.allboby_title_item);
		  allboby_list = (ListView)findViewById(R.id.allboby_list);
		  allboby_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					System.out.println("全部");
					// If the item lookup fails, gid stays null and the detail screen is still
					// opened with that null extra.
					String gid = null;
					try {
						GetAllboby_Item item = (GetAllboby_Item) parent.getAdapter().getItem(position);
						gid = item.getId();
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(ShoppingActivity.this,
							GoodsDetailActivity.class);
					intent.putExtra("select_ImgUrl", gid);
					startActivity(intent); // 跳转
				}
			});
		  allboby_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						final int position, long arg3) {
					// Reset first, so a failed lookup leaves null to send rather than the previous
					// item's id.
					id =null;
					try {
						GetAllboby_Item item = (GetAllboby_Item) arg0.getAdapter()
								.getItem(position);
						id = item.getId();
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println("id :"+id);
					new AlertDialog.Builder(ShoppingActivity.this)
					.setCancelable(false)
					.setTitle("确定删除此商品?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							getDellboby();
							delPosition = position;
							dialog.dismiss();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).show();
					// Returning true consumes the long press, so the item click listener does not
					// also fire.
					return true;
				}
			});
		
	  }
	   private void getDellboby() {
			showProgressDialog("Loading...");
			MyThreadFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					params.put("item_id", id);
						// The delete reply is routed to case 3 of the handler.
						CustomHttpClient.getInstance().doPost("https://api.market.example/User/DeleteGoods?sid="+mySid,params, handler, 3);

				}
			});
		}
	 
	 private Handler handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				dismissProgressDialog();
				switch (msg.what) {
				// 全部
				case 1:
					System.out.println("返回结果 :" + msg.obj);
					try {
						JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
						String data = jsonObject.getString("result");
						result = jsonObject.getString("result");
						String tag = jsonObject.getString("code");
						code = jsonObject.getString("code");
						getTAG();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
					case 2:
						 // Posted by goJson once myJson has finished. With three parsed items, the
						 // header reads "您共有3件商品".
						 adapter = new TraansferAdapter(ShoppingActivity.this, getAllboby_list.getAllItems());
						allboby_list.setAdapter(adapter);
						allboby_title_item.setText("您共有"+String.valueOf(getAllboby_list.getAllItems().size())+"件商品");
					
						break;
					case 3:
						System.out.println("返回结果 :" + msg.obj);
						try {
							JSONObject jsonObject = new JSONObject(
									String.valueOf(msg.obj));
							String data = jsonObject.getString("result");
							result = jsonObject.getString("result");
							String tag = jsonObject.getString("code");
							code = jsonObject.getString("code");
							getTAG1();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
				default:
					break;
				}

			}

		};
	  
		 private void getAllboby(){
			 showProgressDialog("Loading...");
				MyThreadFactory.getInstance().execute(new Runnable() {

					@Override
					public void run() {
						// The listing request sends lock=1 together with the session id in the
						// URL, and its reply goes to case 1.
						params.put("lock", "1");
						CustomHttpClient.getInstance().doPost(
								"https://api.market.example/User/UserGoods?sid="+mySid, params, handler, 1);
					}
				});
		 }
		 public void showProgressDialog(String message) {
		        if (progressDialog == null) {
		            progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		        }
		        progressDialog.show();
		    }
		 
		 public void dismissProgressDialog(){
		    	progressDialog.dismiss();
		    }
		 private void getTAG1() {
				if ("10000".equals(code)) {
					Toast.makeText(ShoppingActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
					// Removes the entry at delPosition from getAllboby_list and asks the adapter
					// to redraw.
					getAllboby_list.getAllItems().remove(delPosition);
					adapter.notifyDataSetChanged();
				} else {

					Toast.makeText(ShoppingActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
				}
			}
		 /**
		  * "10000" means success and "10001" means the login has expired. Any other code shows a
		  * failure toast.
		  */
		 private void getTAG() {
				if ("10000".equals(code)) {
					goJson();
				}else if ("10001".equals(code)) {
					
					showDialog();
				}else {

					Toast.makeText(ShoppingActivity.this, "获取失败", Toast.LENGTH_LONG).show();
				}
			}
			private void showDialog() {
				// 自定义Dialog
				final Dialog dialog = new Dialog(this, R.style.MyDialog);
				dialog.setContentView(R.layout.mydialog);

				// 引用和设置Layout
				LinearLayout ll = (LinearLayout) dialog
						.findViewById(R.id.lldialog);
				// The dialog's width is set to 360 through its layout params.
				ll.getLayoutParams().width = 360;
				// 引用和设置文本
				TextView text = (TextView) dialog.findViewById(R.id.text);
				Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
				Button btn2 = (Button) dialog
						.findViewById(R.id.dialog_button_cancel);

				// 每个需求重设的地方
				text.setText("登录失效,请重新登录!");
				btn.setText("登录");
				btn2.setText("取消");

				// btn默认的监听
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes this screen and opens the login screen with request code 0.
						finish();
						Intent intent = new Intent(ShoppingActivity.this,
								WXEntryActivity.class);
						startActivityForResult(intent, 0);
						dialog.dismiss();
					}
				});
				// btn2默认的监听
				btn2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				// 显示dialog
				dialog.show();

			}
		/**
		 * Parsing runs off the main thread. The dialog is shown again here and dismissed when the
		 * what 2 message is dispatched.
		 */
		private void goJson() {
			showProgressDialog("Loading...");
			MyThreadFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					myJson(result);
					Message msg = handler.obtainMessage();
					msg.what =2;
					handler.sendMessage(msg);
					}
			});
		}
		/**
		 * Parses the listing reply stored in the result field by case 1: each object in its "dg"
		 * array becomes one item with the Public base put before its image path. A missing key
		 * throws, which stops the loop and leaves only the items already added.
		 */
		void myJson(String str)  {
			getAllboby_list = new  GetAllboby_List();
			try {
				System.out.println("走这里了?");
				JSONObject jsonObject_result  = new JSONObject(result);
				JSONArray jsonArray = jsonObject_result.getJSONArray("dg");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject temp = (JSONObject) jsonArray.opt(i);  
					GetAllboby_Item item = new GetAllboby_Item();
					item.setId(temp.getString("id"));
					item.setImg("http://market.example/Public"+temp.getString("img"));
					item.setTitle(temp.getString("title"));
					item.setNew_price(temp.getString("new_price"));
					item.setSell_type(temp.getString("sell_type"));
					item.setPay_type(temp.getString("pay_type"));
					item.setSell_type(temp.getString("sell_type"));
					item.setShow(temp.getString("show"));
					item.setStatuc(temp.getString("statuc"));
					item.setBrand(temp.getString("brand"));
					item.setCategory(temp.getString("category"));
					item.setColor(temp.getString("color"));
					item.setProvince(temp.getString("province"));
					item.setCity(temp.getString("city"));
					item.setDescription(temp.getString("description"));
					getAllboby_list.addItem(item);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
}
