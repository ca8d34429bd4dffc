/*
 * Shows a seller's profile from the launching Intent, loads that seller's goods from the server,
 * and lets the user send the seller a message. onCreate reads the stored session id, then findView
 * copies the Intent extras and binds views, getShopkeeper starts the goods request on a worker
 * thread, and initViews fills the header. Replies come back through one Handler: what 1 carries
 * the goods listing and what 2 the reply to a sent message. Every message the Handler dispatches
 * also dismisses the progress dialog that was shown before the request.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.adapter.CityGridViewAdapter;
import com.dalvino.adapter.ListViewAdapter;
import com.dalvino.entity.GetImg_Item;
import com.dalvino.entity.Image_item;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店主界面
 */
public class ShopkeeperActivity extends Activity implements
		android.view.View.OnClickListener {
	String city;
	String province;
	GridView cityView;
	String nickname;
	String shiming;
	String shiti;
	String phone_check;
	String uid;
	TranslateAnimation animation;
	TranslateAnimation animation2;
	LinearLayout sk_sixin_lay;
	String myHead;
	private ImageView showLeft;
	ImageView shopkeeper_lianximaijia_img,shopkeeper_shiming_tv,shopkeeper_shiti_tv,shopkeeper_duanxin_tv,shopkeeper_img;
	private TextView showRight;
	TextView shopkeeper_username_tv,shopkeeper_shi_tv,shopkeeper_qu_tv;
	ListView shopkeeper_list;
	AjaxParams params = new AjaxParams();
	Message msg;
	/**
	 * Group names taken from the goods reply, in the same order as the lists in mArrayList;
	 * ListViewAdapter receives both together.
	 */
	String[] myStr;
	String result;
	String code;
	String str = null;
	String mySid;
	Button gd_pinglun_btn;
	EditText gd_pinglun_edit;
	private CustomProgressDialog progressDialog;
	/**
	 * Holds one list of items for each key of the reply's result object.
	 */
	private ArrayList<List<GetImg_Item>> mArrayList;
	/**
	 * After parsing, this holds only the last group's list, because each outer loop pass replaces
	 * it.
	 */
	List<GetImg_Item> arrayListForEveryGridView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopkeeper);
		SharedPreferences loginPrefs = getSharedPreferences("login", Activity.MODE_PRIVATE);
		// Falls back to the literal "sid" when no login id has been stored.
		mySid = loginPrefs.getString("Login_sid", "sid");
		// findView must run before getShopkeeper and initViews, because both read the uid and the
		// views it sets.
		findView();
		getShopkeeper();
		initViews();
	}

	private void findView() {
		Intent intent = getIntent();
		city = intent.getStringExtra("city");
		province = intent.getStringExtra("province");
		uid = intent.getStringExtra("uid");
		myHead = intent.getStringExtra("head");
		nickname = intent.getStringExtra("nickname");
		shiming = intent.getStringExtra("shiming");
		shiti = intent.getStringExtra("shiti");
		phone_check = intent.getStringExtra("phone_check");
		showRight = (TextView) findViewById(R.id.showRight);
		shopkeeper_shiming_tv = (ImageView) findViewById(R.id.shopkeeper_shiming_tv1);
		shopkeeper_shiti_tv  = (ImageView) findViewById(R.id.shopkeeper_shiti_tv1);
		shopkeeper_duanxin_tv = (ImageView) findViewById(R.id.shopkeeper_shouji_tv1);
		shopkeeper_img = (ImageView) findViewById(R.id.shopkeeper_img);
		// FIT_XY stretches the avatar to fill the view and ignores its aspect ratio.
		shopkeeper_img.setScaleType(ImageView.ScaleType.FIT_XY);
		shopkeeper_username_tv = (TextView) findViewById(R.id.shopkeeper_username_tv);
		shopkeeper_shi_tv = (TextView) findViewById(R.id.shopkeeper_shi_tv);
		shopkeeper_qu_tv = (TextView) findViewById(R.id.shopkeeper_qu_tv);
		shopkeeper_list = (ListView) findViewById(R.id.shopkeeper_list);
		sk_sixin_lay = (LinearLayout) findViewById(R.id.sk_sixin_lay);
		cityView = (GridView) findViewById(R.id.city);
		showLeft = (ImageView) findViewById(R.id.showLeft);
		showLeft.setOnClickListener(this);
		shopkeeper_lianximaijia_img = (ImageView)findViewById(R.id.shopkeeper_lianximaijia_img);
		shopkeeper_lianximaijia_img.setOnClickListener(this);
		gd_pinglun_edit = (EditText)findViewById(R.id.gd_pinglun_edit);
		gd_pinglun_btn = (Button)findViewById(R.id.gd_pinglun_btn);
		gd_pinglun_btn.setOnClickListener(this);
	}

	private void initViews() {
		 ImageLoaders imageLoader = new ImageLoaders(this);
		 imageLoader.DisplayImage(myHead, shopkeeper_img);
		shopkeeper_username_tv.setText(nickname);
		shopkeeper_shi_tv.setText(province);
		shopkeeper_qu_tv.setText(city);
		// 是否实名
		if ("2".equals(String.valueOf(shiming))) {
			shopkeeper_shiming_tv.setImageResource(R.drawable.shiming_yes_img);
		} else {
			shopkeeper_shiming_tv.setImageResource(R.drawable.shiming_no_img);
		}
		// 是否实体
		if ("2".equals(String.valueOf(shiti))) {
			System.out.println("走着了乎3");
			shopkeeper_shiti_tv.setImageResource(R.drawable.shiti_yes_img);
		} else {
			System.out.println("走着了乎4");
			shopkeeper_shiti_tv.setImageResource(R.drawable.shiti_no_img);
		}
		// 是否手机
		if ("1".equals(String.valueOf(phone_check))) {
			shopkeeper_duanxin_tv.setImageResource(R.drawable.duanxin_yes_img);
		} else {
			shopkeeper_duanxin_tv.setImageResource(R.drawable.duanxin_no_img);
		}
	}
	
	/**
	 * Overrides dispatchMessage rather than handleMessage, so the progress dialog is dismissed for
	 * every message before the switch runs.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("看这");
				System.out.println("走了这里没有?"+String.valueOf(msg.obj));
				try {
					mArrayList = new ArrayList<List<GetImg_Item>>();
					// The result value is itself parsed as an object whose keys name the groups.
					// For example, {"A":[{"id":"7","img":"/x.jpg"}],"B":[]} gives myStr {"A","B"}
					// and two lists, the first holding one item with id 7.
					String result = new JSONObject(String.valueOf(msg.obj)).getString("result");
					JSONObject jsonObject = new JSONObject(result);
					JSONArray ja = jsonObject.names();
					// The keys are recovered from the JSON text of names() by stripping brackets
					// and quotes and splitting on commas. myStr therefore follows the same order
					// that the loop below uses to index ja.
					myStr = ja.toString().replace("[", "").replace("]", "").replace("\"", "").split(",");
					for (int i = 0; i < ja.length(); i++) {
						arrayListForEveryGridView = new ArrayList<GetImg_Item>(); 
						JSONArray year_array = new JSONArray(jsonObject.getString(ja
								.getString(i)));
						System.out.println("goods :"+year_array.toString());
						for (int j = 0; j < year_array.length(); j++) {
							JSONObject temp = (JSONObject) year_array
									.opt(j);
							GetImg_Item item = new GetImg_Item();
							item.setId(temp.getString("id"));
							System.out.println("id :"+temp.getString("id"));
							// Image paths in the reply are relative, so the site's Public base is
							// put in front of each one.
							item.setImg("http://market.example/Public"+temp.getString("img"));
							System.out.println("http://market.example/Public"+temp.getString("img"));
							arrayListForEveryGridView.add(item);
						}
						mArrayList.add(arrayListForEveryGridView);
					}
					System.out.println("mArrayList 数量"+mArrayList.size());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The adapters are set even after a JSONException. In that case mArrayList holds
				// only the groups parsed before the error.
				shopkeeper_list.setAdapter(new ListViewAdapter(mArrayList, myStr, ShopkeeperActivity.this));
				// The grid shows only the last group's items, since arrayListForEveryGridView was
				// replaced on each outer pass.
				cityView.setAdapter(new CityGridViewAdapter(ShopkeeperActivity.this, arrayListForEveryGridView));
				break;
				
			// Reply to sendNotify: the code is stored in the field, and getTAG picks a toast or a
			// dialog from it.
			case 2:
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

			default:
				break;
			}

		}

	};
	/**
	 * The POST runs on a pooled worker thread. CustomHttpClient is given the handler and 1, which
	 * matches case 1 above.
	 */
	private void getShopkeeper(){
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				params.put("uid", uid);
				CustomHttpClient.getInstance().doPost(
						"http://api.market.example/Index/ShopMan", params, handler, 1);
				System.out.println("uid :"+uid);
			}
		});
	}


	/**
	 * The message argument is not used. The dialog is created once, on first call, and reused
	 * afterwards.
	 */
	public void showProgressDialog(String message) {
	        if (progressDialog == null) {
	            progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
	        }
	        progressDialog.show();
	    }
	 
	 public void dismissProgressDialog(){
	    	progressDialog.dismiss();
	    }

	// 解析图片json
	void parseJSON(String str) {
		try {
			JSONArray jsonArray = new JSONArray("result");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject temp = (JSONObject) jsonArray.opt(i);
				Image_item item = new Image_item();
				item.setImage("http://market.example/Public"
						+ temp.getString("image"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Touches that no child view consumes hide the message panel. Returning true consumes the
	 * event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		sk_sixin_lay.setVisibility(View.GONE);
		return true;
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.showLeft:
			finish();
			break;
		case R.id.gd_pinglun_btn:
				sendNotify();
			break;
		case R.id.shopkeeper_lianximaijia_img:
			// Opens the message panel, which a later touch elsewhere hides again through
			// onTouchEvent.
			sk_sixin_lay.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	/**
	 * The message text is read from the EditText inside the worker thread, at the moment of
	 * sending. The reply is routed to case 2 of the handler.
	 */
	private void sendNotify(){
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				params.put("uid", uid);
				params.put("content", gd_pinglun_edit.getText().toString());
				CustomHttpClient.getInstance().doPost(
						"https://api.market.example/Notify/Send?sid="+mySid, params, handler, 2);
				System.out.println("uid :"+uid);
			}
		});
	}
	   /**
	    * "10000" is the success code. Any other code opens the dialog that tells the user they
	    * cannot message themselves.
	    */
	   private void getTAG() {
			if ("10000".equals(code)) {
				
				Toast.makeText(ShopkeeperActivity.this, "发送成功", Toast.LENGTH_LONG).show();
			} else {
				showDialog();
			}
		}
	   /**
	    * The dialog's width is set to 360 through its layout params before it is shown. Both
	    * buttons only close it.
	    */
	   private void showDialog(){
			final Dialog dialog = new Dialog(this,R.style.MyDialog);
			dialog.setContentView(R.layout.mydialog);
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
			ll.getLayoutParams().width = 360;
			TextView text = (TextView) dialog.findViewById(R.id.text);
			Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
			Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
			text.setText("不能给自己发送消息");
			btn.setText("确定");
			btn2.setText("取消");
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
	   /**
	    * For request code 0, the returned extras supply a new session id that later sends will
	    * use.
	    */
	   @Override
	   public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case 0:
				Bundle b = data.getExtras();
				mySid = b.getString("FromLogin_sid");
				break;
			}
	   }
}
