/*
 * Shows a product feed in two columns under an image banner that turns on its own, with filter
 * chips and top-bar shortcuts to publishing, notifications and the cart. When the view is built,
 * find wires the widgets, starts a banner fetch through SaxParserApplyTask if a network is up, and
 * starts the first page load through ActivityTask. Pulling the list down reloads from page 0, and
 * pulling it up appends the next page. The filter fields are written by onActivityResult and the
 * chip handlers, and ActivityTask reads them on its background thread. While the fragment is
 * started, ScrollTask advances the shared banner index every ten seconds and posts to handler,
 * which moves the ViewPager.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.entity.ConData;
import com.dalvino.imageloading.CacheImageLoader;
import com.dalvino.imageloading.Data;
import com.dalvino.imageloading.DataParam;
import com.dalvino.imageloading.DataResutl;
import com.dalvino.imageloading.JSONAccessor;
import com.dalvino.listview.PullToRefreshBase;
import com.dalvino.listview.PullToRefreshListView;
import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.ModuleSwitch;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.url.AjaxParams;
import com.dalvino.view.CustomProgressDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JimaiFragment extends BaseFragment {
	/**
	 * Static, so it holds the button from whichever instance last ran find, and it is shared by
	 * every instance of this fragment.
	 */
	static Button center_tongzhi_yuan_img;
	ImageView center_top_spcar_img;
	ImageView center_top_fabu_img, center_top_tongzhi_img;
	PullToRefreshListView center_gridview;
	private RelativeLayout viewPagerContainer;
	/**
	 * Banner entries built by myJson. The field stays null until the first banner fetch has run,
	 * and each fetch replaces it with a new list.
	 */
	private List<ConData> imgItem;
	private SharedPreferences sp;
	ViewPager viewPager;
	private LinearLayout tm_gallery_point_linear;
	ImageView pointView;
	/**
	 * Every goods item loaded so far, in server order. The adapter shows them two per row, and
	 * only onPostExecute of ActivityTask changes the list.
	 */
	private List<Data> getGoods_list = new ArrayList<Data>();
	ImageView consignment_back;
	private Dalvino_main_Activity mMainActivity;
	private ModuleSwitch mModuleSwitchActivity;
	EditText center_edit;
	private Button showRight;
	private ImageView showLeft;
	private CacheImageLoader mImageLoader;
	/**
	 * Both come from the "login" preferences and default to the literal "sid". The click handlers
	 * treat "", null or "sid" as signed out.
	 */
	String mySid, brands_id;
	private CustomProgressDialog progressDialog;
	AjaxParams params = new AjaxParams();
	private int DISPLAY_WIDTH;
	int count = 1;
	/**
	 * Filter values returned by the filter screen. onActivityResult turns a missing value, or the
	 * text "null", into "" for the fields that the chips test.
	 */
	String b_id, g_province, g_city, eName, s_price, t_price, sells, c_id,
			pay_type, small_category_id, small_category_name, code;
	/**
	 * Next page number to request. It goes back to 0 when a header ActivityTask is constructed and
	 * goes up by one after each load that returns data.
	 */
	private int mCurrentPageIndex;
	String result;
	String mystring;
	LinearLayout center_xianshi_lay, center_xianshi2_lay, center_xianshi3_lay,
			center_brands_lay, center_quyu_lay, center_prices_lay,
			center_leibie_lay, center_chushou_lay;
	TextView center_brands_tv, center_quyu_tv, center_prices_tv,
			center_leibie_tv, center_chushou_tv;
	String android_2;

	Message msg;

	/**
	 * Row adapter over getGoods_list. Applying or clearing a filter swaps in a new instance backed
	 * by the same list.
	 */
	Adapter mAdapter;
	Button center_top_yuan_img;
	/**
	 * Count shown on the cart badge. It is read from the "cart" preferences, or from the cartCount
	 * extra that the detail screen returns.
	 */
	int cartCount = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		JPushInterface.resumePush(getActivity().getApplicationContext());
		// The host must be Dalvino_main_Activity; any other activity makes this cast throw.
		mMainActivity = (Dalvino_main_Activity) activity;
		DISPLAY_WIDTH = getResources().getDisplayMetrics().widthPixels;
		mImageLoader = new CacheImageLoader(getActivity());
	}

	/**
	 * Re-reads the login preferences on every resume, so a sign-in made on the login screen is
	 * seen as soon as this fragment is back in front.
	 */
	@Override
	public void onResume() {
		SharedPreferences sharedPreference = getActivity()
				.getSharedPreferences("login", Context.MODE_PRIVATE);
		mySid = sharedPreference.getString("Login_sid", "sid");
		brands_id = sharedPreference.getString("brands_id", "sid");
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(getActivity());
		mystring = getArguments().getString("key");
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.jimai, container, false);
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"cart", Context.MODE_PRIVATE);
		// The count is stored as a string. Integer.valueOf throws NumberFormatException if the
		// stored text is not a whole number, and an absent key gives 0.
		cartCount = Integer.valueOf(preferences.getString("cartCount", "0"));
		System.out.println("数量 :" + cartCount);
		find(view);
		initView();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	/**
	 * Looks up the views and wires the banner, the list and the refresh handlers. It also starts
	 * both network loads: the banner fetch when a network is active, and the first goods page in
	 * every case.
	 */
	public void find(View view) {
		viewPagerContainer = (RelativeLayout) view
				.findViewById(R.id.con_pager_layout);
		viewPager = (ViewPager) view.findViewById(R.id.con_view_pager);
		tm_gallery_point_linear = (LinearLayout) view
				.findViewById(R.id.con_gallery_point_linear);
		consignment_back = (ImageView) view.findViewById(R.id.showLeft);
		// Toggles the side menu: if the left layout is open it shows the front layout, otherwise
		// it opens the left one.
		consignment_back.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}
			}
		});
		// The banner is fetched only when an active network is available. Otherwise a toast is
		// shown, no banner task runs, and imgItem stays as it was.
		ConnectivityManager cwjManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			new SaxParserApplyTask().execute("http://api.shop.example/Index/Consignment");
		} else {
			Toast.makeText(getActivity(), "网络链接失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
		}

		// Keeps the row of dots in step with the banner page.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Index of the dot that is currently highlighted, so only that one has to be reset
			// when the page changes.
			private int oldPosition = 0;

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Redraws the container on every scroll step while pages move.
				if (viewPagerContainer != null) {
					viewPagerContainer.invalidate();
				}
			}

			@Override
			public void onPageSelected(int position) {
				// Swaps the two dot drawables and stores the new page in positon, so the automatic
				// scroll goes on from the page the user chose. If either dot view is missing,
				// nothing changes.
				View view = tm_gallery_point_linear.getChildAt(oldPosition);
				View curView = tm_gallery_point_linear.getChildAt(position);
				if (view != null && curView != null) {
					positon = position;
					ImageView pointView = (ImageView) view;
					ImageView curPointView = (ImageView) curView;
					pointView.setBackgroundResource(R.drawable.feature_point);
					curPointView
							.setBackgroundResource(R.drawable.feature_point_cur);
					oldPosition = position;
				}
			}
		});

		// Sends touches anywhere in the container to the pager, so a swipe that starts outside the
		// pager's own bounds still turns the page.
		viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return viewPager.dispatchTouchEvent(event);
			}
		});
		// Fully transparent background behind the dots.
		tm_gallery_point_linear.setBackgroundColor(Color.argb(0, 0, 0, 0));
		tm_gallery_point_linear.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		center_edit = (EditText) view.findViewById(R.id.center_edit);
		showLeft = (ImageView) view.findViewById(R.id.showLeft);
		showRight = (Button) view.findViewById(R.id.showRight);
		center_tongzhi_yuan_img = (Button) view
				.findViewById(R.id.center_tongzhi_yuan_img);
		center_top_fabu_img = (ImageView) view
				.findViewById(R.id.center_top_fabu_img);
		center_top_tongzhi_img = (ImageView) view
				.findViewById(R.id.center_top_tongzhi_img);
		center_top_spcar_img = (ImageView) view
				.findViewById(R.id.center_top_spcar_img);
		center_gridview = (PullToRefreshListView) view
				.findViewById(R.id.center_gridview);

		// Removing the divider drawable while keeping a height leaves an empty gap between rows.
		// At density 2.0, 5 dp gives a 10 px gap.
		ListView mRefreshListView = center_gridview.getRefreshableView();

		mRefreshListView.setDivider(null);
		mRefreshListView.setDividerHeight(dp2px(getActivity(), 5));
		mAdapter = new Adapter();
		center_gridview.setAdapter(mAdapter);
		// BOTH turns on pull-down (reload from page 0) and pull-up (next page).
		center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
		center_gridview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Uses the pull time as the "last updated" label on the refresh header.
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);

						Log.e("能下拉？", "OK");
						// A header task resets the page index in its constructor, before execute
						// runs.
						mActivityTask = new ActivityTask(true);
						mActivityTask.execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);

						Log.e("能上拉？", "OK");
						// A footer task keeps the current page index, so it requests the page
						// after the last one that loaded.
						mActivityTask = new ActivityTask(false);
						mActivityTask.execute();
					}
				});

		// Loads the first page as soon as the view is built and shows the refreshing state.
		// onRefreshComplete in the task's onPostExecute ends that state.
		mActivityTask = new ActivityTask(true);
		mActivityTask.execute();
		center_gridview.setRefreshing(true);

		center_xianshi_lay = (LinearLayout) view
				.findViewById(R.id.center_xianshi_lay);
		center_xianshi2_lay = (LinearLayout) view
				.findViewById(R.id.center_xianshi2_lay);
		center_xianshi3_lay = (LinearLayout) view
				.findViewById(R.id.center_xianshi3_lay);
		center_brands_lay = (LinearLayout) view
				.findViewById(R.id.center_brands_lay);
		center_quyu_lay = (LinearLayout) view
				.findViewById(R.id.center_quyu_lay);
		center_prices_lay = (LinearLayout) view
				.findViewById(R.id.center_prices_lay);
		center_leibie_lay = (LinearLayout) view
				.findViewById(R.id.center_leibie_lay);
		center_chushou_lay = (LinearLayout) view
				.findViewById(R.id.center_chushou_lay);
		center_brands_tv = (TextView) view.findViewById(R.id.center_brands_tv);
		center_quyu_tv = (TextView) view.findViewById(R.id.center_quyu_tv);
		center_prices_tv = (TextView) view.findViewById(R.id.center_prices_tv);
		center_leibie_tv = (TextView) view.findViewById(R.id.center_leibie_tv);
		center_chushou_tv = (TextView) view
				.findViewById(R.id.center_chushou_tv);
		center_top_yuan_img = (Button) view
				.findViewById(R.id.center_top_yuan_img);

		// The badge is shown only for a non-zero count. A zero count leaves the badge as the
		// layout defines it.
		if (cartCount != 0) {
			center_top_yuan_img.setVisibility(View.VISIBLE);
			center_top_yuan_img.setText(String.valueOf(cartCount));
		}
	}

	/**
	 * Sets up the top-bar buttons. In "new" or "seach" mode the filter button only gets its
	 * checked background and no click listener, and the chip row is hidden. In other modes the
	 * button opens the filter screen with request code 0.
	 */
	public void initView() {
		if ("new".equals(mystring) || "seach".equals(mystring)) {
			showRight.setBackgroundResource(R.drawable.center_shaixuan_checked);
			center_xianshi_lay.setVisibility(View.GONE);
		} else {
			// onActivityResult reads the result of request code 0 as the chosen filters.
			showRight.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void doOnClick(View v) {
					Intent i = new Intent(v.getContext(),
							ShaixuanActivity.class);
					i.putExtra("mytag", "jimai");
					startActivityForResult(i, 0);
				}
			});
		}

		// This view has the same id as consignment_back in find, so this listener replaces the one
		// set there. Both toggle the side menu in the same way.
		showLeft.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}
			}
		});

		center_top_fabu_img.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				System.out.println("点击发布");
				// Marks the publish button as the selected one before opening the publish screen.
				setSelectedChannel(v.getId());
				Intent intent = new Intent(v.getContext(),
						Center_Top_FabuActivity.class);
				startActivity(intent);
			}

		});

		center_top_tongzhi_img.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// A signed-out user goes to the login screen, and a signed-in user goes to
				// notifications.
				if ("".equals(mySid) || mySid == null || "sid".equals(mySid)) {
					Intent intent = new Intent(v.getContext(),
							WXEntryActivity.class);
					// Request code 2: the login result is no filter result.
					startActivityForResult(intent, 2);
				} else {
					setSelectedChannel(v.getId());
					Intent intent = new Intent(v.getContext(),
							Center_Top_NotificationActivity.class);
					startActivity(intent);
				}
			}
		});

		center_top_spcar_img.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// The badge is hidden at once, whether or not the user is signed in.
				center_top_yuan_img.setVisibility(View.GONE);
				if ("".equals(mySid) || mySid == null || "sid".equals(mySid)) {
					Intent intent = new Intent(v.getContext(),
							WXEntryActivity.class);
					// Request code 2: the login result is no filter result.
					startActivityForResult(intent, 2);
				} else {
					SharedPreferences preferences = getActivity()
							.getSharedPreferences("cart", Context.MODE_PRIVATE);
					// Wipes the whole "cart" preferences file and zeroes the count before opening
					// the cart, so the badge starts from 0 the next time the view is built.
					preferences.edit().clear().commit();
					cartCount = 0;
					/** 点击购物车 **/
					System.out.println("点击购物车");
					setSelectedChannel(v.getId());
					Intent intent = new Intent(v.getContext(),
							Center_Top_SpcarActivity.class);
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Handles results from the filter screen (0) and the goods detail screen (1).
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing comes back when the started activity is left with back
		if (data == null) {
			return;
		}
		switch (requestCode) {

		// Request code 0 is the filter screen's; the login screen uses 2, which is not read.
		case 0:
			// Reads each filter from the returned extras. The pay type uses the key "pay-type",
			// and the category id uses "small_category_id".
			Bundle MarsBuddle = data.getExtras();

			eName = MarsBuddle.getString("eName");
			b_id = MarsBuddle.getString("b_id");
			g_province = MarsBuddle.getString("g_province");
			g_city = MarsBuddle.getString("g_city");
			s_price = MarsBuddle.getString("s_price");
			t_price = MarsBuddle.getString("t_price");
			sells = MarsBuddle.getString("sells");
			c_id = MarsBuddle.getString("small_category_id");
			small_category_name = MarsBuddle.getString("small_category_name");
			pay_type = MarsBuddle.getString("pay-type");
			// mystring is replaced by the returned "myString" extra. If the extra is absent it
			// becomes null, which the adapter then treats as not "new".
			mystring = MarsBuddle.getString("myString");

			System.out.println("string " + mystring);
			// String.valueOf(null) gives the text "null", so a missing extra and the text "null"
			// both become "". sells and small_category_name are not normalized here.
			if ("null".equals(String.valueOf(eName))
					|| "".equals(String.valueOf(eName))) {
				eName = "";
			}
			if ("null".equals(String.valueOf(b_id))
					|| "".equals(String.valueOf(b_id))) {
				b_id = "";
			}
			if ("null".equals(String.valueOf(g_province))
					|| "".equals(String.valueOf(g_province))) {
				g_province = "";
			}
			if ("null".equals(String.valueOf(g_city))
					|| "".equals(String.valueOf(g_city))) {
				g_city = "";
			}
			if ("null".equals(String.valueOf(s_price))
					|| "".equals(String.valueOf(s_price))) {
				s_price = "";
			}
			if ("null".equals(String.valueOf(t_price))
					|| "".equals(String.valueOf(t_price))) {
				t_price = "";
			}
			if ("null".equals(String.valueOf(c_id))
					|| "".equals(String.valueOf(c_id))) {
				c_id = "";
			}
			if ("null".equals(String.valueOf(pay_type))
					|| "".equals(String.valueOf(pay_type))) {
				pay_type = "";
			}

			System.out.println("b_id :" + b_id);
			System.out.println("g_province :" + g_province);
			System.out.println("g_city :" + g_city);
			System.out.println("s_price :" + s_price);
			System.out.println("t_price :" + t_price);
			System.out.println("c_id :" + c_id);
			System.out.println("pay_type :" + pay_type);

			// Hides every chip and chip row first, then shows only those whose filter is set, so
			// chips from earlier results do not remain.
			center_gridview.setRefreshing(true);
			center_xianshi_lay.setVisibility(View.GONE);
			center_xianshi2_lay.setVisibility(View.GONE);
			center_xianshi3_lay.setVisibility(View.GONE);
			center_brands_lay.setVisibility(View.GONE);
			center_quyu_lay.setVisibility(View.GONE);
			center_prices_lay.setVisibility(View.GONE);
			center_leibie_lay.setVisibility(View.GONE);
			center_chushou_lay.setVisibility(View.GONE);
			// This compares references. Fields reset above to the literal "" are that same
			// interned object, so the test is false for them, and any other value returned by the
			// bundle makes it true. For example, b_id "12" shows the brand chip with eName as its
			// text.
			if ("" != b_id) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi2_lay.setVisibility(View.VISIBLE);

				center_brands_lay.setVisibility(View.VISIBLE);
				center_brands_tv.setText(eName);

			}
			// The region chip shows if either part is set. Province "A" with an empty city shows
			// "A " as its text.
			if ("" != g_province || "" != g_city) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi2_lay.setVisibility(View.VISIBLE);

				center_quyu_lay.setVisibility(View.VISIBLE);
				center_quyu_tv.setText(g_province + " " + g_city);
			}
			// The price chip text is low-high. With s_price "100" and t_price "" it shows "100-".
			if ("" != t_price || "" != s_price) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi3_lay.setVisibility(View.VISIBLE);

				center_prices_lay.setVisibility(View.VISIBLE);
				center_prices_tv.setText(s_price + "-" + t_price);
			}
			// The chip shows the category name, while the filter itself is the id.
			if ("" != c_id) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi3_lay.setVisibility(View.VISIBLE);

				center_leibie_lay.setVisibility(View.VISIBLE);
				center_leibie_tv.setText(small_category_name);
			}
			// The pay-type chip is shown from pay_type but labelled with sells.
			if ("" != pay_type) {
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_chushou_lay.setVisibility(View.VISIBLE);
				center_chushou_tv.setText(sells);
			}
			// Each chip's click clears its own filter, hides the chip, rebuilds the adapter and
			// reloads from page 0. The list is replaced only when that header load finishes.
			center_brands_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					b_id = "";
					center_brands_lay.setVisibility(View.GONE);
					android_2 = "1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();

					// The whole chip row is hidden once brand, region, price and category are all
					// empty. pay_type is not part of this test.
					if ("".equals(b_id) && "".equals(g_province)
							&& "".equals(g_city) && "".equals(s_price)
							&& "".equals(s_price) && "".equals(t_price)
							&& "".equals(c_id)) {
						center_xianshi_lay.setVisibility(View.GONE);
					}
				}
			});
			center_quyu_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					g_province = "";
					g_city = "";
					center_quyu_lay.setVisibility(View.GONE);
					android_2 = "1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();

					if ("".equals(b_id) && "".equals(g_province)
							&& "".equals(g_city) && "".equals(s_price)
							&& "".equals(s_price) && "".equals(t_price)
							&& "".equals(c_id)) {
						center_xianshi_lay.setVisibility(View.GONE);
					}
				}
			});
			center_prices_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					t_price = "";
					s_price = "";
					center_prices_lay.setVisibility(View.GONE);
					android_2 = "1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();

					if ("".equals(b_id) && "".equals(g_province)
							&& "".equals(g_city) && "".equals(s_price)
							&& "".equals(s_price) && "".equals(t_price)
							&& "".equals(c_id)) {
						center_xianshi_lay.setVisibility(View.GONE);
					}
				}
			});
			center_leibie_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					c_id = "";
					center_leibie_lay.setVisibility(View.GONE);
					android_2 = "1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();

					if ("".equals(b_id) && "".equals(g_province)
							&& "".equals(g_city) && "".equals(s_price)
							&& "".equals(s_price) && "".equals(t_price)
							&& "".equals(c_id)) {
						center_xianshi_lay.setVisibility(View.GONE);
					}
				}
			});
			center_chushou_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pay_type = "";
					center_chushou_lay.setVisibility(View.GONE);
					android_2 = "1";
					mAdapter = new Adapter();
					center_gridview.setAdapter(mAdapter);
					center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
					mActivityTask = new ActivityTask(true);
					mActivityTask.execute();

					if ("".equals(b_id) && "".equals(g_province)
							&& "".equals(g_city) && "".equals(s_price)
							&& "".equals(s_price) && "".equals(t_price)
							&& "".equals(c_id)) {
						center_xianshi_lay.setVisibility(View.GONE);
					}
				}
			});
			// After showing the chips, reloads the feed from page 0 with the new filter values.
			android_2 = "1";
			mAdapter = new Adapter();
			center_gridview.setAdapter(mAdapter);
			center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
			mActivityTask = new ActivityTask(true);
			mActivityTask.execute();
			break;

		// The detail screen returns the cart count as a string. Integer.valueOf throws if the
		// extra is missing or not a number.
		case 1:
			Bundle bundle = data.getExtras();
			cartCount = Integer.valueOf(bundle.getString("cartCount"));

			// A count of zero leaves the badge as it is rather than hiding it.
			if (cartCount != 0) {
				center_top_yuan_img.setVisibility(View.VISIBLE);
				center_top_yuan_img.setText(String.valueOf(cartCount));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the id, then clears all three top-bar buttons and selects the one whose id matches.
	 * An id that matches none of them leaves all three unselected.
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
	 * Converts dp to pixels, rounded to the nearest pixel. At density 1.5, 5 dp is 7.5 + 0.5 =
	 * 8.0, so it returns 8.
	 */
	public static final int dp2px(Context pContext, float pValue) {
		final float scale = pContext.getResources().getDisplayMetrics().density;
		return (int) (pValue * scale + 0.5f);
	}

	/**
	 * Refers only to the most recently started load. Starting a new one does not stop an earlier
	 * one, which still applies its result when it finishes.
	 */
	private ActivityTask mActivityTask;
	private int mSelectedModule;
	private int mSelectedChannel;
	private final String ACTION_NAME = "发送广播";

	/**
	 * Loads one page of goods with the current filters. A header load replaces the list, and a
	 * footer load appends to it.
	 */
	private class ActivityTask extends AsyncTask<Integer, Void, Boolean> {

		private boolean isHeader;
		private JSONAccessor accessor;
		private DataResutl resutl;

		/**
		 * The page reset happens here on the UI thread, before doInBackground reads
		 * mCurrentPageIndex.
		 */
		public ActivityTask(boolean header) {
			isHeader = header;
			if (isHeader)
				mCurrentPageIndex = 0;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A header load turns pulling back on in both directions.
			if (isHeader)
				center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
		}

		@Override
		protected Boolean doInBackground(Integer... params) {

			// Builds the request from the filter fields as they are at the moment the task runs,
			// so a filter change made after this point only affects the next load.
			accessor = new JSONAccessor(getActivity(), 1);
			accessor.enableJsonLog(true);
			DataParam param = new DataParam();
			param.setAndroid("1");
			param.setB_id(b_id);
			param.setG_province(g_province);
			param.setG_city(g_city);
			param.setS_price(s_price);
			param.setT_price(t_price);
			// The pay type sent is always "3". The pay_type filter field is not sent.
			param.setPay_type("3");
			param.setC_id(c_id);
			// The page number is sent as text. After a header load on page 0 succeeds, the next
			// footer load sends "1".
			param.setPage(String.valueOf(mCurrentPageIndex));
			resutl = accessor.execute(
					"http://api.shop.example/Index/Index", param,
					DataResutl.class);
			System.out.println("resutl " + resutl);
			Boolean b;
			// Any null result from the accessor counts as a failed load.
			if (resutl == null) {
				b = false;
			} else {
				b = true;
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The refreshing state ends whether the load succeeded or failed.
			center_gridview.onRefreshComplete();
			// A header load replaces the list with page 0. A footer load appends the next page
			// after what is already shown. Both change the list here, on the UI thread the
			// adapter reads it on.
			if (result) {
				if (isHeader)
					getGoods_list.clear();
				getGoods_list.addAll(resutl.getResult());
			}
			// The adapter is notified even when nothing changed, which keeps the view in step
			// after a failure.
			mAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
			// The page index moves on only after a successful load, so a footer load that fails
			// asks for the same page again next time.
			if (result) {
				mCurrentPageIndex++;
			} else {
				Toast.makeText(getActivity(), "未获取到商品 !", Toast.LENGTH_SHORT)
						.show();
			}
		}

	};

	/**
	 * Each list row shows two goods: row p holds items 2p and 2p + 1.
	 */
	public class Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count is the item count divided by two, rounded up. Five items give three
			// rows, and four give two.
			return getGoods_list.size() % 2 == 0 ? getGoods_list.size() / 2
					: getGoods_list.size() / 2 + 1;

		}

		@Override
		public Object getItem(int arg0) {
			return getGoods_list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHoler holer;
			// Builds the row views once and caches them in a ViewHoler on the row's tag. Recycled
			// rows reuse them, which is why each branch below sets visibility explicitly.
			if (convertView == null) {

				holer = new ViewHoler();
				convertView = getLayoutInflater().inflate(
						R.layout.centerlist_item, parent, false);
				holer.centerlist_lay1 = (LinearLayout) convertView
						.findViewById(R.id.centerlist_lay1);
				holer.centerlist_lay2 = (LinearLayout) convertView
						.findViewById(R.id.centerlist_lay2);
				holer.image1 = (ImageView) convertView
						.findViewById(R.id.center_item_img);
				holer.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holer.image2 = (ImageView) convertView
						.findViewById(R.id.center_item_img3);
				holer.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holer.center_item_img1 = (ImageView) convertView
						.findViewById(R.id.center_item_img1);
				holer.center_item_img4 = (ImageView) convertView
						.findViewById(R.id.center_item_img4);
				holer.center_zhiding_img = (ImageView) convertView
						.findViewById(R.id.center_zhiding_img);
				holer.center_zhiding_img1 = (ImageView) convertView
						.findViewById(R.id.center_zhiding_img1);
				holer.center_item_yishou_img = (ImageView) convertView
						.findViewById(R.id.center_item_yishou_img);
				holer.center_item_yishou_img1 = (ImageView) convertView
						.findViewById(R.id.center_item_yishou_img1);
				holer.center_item_brands = (TextView) convertView
						.findViewById(R.id.center_item_brands);
				holer.center_item_brands1 = (TextView) convertView
						.findViewById(R.id.center_item_brands1);
				holer.center_item_title = (TextView) convertView
						.findViewById(R.id.center_item_title);
				holer.center_item_title1 = (TextView) convertView
						.findViewById(R.id.center_item_title1);
				holer.center_item_newprice = (TextView) convertView
						.findViewById(R.id.center_item_newprice);
				holer.center_item_newprice1 = (TextView) convertView
						.findViewById(R.id.center_item_newprice1);
				holer.center_item_time = (TextView) convertView
						.findViewById(R.id.center_item_time);
				holer.center_item_time1 = (TextView) convertView
						.findViewById(R.id.center_item_time1);
				convertView.setTag(holer);
			} else {
				holer = (ViewHoler) convertView.getTag();
			}
			System.out.println("---- :"+getGoods_list.get(position).getSort());
			ImageLoaders imageLoader = new ImageLoaders(getActivity());
			// Left slot. With five items, row 2 shows item 4 here, and the right slot below is
			// hidden because 2 * 2 + 1 = 5 is not below 5.
			if (position * 2 >= getGoods_list.size()) {
				holer.centerlist_lay1.setVisibility(View.INVISIBLE);
			} else {
				
				// The image address is a fixed prefix joined to the item's relative image path.
				String tupian = "http://shop.example/Public"
						+ getGoods_list.get(position * 2).getImg();
				holer.centerlist_lay1.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(tupian, holer.image1);
				holer.center_item_brands.setText(getGoods_list.get(position * 2)
						.geteName());
				holer.center_item_title.setText(getGoods_list.get(position * 2)
						.getTitle());
				holer.center_item_newprice.setText(getGoods_list.get(
						position * 2).getNow_price());
				holer.center_item_time.setText(getGoods_list
						.get(position * 2).getPublishtime());
				String payType = getGoods_list.get(position * 2)
						.getPay_type();
				String statuc = getGoods_list.get(position * 2)
						.getStatuc();
				// Status "2" shows the sold marker. Both branches set visibility, so a recycled
				// row never keeps the marker of another item.
				if("2".equals(statuc)){
					holer.center_item_yishou_img.setVisibility(View.VISIBLE);
				}else {
					holer.center_item_yishou_img.setVisibility(View.GONE);
				}
				// Maps the pay type to a badge, with "1" and "2" sharing one drawable. Any other
				// value leaves the badge that the recycled view last showed.
				if (payType.equals("5")) {
					holer.center_item_img1
							.setImageResource(R.drawable.center_dai_img);
				} else if (payType.equals("1")) {
					holer.center_item_img1
							.setImageResource(R.drawable.center_zhuan_img);
				} else if (payType.equals("2")) {
					holer.center_item_img1
							.setImageResource(R.drawable.center_zhuan_img);
				} else if (payType.equals("3")) {
					holer.center_item_img1
							.setImageResource(R.drawable.center_ji_img);
				} else if (payType.equals("4")) {
					holer.center_item_img1
							.setImageResource(R.drawable.center_dan_img);
				}
				// Opens the detail screen with the item's gid under the extra "select_ImgUrl".
				// Request code 1 lets the returned cart count update the badge.
				holer.centerlist_lay1
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String id = getGoods_list.get(position * 2)
										.getGid();
								Intent intent = new Intent(getActivity(),
										GoodsDetailActivity.class);
								intent.putExtra("select_ImgUrl", id);
								startActivityForResult(intent, 1);
							}
						});

				 // The top-placement marker is set only outside "new" mode: sort "0" hides it, and
				 // any other value shows it. In "new" mode the marker is left as the layout or the
				 // recycled view had it.
				 if (!"new".equals(mystring)) {
					if ("0".equals(String.valueOf(getGoods_list.get(position * 2).getSort()))) {
						holer.center_zhiding_img.setVisibility(View.GONE);
					}
					else {
						holer.center_zhiding_img.setVisibility(View.VISIBLE);
					}
				} 
			}
			// Right slot. INVISIBLE keeps its space, so with an odd count the last left item keeps
			// its half width.
			if (position * 2 + 1 >= getGoods_list.size()) {
				holer.centerlist_lay2.setVisibility(View.INVISIBLE);
			} else {
				String tupian = "http://shop.example/Public"
						+ getGoods_list.get(position * 2 + 1).getImg();
				holer.centerlist_lay2.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(tupian, holer.image2);
				holer.center_item_brands1.setText(getGoods_list
						.get(position * 2 + 1).geteName());
				holer.center_item_title1.setText(getGoods_list
						.get(position * 2 + 1).getTitle());
				holer.center_item_newprice1.setText(getGoods_list.get(
						position * 2 + 1).getNow_price());
				holer.center_item_time1.setText(getGoods_list.get(
						position * 2 + 1).getPublishtime());
				String payType = getGoods_list.get(position * 2 + 1)
						.getPay_type();
				String statuc = getGoods_list.get(position * 2 + 1)
						.getStatuc();
				if("2".equals(statuc)){
					holer.center_item_yishou_img1.setVisibility(View.VISIBLE);
				}else {
					holer.center_item_yishou_img1.setVisibility(View.GONE);
				}
				if (payType.equals("5")) {
					holer.center_item_img4
							.setImageResource(R.drawable.center_dai_img);
				} else if (payType.equals("1")) {
					holer.center_item_img4
							.setImageResource(R.drawable.center_zhuan_img);
				} else if (payType.equals("2")) {
					holer.center_item_img4
							.setImageResource(R.drawable.center_zhuan_img);
				} else if (payType.equals("3")) {
					holer.center_item_img4
							.setImageResource(R.drawable.center_ji_img);
				} else if (payType.equals("4")) {
					holer.center_item_img4
							.setImageResource(R.drawable.center_dan_img);
				}
				holer.centerlist_lay2
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String id = getGoods_list
										.get(position * 2 + 1).getGid();
								Intent intent = new Intent(getActivity(),
										GoodsDetailActivity.class);
								intent.putExtra("select_ImgUrl", id);
								startActivityForResult(intent, 1);
							}
						});

				 if (!"new".equals(mystring)) {
					 if ("0".equals(String.valueOf(getGoods_list.get(position * 2 + 1).getSort()))) {
						holer.center_zhiding_img1.setVisibility(View.GONE);
					}
					else {
						holer.center_zhiding_img1.setVisibility(View.VISIBLE);
					}
				} 
			}
			return convertView;
		}

		/**
		 * Cached child views for one row. image1, center_item_img1, center_zhiding_img and
		 * center_item_yishou_img belong to the left slot. image2, center_item_img4,
		 * center_zhiding_img1 and center_item_yishou_img1 belong to the right slot.
		 */
		class ViewHoler {
			ImageView image1, image2, center_item_img1, center_item_yishou_img,
					center_item_img4, center_zhiding_img, center_zhiding_img1,
					center_item_yishou_img1;
			LinearLayout centerlist_lay1, centerlist_lay2;
			TextView center_item_brands, center_item_title,
					center_item_newprice, center_item_time,
					center_item_brands1, center_item_title1,
					center_item_newprice1, center_item_time1;
		}
	}

	/**
	 * Banner page index. ScrollTask writes it on the scheduler thread, and onPageSelected writes
	 * it on the UI thread.
	 */
	private int positon = 0;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this fragment, so
	 * setCurrentItem runs on that thread rather than on the scheduler thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			viewPager.setCurrentItem(positon);
		}
	};

	/**
	 * One full-size image page per banner entry.
	 */
	class MyPagerAdapter extends PagerAdapter {
		ImageView imageViews;

		@Override
		public int getCount() {
			return imgItem.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so a page is matched to its
			// key by identity.
			return view == object;
		}

		/**
		 * Creates the page, starts loading its image, and inserts it into the pager at the page's
		 * own position.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			imageViews = new ImageView(getActivity());
			imageViews.setScaleType(ImageView.ScaleType.FIT_XY);
			String tupian = imgItem.get(position).getPath();
			System.out.println("tupian" + tupian);
			ImageLoaders imageLoader = new ImageLoaders(getActivity());
			imageLoader.DisplayImage(tupian, imageViews);
			((ViewPager) container).addView(imageViews, position);
			return imageViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}

	/**
	 * Sends a POST with no body and returns the response body as one string. It returns null for a
	 * status other than 200 or for any exception.
	 */
	private String getServerData(String url) {
		try {

			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(url);

			// The status is checked with a first request, the body is read from a second one
			int results = httpclient.execute(httppost).getStatusLine()
					.getStatusCode();
			System.out.println("results: ----" + results);
			if (results == 200) {
				HttpResponse respones = httpclient.execute(httppost);
				StringBuilder builder = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(respones.getEntity().getContent()));
				// Lines are joined without their line breaks, so a body of "a", a line break and
				// "b" is returned as "ab".
				String s = reader.readLine();
				while (s != null) {
					builder.append(s);
					s = reader.readLine();
				}
				return builder.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Parses the banner JSON array into a new imgItem. The list is replaced before parsing, so
	 * after a parse error it holds only the entries added before the error, not the previous list.
	 */
	void myJson(String str) {
		imgItem = new ArrayList<ConData>();
		try {
			JSONArray jsonarray = new JSONArray(str);
			System.out.println("----------" + str);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject temp = (JSONObject) jsonarray.get(i);
				ConData item = new ConData();
				// A non-numeric id throws NumberFormatException, which the JSONException catch
				// below does not handle. It reaches the catch in SaxParserApplyTask instead.
				int id = Integer.valueOf(temp.getString("id"));
				// Entries with id 4 or more are parsed but not added. With ids 1, 2 and 5, two
				// banner pages result.
				if (id >= 4) {
					item.setPath(temp.getString("path"));
					System.out.println(temp.getString("path"));
					item.setBrand_id(temp.getString("brand_id"));
					item.setName(temp.getString("name"));
				} else {
					item.setPath(temp.getString("path"));
					System.out.println(temp.getString("path"));
					item.setBrand_id(temp.getString("brand_id"));
					item.setName(temp.getString("name"));
					imgItem.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the banner entries in the background and then builds the pager and its dots on the
	 * UI thread.
	 */
	class SaxParserApplyTask extends
			AsyncTask<String, Void, List<ConData>> {
		@Override
		protected List<ConData> doInBackground(String... params) {

			try {
				// getServerData runs first, and its result, which may be null, is handed to
				// myJson.
				myJson(getServerData(params[0]));
			}

			catch (Exception e) {
				e.printStackTrace();

			}
			// The result is the shared imgItem, not a separate copy.
			return imgItem;
		}

		@Override
		protected void onPreExecute() {

			// The loading dialog is created and shown only while the host activity is not
			// finishing.
			if (!getActivity().isFinishing()) {
				progressDialog = CustomProgressDialog.createLoadingDialog(
						getActivity(), "");
				progressDialog.show();
			}
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(List<ConData> result) {

			if (result != null) {

				viewPager.setAdapter(new MyPagerAdapter());
				// Keeps every banner page alive, so the pager does not destroy pages while it
				// cycles through them.
				viewPager.setOffscreenPageLimit(imgItem.size());
				for (int i = 0; i < imgItem.size(); i++) {
					pointView = new ImageView(getActivity());
					// One dot per banner page, with the first one highlighted to match page 0.
					if (i == 0) {
						pointView
								.setBackgroundResource(R.drawable.feature_point_cur);
					} else {
						pointView
								.setBackgroundResource(R.drawable.feature_point);
					}
					tm_gallery_point_linear.addView(pointView);
				}

			}

			else {
				Toast.makeText(getActivity(), "获取数据失败，请检查网络连接后重试",
						Toast.LENGTH_SHORT).show();
			}
			progressDialog.dismiss();
		}
	}

	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Creates a new single-thread scheduler on each start. The first page advance comes after ten
	 * seconds, and then one every ten seconds.
	 */
	@Override
	public void onStart() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 10, 10,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	public void onStop() {
		// Stops further page advances while the fragment is stopped. onStart creates a new
		// scheduler when it starts again.
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	/**
	 * Advances the banner by one page and lets handler apply it.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (viewPager) {
				// The index wraps around. With three banners it goes 0, 1, 2, 0.
				positon = (positon + 1) % imgItem.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

}
