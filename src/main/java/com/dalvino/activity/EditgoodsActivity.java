/*
 * Edits an existing goods listing on a four-page form: details, price and sale terms, up to six
 * photos, and contact. onCreate clears the photo folder and loads the goods by its id from the
 * server; the reply fills page 1 and saves a draft into the "login" preferences. Tabs switch the
 * shown page and slide a marker over the chosen tab. Each page's submit button checks its fields,
 * saves them to the draft and opens the next page. Page 4 reads the draft back and uploads it with
 * every file in the photo folder. Network work runs on worker threads, and the replies come back
 * to handler as message codes.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.tools.DownloadPic;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.tools.UploadUtil;
import com.dalvino.tools.Util;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself handles the clicks on page 1's picker rows through onClick, while
 * onClickListener handles the four tabs and the four submit buttons.
 */
public class EditgoodsActivity extends Activity implements OnClickListener{

	/**
	 * Request codes for startActivityForResult: 0 gallery, 1 category, 2 style, 3 color, 4
	 * location, 5 camera, 6 brand, 7 crop. They must stay distinct, because onActivityResult tells
	 * results apart only by this code.
	 */
	private final int CAMERA_INTENT_CODE = 0x05;
	private final int ZOOM_INTENT_CODE = 0x07;
	private static final int IMAGE_REQUEST_CODE = 0;
	private ImageView release_left;
	private RelativeLayout layout;
	private RelativeLayout layout1;
	private RelativeLayout layout2;
	private RelativeLayout layout3;
	private RelativeLayout layout4;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private TextView tab4;
	private LinearLayout page;
	TextView top_select;

	/**
	 * Starts as the position 1 that initView reads, which then replaces it with R.id.tab1. From
	 * then on it holds the view id of the shown tab, which initTabN and replace compare against.
	 */
	private int current = 1;
	/**
	 * Lets replace run only once, on the first tab click. By then the marker has been laid out, so
	 * its measured size is real rather than 0.
	 */
	private boolean isAdd = false;
	
	RelativeLayout.LayoutParams rl;

	/**
	 * The marker's size as measured in changeTop; endLeft subtracts half the width to centre the
	 * marker over a tab.
	 */
	private int select_width;
	private int select_height;

