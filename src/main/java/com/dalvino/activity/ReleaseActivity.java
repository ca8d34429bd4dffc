/*
 * Runs a four-step listing form: page 1 takes the title, brand, category, style, color, location
 * and purchase date, page 2 the prices, description, sell type and pay codes, page 3 up to six
 * cropped photos, and page 4 the contact details before a multipart upload. Each step's submit
 * button checks its page, stores the values in the "login" SharedPreferences and raises myTag,
 * which unlocks the next tab. Page 4 reads those values back into fields that getUploadParams
 * sends. Picker, camera, gallery and crop results return through onActivityResult by request code,
 * and network replies reach the handler, which closes the shared progress dialog and branches on
 * msg.what.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.tools.PhotoCut;
import com.dalvino.tools.UploadUtil;
import com.dalvino.tools.Util;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseActivity extends Activity implements View.OnClickListener {
	private RelativeLayout layout, layout1, layout2, layout3, layout4;
	private TextView tab1, tab2, tab3, tab4, first;
	private ImageView release_left;
	private LinearLayout page;
	/**
	 * Starts as 1 so initView can choose which tab layout gets the marker; initView then replaces
	 * it with the matching R.id.tabN, and every later comparison uses those view ids.
	 */
	private int current = 1;
	/**
	 * Set after the first tab-bar click has swapped the static marker for the movable one, so
	 * replace() runs only once.
	 */
	private boolean is_add = false;
	View view1, view2, view3, view4;
	TextView top_select;
	private RadioButton jimai_btn, daigou_btn, danbao_btn, zhuanrang_btn;
	CheckBox page2_tongcheng_cb, page2_zhifu_cb, page2_qita_cb,
			page2_zhihuan_cb;
	RadioGroup page2_rg;
	TextView page2_zaixian_tv, release_category_tv, release_BuyTime_tv;
	TextView release_color_tv, release_style_tv, release_brand_tv,
			release_Location_tv;
	EditText release_name_edit, release_yuanjia_edit, release_xianjia_edit,
			page2_miaoshu_edit, release_phone_edit, release_qq_edit,
			release_weixin_edit;
	Button release_page1_tijiao_img, release_page2_tijiao_img,
			release_page3_tijiao_img, release_page4_tijiao_img;
	RelativeLayout.LayoutParams rl;
	/**
	 * Sell-type code; "1" matches the transfer radio, which shows all four pay check boxes, and
	 * the radio handlers in initView2 overwrite it.
	 */
	String mySell = "1";
	String myPay;
	/**
	 * Each pay check box stores its own one-character code in one of these four fields, or "" when
	 * unchecked; page 2 joins them in the fixed order Tc, Zf, Qt, Zh.
	 */
	String myTc = "";
	String myZf = "";
	String myQt = "";
	String myZh = "";
	String brand, category;
	String province;
	String city, description, new_price;
	String now_price;
	String color;
	String sell_type;
	String pay_type;
	String buy_time;
	String title;
	String style_name;
	String style_id;
	String shi, qu;
	private int years;
	private int month;
	private int day;
	String id, category_style;
	String eName;
	String colors;
	String category_name, category_id;
	/**
	 * Centre x of the tapped tab in root-layout coordinates, from which endLeft, the marker's
	 * target left edge, is derived.
	 */
	int tabLeft;
	/**
	 * Left edge of the static marker when it was replaced; slide offsets are measured from here
	 * because the animation is relative to the moving view's layout position.
	 */
	private int firstLeft;
	/**
	 * clickPosition is the index, 0 to 5, of the photo slot last tapped. The camera, gallery and
	 * crop results all read it, so it must not change between opening the picker and the crop
	 * result.
	 */
	private int select_width, select_height, clickPosition;

	/**
	 * Offset at which the previous slide ended, so the next slide starts from the marker's visible
	 * spot.
	 */
	private int startLeft;

	/**
	 * Passed to showDialog so onCreateDialog builds the purchase-date picker.
	 */
	protected static final int DATE_DIALOG_ID = 0;// 时间选择器关联值
	/** 请求码 **/
	private static final int IMAGE_REQUEST_CODE = 0;
	/** 请求码 **/
	private final int CAMERA_INTENT_CODE = 5;
	private final int ZOOM_INTENT_CODE = 7;

	/** 图片格式 **/
	public static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * Six photo slots; slot i shows the file photoNameArray[i].
	 */
	ImageView[] page3_imageView = new ImageView[6];

	/** 图片保存目录 **/
	private String photoPath = "/sdcard/myphoto/";

	/**
	 * One fixed file per slot, so retaking a photo for a slot overwrites that file instead of
	 * adding another one.
	 */
	private String[] photoNameArray = { photoPath + "photo0.jpg",
			photoPath + "photo1.jpg", photoPath + "photo2.jpg",
			photoPath + "photo3.jpg", photoPath + "photo4.jpg",
			photoPath + "photo5.jpg", };

	private File photoPathFile;
	int endLeft = 0;
	/**
	 * Set by any initTabN that actually switches the page; once set, every later click in
	 * onClickListener replays the slide toward the current endLeft.
	 */
	boolean run = false;
	boolean view2Load = false, view3Load = false, view4Load = false;
	String result, code;
	/**
	 * yzZHI holds the server's phone_check value; page 1 can be submitted only when it equals "1".
	 */
	String mySid, myId, yzZHI;
	/**
	 * Parameter object for the profile request in getLookInfo.
	 */
	AjaxParams params = new AjaxParams();
	/**
	 * myTag is the highest step unlocked so far, "1" to "4"; viewTag receives the tapped tab's own
	 * tag for comparison.
	 */
	String myTag, viewTag;
	/**
	 * Set as a side effect of getUploadFile; page 3's submit reads it right after calling that
	 * method.
	 */
	int fileCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release);
		// Session id and user id come from the login preferences; the literals "sid" and "id" are
		// only the defaults for missing keys.
		SharedPreferences sharedPreference = getSharedPreferences("login", MODE_PRIVATE);
		mySid = sharedPreference.getString("Login_sid", "sid");
		myId = sharedPreference.getString("Login_id", "id");
		// Creates the photo directory if needed and then empties it, because getUploadFile sends
		// every file found there and photos from an earlier listing would otherwise go out with
		// this one.
		photoPathFile = new File(photoPath);
		if (!photoPathFile.exists())
			photoPathFile.mkdirs();
		delAllFile(photoPath);
		// find must run before initView, which adds the marker that find creates into the layouts
		// that find looks up.
		getLookInfo();
		find();
		initView();

	}

	/**
	 * Fetches the user's profile on a worker thread; the reply goes to handler case 2, which
	 * decides whether the phone is verified before page 1 can be submitted.
	 */
	private void getLookInfo() {
		// Closed again by handler.dispatchMessage when the reply arrives.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				params.put("customerId", myId);
				CustomHttpClient.getInstance().doPost(
						"https://api.market.example/User/UserView?sid=" + mySid,
						params, handler, 2);

			}

		});

	}

	/**
	 * Looks up the tab bar, builds the marker and inflates all four pages once; the same page
	 * views are re-added on each tab switch, so text typed on a page is kept when the user leaves
	 * and returns.
	 */
	public void find() {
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

		rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		// The static marker; its "first" tag lets changeTop find it again, and it copies tab1's
		// text because page 1 opens first.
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
		// Page 1 is shown first and starts as the only unlocked step.
		setView1();
		myTag = "1";

	}

	private void setView1() {
		page.addView(view1);
		findView1();

	}

	/**
	 * Switches to page 1 unless it is already current: it clears the container, computes where the
	 * marker must go, relabels it and rewires page 1. The slide itself runs at the end of
	 * onClickListener because run is set here.
	 */
	private void initTab1() {
		if (current != R.id.tab1) {
			page.removeAllViews();
			// Tab centre in root coordinates is the parent's left plus the tab's left plus half
			// its width; subtracting half the marker width gives the marker's left edge. Example:
			// parent left 200, tab left 10, width 100 give 260, and an 80-wide marker gets endLeft
			// 220.
			tabLeft = ((RelativeLayout) tab1.getParent()).getLeft()
					+ tab1.getLeft() + tab1.getWidth() / 2;
			endLeft = tabLeft - select_width / 2;
			current = R.id.tab1;
			top_select.setText(tab1.getText());
			run = true;
			page.addView(view1);
			findView1();
		}

	}

	/**
	 * Same switch for page 2; the page is attached before findView2, which looks its widgets up
	 * through the activity and finds them only once they are in the window.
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
	 * Same switch for page 3, which wires the six photo slots.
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
		}

	}

	/**
	 * Same switch for page 4, which wires the contact fields.
	 */
	private void initTab4() {

		if (!view4Load && current != R.id.tab4) {
			page.removeAllViews();
			tabLeft = ((RelativeLayout) tab4.getParent()).getLeft()
					+ tab4.getLeft() + tab4.getWidth() / 2;
			endLeft = tabLeft - select_width / 2;
			current = R.id.tab4;
			top_select.setText(tab4.getText());
			run = true;
			page.addView(view4);
			findView4();
		}

	}

	/**
	 * The back arrow finishes the activity; the switch then places the marker in the tab layout
	 * chosen by current, after which current holds that tab's view id.
	 */
	public void initView() {
		release_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ReleaseActivity.this.finish();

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
		default:
			break;
		}
	}

	/**
	 * Picks the tab layout that currently holds the static marker and passes it to changeTop.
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

		default:
			break;
		}

	}

	/**
	 * Replaces the static marker with a "move"-tagged copy of the same size at the same absolute
	 * spot in the root layout, so it can slide across tabs. select_width, select_height and
	 * firstLeft are captured here for the slide math, so the marker must already be laid out when
	 * this runs.
	 */
	private void changeTop(RelativeLayout relativeLayout) {
		TextView old = (TextView) relativeLayout.findViewWithTag("first");
		select_width = old.getWidth();
		select_height = old.getHeight();
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				select_width, select_height);
		// The margins add the parent's offset because the copy lives in the root layout, not in
		// the tab's own layout.
		rl.leftMargin = ((RelativeLayout) old.getParent()).getLeft() + old.getLeft();
		rl.topMargin = ((RelativeLayout) old.getParent()).getTop() + old.getTop();
		firstLeft = ((RelativeLayout) old.getParent()).getLeft() + old.getLeft();
		TextView tv = new TextView(this);
		tv.setTag("move");
		tv.setBackgroundResource(R.drawable.release_hongyuan);
		layout.addView(tv, rl);
		relativeLayout.removeView(old);

	}

	/**
	 * Page 1 widgets come from view1; each row opens a picker through the activity's onClick, and
	 * the submit button goes to onClickListener.
	 */
	private void findView1() {
		release_name_edit = (EditText) view1
				.findViewById(R.id.release_name_edit);
		LinearLayout page1_brand_lay = (LinearLayout) view1
				.findViewById(R.id.page1_brand_lay);
		page1_brand_lay.setOnClickListener(this);
		LinearLayout page1_Category_lay = (LinearLayout) view1
				.findViewById(R.id.page1_Category_lay);
		page1_Category_lay.setOnClickListener(this);
		LinearLayout page1_Style_lay = (LinearLayout) view1
				.findViewById(R.id.page1_Style_lay);
		page1_Style_lay.setOnClickListener(this);
		LinearLayout page1_color_lay = (LinearLayout) view1
				.findViewById(R.id.page1_color_lay);
		page1_color_lay.setOnClickListener(this);
		LinearLayout page1_Location_lay = (LinearLayout) view1
				.findViewById(R.id.page1_Location_lay);
		page1_Location_lay.setOnClickListener(this);
		LinearLayout page1_BuyTime_lay = (LinearLayout) view1
				.findViewById(R.id.page1_BuyTime_lay);
		page1_BuyTime_lay.setOnClickListener(this);

		// Found through the activity, which works because setView1 and initTab1 attach view1
		// before this call.
		release_page1_tijiao_img = (Button) findViewById(R.id.release_page1_tijiao_img);
		release_page1_tijiao_img.setOnClickListener(onClickListener);
		release_brand_tv = (TextView) view1
				.findViewById(R.id.release_brand_tv);
		release_category_tv = (TextView) view1
				.findViewById(R.id.release_category_tv);
		release_style_tv = (TextView) view1
				.findViewById(R.id.release_style_tv);
		release_color_tv = (TextView) view1
				.findViewById(R.id.release_color_tv);
		release_Location_tv = (TextView) view1
				.findViewById(R.id.release_Location_tv);
		release_BuyTime_tv = (TextView) view1
				.findViewById(R.id.release_BuyTime_tv);

	}

	/**
	 * Looks up page 2's radios, check boxes and edits, then attaches their listeners in initView2.
	 */
	private void findView2() {
		page2_zaixian_tv = (TextView) findViewById(R.id.page2_zaixian_tv);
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
	 * Each slot records its index in clickPosition before opening the gallery or camera choice, so
	 * the later results land in that slot.
	 */
	private void findView3() {
		page3_imageView[0] = (ImageView) findViewById(R.id.page3_img1);
		page3_imageView[1] = (ImageView) findViewById(R.id.page3_img2);
		page3_imageView[2] = (ImageView) findViewById(R.id.page3_img3);
		page3_imageView[3] = (ImageView) findViewById(R.id.page3_img4);
		page3_imageView[4] = (ImageView) findViewById(R.id.page3_img5);
		page3_imageView[5] = (ImageView) findViewById(R.id.page3_img6);
		for (int i = 0; i < page3_imageView.length; i++) {
			// A final copy of i is needed for capture by the anonymous listener.
			final int position = i;
			page3_imageView[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickPosition = position;
					SelectImgDialog();

				}
			});
		}

		release_page3_tijiao_img = (Button) findViewById(R.id.release_page3_tijiao_img);
		release_page3_tijiao_img.setOnClickListener(onClickListener);

	}

	private void findView4() {
		release_phone_edit = (EditText) findViewById(R.id.release_phone_edit);
		release_qq_edit = (EditText) findViewById(R.id.release_qq_edit);
		release_weixin_edit = (EditText) findViewById(R.id.release_weixin_edit);

		release_page4_tijiao_img = (Button) findViewById(R.id.release_page4_tijiao_img);
		release_page4_tijiao_img.setOnClickListener(onClickListener);

	}

	/**
	 * Handles the four tab clicks and the four submit buttons; after the switch, once any tab
	 * switch has happened, it slides the marker.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The first click turns the static marker into the movable one.
			if (!is_add) {
				replace();
				is_add = true;
			}
			// The movable marker is looked up on each click; its text is reset to tab1's and then
			// replaced by the chosen page's tab text in initTabN.
			top_select = (TextView) layout.findViewWithTag("move");
			top_select.setGravity(Gravity.CENTER);
			top_select.setText(tab1.getText());

			switch (v.getId()) {
			case R.id.tab1:
				viewTag = (String) tab1.getTag();
				// A tab opens only if its tag number is not above myTag, so steps unlock in order;
				// tab tags must parse as integers, or Integer.valueOf throws.
				if (Integer.valueOf(myTag) >= Integer.valueOf(viewTag)) {
					initTab1();

				}
				break;

			case R.id.tab2:
				viewTag = (String) tab2.getTag();
				if (Integer.valueOf(myTag) >= Integer.valueOf(viewTag)) {
					initTab2();

				}
				break;

			case R.id.tab3:
				System.out.println("   :" + myTag);
				viewTag = (String) tab3.getTag();
				if (Integer.valueOf(myTag) >= Integer.valueOf(viewTag)) {
					initTab3();

				}
				break;

			case R.id.tab4:
				viewTag = (String) tab4.getTag();

				if (Integer.valueOf(myTag) >= Integer.valueOf(viewTag)) {
					initTab4();

				}

				break;
			// 提交按钮1
			case R.id.release_page1_tijiao_img:
				System.out.println("title :"
						+ release_name_edit.getText().toString());
				System.out.println("购买时间 :"
						+ release_BuyTime_tv.getText().toString());
				System.out.println("brand :" + id);
				System.out.println("category :" + style_id);
				System.out.println("color :" + colors);
				System.out.println("province :" + shi);
				System.out.println("city :" + qu);

				// String.valueOf turns a null yzZHI, as before the profile reply arrives, into
				// "null", so the check fails and the phone prompt appears.
				if ("1".equals(String.valueOf(yzZHI))) {
					// Fields set only by picker results stay null until chosen, and String.valueOf
					// turns that into "null"; any missing value shows the prompt and keeps the
					// user on page 1.
					if ("".equals(release_name_edit.getText().toString())
							|| "".equals(release_BuyTime_tv.getText()
									.toString())
							|| "null".equals(String.valueOf(id))
							|| "null".equals(String.valueOf(style_id))
							|| "null".equals(String.valueOf(colors))
							|| "null".equals(String.valueOf(shi))
							|| "null".equals(String.valueOf(qu))
							|| "".equals(String.valueOf(qu))) {
						promptDialog();
						break;
					} else {
						// Unlocks tab 2 and saves page 1's values under the "login" preferences,
						// where page 4's submit reads them back.
						myTag = "2";
						SharedPreferences sharedPreferences =
						 getSharedPreferences("login", MODE_PRIVATE);
						SharedPreferences.Editor editor =
						 sharedPreferences.edit();// 获取编辑器
						editor.putString("title",
						 release_name_edit.getText().toString());
						editor.putString("buy_time",
								release_BuyTime_tv.getText().toString());

						editor.putString("brand", id);
						editor.putString("category", style_id);
						editor.putString("color", colors);
						editor.putString("province", shi);
						editor.putString("city", qu);

						editor.commit();// 递交

						initTab2();
						break;
					}

				} else {
					shoujiDialog();
				}
				break;

			// 提交按钮2
			case R.id.release_page2_tijiao_img:
				// Codes join in a fixed order, for example transfer with same-city and other
				// checked gives "13"; an empty string means no pay method was chosen.
				String payCodes = myTc + myZf + myQt + myZh;
				if ("".equals(release_yuanjia_edit.getText().toString())
						|| "".equals(release_xianjia_edit.getText().toString())
						|| "".equals(page2_miaoshu_edit.getText().toString())
						|| "".equals(payCodes) || "null".equals(String.valueOf(payCodes))) {
					promptDialog();
					break;
				} else {
					myTag = "3";
					// 再次提交时, 上次因置换记下的"2"先回到转让"1", 勾选框重新计算
					if ("2".equals(mySell)) {
						mySell = "1";
					}
					if ("1".equals(mySell) || "5".equals(mySell)) {
						// 在各支付方式代码之间插入逗号
						StringBuffer payBuilder = new StringBuffer(payCodes);
						// The loop and the final insert together put a comma between each pair of
						// characters: "123" becomes "12,3" at i=1 and then "1,2,3"; "1234" goes
						// "12,34", "12,3,4", "1,2,3,4"; "14" skips the loop and becomes "1,4"; a
						// single code stays as it is.
						for (int i = 1; i < payCodes.length() - 1; i++) {
							payBuilder = payBuilder.insert(i + i, ",");

						}
						if (payCodes.length() > 1) {
							payBuilder = payBuilder.insert(1, ",");
						}
						myPay = payBuilder.toString();
						System.out.println(payBuilder.toString());

					} else if ("3".equals(mySell) || "4".equals(mySell)) {
						// For these two sell types the pay type is fixed at "2" whatever the codes
						// hold.
						myPay = "2";

					}
					// Checking the "4" box changes the stored sell type to "2", after the pay
					// string has been built from the original sell type.
					if ("4".equals(myZh)) {
						mySell = "2";

					}
					SharedPreferences sharedPreferences = getSharedPreferences(
							"login", MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
					editor.putString("new_price", release_yuanjia_edit
							.getText().toString());
					editor.putString("now_price", release_xianjia_edit
							.getText().toString());
					editor.putString("description", page2_miaoshu_edit
							.getText().toString());
					editor.putString("sell_type", mySell);
					editor.putString("pay_type", myPay);
					editor.commit();// 递交
	
					System.out.println("mySell :" + mySell);
					System.out.println("myPay :" + myPay);
					System.out.println("原价 :" + release_yuanjia_edit.getText().toString());
					System.out.println("现价 :" +  release_xianjia_edit
							.getText().toString());
					System.out.println("描述 :" + page2_miaoshu_edit
							.getText().toString());
					initTab3();
					break;

				}

			case R.id.release_page3_tijiao_img:
				// getUploadFile refreshes fileCount from the photo directory; at least one photo
				// unlocks page 4.
				getUploadFile();
				if (fileCount >= 1) {
					myTag = "4";
					initTab4();
				} else {
					imgDialog();
				}
				break;

			// 提交按钮4
			case R.id.release_page4_tijiao_img:

				// Passes when any one of the three contact fields is filled.
				if ("".equals(release_phone_edit.getText().toString())
						&& "".equals(release_qq_edit.getText().toString())
						&& "".equals(release_weixin_edit.getText().toString())) {
					promptDialog();
					break;
				} else {
					// Reloads each earlier step's values from preferences into the fields that
					// getUploadParams reads; "title" and "buy_time" are only defaults for missing
					// keys.
					SharedPreferences sharedPreference = getSharedPreferences("login", MODE_PRIVATE);
					title = sharedPreference.getString("title", "title");
					buy_time = sharedPreference.getString("buy_time", "buy_time");
					brand = sharedPreference.getString("brand", "buy_time");
					category = sharedPreference.getString("category", "buy_time");
					color = sharedPreference.getString("color", "buy_time");
					province = sharedPreference.getString("province", "buy_time");
					city = sharedPreference.getString("city", "buy_time");
					new_price = sharedPreference.getString("new_price","buy_time");
					now_price = sharedPreference.getString("now_price","buy_time");
					description = sharedPreference.getString("description","buy_time");
					sell_type = sharedPreference.getString("sell_type","buy_time");
					pay_type = sharedPreference.getString("pay_type","buy_time");
					
					UploadGoods();
				}

				break;

			}
			// The offsets are relative to the marker's layout position firstLeft. Example:
			// firstLeft 40 and endLeft 220 slide it from startLeft to 180; startLeft then keeps
			// 180 so the next slide starts there, and setFillAfter holds the marker in place
			// between slides.
			if (run) {
				// 将选中标记从当前位置滑动到新标签
				TranslateAnimation translateAnimation = new TranslateAnimation(
						startLeft, endLeft - firstLeft, 0, 0);
				startLeft = endLeft - firstLeft;
				translateAnimation.setDuration(100);
				translateAnimation.setFillAfter(true);

				top_select.bringToFront();
				top_select.startAnimation(translateAnimation);
			}
		}
	};

	/**
	 * Wires page 2: the sell-type radios show or hide the pay check boxes and reset their codes,
	 * and each check box keeps its code field in step with its checked state.
	 */
	private void initView2() {
		/** 出售方式 **/
		page2_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// For this type only the online-pay label shows, all boxes are hidden and
						// cleared, and myZf is preset to "2" so page 2's empty pay-code check
						// passes.
						if (checkedId == jimai_btn.getId()) {
							mySell = "3";// 寄卖
							page2_zaixian_tv.setVisibility(View.VISIBLE);
							page2_zhihuan_cb.setVisibility(View.GONE);
							page2_tongcheng_cb.setVisibility(View.GONE);
							page2_qita_cb.setVisibility(View.GONE);
							page2_zhifu_cb.setVisibility(View.GONE);

							// Unchecking fires the box listeners, which blank their codes; the
							// assignments below run afterwards, so myZf keeps its "2".
							page2_zhihuan_cb.setChecked(false);
							page2_tongcheng_cb.setChecked(false);
							page2_qita_cb.setChecked(false);
							page2_zhifu_cb.setChecked(false);
							myTc = "";
							myZf = "2";
							myQt = "";
							myZh = "";
						}

						// Shows three boxes but not the exchange box, and clears every code.
						if (checkedId == daigou_btn.getId()) {
							mySell = "5";// 代购
							page2_zaixian_tv.setVisibility(View.GONE);
							page2_zhihuan_cb.setVisibility(View.GONE);
							page2_tongcheng_cb.setVisibility(View.VISIBLE);
							page2_qita_cb.setVisibility(View.VISIBLE);
							page2_zhifu_cb.setVisibility(View.VISIBLE);

							page2_zhihuan_cb.setChecked(false);
							page2_tongcheng_cb.setChecked(false);
							page2_qita_cb.setChecked(false);
							page2_zhifu_cb.setChecked(false);
							myTc = "";
							myZf = "";
							myQt = "";
							myZh = "";
						}
						if (checkedId == danbao_btn.getId()) {
							mySell = "4";// 担保
							page2_zaixian_tv.setVisibility(View.VISIBLE);
							page2_zhihuan_cb.setVisibility(View.GONE);
							page2_tongcheng_cb.setVisibility(View.GONE);
							page2_qita_cb.setVisibility(View.GONE);
							page2_zhifu_cb.setVisibility(View.GONE);

							page2_zhihuan_cb.setChecked(false);
							page2_tongcheng_cb.setChecked(false);
							page2_qita_cb.setChecked(false);
							page2_zhifu_cb.setChecked(false);
							myTc = "";
							myZf = "2";
							myQt = "";
							myZh = "";
						}
						// Shows all four boxes, the only sell type under which the "4" code can be
						// chosen.
						if (checkedId == zhuanrang_btn.getId()) {
							mySell = "1";// 转让
							page2_zaixian_tv.setVisibility(View.GONE);
							page2_zhihuan_cb.setVisibility(View.VISIBLE);
							page2_tongcheng_cb.setVisibility(View.VISIBLE);
							page2_qita_cb.setVisibility(View.VISIBLE);
							page2_zhifu_cb.setVisibility(View.VISIBLE);

							page2_zhihuan_cb.setChecked(false);
							page2_tongcheng_cb.setChecked(false);
							page2_qita_cb.setChecked(false);
							page2_zhifu_cb.setChecked(false);
							myTc = "";
							myZf = "";
							myQt = "";
							myZh = "";
						}
					}
				});

		// Each box writes its fixed code when checked and "" when unchecked.
		page2_tongcheng_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {
							myTc = "1";

						} else {
							myTc = "";

						}
					}
				});
		page2_zhifu_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {
							myZf = "2";

						} else {
							myZf = "";

						}
					}
				});
		page2_qita_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {
							myQt = "3";

						} else {
							myQt = "";

						}
					}
				});
		page2_zhihuan_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {
							myZh = "4";

						} else {
							myZh = "";

						}
					}
				});
	}


	/**
	 * Dispatches results by request code: 1, 2, 3, 4 and 6 come from the page-1 pickers, 0 and
	 * CAMERA_INTENT_CODE lead into cropping, ZOOM_INTENT_CODE shows the cropped photo, and 11
	 * returns the phone-verification state.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 返回、取消拍照或裁剪时没有结果
		if (resultCode != RESULT_OK) {
			// 取消拍照: 删掉系统为拍照预先建的空文件, 它不是图片
			if (requestCode == CAMERA_INTENT_CODE && new File(photoNameArray[clickPosition]).length() == 0) {
				new File(photoNameArray[clickPosition]).delete();
			}
			return;
		}
		switch (requestCode) {
		case 1:
			// The category's style value is what the style row needs before it can open.
			Bundle MarsBuddle = data.getExtras();
			category_name = MarsBuddle.getString("category_name");
			release_category_tv.setText(category_name);
			category_id = MarsBuddle.getString("category_id");

			category_style = MarsBuddle.getString("category_style");
			System.out.println(category_id + ":" + category_style);
			break;
		case 2:
			MarsBuddle = data.getExtras();
			style_name = MarsBuddle.getString("style_name");
			style_id = MarsBuddle.getString("style_id");

			release_style_tv.setText(style_name);
			break;
		case 3:
			colors = data.getExtras().getString("colors");
			release_color_tv.setText(colors);
			break;

		case 4:
			MarsBuddle = data.getExtras();
			shi = MarsBuddle.getString("Province");
			qu = MarsBuddle.getString("City");

			release_Location_tv.setText(shi + " " + qu);
			break;
		// The camera wrote straight to the slot's file through EXTRA_OUTPUT, so that file is
		// cropped in place.
		case CAMERA_INTENT_CODE:
			// 拍照
			Uri uri = Uri.fromFile(new File(photoNameArray[clickPosition]));
			startPhotoZoom(uri);
			break;

		case 6:
			MarsBuddle = data.getExtras();
			eName = MarsBuddle.getString("eName");
			id = MarsBuddle.getString("id");
			release_brand_tv.setText(eName);
			break;

		case ZOOM_INTENT_CODE:
			// The crop wrote to the same slot file, which displayPhoto now reads.
			displayPhoto(clickPosition);
			break;

		case IMAGE_REQUEST_CODE:// 相册
			if ("null" != String.valueOf(data)) {
				startPhotoZoom(data.getData());
			}
			break;
		case 11:
			yzZHI = data.getExtras().getString("shoujiyanzheng");
			// A returned value other than "1" shows the verification prompt again.
			if (!"1".equals(String.valueOf(yzZHI))) {
				shoujiDialog();
			}

			break;


		default:
			break;
		}
	}

	/** 上传商品 **/
	private void UploadGoods() {
		showProgressDialog("Loading...");
		// The upload runs off the main thread; the reply string goes to handler case 1 as msg.obj.
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					String res = UploadUtil.uploadFile(
							"https://api.market.example/Index/Publish?sid="
									+ mySid, getUploadParams(), getUploadFile());
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = res;
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
					// 网络失败也通知handler(obj为null), 关闭加载框
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Opens the page-1 pickers with the request codes that onActivityResult expects.
		switch (v.getId()) {
		case R.id.page1_brand_lay:
			Intent intent = new Intent(this, Brands.class);
			startActivityForResult(intent, 6);
			break;
		case R.id.page1_Category_lay:// 商品分类
			intent = new Intent(this, Category.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.page1_Style_lay:
			// Style lists depend on the category's style value, so without a category the prompt
			// dialog shows instead.
			if ("null".equals(String.valueOf(category_style))
					|| "".equals(category_style)) {
				showDialog();
				break;
			}
			intent = new Intent(this, Style.class);
			intent.putExtra("category_style", category_style);
			startActivityForResult(intent, 2);
			break;
		case R.id.page1_color_lay:
			intent = new Intent(this, myColor.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.page1_Location_lay:
			intent = new Intent(this, Location.class);
			startActivityForResult(intent, 4);
			break;

		case R.id.page1_BuyTime_lay:
			// Seeds the picker with today's date before showDialog.
			final Calendar c = Calendar.getInstance();
			years = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			showDialog(DATE_DIALOG_ID);

			break;

		default:
			break;
		}
	}

	/** 处理请求结果 **/
	private Handler handler = new Handler() {
		// Overrides dispatchMessage, so every message, including an upload failure with a null
		// obj, closes the progress dialog before its case runs.
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				try {
					System.out.println("+++" + msg.obj);
					// String.valueOf of a null obj gives "null", which JSONObject rejects with a
					// JSONException caught below, so a failed upload shows no result dialog.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			// Reply to getLookInfo, which passes this handler together with the value 2.
			case 2:
				try {
					System.out.println("用户资料 :" + msg.obj);
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");

					getTAG6();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Posted by getJson6 after yzZHI is parsed; an unverified phone is prompted at once.
			case 3:
				if (!"1".equals(String.valueOf(yzZHI))) {
					shoujiDialog();
				
				}
				break;

			default:
				break;

			}
		}
	};
	private CustomProgressDialog progressDialog;

	/** 加载提示框 **/
	public void showProgressDialog(String message) {
		// One dialog is created on first use and reused; it cannot be cancelled by touch or back,
		// so only dismissProgressDialog closes it.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);

		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Relies on showProgressDialog having created the dialog, which getLookInfo does in
		// onCreate before any message arrives.
		progressDialog.dismiss();
	}

	/** 判断返回值状态 **/
	private void getTAG6() {
		// "10000" leads to reading phone_check, "10001" offers a new login, and any other code
		// shows a toast.
		if ("10000".equals(code)) {
			getJson6();
		} else if ("10001".equals(code)) {
			sDialog();
		} else {
			Toast.makeText(this, "获取失败", Toast.LENGTH_LONG).show();
		}
	}

	/** 读取手机验证状态 **/
	private void getJson6() {
		// myJson2 runs on a worker thread, and message 3 then checks yzZHI on the main thread.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				myJson2(result);
				Message msg = handler.obtainMessage();
				msg.what = 3;
				handler.sendMessage(msg);

			}
		});

	}

	void myJson2(String json) {
		try {
			// Parses this.result, the profile result stored by handler case 2, and keeps its
			// phone_check value in yzZHI.
			yzZHI = new JSONObject(this.result).getString("phone_check");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/** 提示未手机验证 **/
	private void shoujiDialog() {
		final Dialog dialog = new Dialog(ReleaseActivity.this,
				R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		// Every custom dialog here uses the shared mydialog layout with its box set 360 pixels
		// wide.
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("手机未验证,请验证");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReleaseActivity.this,
						InformationActivity.class);
				// Request code 11 brings the verification state back to onActivityResult.
				startActivityForResult(intent, 11);
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 点击对话框外部不关闭
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	/** 重新登录 **/
	private void sDialog() {
		// Offered when the profile request returns "10001"; confirming finishes this screen and
		// opens the login screen.
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击登录
				ReleaseActivity.this.finish();
				Intent intent = new Intent(ReleaseActivity.this,
						WXEntryActivity.class);
				startActivityForResult(intent, 0);
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/** 封装商品提交键值对 **/
	private Map<String, String> getUploadParams() {
		// Builds the form fields from values that page 4's submit reloaded from preferences, plus
		// the contact fields read live, so that submit must run before this method.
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
		paramMap.put("phone", release_phone_edit.getText().toString());
		paramMap.put("qq", release_qq_edit.getText().toString());
		paramMap.put("weixin", release_weixin_edit.getText().toString());
		paramMap.put("client", "Android");
		return paramMap;
	}

	/** 获取图片文件 **/
	private Map<String, File> getUploadFile() {
		// Each file in the photo directory is sent, keyed by file name, so each slot contributes
		// its own photoN.jpg. listFiles returns null when the directory is missing, which counts
		// as zero files.
		Map<String, File> fileMap = new HashMap<String, File>();
		File file = new File("/sdcard/myphoto");
		File[] files = file.listFiles();
		fileCount = files == null ? 0 : files.length;
		for (int i = 0; i < fileCount; i++) {
			fileMap.put(files[i].getName(), files[i]);
		}
		return fileMap;
	}

	/** 判断服务器是否上传成功 **/
	private void getTAG() {
		// "10000" shows the success dialog; other codes choose between the two failure dialogs.
		if ("10000".equals(code)) {
			myDialog();
		} else if ("10002".contains(code)) {
			mDialog();
		} else {
			mDia();
		}
	}

	/** 上传成功 **/
	private void myDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("上传成功,等待审核");
		btn.setText("继续上传");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh instance empties the photo directory in its onCreate, so the next
				// listing starts with no photos.
				Intent intent = new Intent(ReleaseActivity.this,
						ReleaseActivity.class);
				startActivity(intent);
				ReleaseActivity.this.finish();
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ReleaseActivity.this.finish();

			}
		});

		dialog.show();

	}

	/** 图片过大,重新上传 **/
	private void mDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("上传失败,图片太大");
		btn.setText("重新上传");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Restarts the form in a fresh instance, which begins with an empty photo
				// directory.
				Intent intent = new Intent(ReleaseActivity.this,
						ReleaseActivity.class);
				startActivity(intent);
				ReleaseActivity.this.finish();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ReleaseActivity.this.finish();

			}
		});

		dialog.show();

	}

	/** 登录失效 **/
	private void mDia() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,重新登录");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Opens the login screen and closes this form.
				Intent intent = new Intent(ReleaseActivity.this,
						WXEntryActivity.class);
				startActivityForResult(intent, 0);
				ReleaseActivity.this.finish();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ReleaseActivity.this.finish();

			}
		});

		dialog.show();

	}

	/** 请先选择商品类别 **/
	private void showDialog() {
		// Shown when the style row is tapped before a category has been chosen.
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("请先选择商品类别!");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/** 当有关键信息没有填写时，提示 **/
	private void promptDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("请完善商品信息再下一步!");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/** 提示上传商品图片 **/
	private void imgDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("至少上传一张商品图片!");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/** 时间选择器 **/
	private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Stores the chosen date so the text shows it.
			years = year;
			month = monthOfYear;
			day = dayOfMonth;
			updateDisplay();
		}
	};

	// 时间文本框控件
	private void updateDisplay() {
		// DatePicker months are zero-based, hence the +1: monthOfYear 4 and day 9 display as
		// year-5-9.
		release_BuyTime_tv.setText(new StringBuilder().append(years).append("-")
				.append((month + 1)).append("-").append(day));

	}

	// 回调方法 时间选择器
	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed dialogs are created once, on the first showDialog, and then reused, so years,
		// month and day seed only that first picker.
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, date, years, month, day);

		}

		return null;

	}

	/**
	 * 弹出选择图片对话框 通过DIALOG 来提示  选择一张图片是图片库还是拍照
	 */
	private void SelectImgDialog() {
		// Gallery results return under IMAGE_REQUEST_CODE and camera results under
		// CAMERA_INTENT_CODE, both tied to clickPosition.
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		btn2.setBackgroundResource(R.drawable.dialog_yes);
		text.setText("选择图片");
		btn.setText("图库");
		btn2.setText("拍照");

		btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
				startActivityForResult(intent, IMAGE_REQUEST_CODE);
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full image to the slot's file instead of returning a
				// thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoNameArray[clickPosition])));
				startActivityForResult(intent, CAMERA_INTENT_CODE);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/** 调用系统裁剪界面 **/
	private void startPhotoZoom(Uri uri) {
		// Sends the image to the system crop screen, which writes the result into the slot's file
		// and returns no bitmap, so the ZOOM_INTENT_CODE branch reads the file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 输出是X方向的比例
		intent.putExtra("aspectY", 0.5);// 输出是Y方向的比例
		intent.putExtra("output", Uri.fromFile(new File(photoNameArray[clickPosition])));// 设置文件名
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);// 是否将数据保留在Bitmap中返回
		startActivityForResult(intent, ZOOM_INTENT_CODE);

	}

	/**
	 * 将裁剪好的图片保存在SDCard卡上
	 * 
	 * @param bitmap
	 */
	public void SaveImage(Bitmap bitmap) {
		// Writes the bitmap as a JPEG at quality 100 over the current slot's file; a missing
		// directory is only logged.
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(photoNameArray[clickPosition]);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * 显示图片
	 * 
	 * @param clickPosition
	 */
	private void displayPhoto(int clickPosition) {
		// Reads the cropped file scaled for the display, writes it back through SaveImage, applies
		// PhotoCut's rotation to the file, then shows the bitmap stretched to fill the slot.
		Bitmap bitmap = Util.readBitmapByFile(photoNameArray[clickPosition],
				getWindowManager().getDefaultDisplay());
		SaveImage(bitmap);
		PhotoCut.rotaingImageView(photoNameArray[clickPosition]);// 角度设置
		page3_imageView[clickPosition].setImageDrawable(new BitmapDrawable(
				getResources(), bitmap));
		page3_imageView[clickPosition].setScaleType(ImageView.ScaleType.FIT_XY);
	}

	// 删除文件夹下的全部文件和子文件夹
	public void delAllFile(String path) {
		// Returns quietly when the path is missing or is a plain file.
		File file = new File(path);
		if (!file.exists() || !file.isDirectory()) {
			return;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			// Builds child paths correctly whether or not the path ends in a separator.
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				// 先删除文件夹里面的文件
				delAllFile(path + "/" + tempList[i]);
				// 再删除空文件夹
				delFolder(path + "/" + tempList[i]);
			}
		}
	}

	// 删除文件夹
	// param folderPath 文件夹完整绝对路径
	public void delFolder(String folderPath) {
		// java.io.File.delete removes only empty directories, so the folder's contents are cleared
		// before the folder itself is deleted.
		try {
			// 删除完里面所有内容
			delAllFile(folderPath);
			java.io.File myFilePath = new java.io.File(folderPath);
			// 删除空文件夹
			myFilePath.delete();
		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
			e.printStackTrace();
		}
	}

}
