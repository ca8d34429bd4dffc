/*
 * Shows a pull-to-refresh list of goods, two per row, fetched page by page from a JSON endpoint,
 * with a category chosen by the fragment's "key" argument, optional filters returned by a filter
 * screen, a keyword search box, header buttons for publishing, notifications and the cart, and a
 * one-time app version check. The category string mystring is set in onCreate, and the filter
 * fields are set in onActivityResult. Both are shared by the header setup in initView, the request
 * built in ActivityTask.doInBackground, and the row binding in Adapter. Each load creates a new
 * ActivityTask: a header task resets the page index to 0 and replaces getGoods_list on success,
 * while a non-header task appends the next page. The version check runs from onResume when a
 * preference flag is unset; getVersion reads the installed version name, and getVersion1 posts to
 * the server on a pooled thread, whose reply reaches handler as message 1 and may open an update
 * dialog.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.imageloading.CacheImageLoader;
import com.dalvino.imageloading.Data;
import com.dalvino.imageloading.DataParam;
import com.dalvino.imageloading.DataResutl;
import com.dalvino.imageloading.JSONAccessor;
import com.dalvino.listview.PullToRefreshBase;
import com.dalvino.listview.PullToRefreshBase.Mode;
import com.dalvino.listview.PullToRefreshBase.OnRefreshListener2;
import com.dalvino.listview.PullToRefreshListView;
import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：中间页面
 */
public class CenterFragment extends BaseFragment{
	private final  String ACTION_NAME = "发送广播";
	/**
	 * Screen width in pixels, filled in onAttach from the display metrics.
	 */
	private int DISPLAY_WIDTH;
	/**
	 * Created lazily and reused by showProgressDialog; dismissProgressDialog calls dismiss on it,
	 * so a dialog must have been created before any message reaches handler.
	 */
	private CustomProgressDialog progressDialog;

	// ==============================================
	private Dalvino_main_Activity mMainActivity;
	private SharedPreferences sp;
	private ImageView showLeft;
	private Button showRight;
	/**
	 * Static, so the last fragment instance to run find sets it for all instances.
	 */
	static Button center_tongzhi_yuan_img;
	
	Message msg;

	 ImageView center_top_fabu_img;
	 ImageView center_top_tongzhi_img;
	 Button center_top_yuan_img;
	 ImageView center_top_spcar_img;
	 
	/**
	 * The filter fields from here to sells are filled from the filter screen's result in
	 * onActivityResult and cleared one by one by the filter chips. ActivityTask reads them on its
	 * background thread when it builds each request.
	 */
	String b_id;
	String g_province;
	String g_city;
	String t_price;
	String s_price;
	String pay_type;
	String category_name;
	String small_category_name;
	String c_id;
	String sells;

	 EditText center_edit;
	 EditText left_seach_edit;

	 ProgressBar center_progressBar;

	 /**
	  * Replaced by a fresh Adapter on each search or filter reload; every instance reads the same
	  * getGoods_list, so only the list's contents decide what is shown.
	  */
	 Adapter mAdapter;
	/**
	 * Sent as the "page" parameter; ActivityTask's constructor resets it to 0 for header loads,
	 * and onPostExecute increments it only after a successful fetch.
	 */
	private int mCurrentPageIndex;
	private int mSelectedChannel;
	/**
	 * Login session id, re-read on every onResume; the default "sid" (or an empty or null value)
	 * is treated by the notification and cart buttons as not logged in.
	 */
	String mySid;