	/**
	 * Sale type code, replaced by the loaded value in myJson. Each of myTc, myZf, myQt and myZh
	 * holds its checkbox's digit when checked and "" when not. Joined in that order they give an
	 * ascending digit string such as "134".
	 */
	String mySell= "1";
	String myTc = "";
	String myZf = "";
	String myQt = "";
	String myZh = "";
	String myPay;
	String sell_type;
	String pay_type;
	RadioGroup page2_rg;
	private RadioButton jimai_btn;
	private RadioButton daigou_btn;
	private RadioButton danbao_btn;
	private RadioButton zhuanrang_btn;
	CheckBox page2_tongcheng_cb;
	CheckBox page2_zhifu_cb;
	CheckBox page2_qita_cb;
	CheckBox page2_zhihuan_cb;
	EditText release_yuanjia_edit;
	EditText release_xianjia_edit;
	EditText page2_miaoshu_edit;
	TextView release_category_tv;
	TextView release_style_tv;
	EditText release_name_edit;
	int imgCount;
	String category_id;
	String style_id;
	String category_style;
	String style_name;
	String category_name;
	String eName;
	/**
	 * Brand id: starts from the intent extra and is replaced when a brand is picked.
	 */
	String id;
	String color;
	String province;
	String city;
	String phone;
	String qq;
	String weixin;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	TextView release_brand_tv,
	release_color_tv,release_Location_tv,release_BuyTime_tv;
	Button release_page1_tijiao_img;
	Button release_page2_tijiao_img;
	Button release_page3_tijiao_img;
	Button release_page4_tijiao_img;
	/**
	 * X offset, measured from the marker's laid-out position, where the last slide ended; the next
	 * slide starts from here.
	 */
	private int startLeft;
	/**
	 * Left edge of the moving marker in the root layout when it was created; slide targets are
	 * offsets from it.
	 */
	private int firstLeft;
	int tabLeft;
	int endLeft = 0;
	protected static final int DATE_DIALOG_ID = 0;
	private CustomProgressDialog progressDialog;
	String code;
	String result;
	AjaxParams params = new AjaxParams();
	String gid;
	/**
	 * Session id from the "login" preferences, or "sid" when none is stored; it is appended to the
	 * upload URL.
	 */
	String mySid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release);
		SharedPreferences sharedPreferences;
		sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
		mySid = sharedPreferences.getString("Login_sid", "sid");
		 Intent intent = getIntent();
		 gid = intent.getStringExtra("gid");
		 id = intent.getStringExtra("brand");
		 System.out.println("id"+id);
		 style_id = intent.getStringExtra("category");
		 System.out.println("style_id"+style_id);
		// Emptying the photo folder first means the upload sends only the photos downloaded or
		// picked on this screen.
		delAllFile(photoPath);
		// The load starts before find(), but its reply is handled on the main thread only after
		// onCreate returns, so page 1's views are found by then.
		getGoods();
		find();
		initView();
	}

	/**
	 * Built on the main thread with the activity, so worker threads post here and every reply is
	 * handled on the UI thread. Each message also closes the loading dialog, so showProgressDialog
	 * must have created it first.
	 */
	private Handler handler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {

			super.dispatchMessage(msg);
			dismissProgressDialog();
			// Codes: 1 is the upload reply, 2 the goods reply, 3 the end of the photo download,
			// and 4 a failed upload.
			switch (msg.what) {
			case 1:
				try {
					System.out.println("msg.obj :" + msg.obj);
					JSONObject json = new JSONObject(String.valueOf(msg.obj));
					result = json.getString("result");
					result = json.getString("result");
					// A code of "10000" counts as success for both getTAG and getTAG2; result
					// keeps the payload, which for goods is the array myJson parses.
					code = json.getString("code");
					getTAG();
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// no break: the same response is then handled as goods data
			case 2:
				try {
					JSONObject json = new JSONObject(String.valueOf(msg.obj));
					result = json.getString("result");
					result = json.getString("result");
					code = json.getString("code");
					getTAG2();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			case 3:
				System.out.println("图片 :"+imageUrlArray.length);
				// Slot i of page 3 shows downloaded file i; findView3 has already filled
				// page3_imageView, because the download starts only from initTab3.
				for (int i = 0; i < imageUrlArray.length; i++) {
					displayPhoto(i);

				}
				
				break;
			case 4:
				// The upload did not reach the server: the code of the load must not count as its answer.
				code = null;
				getTAG();
				break;

			}

		}
		
	};
	
	/**
	 * The four pages are inflated once here; each tab switch re-adds the same view, so values
	 * typed on a page survive switching.
	 */
	public void find(){

		edit_goods_tv = (TextView) findViewById(R.id.edit_goods_tv);
		edit_goods_tv.setText("编辑");
		release_left = (ImageView) findViewById(R.id.release_back);
		layout = (RelativeLayout) findViewById(R.id.root);
		layout1 = (RelativeLayout) findViewById(R.id.layout1);
		layout2 = (RelativeLayout) findViewById(R.id.layout2);
		layout3 = (RelativeLayout) findViewById(R.id.layout3);
		layout4 = (RelativeLayout) findViewById(R.id.layout4);
		page = (LinearLayout) findViewById(R.id.page);

		tab1 = (TextView) findViewById(R.id.tab1);
		tab1.setOnClickListener(onClickListener);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab2.setOnClickListener(onClickListener);
		tab3 = (TextView) findViewById(R.id.tab3);
		tab3.setOnClickListener(onClickListener);
		tab4 = (TextView) findViewById(R.id.tab4);
		tab4.setOnClickListener(onClickListener);

		// Centres the static marker in a tab's cell.
		rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		// Static marker over the first shown tab; changeTop later finds it by the "first" tag.
		first = new TextView(this);
		first.setTag("first");
		first.setGravity(Gravity.CENTER);
		first.setBackgroundResource(R.drawable.release_hongyuan);
		first.setText(tab1.getText());

		view1 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.page1, null);
		view2 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.page2, null);
		view3 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.page3, null);
		view4 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.page4, null);

		setView1();
	}
	
	private TextView first;

	private void setView1() {
		page.addView(view1);
		findView1();
	}

	/**
	 * Does nothing when tab 1 is already shown. Otherwise tabLeft is tab 1's centre in the root
	 * layout. For example, cell left 0, tab left 20 and width 100 give 70, and with a marker width
	 * of 60 endLeft becomes 40, the left edge that centres the marker there.
	 */
	private void initTab1() {
		if (current != R.id.tab1) {
			page.removeAllViews();
			tabLeft = ((RelativeLayout) tab1.getParent()).getLeft()
					+ tab1.getLeft() + tab1.getWidth() / 2;
			endLeft = tabLeft - select_width / 2;
			current = R.id.tab1;

			top_select.setText(tab1.getText());

			// Set by any switch and never cleared, so every later click in onClickListener replays
			// a slide, even one from the current spot to itself.
			run = true;
			page.addView(view1);
			findView1();

		}
	}

	/**
	 * findView2 looks up views through the activity, so it only works after view2 has been added
	 * to page.
	 */
	private void initTab2() {
		if (!view2Load && current != R.id.tab2) {
			page.removeAllViews();
			tabLeft = ((RelativeLayout) tab2.getParent()).getLeft()
					+ tab2.getLeft() + tab2.getWidth() / 2;
			endLeft = tabLeft - select_width / 2;
			current = R.id.tab2;
			top_select.setText(tab2.getText());

			run = true;
			page.addView(view2);
			findView2();
		}

	}

	/**
	 * Like initTab1 for page 3, whose views are then looked up through the activity.
	 */
	private void initTab3() {
		if (!view3Load && current != R.id.tab3) {
			page.removeAllViews();
			tabLeft = ((RelativeLayout) tab3.getParent()).getLeft()
					+ tab3.getLeft() + tab3.getWidth() / 2;
			endLeft = tabLeft - select_width / 2;

			current = R.id.tab3;
			top_select.setText(tab3.getText());

			run = true;
			page.addView(view3);
			findView3();
			// Only the first opening downloads: later ones would overwrite photos picked since.
			if (!view3Filled) {
				view3Filled = true;
				downloadPic();
			}
		}

	}

	private void initTab4() {

		if (!view4Load && current != R.id.tab4) {
			page.removeAllViews();
			tabLeft = ((RelativeLayout) tab4.getParent()).getLeft()
					+ tab3.getLeft() + tab4.getWidth() / 2;
			endLeft = tabLeft - select_width / 2;
			current = R.id.tab4;
			top_select.setText(tab4.getText());

			run = true;
			page.addView(view4);
			findView4();

		}

	}

	View view1;
	View view2;
	View view3;
	View view4;
	boolean view2Load = false;
	boolean view3Load = false;
	boolean view4Load = false;
	/**
	 * Set on the first opening of tab 3, which starts the photo download.
	 */
	boolean view3Filled = false;
	boolean run = false;

	/**
	 * The back arrow closes the screen without saving. The switch places the static marker in the
	 * cell for the position in current and turns current into that tab's id.
	 */
	public void initView() {

		release_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		
		switch (current) {
		case 1:
			layout1.addView(first, rl);
			current = R.id.tab1;

			break;

		case 2:
			layout2.addView(first, rl);
			current = R.id.tab2;

			break;
		case 3:
			layout3.addView(first, rl);
			current = R.id.tab3;

			break;
		case 4:
			layout4.addView(first, rl);
			current = R.id.tab4;

			break;
		}

	}

	/**
	 * Each click finds the moving marker by its "move" tag. Tabs switch pages, and each submit
	 * button checks its page before moving on.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// The first click is the earliest point at which the static marker has a measured
			// size, so the swap to the moving copy happens here.
			if (!isAdd) {
				replace();
				isAdd = true;
			}

		
			top_select = (TextView) layout.findViewWithTag("move");
			top_select.setGravity(Gravity.CENTER);
			top_select.setText(tab1.getText());

			switch (v.getId()) {
			case R.id.tab1:
				initTab1();

				break;
			case R.id.tab2:
				initTab2();
				break;
			case R.id.tab3:
				initTab3();
				break;
			case R.id.tab4:
				initTab4();
				break;
				case R.id.release_page1_tijiao_img:
					System.out.println("title :"+release_name_edit.getText().toString());
					System.out.println("购买时间 :"+release_BuyTime_tv.getText().toString());
					System.out.println("brand :"+id);
					System.out.println("category :"+style_id);
					System.out.println("color :"+color);
					System.out.println("province :"+province);
					System.out.println("city :"+city);
					// String.valueOf turns a null field into "null". So an unchosen brand, style,
					// color or location blocks this step, as do an empty title, buy time, city or
					// style label.
					if("".equals(release_name_edit.getText().toString())||
							"".equals(release_BuyTime_tv.getText().toString())||
							
					"null".equals(String.valueOf(id))||
					"null".equals(String.valueOf(style_id))||
					
					"null".equals(String.valueOf(color))||
					"null".equals(String.valueOf(province))||
					"null".equals(String.valueOf(city))||
					"".equals(String.valueOf(city))||
					"".equals(release_style_tv.getText().toString())
					){
						
						promptDialog();
					}else{
						// Saves page 1 into the draft that page 4 reads back. The brand is sent
						// from id, and the category from style_id rather than category_id.
						SharedPreferences sharedPreferences= getSharedPreferences("login",MODE_PRIVATE); 
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("title", release_name_edit.getText().toString());
						editor.putString("buy_time", release_BuyTime_tv.getText().toString());
						editor.putString("brand", id);
						editor.putString("category", style_id);
						editor.putString("color", color);
						editor.putString("province", province);
						editor.putString("city", city);
						editor.commit();
							initTab2();
					}
					
					break;
				case R.id.release_page2_tijiao_img:
					  String mStr = myTc+myZf+myQt+myZh;
					  System.out.println("mySell :"+mySell);
					  System.out.println("mStr :"+mStr);
					  System.out.println("原价 :"+release_yuanjia_edit.getText().toString());
					  System.out.println("现价 :"+release_xianjia_edit.getText().toString());
					  System.out.println("描述 :"+page2_miaoshu_edit.getText().toString());
					  if(
							  "".equals(release_yuanjia_edit.getText().toString())||
							  "".equals(release_xianjia_edit.getText().toString())||
							  "".equals(page2_miaoshu_edit.getText().toString())||
							  "".equals(mStr)||
							  "null".equals(String.valueOf(mStr))
							  ){								  
								  
								  promptDialog();
							  }else{
								  
									// Sale types 1 and 5 keep the chosen payment list; 3 and 4
									// send "2". Any other type leaves the previous myPay in place.
									if("1".equals(mySell)||"5".equals(mySell) ){
										StringBuffer buffer = new StringBuffer(mStr);
										
										// This turns the ascending digit string into a comma list.
										// For "134" the loop inserts at index 2, giving "13,4",
										// and the insert at 1 then gives "1,3,4". For "1234" it
										// gives "12,34", then "12,3,4", then "1,2,3,4". For "12"
										// the loop is skipped and the result is "1,2". A single digit stays as it is.
										for (int i = 1; i < mStr.length() -1; i++) {
											
											buffer = buffer.insert(i+i, ",");
										}
										if (mStr.length() > 1) {
											buffer = buffer.insert(1,",");
										}
										myPay = buffer.toString();
										System.out.println(buffer.toString());
										
									}else if("3".equals(mySell)||"4".equals(mySell)){
										myPay = "2";
									}
									
									
									SharedPreferences sharedPreferences= getSharedPreferences("login",MODE_PRIVATE); 
									SharedPreferences.Editor editor = sharedPreferences.edit();
									editor.putString("new_price", release_yuanjia_edit.getText().toString());
									editor.putString("now_price", release_xianjia_edit.getText().toString());
									editor.putString("description", page2_miaoshu_edit.getText().toString());
									editor.putString("sell_type", mySell);
									editor.putString("pay_type", myPay);
									editor.commit();
									System.out.println("mySell :"+mySell);
									System.out.println("myPay :"+myPay);
								  System.out.println("原价 :"+release_yuanjia_edit.getText().toString());
								  System.out.println("现价 :"+release_xianjia_edit.getText().toString());
								  System.out.println("描述 :"+page2_miaoshu_edit.getText().toString());
								  initTab3();
								
								  
							  }



					break;
				case R.id.release_page3_tijiao_img:
					// Called here only to count the files in the photo folder. At least one photo,
					// downloaded or picked, is needed to go on.
					getUploadFile();
					
					if (fileCount >= 1) {
						initTab4();					
						
					}else{
						imgDialog();
					}
						
					
					break;
				case R.id.release_page4_tijiao_img:
					
					// Blocks only when all three contact fields are empty; any one of them is
					// enough.
					if("".equals(release_phone_edit.getText().toString())&&
							"".equals(release_qq_edit.getText().toString())&&
							"".equals(release_weixin_edit.getText().toString())){
						  promptDialog();
					}else{
						// This restores the draft saved by the load and by pages 1 and 2 into the fields
						// getUploadParams sends. A missing key falls back to the literal
						// "buy_time", or "title" for the title.
						SharedPreferences sharedPreference = getSharedPreferences("login",
								MODE_PRIVATE);
						title = sharedPreference.getString("title", "title");
						buy_time = sharedPreference.getString("buy_time", "buy_time");
						brand = sharedPreference.getString("brand", "buy_time");
						category = sharedPreference.getString("category", "buy_time");
						color = sharedPreference.getString("color", "buy_time");
						province = sharedPreference.getString("province", "buy_time");
						city = sharedPreference.getString("city", "buy_time");
						
						new_price = sharedPreference.getString("new_price", "buy_time");
						now_price = sharedPreference.getString("now_price", "buy_time");
						description = sharedPreference.getString("description", "buy_time");
						sell_type = sharedPreference.getString("sell_type", "buy_time");
						pay_type = sharedPreference.getString("pay_type", "buy_time");

						UploadGoods();
					
					}
					break;
			default:
				break;
			}

			// The animation moves the drawn marker from startLeft to endLeft - firstLeft;
			// fillAfter keeps it there, because its layout position never changes. For example,
			// firstLeft 40 and endLeft 270 slide it to 230, which becomes the next start.
			if (run) {
				
				TranslateAnimation anim = new TranslateAnimation(startLeft,
						endLeft - firstLeft, 0, 0);
				startLeft = endLeft - firstLeft;
				anim.setDuration(100);
				anim.setFillAfter(true);

				top_select.bringToFront();
				top_select.startAnimation(anim);
			}
		}
	};
	
	int fileCount;

	/**
	 * Replaces the static marker in the current tab's cell with a moving copy in the root layout.
	 */
	private void replace() {
		switch (current) {
		case R.id.tab1:
			changeTop(layout1);
			break;
		case R.id.tab2:
			changeTop(layout2);
			break;
		case R.id.tab3:
			changeTop(layout3);
			break;
		case R.id.tab4:
			changeTop(layout4);
			break;
		}
	}

	/**
	 * Measures the static marker and adds a view of the same size tagged "move" at the same spot
	 * in root coordinates: cell left plus marker left, and the same for top. It then removes the
	 * old marker, so the tag lookup in onClickListener finds only the new one.
	 */
	private void changeTop(RelativeLayout relativeLayout) {
		TextView old = (TextView) relativeLayout.findViewWithTag("first");
		select_width = old.getWidth();
		select_height = old.getHeight();

		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				select_width, select_height);
		int left = old.getLeft();
		rl.leftMargin = ((RelativeLayout) old.getParent()).getLeft() + left;
		int top = old.getTop();
		rl.topMargin = ((RelativeLayout) old.getParent()).getTop() + top;

		firstLeft = ((RelativeLayout) old.getParent()).getLeft() + old.getLeft();

		TextView tv = new TextView(this);
		tv.setTag("move");
		tv.setBackgroundResource(R.drawable.release_hongyuan);

		layout.addView(tv, rl);
		relativeLayout.removeView(old);
	}



	TextView edit_goods_tv;

	/**
	 * Runs on every opening of tab 1, so the listeners are set again each time. The submit button
	 * is looked up through the activity, which works because view1 is attached to page when this
	 * runs.
	 */
	private void findView1() {
		release_name_edit = (EditText) view1.findViewById(R.id.release_name_edit);
		LinearLayout page1_brand_lay = (LinearLayout) view1.findViewById(R.id.page1_brand_lay);
		page1_brand_lay.setOnClickListener(this);
		LinearLayout page1_Category_lay = (LinearLayout) view1.findViewById(R.id.page1_Category_lay);
		page1_Category_lay.setOnClickListener(this);
		LinearLayout page1_Style_lay = (LinearLayout) view1.findViewById(R.id.page1_Style_lay);
		page1_Style_lay.setOnClickListener(this);
		LinearLayout page1_color_lay =  (LinearLayout) view1.findViewById(R.id.page1_color_lay);
		page1_color_lay.setOnClickListener(this);
		LinearLayout page1_Location_lay = (LinearLayout) view1.findViewById(R.id.page1_Location_lay);
		page1_Location_lay.setOnClickListener(this);
		LinearLayout page1_BuyTime_lay = (LinearLayout) view1.findViewById(R.id.page1_BuyTime_lay);
		page1_BuyTime_lay.setOnClickListener(this);
		release_page1_tijiao_img = (Button) findViewById(R.id.release_page1_tijiao_img);
		release_page1_tijiao_img.setOnClickListener(onClickListener);
		release_brand_tv = (TextView) view1.findViewById(R.id.release_brand_tv);
		release_category_tv = (TextView) view1.findViewById(R.id.release_category_tv);
		release_style_tv = (TextView) view1.findViewById(R.id.release_style_tv);
		release_color_tv = (TextView) view1.findViewById(R.id.release_color_tv);
		release_Location_tv = (TextView) view1.findViewById(R.id.release_Location_tv);
		release_BuyTime_tv = (TextView) view1.findViewById(R.id.release_BuyTime_tv);
	
	
	}

	/**
	 * Every lookup goes through the activity and depends on view2 already being in page; initView2
	 * fills the page only the first time.
	 */
	private void findView2() {
		page2_rg = (RadioGroup) findViewById(R.id.page2_rg);
		jimai_btn = (RadioButton) findViewById(R.id.radio_jimai);
		
		daigou_btn = (RadioButton) findViewById(R.id.radio_daigou);
		danbao_btn = (RadioButton) findViewById(R.id.radio_danbao);
		zhuanrang_btn = (RadioButton) findViewById(R.id.radio_zhuanrang);
		
		
		
		page2_tongcheng_cb = (CheckBox) findViewById(R.id.page2_tongcheng_cb);
		page2_zhifu_cb = (CheckBox) findViewById(R.id.page2_zhifu_cb);
		page2_qita_cb = (CheckBox) findViewById(R.id.page2_qita_cb);
		page2_zhihuan_cb = (CheckBox) findViewById(R.id.page2_zhihuan_cb);

		release_yuanjia_edit = (EditText) findViewById(R.id.release_yuanjia_edit);
		release_xianjia_edit = (EditText) findViewById(R.id.release_xianjia_edit);

		page2_miaoshu_edit = (EditText) findViewById(R.id.page2_miaoshu_edit);

		release_page2_tijiao_img = (Button) findViewById(R.id.release_page2_tijiao_img);
		release_page2_tijiao_img.setOnClickListener(onClickListener);
	initView2();
	}

	
	/**
	 * Six photo slots; index i matches photoNameArray[i] and imageUrlArray[i].
	 */
	ImageView page3_imageView[] = new ImageView[6];

	private void findView3() {
		page3_imageView[0] = (ImageView) findViewById(R.id.page3_img1);
		page3_imageView[1] = (ImageView) findViewById(R.id.page3_img2);
		page3_imageView[2] = (ImageView) findViewById(R.id.page3_img3);
		page3_imageView[3] = (ImageView) findViewById(R.id.page3_img4);
		page3_imageView[4] = (ImageView) findViewById(R.id.page3_img5);
		page3_imageView[5] = (ImageView) findViewById(R.id.page3_img6);

		for (int i = 0; i < page3_imageView.length; i++) {
			final int position = i;
			page3_imageView[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Records the tapped slot, since the picker, camera and crop results carry
					// only a request code; every later step writes to that slot's file.
					clickPosition = position;
					SelectImgDialog();
				}
			});
		}

		release_page3_tijiao_img = (Button) findViewById(R.id.release_page3_tijiao_img);
		release_page3_tijiao_img.setOnClickListener(onClickListener);
	}

	EditText release_phone_edit;
	EditText release_qq_edit;
	EditText release_weixin_edit;
	

	/**
	 * Each opening of tab 4 puts back the loaded phone, QQ and WeChat values, replacing anything
	 * typed there before.
	 */
	private void findView4() {

		

		release_phone_edit = (EditText) findViewById(R.id.release_phone_edit);
		release_phone_edit.setText(phone);
		
		release_qq_edit = (EditText) findViewById(R.id.release_qq_edit);
		release_qq_edit.setText(qq);
		
		release_weixin_edit = (EditText) findViewById(R.id.release_weixin_edit);
		release_weixin_edit.setText(weixin);
	
		release_page4_tijiao_img = (Button) findViewById(R.id.release_page4_tijiao_img);
		release_page4_tijiao_img.setOnClickListener(onClickListener);
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.page1_brand_lay:
			Intent intent = new Intent(this, Brands.class);
			startActivityForResult(intent, 6);
			break;
		case R.id.page1_Category_lay:
			Intent intent1 = new Intent(this, Category.class);
			startActivityForResult(intent1, 1);
			break;
		// category_style is set only by a Category pick in onActivityResult. So with a loaded
		// goods, choosing a style first needs a new category.
		case R.id.page1_Style_lay:

			if("null".equals(String.valueOf(category_style))||"".equals(category_style)){
				showDialog();
			}else{
				Intent intent2 = new Intent(this, Style.class);
				intent2.putExtra("category_style", category_style);
				startActivityForResult(intent2, 2);
			}
			
			break;
		case R.id.page1_color_lay:
			Intent intent3 = new Intent(this, myColor.class);
			startActivityForResult(intent3, 3);
			break;
		case R.id.page1_Location_lay:
			Intent intent4 = new Intent(this, Location.class);
			startActivityForResult(intent4, 4);
			break;
		case R.id.page1_BuyTime_lay:
			 // Opens the date picker on today's date. onCreateDialog runs only on the first
			 // showDialog for this id, and later openings reuse that dialog.
			 final Calendar c = Calendar.getInstance();
				years = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				
				showDialog(DATE_DIALOG_ID);
			break;
		}
	}
	String new_price;
	String now_price;
	String description;
	String title;
	String buy_time;
	String brand;
	String category;
	boolean view2Filled = false;
	/**
	 * On the first opening of tab 2 this fills page 2 from the loaded goods and then wires the
	 * listeners that keep mySell and myTc, myZf, myQt and myZh current. Later openings show the
	 * same views with the user's changes.
	 */
	private void initView2() {
		if (view2Filled) {
			return;
		}
		view2Filled = true;
		
		release_yuanjia_edit.setText(new_price);
		release_xianjia_edit.setText(now_price);
		page2_miaoshu_edit.setText(description);
		
	
		if ("1".equals(mySell)) {
			
zhuanrang_btn.setChecked(true);
		}else if ("5".equals(mySell)) {
			daigou_btn.setChecked(true);
		}else if ("3".equals(mySell)) {
			jimai_btn.setChecked(true);
		}else if ("4".equals(mySell)) {
			danbao_btn.setChecked(true);
		}
		
		
		// Each known comma list checks its boxes and sets the matching parts by hand, because the
		// listeners below are not set yet; resubmitting page 2 then rebuilds the same list. A
		// value that matches no branch leaves all four boxes unchecked.
		if ("1".equals(myPay)) {
			page2_tongcheng_cb.setChecked(true);
			myTc = "1";
		}else if ("2".equals(myPay)) {
			page2_zhifu_cb.setChecked(true);
			myZf = "2";
		}else if ("3".equals(myPay)) {
			page2_qita_cb.setChecked(true);
			myQt = "3";
		}else if ("4".equals(myPay)) {
			page2_zhihuan_cb.setChecked(true);
			myZh = "4";
		}else if ("1,2".equals(myPay)) {
			page2_tongcheng_cb.setChecked(true);
			myTc = "1";
			page2_zhifu_cb.setChecked(true);
			myZf = "2";
		}else if ("1,2,3".equals(myPay)) {
			page2_tongcheng_cb.setChecked(true);
			myTc = "1";
			page2_zhifu_cb.setChecked(true);
			myZf = "2";
			page2_qita_cb.setChecked(true);
			myQt = "3";
		}else if ("1,2,3,4".equals(myPay)) {
			page2_tongcheng_cb.setChecked(true);
			myTc = "1";
			page2_zhifu_cb.setChecked(true);
			myZf = "2";
			page2_qita_cb.setChecked(true);
			myQt = "3";
			page2_zhihuan_cb.setChecked(true);
			myZh = "4";
		}else if ("2,3,4".equals(myPay)) {
			page2_zhifu_cb.setChecked(true);
			myZf = "2";
			page2_qita_cb.setChecked(true);
			myQt = "3";
			page2_zhihuan_cb.setChecked(true);
			myZh = "4";
		}else if ("3,4".equals(myPay)) {
			page2_qita_cb.setChecked(true);
			myQt = "3";
			page2_zhihuan_cb.setChecked(true);
			myZh = "4";
		}else if ("2,4".equals(myPay)) {
			page2_zhifu_cb.setChecked(true);
			myZf = "2";
			page2_zhihuan_cb.setChecked(true);
			myZh = "4";
		}else if ("1,3".equals(myPay)) {
			page2_tongcheng_cb.setChecked(true);
			myTc = "1";
			page2_qita_cb.setChecked(true);
			myQt = "3";
		}else if ("1,4".equals(myPay)) {
			page2_tongcheng_cb.setChecked(true);
			myTc = "1";
			page2_zhihuan_cb.setChecked(true);
			myZh = "4";
		}else if ("2,3".equals(myPay)) {
			page2_zhifu_cb.setChecked(true);
			myZf = "2";
			page2_qita_cb.setChecked(true);
			myQt = "3";
		}else if ("1,3,4".equals(myPay)) {
			page2_tongcheng_cb.setChecked(true);
			myTc = "1";
			page2_qita_cb.setChecked(true);
			myQt = "3";
			page2_zhihuan_cb.setChecked(true);
			myZh = "4";
		}
		
	
		
		// Radio ids map to sale codes exactly as the checks above map codes to buttons, so a
		// loaded type survives an untouched page.
		page2_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			
				if (checkedId == jimai_btn.getId()) {
					mySell = "3";
				}
				if (checkedId == daigou_btn.getId()) {
					mySell = "5";
				}
				if (checkedId == danbao_btn.getId()) {
					mySell = "4";
				}
				
				if (checkedId == zhuanrang_btn.getId()) {
					mySell = "1";
				}

			}
		});
		page2_tongcheng_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							myTc = "1";
						} else {
							myTc = "";
						}
					}
				});
		page2_zhifu_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							myZf = "2";
						} else {
							myZf = "";
						}
					}
				});
		page2_qita_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							myQt = "3";
						} else {
							myQt = "";
						}
					}
				});

		page2_zhihuan_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							myZh = "4";
						} else {
							myZh = "";
						}
					}
				});

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker left without choosing, or a cancelled camera or crop, brings no result.
		if (resultCode != RESULT_OK) {
			// A cancelled camera leaves the empty file made for its output: it is no photo.
			if (requestCode == CAMERA_INTENT_CODE && new File(photoNameArray[clickPosition]).length() == 0) {
				new File(photoNameArray[clickPosition]).delete();
			}
			return;
		}
		
		switch (requestCode) {
		// A gallery pick is cropped into the tapped slot's file.
		case IMAGE_REQUEST_CODE:
			if ("null" != String.valueOf(data)) {
				startPhotoZoom(data.getData());
			}
			break;
		// category_style is what the Style picker needs; category_id is kept but not sent.
		case 1:
			
			Bundle MarsBuddle = data.getExtras();
			category_name = MarsBuddle.getString("category_name");
			release_category_tv.setText(category_name);
			category_id = MarsBuddle.getString("category_id");
			category_style = MarsBuddle.getString("category_style");
			System.out.println(category_id +":"+category_style);
			break;
		// style_id is what goes to the server as the category.
		case 2:
			
			Bundle bundle2 = data.getExtras();
		 style_name = bundle2.getString("style_name");
		 style_id = bundle2.getString("style_id");
			release_style_tv.setText(style_name);
			break;
		case 3:
		
	
			color = data.getExtras().getString("colors");
			release_color_tv.setText(color);
			break;
		case 4:
			Bundle MarsBuddle1 = data.getExtras();
			province = MarsBuddle1.getString("Province");
			city = MarsBuddle1.getString("City");
			release_Location_tv.setText(province+" "+city);
			break;
		// The camera wrote straight into the slot file; it is now cropped in place.
		case CAMERA_INTENT_CODE:
			startPhotoZoom();
			break;
		case 6:
			Bundle bundle1 = data.getExtras();
			eName = bundle1.getString("eName");
			id = bundle1.getString("id");
			release_brand_tv.setText(eName);
			break;
			// The crop wrote its output to the slot file; the slot reads it back.
			case ZOOM_INTENT_CODE:
				displayPhoto(clickPosition);
				break;
		
		}
		
	}
	/**
	 * Sends the draft on a worker thread. A reply string goes to handler as code 1 and an
	 * IOException as code 4. getUploadFile runs on that thread, so the folder is read at send
	 * time.
	 */
	private void UploadGoods(){
		
		showProgressDialog("Loading...");
		
		MyThreadFactory.getInstance().execute(new Runnable() {			
			
			@Override
			public void run() {	
				
				try {
					String file_url_string = "https://api.market.example/Index/Edit?sid="
							+ mySid;
					String res = UploadUtil.uploadFile(file_url_string,getUploadParams(), getUploadFile());
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = res;
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(4);
				}
			}
		});
		
	
	}
	/**
	 * Creates the dialog once and reuses it. It cannot be cancelled, so only handler or the user's
	 * next step closes it; the message argument is not shown.
	 */
	public void showProgressDialog(String message) {
		
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}	
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
				
	}
	
	public void dismissProgressDialog() {
		
		progressDialog.dismiss();
		
	}
	/**
	 * pay_type takes sell_type and sell_type takes pay_type, crossed in the same way myJson reads
	 * the server's pay_type into mySell, so each value goes back under the key it came from. "id"
	 * carries gid, which names the goods being edited. The contact fields are read live from page
	 * 4.
	 */
	private Map<String, String> getUploadParams(){
		
		Map<String, String> paramMap = new HashMap<String, String>();
		
		paramMap.put("title", title);
		paramMap.put("color", color);
		paramMap.put("buy_time", buy_time);
		paramMap.put("category", category);
		paramMap.put("brand", brand);
		paramMap.put("province", province);
		paramMap.put("city", city);
		
		paramMap.put("new_price", new_price);
		paramMap.put("now_price", now_price);
		paramMap.put("description", description);
		paramMap.put("pay_type", sell_type);
		paramMap.put("sell_type", pay_type);
		paramMap.put("id", gid);
		paramMap.put("phone", release_phone_edit.getText().toString());
		
		paramMap.put("qq", release_qq_edit.getText().toString());
		paramMap.put("weixin", release_weixin_edit.getText().toString());
		
		paramMap.put("client", "Android");
		
		
		return paramMap;
		
	}
	/**
	 * Keys are file names such as photo0.jpg, so each slot file appears once. A missing folder
	 * gives a null listing, counted as 0. Sets fileCount as a side effect.
	 */
	private Map<String, File> getUploadFile(){
		
		Map<String, File> fileMap = new HashMap<String, File>();
		File f = new File("/sdcard/myphoto");
		File[] files = f.listFiles();
		fileCount = files == null ? 0 : files.length;
		for(int i = 0; i < fileCount; i++){

			fileMap.put(files[i].getName(), files[i]);
			
		}
		return fileMap;
	}
	/**
	 * On success the screen closes once the dialog is confirmed. "Retry" starts a new copy with
	 * the same extras; its onCreate clears the photo folder and reloads the goods, so edits made
	 * here are not carried over.
	 */
	private void getTAG() {
		
		if(("10000").equals(code)){
			new AlertDialog.Builder(this).setCancelable(false)
			.setTitle("修改成功")
	    	.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							finish();
						}
					}).show();
			
		}else{
			new AlertDialog.Builder(this).setCancelable(false)
			.setTitle("上传失败")
    	.setPositiveButton("重新上传",
				new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						Intent intent = new Intent(EditgoodsActivity.this, EditgoodsActivity.class);
						intent.putExtras(getIntent());
						startActivity(intent);
						finish();
					}
				}).setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						}).show();
		}
		
	}
	/**
	 * A no-argument overload, separate from Activity.showDialog(int); it asks for a category
	 * before a style.
	 */
	private void showDialog() {

		AlertDialog.Builder normalDia = new AlertDialog.Builder(this);
		normalDia.setTitle("提示:");
		normalDia.setMessage("请先选择商品类别!");
		normalDia.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {				
				
					}
				});
		normalDia.create().show();
	}
	
	
	
	private void promptDialog() {

		AlertDialog.Builder normalDia = new AlertDialog.Builder(this);
		normalDia.setTitle("提示:");
		normalDia.setMessage("请完善商品信息再下一步!");
		normalDia.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						
					}
				});
		normalDia.create().show();
	}
	private void imgDialog() {

		AlertDialog.Builder normalDia = new AlertDialog.Builder(this);
		normalDia.setTitle("提示:");
		normalDia.setMessage("至少上传一张商品图片再下一步!");
		normalDia.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {				
				
					}
				});
		normalDia.create().show();
	}
	private int years;
	private int month;
	private int day;

	private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			years = year;
			month = monthOfYear;
			day = dayOfMonth;
			updateDisplay();
		}

	};

	/**
	 * monthOfYear counts from 0, so month index 2 shows as 3; single digits are not zero-padded.
	 */
	private void updateDisplay() {
		release_BuyTime_tv.setText(
				new StringBuilder()
						.append(years).append("-")
						.append(month + 1).append("-")
						.append(day));
	}

	/**
	 * Only DATE_DIALOG_ID builds a dialog, set to the date stored in years, month and day; any
	 * other id gets null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, date, years, month, day);

		}
		return null;
	}
	
	 private String[] items = { "选择本地图片", "拍照" };

	/**
	 * Both choices end with the tapped slot's file. A gallery image is cropped into it, and the
	 * camera writes into it before being cropped in place.
	 */
	private void SelectImgDialog() {
		new AlertDialog.Builder(this)
				.setTitle("请选择")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						switch (which) {
						case 0:
							Intent intentFromGallery = new Intent(
									Intent.ACTION_PICK, null);
							intentFromGallery.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									IMAGE_UNSPECIFIED);
							startActivityForResult(intentFromGallery,
									IMAGE_REQUEST_CODE);
							break;
						case 1:

							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intentFromCapture
									.putExtra(
											MediaStore.EXTRA_OUTPUT,
											Uri.fromFile(new File(
													photoNameArray[clickPosition])));

							startActivityForResult(intentFromCapture,
									CAMERA_INTENT_CODE);
							break;
						default:
							break;
						}
					}
				})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Crops a gallery image into the slot file as JPEG. With return-data false, the result comes
	 * back only as that file.
	 */
	private void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 0.5);
		intent.putExtra("output",
				Uri.fromFile(new File(photoNameArray[clickPosition])));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);

		startActivityForResult(intent, ZOOM_INTENT_CODE);
	}

	/**
	 * Input and output are the same slot file, so the camera photo is replaced by its crop.
	 */
	private void startPhotoZoom() {

		Uri uri = Uri.fromFile(new File(photoNameArray[clickPosition]));

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 0.5);
		intent.putExtra("output", uri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		
		intent.putExtra("return-data", false);
		
		startActivityForResult(intent, ZOOM_INTENT_CODE);
	}

	/**
	 * Holds the six slot files. onCreate empties it, and getUploadFile sends whatever it holds.
	 */
	public static String photoPath = "/sdcard/myphoto/";

	/**
	 * Reads the slot file through Util.readBitmapByFile with the default display; FIT_XY stretches
	 * it to fill the slot.
	 */
	private void displayPhoto(int position) {

		Bitmap bitmap = Util.readBitmapByFile(photoNameArray[position],
				getWindowManager().getDefaultDisplay());
		page3_imageView[position].setImageDrawable(new BitmapDrawable(getResources(), bitmap));
		page3_imageView[position].setScaleType(ImageView.ScaleType.FIT_XY);

	}

	private int clickPosition;

	private String[] photoNameArray = { photoPath + "photo0.jpg",
			photoPath + "photo1.jpg", photoPath + "photo2.jpg",
			photoPath + "photo3.jpg", photoPath + "photo4.jpg",
			photoPath + "photo5.jpg" };

	private File photoPathFile;
	/**
	 * Deletes every file and subfolder inside path but keeps path itself; a missing path or a
	 * plain file does nothing.
	 */
	public void delAllFile(String path) {
		File file = new File(path);
		if (file.exists() && file.isDirectory()) {
			String[] tempList = file.list();
			File temp = null;
			for (int i = 0; i < tempList.length; i++) {
				if (path.endsWith(File.separator)) {
					temp = new File(path + tempList[i]);
				} else {
					temp = new File(path + File.separator + tempList[i]);
				}
				if (temp.isFile()) {
					temp.delete();
				}
				if (temp.isDirectory()) {
					delAllFile(path + "/" + tempList[i]);
					delFolder(path + "/" + tempList[i]);
				}
			}
		}

	}
	/**
	 * Empties the folder, then deletes it; an exception is printed and not passed on.
	 */
	public void delFolder(String folderPath) {
		try {
			delAllFile(folderPath);

			File myFilePath = new File(folderPath);
			myFilePath.delete();

		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
			e.printStackTrace();

		}

	}
	/**
	 * Asks the server for the goods with id gid on a worker thread, handing doPost handler and 2,
	 * the case that parses goods. params is a field, so its entries stay set between calls.
	 */
	private void getGoods() {

		

		showProgressDialog("Loading...");
		
		MyThreadFactory.getInstance().execute(new Runnable() {			
			
			@Override
			public void run() {	

				params.put("lock", "1");
				params.put("g_id", gid);
				CustomHttpClient.getInstance().doPost("http://api.market.example/Index/Index", params, handler, 2);
				
				
			}
		});
	
	}
	/**
	 * On success this fills the fields from the reply, saves them as the draft, then shows them on
	 * page 1. Otherwise it shows a "fetch failed" notice and leaves page 1 empty.
	 */
	private void getTAG2() {
		
		if(("10000").equals(code)){
			
			myJson(result);
			// The loaded goods is the draft that page 4 sends for pages not submitted on this screen.
			getSharedPreferences("login", MODE_PRIVATE).edit().putString("title", title)
					.putString("buy_time", buy_time).putString("brand", id).putString("category", style_id)
					.putString("color", color).putString("province", province).putString("city", city)
					.putString("new_price", new_price).putString("now_price", now_price)
					.putString("description", description).putString("sell_type", mySell)
					.putString("pay_type", myPay).commit();
	
			release_name_edit.setText(title);
			release_brand_tv.setText(eName);
			release_style_tv.setText(category_name);
			release_color_tv.setText(color);
			release_Location_tv.setText(province+" "+city);
			release_BuyTime_tv.setText(buy_time);		
			// parent_id 1 to 7 selects a fixed category label; any other value leaves the label
			// unchanged.
			if ("1".equals(parent_id)) {
				release_category_tv.setText("包袋");
			} else if("2".equals(parent_id)){
				release_category_tv.setText("腕表");
			}else if("3".equals(parent_id)){
				release_category_tv.setText("配饰");
			}else if("4".equals(parent_id)){
				release_category_tv.setText("美妆");
			}else if("5".equals(parent_id)){
				release_category_tv.setText("香水");
			}else if("6".equals(parent_id)){
				release_category_tv.setText("鞋服");
			}else if("7".equals(parent_id)){
				release_category_tv.setText("其他");
			}
			
		}else{
			AlertDialog.Builder normalDia = new AlertDialog.Builder(this);
			normalDia.setTitle("提示:");
			normalDia.setMessage("获取失败");
			normalDia.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {				
					
						}
					});
			normalDia.create().show();
		}
		
		
	}
	
	private String[] imageUrlArray;
	String parent_id;
	/**
	 * Parses the field result, not the argument; getTAG2 passes the same value. Each array element
	 * overwrites the fields, so the last one wins. getString throws on a missing key, which ends
	 * the parse and keeps the fields set so far.
	 */
	void  myJson(String json){


		try {
			JSONArray jsonObjs = new JSONArray(result);
			for (int i = 0; i < jsonObjs.length(); i++) {
				JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
				gid = jsonObj.getString("gid");
				phone = jsonObj.getString("phone");
				qq = jsonObj.getString("qq");
				title = jsonObj.getString("title");			
				color = jsonObj.getString("color");
				province = jsonObj.getString("province");
				city = jsonObj.getString("city");
				new_price = jsonObj.getString("new_price");
				now_price = jsonObj.getString("now_price");
				mySell = jsonObj.getString("pay_type");
				myPay = jsonObj.getString("sell_type");
				eName = jsonObj.getString("eName");
				category_name = jsonObj.getString("category_name");
				description = jsonObj.getString("description");
				weixin = jsonObj.getString("weixin");
				parent_id = jsonObj.getString("parent_id");
				System.out.println("parent_id :"+parent_id);
				jsonObj.getJSONArray("image");
				// Each stored image path gets the site prefix, and its position in the array picks
				// the slot it is downloaded into.
				final JSONArray images = jsonObj.getJSONArray("image");
				 imageUrlArray = new String[images.length()];
				for (int m = 0; m < images.length(); m++) {

					JSONObject imageObj = (JSONObject) images.get(m);
					String myImage = "http://market.example/Public"+imageObj.getString("image");
					System.out.println("myImage :"+myImage);
					imageUrlArray[m] = myImage;
					
					

				}
				buy_time = jsonObj.getString("buy_time");
				
				
			}
			
		

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	


	
	}
	/**
	 * Downloads image i into slot file i on a worker thread, then posts code 3 to show the slots.
	 * It needs imageUrlArray from a successful load.
	 */
	private void downloadPic() {

	
		showProgressDialog("Loading...");
		
		MyThreadFactory.getInstance().execute(new Runnable() {	
			@Override
			public void run() {	
				for (int i = 0; i < imageUrlArray.length; i++) {
					DownloadPic downloadPic = new DownloadPic();
					downloadPic.downLoadFile(imageUrlArray[i], photoNameArray[i]);
				}
				Message msg = handler.obtainMessage();
				msg.what = 3;
				handler.sendMessage(msg);

			}
		});
	
	}
}
