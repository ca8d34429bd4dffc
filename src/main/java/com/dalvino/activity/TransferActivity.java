/*
 * Lists the user's goods under the "转让管理" title and lets the user open or delete one. onCreate
 * sends the list request on a pool thread; the handler receives the reply as message 1, parses it
 * on another pool thread and binds it on message 2. A long press asks for confirmation and then
 * posts a delete. Its reply comes back as message 3 and removes the row at delPosition. The
 * result, code, id and delPosition fields and the shared params object carry state between these
 * steps.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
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

public class TransferActivity extends Activity {
	GetAllboby_List getAllboby_list;
	ListView allboby_list;
	TraansferAdapter adapter;
	String result,code,mySid,id;
	int delPosition;
	AjaxParams params=new AjaxParams();
	TextView allboby_title_item,title_tv;
	ImageView allboby_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allboby);
		
		SharedPreferences settings = getSharedPreferences("login", Activity.MODE_PRIVATE);
		// If no sid is saved, the literal "sid" is sent instead.
		mySid = settings.getString("Login_sid", "sid");
		// Runs before find(). The reply reaches the handler only after onCreate returns, and by
		// then the list and title views are assigned.
		getAllboby();//获取数据
		find();
		
	}
	
	private void find() {
		title_tv=(TextView) findViewById(R.id.title_tv);
		title_tv.setText("转让管理");
		allboby_back=(ImageView) findViewById(R.id.allboby_back);
		allboby_back.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View v) {
				finish();				
			}
		});
		allboby_title_item=(TextView) findViewById(R.id.allboby_title_item);
		allboby_list=(ListView) findViewById(R.id.allboby_list);
		allboby_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				GetAllboby_Item item;
				String gid = null;
				try {
				    // If the lookup or cast fails, gid stays null and the detail screen still
				    // opens with a null "select_ImgUrl" extra.
				    item = (GetAllboby_Item) arg0.getAdapter().getItem(arg2);
					gid=item.getId();					
				}catch (Exception e) {
				    e.printStackTrace();
				}
				Intent intent = new Intent(TransferActivity.this, GoodsDetailActivity.class);
				intent.putExtra("select_ImgUrl",gid);
				startActivity(intent);
			}});   
		allboby_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {
				// Cleared first so that a failed lookup leaves null instead of the id from an
				// earlier long press.
				id=null;
				final GetAllboby_Item item;				
				try {
				    item = (GetAllboby_Item) arg0.getAdapter().getItem(position);			   
					id=item.getId();
				}catch (Exception e) {
				    e.printStackTrace();
				}
				System.out.println("id :"+id);
				//弹窗
				final Dialog dialog2 = new Dialog(TransferActivity.this, R.style.MyDialog);			   
				dialog2.setContentView(R.layout.mydialog);  
				LinearLayout ll = (LinearLayout) dialog2.findViewById(R.id.lldialog);  
				ll.getLayoutParams().width = 360;
				TextView text = (TextView) dialog2.findViewById(R.id.text);  
				Button btn = (Button) dialog2.findViewById(R.id.dialog_button_ok);  
				Button btn2 = (Button) dialog2.findViewById(R.id.dialog_button_cancel);
				text.setText("确定删除此商品?");
				btn.setText("确定");
				btn2.setText("取消");
				btn.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
						//删除
						getDellboby();
						// Set after the request is queued, yet still in time. The reply is
						// dispatched on this UI thread only after this click returns, so
						// delPosition is set before message 3 is handled.
						delPosition=position;
						dialog2.dismiss();
					}
				});
				btn2.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {						
						dialog2.dismiss();
					}
				});
				dialog2.show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});		
	}

	private void getDellboby() {
		// 显示提示信息
				showProgressDialog("Loading...");
				MyThreadFactory.getInstance().execute(new Runnable() {
					
					public void run() {
							// Goes into the same params object that getAllboby filled, so one
							// instance serves both requests.
							params.put("item_id", id);
							CustomHttpClient.getInstance().doPost("https://api.shop.example/User/DeleteGoods?sid="+mySid, params, handler, 3);									
						}			
				});					
	}

	private void getAllboby() {
		// 显示提示信息
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			public void run() {
					params.put("lock", "1");
					CustomHttpClient.getInstance().doPost("https://api.shop.example/User/UserGoods?sid="+mySid, params, handler, 1);				
				}			
		});		
	}
	/**
	 * Built on the first show and reused; dismissProgressDialog needs it to exist.
	 */
	private CustomProgressDialog progressDialog = null;
		
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}
		
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
		
	private Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {			
			super.dispatchMessage(msg);			
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				// 返回结果
				System.out.println("返回结果 :" + msg.obj);			
				try {					
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result=jsonObject.getString("result");
					code=jsonObject.getString("code");
					getTAG();	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// getAllboby_list was fully built on the pool thread before message 2 was sent.
				// Example: three parsed goods produce "您共有3件商品".
				adapter=new TraansferAdapter(TransferActivity.this, getAllboby_list.getAllItems());
				allboby_list.setAdapter(adapter);
				allboby_title_item.setText("您共有"+String.valueOf(getAllboby_list.getAllItems().size())+"件商品");
				break;
			case 3://删除请求返回的json
				// 返回结果
				System.out.println("返回结果 :" + msg.obj);			
				try {					
					// A reply that is not JSON, or that lacks "result" or "code", is only logged,
					// and the list stays unchanged.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result=jsonObject.getString("result");
					code=jsonObject.getString("code");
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
	private void getTAG() {
			// Example: "10000" parses the list, "10001" shows the expired-login dialog, and any
			// other code shows a failure toast. In TandMActivity, by contrast, "10001" shows an
			// empty-order toast.
			if("10000".equals(code)){
				goJson();
			}else if("10001".equals(code)){
				showDialog();
			}else{
				Toast.makeText(this, "获取失败", Toast.LENGTH_LONG).show();
			}		
		}
		
		private void showDialog() {
			final Dialog dialog = new Dialog(TransferActivity.this, R.style.MyDialog);  
			dialog.setContentView(R.layout.mydialog);  
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);  
			ll.getLayoutParams().width = 360;
			TextView text = (TextView) dialog.findViewById(R.id.text);  
			Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);  
			Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
			text.setText("登录失效,请重新登录!");
			btn.setText("登录");
			btn2.setText("取消");
			//登录
			btn.setOnClickListener(new View.OnClickListener() {					
				public void onClick(View v) {	
					// Closes this screen before opening WXEntryActivity for a new login.
					finish();
					Intent intent=new Intent(TransferActivity.this, WXEntryActivity.class);
					startActivityForResult(intent, 0);	
					dialog.dismiss();
				}
			});
			//取消
			btn2.setOnClickListener(new View.OnClickListener() {					
				public void onClick(View v) {						
					dialog.dismiss();
				}
			});
			dialog.show();		
		}
		
		private void getTAG1() {
			if("10000".equals(code)){
				Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
				// Removes by index from the list the adapter was built from. With rows 0 to 2 and
				// a long press on row 1, the middle entry is removed.
				getAllboby_list.getAllItems().remove(delPosition);
				adapter.notifyDataSetChanged();
			}else {
				Toast.makeText(this, "删除失败", Toast.LENGTH_LONG).show();
			}					
		}
		
		private void goJson() {
			// 显示提示信息
			showProgressDialog("Loading...");
			// Shown again after message 1 closed it; message 2 closes it once parsing ends.
			MyThreadFactory.getInstance().execute(new Runnable() {
				
				public void run() {
						// 先解析完数据再通知界面填充
						myJson(result);
						Message msg = handler.obtainMessage();
						msg.what = 2;
						handler.sendMessage(msg);
					}			
			});		
		}
		
		/**
		 * Reads the result field and expects an object holding a "zh" array. Any missing key stops
		 * the loop, keeping only the items added before it, and message 2 is still sent with that
		 * partial or empty list.
		 */
		void myJson(String resultText) {
				getAllboby_list = new GetAllboby_List();
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("zh");
					System.out.println("走这里了?");
					GetAllboby_Item item;
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject temp = (JSONObject) jsonArray.opt(i);
						item = new GetAllboby_Item();					
						item.setId(temp.getString("id"));
						item.setImg("http://shop.example/Public"+temp.getString("img"));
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