	 /**
	  * Brand display name returned by the filter screen and shown as the text of the brand chip.
	  */
	 String eName;
	/**
	 * Flat list of goods; the adapter maps row r to the elements at 2r and 2r+1.
	 */
	private List<Data> getGoods_list = new ArrayList<Data>();
	/**
	 * Receives the version-check reply that CustomHttpClient delivers with what 1; every message
	 * first closes the progress dialog opened by getVersion1. For case 1 the reply is parsed into
	 * version and url and compared with the installed versionName, e.g. installed "1.2" against a
	 * server "1.3" with a url opens the update dialog, while a server "1.2" shows nothing.
	 */
	private Handler handler= new Handler(){
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				parseJSON(String.valueOf(msg.obj));
				// versionName is filled by getVersion, which onResume calls just before
				// getVersion1 starts the request.
				if(versionName.equals(version)){
					System.out.println("结果相同-----");
				}else if(url != null){// 回复有误时没有下载地址, 不提示更新
					System.out.println("结果不同+++++");
					showDialog();
				}
				break;
			default:
				break;
			}
		};
	};
	
	String versionName;
	
	/**
	 * Shared request parameters for the version check; getVersion1 puts "lock" into it on the
	 * worker thread before posting.
	 */
	AjaxParams params = new AjaxParams();
	
	/**
	 * version and url are filled by parseJSON; url stays null until a reply carrying it has been
	 * parsed, which the handler checks before offering an update. brands_id is read from the login
	 * preferences in onResume and only logged.
	 */
	String url,version,brands_id;
	String code, result;
	
	/**
	 * Holds the most recently started load; a new ActivityTask is created for every load because
	 * an AsyncTask instance can be executed only once.
	 */
	private ActivityTask mActivityTask;// 异步
	
	@Override
	public void onAttach(Activity activity) {
		// Casts the host activity to Dalvino_main_Activity, so hosting this fragment in any other
		// activity throws ClassCastException; the image loader and display width are set up before
		// any view is built.
		super.onAttach(activity);
		JPushInterface.resumePush(getActivity().getApplicationContext());
		this.mMainActivity = (Dalvino_main_Activity) activity;
		DISPLAY_WIDTH = getResources().getDisplayMetrics().widthPixels;
		mImageLoader = new CacheImageLoader(getActivity());
		
	}
	
	/**
	 * Category key that drives the header title, the filter button, the request parameters and the
	 * pin marker; it comes from the "key" argument, becomes "seach" after a search, and is
	 * overwritten by the filter screen's "myString".
	 */
	String mystring;
	// 在onResume方法中执行每次都会执行的操作

	@Override
	public void onResume() {
		// Login id and brand are re-read on every resume, so a login finished in WXEntryActivity
		// takes effect when the user returns here.
		SharedPreferences sharedPreference = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		mySid = sharedPreference.getString("Login_sid", "sid");
		brands_id = sharedPreference.getString("brands_id", "sid");
		System.out.println("品牌id :"+brands_id);
		ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		// The "ke" flag in the "version" preferences gates the version check: with a network and
		// the flag unset, the flag becomes "1" and the check runs; on later resumes it is skipped
		// because nothing here resets the flag.
		sp = getActivity().getSharedPreferences("version", Context.MODE_PRIVATE);
		String one = sp.getString("ke", "");
		if(info!=null&&info.isAvailable()){
			if(!"1".equals(one)){
				System.out.println("走这里.............");
				// The flag is committed before the request starts, so a failed request is not
				// repeated on the next resume.
				sp.edit().putString("ke", "1").commit();
				getVersion();
				getVersion1();// 获取升级地址
			}

		}else{
			// Without a network the flag is left untouched, so the version check runs on the first
			// later resume that has a connection.
			Toast.makeText(getActivity(), "网络链接失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
		}
		super.onResume();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JPushInterface.setDebugMode(true); 	//打开debug模式
		JPushInterface.init(getActivity()); // 初始化极光推送
		// The fragment must be created with an arguments Bundle; a null getArguments() would throw
		// here.
		mystring = getArguments().getString("key");
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		// cartCount is read before find runs because find shows the cart badge at its end; find
		// must run before initView, which uses the views that find binds.
		View view = inflater.inflate(R.layout.center, container, false);
		// The count is stored as a string, default "0"; a non-numeric value would throw
		// NumberFormatException.
		cartCount = Integer.valueOf(getActivity().getSharedPreferences("cart", Context.MODE_PRIVATE).getString("cartCount", "0"));
		System.out.println("数量 :"+cartCount);
		find(view);
		initView();
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}
	
	PullToRefreshListView center_gridview;
	/**
	 * Binds the views, configures the list and starts the first load, setting the adapter before
	 * the first task can deliver data.
	 */
	public void find(View view) {
		center_progressBar = (ProgressBar) view.findViewById(R.id.center_progressBar);
		center_progressBar.setVisibility(View.VISIBLE);
		center_progressBar.setMax(100);
		center_progressBar.setProgress(0);
		center_edit = (EditText) view.findViewById(R.id.center_edit);
		showLeft = (ImageView) view.findViewById(R.id.showLeft);
		showRight = (Button) view.findViewById(R.id.showRight);
		center_tongzhi_yuan_img = (Button) view.findViewById(R.id.center_tongzhi_yuan_img);
		center_top_fabu_img = (ImageView) view.findViewById(R.id.center_top_fabu_img);
		center_top_tongzhi_img = (ImageView) view.findViewById(R.id.center_top_tongzhi_img);
		center_top_spcar_img = (ImageView) view.findViewById(R.id.center_top_spcar_img);
		center_gridview = (PullToRefreshListView) view.findViewById(R.id.center_gridview);
		ListView mRefreshListView = center_gridview.getRefreshableView();
		// The divider drawable is removed and its height is used as a 5 dp gap between rows, e.g.
		// 10 px at density 2.
		mRefreshListView.setDivider(null);
		mRefreshListView.setDividerHeight(dp2px(getActivity(),5));
		mAdapter = new Adapter();
		center_gridview.setAdapter(mAdapter);
		// BOTH enables pull-down, which reloads from page 0, and pull-up, which appends the next
		// page.
		center_gridview.setMode(Mode.BOTH);
		center_gridview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				Log.e("能下拉？", "OK");
				// Pulling down clears the search box before reloading the first page.
				left_seach_edit.setText("");
				// The header constructor resets mCurrentPageIndex to 0 on the UI thread before the
				// task starts, so page "0" is requested.
				mActivityTask = new ActivityTask(true);
				mActivityTask.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				Log.e("能上拉？", "OK");
				// A non-header task keeps the current page index, so the next page is appended to
				// the list.
				mActivityTask = new ActivityTask(false);
				mActivityTask.execute();
			}
		});
		// Initial load of page 0, with the refresh header shown while it runs.
		mActivityTask = new ActivityTask(true);
		mActivityTask.execute();
		center_gridview.setRefreshing(true);
		
		center_title_item = (TextView) view.findViewById(R.id.center_title_item);

		center_xianshi_lay = (LinearLayout) view.findViewById(R.id.center_xianshi_lay);
		center_xianshi2_lay = (LinearLayout) view.findViewById(R.id.center_xianshi2_lay);
		center_xianshi3_lay = (LinearLayout) view.findViewById(R.id.center_xianshi3_lay);
		center_brands_lay = (LinearLayout) view.findViewById(R.id.center_brands_lay);
		center_quyu_lay = (LinearLayout) view.findViewById(R.id.center_quyu_lay);
		center_prices_lay = (LinearLayout) view.findViewById(R.id.center_prices_lay);
		center_leibie_lay = (LinearLayout) view.findViewById(R.id.center_leibie_lay);
		center_chushou_lay = (LinearLayout) view.findViewById(R.id.center_chushou_lay);

		center_brands_tv = (TextView) view.findViewById(R.id.center_brands_tv);
		center_quyu_tv = (TextView) view.findViewById(R.id.center_quyu_tv);
		center_prices_tv = (TextView) view.findViewById(R.id.center_prices_tv);
		center_leibie_tv = (TextView) view.findViewById(R.id.center_leibie_tv);
		center_chushou_tv = (TextView) view.findViewById(R.id.center_chushou_tv);

		// 顶部搜索异步请求
		left_seach_edit = (EditText) view.findViewById(R.id.center_edit);
		// Any editor action switches to search mode, installs a fresh adapter and reloads from
		// page 0; returning false leaves the default handling of the action in place.
		left_seach_edit.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				mystring = "seach";
				mAdapter = new Adapter();
				center_gridview.setAdapter(mAdapter);
				mActivityTask = new ActivityTask(true);
				mActivityTask.execute();
				return false;
			}
		});
		

		center_top_yuan_img = (Button) view.findViewById(R.id.center_top_yuan_img);
		// The badge is only made visible and filled when the stored count is nonzero.
		if(cartCount!= 0){
			center_top_yuan_img.setVisibility(View.VISIBLE);
			center_top_yuan_img.setText(String.valueOf(cartCount));
		}
	}

	// ==========================================================================

	TextView center_title_item;
	LinearLayout center_xianshi_lay;
	LinearLayout center_xianshi2_lay;
	LinearLayout center_xianshi3_lay;
	LinearLayout center_brands_lay;
	LinearLayout center_quyu_lay;
	LinearLayout center_prices_lay;
	LinearLayout center_leibie_lay;
	LinearLayout center_chushou_lay;
	TextView center_brands_tv;
	TextView center_quyu_tv;
	TextView center_prices_tv;
	TextView center_leibie_tv;
	TextView center_chushou_tv;

	private CacheImageLoader mImageLoader;
	
	
	public void initView() {
		// 判断头部筛选按钮显示
		if ("new".equals(mystring) || "seach".equals(mystring)) {
			showRight.setBackgroundResource(R.drawable.center_shaixuan_checked);
			center_xianshi_lay.setVisibility(View.GONE);
		} else {
			// Other categories open ShaixuanActivity with request code 0 and pass the current
			// category; its result is handled in onActivityResult case 0.
			showRight.setOnClickListener(new OnSingleClickListener() {
				public void doOnClick(View v) {
					Intent intent = new Intent(v.getContext(), ShaixuanActivity.class);
					intent.putExtra("myString", mystring);
					startActivityForResult(intent, 0);
				}
			});
		}
		// Toggles the main activity's side menu between the left layout and the front layout.
		showLeft.setOnClickListener(new OnSingleClickListener() {
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}
			}
		});
		center_top_fabu_img.setOnClickListener(new OnSingleClickListener() {
			public void doOnClick(View v) {
				System.out.println("点击发布");
				setSelectedChannel(v.getId());
				Intent intent = new Intent(v.getContext(), Center_Top_FabuActivity.class);
				startActivity(intent);
			}
		});
		center_top_tongzhi_img.setOnClickListener(new OnSingleClickListener() {
			public void doOnClick(View v) {
				// Not logged in means the session id is empty, null or still the default "sid"; in
				// that case the login screen opens instead of the notifications.
				if ("".equals(mySid) || mySid == null || "sid".equals(mySid)) {
					Intent intent = new Intent(v.getContext(), WXEntryActivity.class);
					startActivityForResult(intent, 2);// 登录用2, 其结果不当作筛选数据
				} else {
					setSelectedChannel(v.getId());
					Intent intent = new Intent(v.getContext(), Center_Top_NotificationActivity.class);
					startActivity(intent);
				}
			}
		});
		center_top_spcar_img.setOnClickListener(new OnSingleClickListener() {
			public void doOnClick(View v) {
				// The badge is hidden before the login check, so it disappears even when the tap
				// leads to the login screen.
				center_top_yuan_img.setVisibility(View.GONE);
				if ("".equals(mySid) || mySid == null || "sid".equals(mySid)) {
					Intent intent = new Intent(v.getContext(), WXEntryActivity.class);
					startActivityForResult(intent, 2);// 登录用2, 其结果不当作筛选数据
				} else {
					// Opening the cart clears the whole "cart" preference file and zeroes
					// cartCount, so the badge starts from zero the next time onInitView reads it.
					SharedPreferences sharedPreference = getActivity().getSharedPreferences("cart", Context.MODE_PRIVATE);
					sharedPreference.edit().clear().commit();
					cartCount = 0;
					System.out.println("点击购物车");
					setSelectedChannel(v.getId());
					Intent intent = new Intent(v.getContext(), Center_Top_SpcarActivity.class);
					startActivity(intent);
				}

			}
		});
		
		// 更改头部标题
		if ("new".equals(mystring)) {
			center_title_item.setText("最新上架");
		} else if ("Bags".equals(mystring)) {
			center_title_item.setText("包    袋");
		} else if ("Watch".equals(mystring)) {
			center_title_item.setText("腕    表");
		} else if ("Accessories".equals(mystring)) {
			center_title_item.setText("配    饰");
		} else if ("Beauty".equals(mystring)) {
			center_title_item.setText("美    妆");
		} else if ("Footwear".equals(mystring)) {
			center_title_item.setText("鞋    靴");
		} else if ("Clothing".equals(mystring)) {
			center_title_item.setText("服    装");
		} else if ("Golf".equals(mystring)) {
			center_title_item.setText("高尔夫");
		} else if ("Other".equals(mystring)) {
			center_title_item.setText("其    他");
		} else if ("Consignment".equals(mystring)) {
			center_title_item.setText("寄    卖");
		} else if ("seach".equals(mystring)) {
			center_title_item.setText("搜索结果");
		}

	}

	// 头部数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the filter screen and request 1 is the goods detail screen returning a cart
		// count; request 2 (login) falls through to default and changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		// 取消返回或没有带回数据时不处理
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		// 筛选界面传来的值
		case 0:
			Bundle MarsBuddle = data.getExtras();
			eName = MarsBuddle.getString("eName");

			b_id = MarsBuddle.getString("b_id");
			g_province = MarsBuddle.getString("g_province");
			g_city = MarsBuddle.getString("g_city");
			s_price = MarsBuddle.getString("s_price");
			t_price = MarsBuddle.getString("t_price");
			c_id = MarsBuddle.getString("c_id");
			sells = MarsBuddle.getString("sells");
			category_name = MarsBuddle.getString("category_name");
			small_category_name = MarsBuddle.getString("small_category_name");
			// The pay type extra is read under the key "pay-type" with a hyphen, unlike the other
			// keys, so the filter screen must use that spelling.
			pay_type = MarsBuddle.getString("pay-type");
			// The category is replaced by whatever the filter screen echoes back, which was sent
			// to it from the current mystring.
			mystring = MarsBuddle.getString("myString");
			System.out.println("string " + mystring);
			// String.valueOf turns a missing (null) extra into "null", so both a missing value and
			// the literal text "null" become "". category_name, small_category_name and sells are
			// not normalized this way.
			if ("null".equals(String.valueOf(eName)) || "".equals(String.valueOf(eName))) {
				eName = "";
			}
			if ("null".equals(String.valueOf(b_id))|| "".equals(String.valueOf(b_id))) {
				b_id = "";
			}
			if ("null".equals(String.valueOf(g_province))|| "".equals(String.valueOf(g_province))) {
				g_province = "";
			}
			if ("null".equals(String.valueOf(g_city))|| "".equals(String.valueOf(g_city))) {
				g_city = "";
			}
			if ("null".equals(String.valueOf(s_price))|| "".equals(String.valueOf(s_price))) {
				s_price = "";
			}
			if ("null".equals(String.valueOf(t_price))|| "".equals(String.valueOf(t_price))) {
				t_price = "";
			}
			if ("null".equals(String.valueOf(c_id))|| "".equals(String.valueOf(c_id))) {
				c_id = "";
			}
			if ("null".equals(String.valueOf(pay_type))|| "".equals(String.valueOf(pay_type))) {
				pay_type = "";
			}
			System.out.println("b_id :" + b_id);
			System.out.println("g_province :" + g_province);
			System.out.println("g_city :" + g_city);
			System.out.println("s_price :" + s_price);
			System.out.println("t_price :" + t_price);
			System.out.println("c_id :" + c_id);
			System.out.println("pay_type :" + pay_type);
			// Shows the refresh header while the filtered reload below runs.
			center_gridview.setRefreshing(true);
			// All chips and their row layouts are hidden first, then each filter that has a value
			// re-shows its chip and the rows that hold it.
			center_xianshi_lay.setVisibility(View.GONE);
			center_xianshi2_lay.setVisibility(View.GONE);
			center_xianshi3_lay.setVisibility(View.GONE);
			center_brands_lay.setVisibility(View.GONE);
			center_quyu_lay.setVisibility(View.GONE);
			center_prices_lay.setVisibility(View.GONE);
			center_leibie_lay.setVisibility(View.GONE);
			center_chushou_lay.setVisibility(View.GONE);
			// These reference comparisons hold because every empty filter was set to the interned
			// literal "" just above, while any non-empty string is a different object.
			if ("" != b_id) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi2_lay.setVisibility(View.VISIBLE);
				center_brands_lay.setVisibility(View.VISIBLE);
				center_brands_tv.setText(eName);
			}
			// The region chip shows when either part is set, with text like "province city", and
			// the city part may be empty.
			if ("" != g_province || "" != g_city) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi2_lay.setVisibility(View.VISIBLE);
				center_quyu_lay.setVisibility(View.VISIBLE);
				center_quyu_tv.setText(g_province + " " + g_city);
			}
			// The price chip text is "low-high", e.g. s_price "100" and t_price "" give "100-".
			if ("" != t_price || "" != s_price) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi3_lay.setVisibility(View.VISIBLE);
				center_prices_lay.setVisibility(View.VISIBLE);
				center_prices_tv.setText(s_price + "-" + t_price);
			}
			// The category chip is keyed on c_id but shows small_category_name as its text.
			if ("" != c_id) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi3_lay.setVisibility(View.VISIBLE);
				center_leibie_lay.setVisibility(View.VISIBLE);
				center_leibie_tv.setText(small_category_name);
			}
			// The sale-type chip is keyed on pay_type but shows the sells text.
			if ("" != pay_type) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_chushou_lay.setVisibility(View.VISIBLE);
				center_chushou_tv.setText(sells);
			}
			// Each chip click clears only its own filter, hides itself, and reloads page 0 with a
			// fresh adapter; the other chips and the row layouts stay as they are.
			// setOnClickListener replaces the listeners set by an earlier filter result.
			center_brands_lay.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					b_id = "";
					center_brands_lay.setVisibility(View.GONE);
					android_2 ="1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();
				}
			});
			// The region chip clears both province and city.
			center_quyu_lay.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					g_province = "";
					g_city = "";
					center_quyu_lay.setVisibility(View.GONE);
					android_2 ="1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();
				}
			});
			center_prices_lay.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					t_price = "";
					s_price = "";
					center_prices_lay.setVisibility(View.GONE);
					android_2 ="1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();
				}
			});
			center_leibie_lay.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					c_id = "";
					center_leibie_lay.setVisibility(View.GONE);
					
					android_2 ="1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();
				}
			});
			center_chushou_lay.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pay_type = "";
					center_chushou_lay.setVisibility(View.GONE);
					android_2 ="1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();
				}
			});
			
			// android_2 is sent as the "android" parameter by the newest and category branches of
			// doInBackground; it stays null until the first filter result arrives.
			android_2="1";
			mAdapter = new Adapter();
			center_gridview.setAdapter(mAdapter);
			center_gridview.setMode(Mode.BOTH);
			mActivityTask = new ActivityTask(true);
			mActivityTask.execute();
			break;
		// 购物车数量控件
		case 1:
			Bundle MyBuddle = data.getExtras();
			// The detail screen must return "cartCount" as a numeric string; a missing or
			// non-numeric value would throw NumberFormatException.
			cartCount = Integer.valueOf(MyBuddle.getString("cartCount"));
			// A returned count of zero leaves the badge's visibility as it was.
			if(cartCount!=0){
				center_top_yuan_img.setVisibility(View.VISIBLE);
				center_top_yuan_img.setText(String.valueOf(cartCount));
			}
			
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Value for the "android" request parameter, set to "1" whenever a filter result arrives or a
	 * chip is cleared.
	 */
	String android_2;
	
	
	/*
	 * 过滤筛选 包袋 腕表 等 索引
	 */
	private class ActivityTask extends AsyncTask<Integer, Void, Boolean> {
		private JSONAccessor accessor;
		private boolean isHeader;
		private DataResutl resutl;

		/**
		 * Runs on the UI thread when the task is created, so a header load resets the page index
		 * before execute is called.
		 */
		public ActivityTask(boolean header) {
			isHeader = header;
			if (isHeader) {
				mCurrentPageIndex = 0;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Re-enables both pull directions for a fresh load.
			if (isHeader) {
				center_gridview.setMode(Mode.BOTH);
			}
		}
		
		@Override
		protected Boolean doInBackground(Integer... params) {
			// Runs on a background thread and reads mystring, the filter fields, the page index
			// and the search text directly from the fragment. An unrecognized mystring sends only
			// the page number.
			accessor = new JSONAccessor(getActivity(), 1);
			accessor.enableJsonLog(true);
			DataParam param = new DataParam();
			// The newest listing sends the filters plus news "1" and no category id.
			if ("new".equals(mystring)) {
				
				param.setAndroid(android_2);
				
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setNews("1");
				param.setPay_type(pay_type);
				System.out.println(android_2+"-"+b_id+"-"+g_province);
			} else if ("Bags".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(1) : c_id);
			} else if ("Watch".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(2) : c_id);
			} else if ("Accessories".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(3) : c_id);
			} else if ("Beauty".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(4) : c_id);
			} else if ("Footwear".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(6) : c_id);
			} else if ("Clothing".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(5) : c_id);
			} else if ("Golf".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(8) : c_id);
			} else if ("Other".equals(mystring)) {
				param.setAndroid(android_2);
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id == null || "".equals(c_id) ? String.valueOf(33) : c_id);
			} else if ("Consignment".equals(mystring)) {
				// This branch always sends category id "5" and no "android" value, whatever
				// category filter the user chose.
				param.setB_id(b_id);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(String.valueOf(5));
			} else if ("seach".equals(mystring)) {
				// Search sends only the typed word and the page; the other filters are not
				// included.
				param.setWord(left_seach_edit.getText().toString());
				System.out.println("----" + left_seach_edit.getText().toString());
			}
			param.setPage(String.valueOf(mCurrentPageIndex));
			// A null result counts as failure; any non-null result counts as success, even one
			// with no goods.
			resutl = accessor.execute("http://api.brandshop.example/Index/Index", param, DataResutl.class);
			System.out.println("resutl " + resutl);
			boolean ok = false;
			if (resutl != null) {
				ok = true;
			}
			return ok;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The refresh header is closed before the result is checked, so it goes away on
			// failure too.
			center_gridview.onRefreshComplete();
			// 列表只在UI线程里改, 适配器读的时候不会变
			if (result) {
				// A header load replaces the list and a pull-up appends to it. For example, page 0
				// with 10 goods leaves 10 items and index 1; a following pull-up with 10 more
				// leaves 20 items and index 2.
				if (isHeader) {
					getGoods_list.clear();
				}
				getGoods_list.addAll(resutl.getResult());
			}
			mAdapter.notifyDataSetChanged();
			super.onPostExecute(result);	
			// The progress bar is hidden in both cases, but the page index advances only on
			// success, so a failed pull-up asks for the same page again.
			if (result) {
				center_progressBar.setVisibility(View.GONE);
				mCurrentPageIndex ++;
			} else {
				Toast.makeText(getActivity(), "未获取到商品 !", Toast.LENGTH_SHORT).show();
				center_progressBar.setVisibility(View.GONE);
			}
		}

	}
	
	int count = 1;
	// 商品列表适配器，每行显示两件商品
	public class Adapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Row count is size/2 rounded up: 5 goods give 3 rows, 4 give 2, and an empty list
			// gives 0.
			return getGoods_list.size() % 2 == 0 ? getGoods_list.size() / 2 : getGoods_list.size() / 2 + 1;
		}

		@Override
		public Object getItem(int position) {
			return getGoods_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHoler holer;
			// A new row view gets its holder stored as the tag; a recycled row reuses that holder,
			// so every state set below must be set for both cases.
			if (convertView == null) {
				holer = new ViewHoler();
				convertView = getLayoutInflater().inflate(R.layout.centerlist_item, parent, false);
				holer.centerlist_lay1 = (LinearLayout) convertView.findViewById(R.id.centerlist_lay1);
				holer.centerlist_lay2 = (LinearLayout) convertView.findViewById(R.id.centerlist_lay2);
			
				holer.image1 = (ImageView) convertView.findViewById(R.id.center_item_img);
				holer.image1.setScaleType(ScaleType.CENTER_CROP);
				holer.image2 = (ImageView) convertView.findViewById(R.id.center_item_img3);
				holer.image2.setScaleType(ScaleType.CENTER_CROP);
				
				holer.center_item_img1 = (ImageView) convertView.findViewById(R.id.center_item_img1);
				holer.center_item_img4 = (ImageView) convertView.findViewById(R.id.center_item_img4);
				holer.center_zhiding_img = (ImageView) convertView.findViewById(R.id.center_zhiding_img);
				holer.center_zhiding_img1 = (ImageView) convertView.findViewById(R.id.center_zhiding_img1);
				holer.center_item_yishou_img = (ImageView) convertView.findViewById(R.id.center_item_yishou_img);
				holer.center_item_yishou_img1 = (ImageView) convertView.findViewById(R.id.center_item_yishou_img1);
				

				holer.center_item_brands = (TextView) convertView.findViewById(R.id.center_item_brands);
				holer.center_item_brands1 = (TextView) convertView.findViewById(R.id.center_item_brands1);
				holer.center_item_title = (TextView) convertView.findViewById(R.id.center_item_title);
				holer.center_item_title1 = (TextView) convertView.findViewById(R.id.center_item_title1);
				holer.center_item_newprice = (TextView) convertView.findViewById(R.id.center_item_newprice);
				holer.center_item_newprice1 = (TextView) convertView.findViewById(R.id.center_item_newprice1);
				holer.center_item_time = (TextView) convertView.findViewById(R.id.center_item_time);
				holer.center_item_time1 = (TextView) convertView.findViewById(R.id.center_item_time1);
				
				convertView.setTag(holer);
			} else {
				holer = (ViewHoler) convertView.getTag();
			}
			
		
			System.out.println("---- :"+getGoods_list.get(position).getSort());
			// A new image loader is created for each row bind.
			ImageLoaders imageLoader = new ImageLoaders(getActivity());
			// The left cell shows item 2r and is made INVISIBLE, keeping its space, when that
			// index is past the end; e.g. with 5 goods, row 2 shows item 4 on the left and hides
			// the right cell because index 5 is out of range.
			if (position * 2 >= getGoods_list.size()) {
				holer.centerlist_lay1.setVisibility(View.INVISIBLE);
			} else {
				// The image URL is the fixed host prefix followed by the relative path from
				// getImg.
				String tupian = "http://brandshop.example/Public"+getGoods_list.get(position * 2).getImg();
				holer.centerlist_lay1.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(tupian, holer.image1);
				holer.center_item_brands.setText(getGoods_list.get(position * 2).geteName());
				holer.center_item_title.setText(getGoods_list.get(position * 2).getTitle());
				holer.center_item_newprice.setText(getGoods_list.get(position * 2).getNow_price());
				holer.center_item_time.setText(getGoods_list.get(position * 2).getPublishtime());
				
				String payType = getGoods_list.get(position * 2).getPay_type();
				String statuc = getGoods_list.get(position * 2).getStatuc();
				// Status "2" shows the sold marker; the explicit else resets it, because the row
				// view may be recycled from a sold item.
				if("2".equals(statuc)){
					holer.center_item_yishou_img.setVisibility(View.VISIBLE);
				}else{
					holer.center_item_yishou_img.setVisibility(View.GONE);
				}
				// Pay types "1" and "2" share one badge and "3", "4" and "5" each have their own;
				// any other value leaves the icon view unchanged.
				if (payType.equals("5")) {
					holer.center_item_img1.setImageResource(R.drawable.center_dai_img);
				}else if (payType.equals("1")) {
					holer.center_item_img1.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("2")){
					holer.center_item_img1.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("3")){
					holer.center_item_img1.setImageResource(R.drawable.center_ji_img);
				}else if (payType.equals("4")){
					holer.center_item_img1.setImageResource(R.drawable.center_dan_img);
				}
				// The listener is replaced on every bind so it captures this row's position. It
				// opens the detail screen with request code 1, whose cart count comes back through
				// onActivityResult.
				holer.centerlist_lay1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String id = getGoods_list.get(position * 2).getGid();
						// 跳转到商品详情
						Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
						intent.putExtra("select_ImgUrl", id);
						startActivityForResult(intent, 1);
					}
				});
				// The pin marker is only updated outside the newest listing; a sort value of "0"
				// hides it and anything else shows it. String.valueOf accepts a sort value of any
				// type.
				if(!"new".equals(mystring)){
					if("0".equals(String.valueOf(getGoods_list.get(position * 2).getSort()))){
						holer.center_zhiding_img.setVisibility(View.GONE);
					}else{
						holer.center_zhiding_img.setVisibility(View.VISIBLE);
					}
				}
				
			}

			// The right cell shows item 2r+1 and follows the same rules as the left cell, using
			// the views with the "1" and "4" suffixes and image2.
			if (position * 2 + 1 >= getGoods_list.size()) {
				holer.centerlist_lay2.setVisibility(View.INVISIBLE);
			} else {
				String tupian = "http://brandshop.example/Public"+getGoods_list.get(position * 2 + 1).getImg();
				holer.centerlist_lay2.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(tupian, holer.image2);
				holer.center_item_brands1.setText(getGoods_list.get(position * 2 + 1).geteName());
				holer.center_item_title1.setText(getGoods_list.get(position * 2 + 1).getTitle());
				holer.center_item_newprice1.setText(getGoods_list.get(position * 2 + 1).getNow_price());
				holer.center_item_time1.setText(getGoods_list.get(position * 2 + 1).getPublishtime());
				
				String payType = getGoods_list.get(position * 2 + 1).getPay_type();
				String statuc = getGoods_list.get(position * 2 + 1).getStatuc();
				if("2".equals(statuc)){
					holer.center_item_yishou_img1.setVisibility(View.VISIBLE);
				}else{
					holer.center_item_yishou_img1.setVisibility(View.GONE);
				}
				if (payType.equals("5")) {
					holer.center_item_img4.setImageResource(R.drawable.center_dai_img);
				}else if (payType.equals("1")) {
					holer.center_item_img4.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("2")){
					holer.center_item_img4.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("3")){
					holer.center_item_img4.setImageResource(R.drawable.center_ji_img);
				}else if (payType.equals("4")){
					holer.center_item_img4.setImageResource(R.drawable.center_dan_img);
				}
				holer.centerlist_lay2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String id = getGoods_list.get(position * 2 + 1).getGid();
						// 跳转到商品详情
						Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
						intent.putExtra("select_ImgUrl", id);
						startActivityForResult(intent, 1);
					}
				});
				if(!"new".equals(mystring)){
					if("0".equals(String.valueOf(getGoods_list.get(position * 2 + 1).getSort()))){
						holer.center_zhiding_img1.setVisibility(View.GONE);
					}else{
						holer.center_zhiding_img1.setVisibility(View.VISIBLE);
					}
				}
				
			}
			return convertView;
		}
		
		/**
		 * Holds the views of both cells of one row; fields without a suffix and image1 belong to
		 * the left cell.
		 */
		class ViewHoler {
			TextView center_item_brands;
			TextView center_item_brands1;
			TextView center_item_title;
			TextView center_item_title1;
			TextView center_item_newprice;
			TextView center_item_newprice1;
			TextView center_item_time;
			TextView center_item_time1;
			ImageView image1;
			ImageView image2;
			ImageView center_item_img1;
			ImageView center_item_img4;
			ImageView center_zhiding_img;
			ImageView center_zhiding_img1;
			ImageView center_item_yishou_img;
			ImageView center_item_yishou_img1;
			LinearLayout centerlist_lay1;
			LinearLayout centerlist_lay2;
		}
	}
	
	/**
	 * Cart badge count, read from preferences, updated from the detail screen's result, and zeroed
	 * when the cart opens.
	 */
	int cartCount = 0 ;
	/**
	 * Clears the selected state of all three header buttons, then selects the one whose view id
	 * matches; any other id leaves all three unselected.
	 */
	public void setSelectedChannel(int channelId) {
		mSelectedChannel = channelId;
		center_top_fabu_img.setSelected(false);
		center_top_tongzhi_img.setSelected(false);
		center_top_spcar_img.setSelected(false);
		switch (mSelectedChannel) {
		case R.id.center_top_fabu_img:
			center_top_fabu_img.setSelected(true);
			center_top_spcar_img.setSelected(false);
			center_top_tongzhi_img.setSelected(false);
			break;
		case R.id.center_top_tongzhi_img:
			center_top_fabu_img.setSelected(false);
			center_top_tongzhi_img.setSelected(true);
			center_top_spcar_img.setSelected(false);
			break;
		case R.id.center_top_spcar_img:
			center_top_fabu_img.setSelected(false);
			center_top_tongzhi_img.setSelected(false);
			center_top_spcar_img.setSelected(true);
			break;
		default:
			break;
		}
	}

	
	
	/**
	 * Converts dp to pixels with rounding to the nearest integer, e.g. 5 dp at density 1.5 gives
	 * 7.5 + 0.5 = 8.
	 */
	public static final int dp2px(Context context, float dpValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        return (int) (dpValue * scale + 0.5f); 
    }
	
	// 获取服务器版本号
		private void getVersion1() {
			// The dialog is shown on the UI thread before the request; the POST runs on a pooled
			// thread and its reply goes to handler as message 1, which closes the dialog.
			showProgressDialog("Loading...");
			MyThreadFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					params.put("lock", "1");
					CustomHttpClient.getInstance().doPost("https://api.brandshop.example/index/version", params, handler, 1);
				}
			});
		}

		// 显示进度框
		public void showProgressDialog(String message) {
			// Created only once; later calls show the same dialog again.
			if (progressDialog == null) {
				progressDialog = CustomProgressDialog.createLoadingDialog(getActivity(), "");
			}
			progressDialog.show();
		}

		// 关闭进度框
		public void dismissProgressDialog() {
			progressDialog.dismiss();
		}

		// 解析json
		void parseJSON(String json) {
			try {
				// Expects an object with an "android" object holding "version" and "url". On a
				// JSONException the fields keep their earlier values: if "version" is missing
				// neither field changes, and if only "url" is missing the version is updated but
				// url is not.
				JSONObject jo = new JSONObject(json);
				JSONObject androidJson = (JSONObject) jo.get("android");
				System.out.println(jo.toString());
				System.out.println(androidJson.toString());
				version = androidJson.getString("version");
				url = androidJson.getString("url");
				System.out.println("version :" + version);
				System.out.println("url = " + url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 获取当前版本号
		private void getVersion() {
			try {
				// Reads the installed package's versionName, which the handler compares with the
				// server's version; the app label is only logged.
				PackageInfo pkg = getActivity().getPackageManager().getPackageInfo(getActivity().getApplication().getPackageName(), 0);
				String appName = pkg.applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
				versionName = pkg.versionName;
				System.out.println("appName:" + appName);
				System.out.println("versionName:" + versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}

		// 提示版本更新的对话框
		private void showDialog() {
			 // Builds the update prompt on a custom layout whose container width is set to 360 raw
			 // pixels. The handler only calls this when url is non-null, so the confirm button can
			 // parse it and open it with ACTION_VIEW; either button then closes the dialog.
			 final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);  
	            dialog.setContentView(R.layout.mydialog);  
	            LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);  
	            ll.getLayoutParams().width = 360;  
	            TextView text = (TextView) dialog.findViewById(R.id.text);
	            Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
	            Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
	            text.setText("大牌秀版本有更新!");
	            btn.setText("更新");
	            btn2.setText("取消");
	            btn.setOnClickListener(new OnClickListener() {
	                
	                @Override
	                public void onClick(View v) {
	                	Uri uri = Uri.parse(url);
	                	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	                	startActivity(intent);
	                    dialog.dismiss();
	                }
	            });
	            btn2.setOnClickListener(new OnClickListener() {
	                
	                @Override
	                public void onClick(View v) {
	                    dialog.dismiss();
	                }
	            });
	            dialog.show();  
			
		}
}
