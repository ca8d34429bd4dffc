/*
 * Shows a paged, two-column list of goods fetched from a shop API. The list is for one brand, for
 * a consignment area or for all goods, chosen by the brands_id extra. onCreate reads the saved
 * session id and cart count and classifies the mode into myTag. It then calls find, which looks up
 * views and starts the first page load, and initView, which wires the top buttons. ActivityTask
 * fetches one page in the background from the filter fields and the mode, then replaces or extends
 * getGoods_list on the UI thread; Adapter reads that list two goods per row. The filter screen
 * answers through onActivityResult with request code 0, which stores the filters, shows summary
 * chips and reloads from page zero.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.imageloading.CacheImageLoader;
import com.dalvino.imageloading.Data;
import com.dalvino.imageloading.DataParam;
import com.dalvino.imageloading.DataResutl;
import com.dalvino.imageloading.JSONAccessor;
import com.dalvino.listview.PullToRefreshBase;
import com.dalvino.listview.PullToRefreshListView;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.url.AjaxParams;

import java.util.ArrayList;
import java.util.List;

public class CenterActivity extends Activity {
	
	ImageView center_top_fabu_img,center_top_tongzhi_img,center_top_spcar_img;
	/**
	 * Id of the top icon last passed to setSelectedChannel; written nowhere else.
	 */
	private int mSelectedChannel;
	PullToRefreshListView center_gridview;
	/**
	 * All goods loaded so far, in page order. Adapter reads it and ActivityTask.onPostExecute
	 * writes it, both on the UI thread.
	 */
	private List<Data> getGoods_list = new ArrayList<Data>();
	private CacheImageLoader mImageLoader;
	Message msg;
	Adapter mAdapter;
	private ActivityTask mActivityTask;
	/**
	 * Next page to request: a header ActivityTask resets it to 0 and each successful load adds
	 * one. The first load asks for page 0 and leaves 1, so the next pull-up asks for page 1.
	 */
	private int mCurrentPageIndex;
	String brands_id,brands,result,code,mySid;//品牌id 品牌
    String android_2;
    String ename;
    static Button center_tongzhi_yuan_img; 
    Button center_top_yuan_img;
    int count =1 ;
    EditText center_edit;
    EditText left_seach_edit; 
    ProgressBar center_progressBar;
    private int DISPLAY_WIDTH; 
    AjaxParams params = new AjaxParams();
    
    LinearLayout center_seach_lay;
    LinearLayout center_xianshi_lay,center_xianshi2_lay,center_xianshi3_lay;
    LinearLayout center_brands_lay,center_quyu_lay,center_prices_lay,center_leibie_lay,center_chushou_lay;
    TextView center_brands_tv,center_quyu_tv,center_prices_tv,center_leibie_tv,center_chushou_tv;
    
    TextView center_title_item;
    
    //标识品牌包含哪个界面，值：品牌，寄卖专区，全部
    String myTag;
    
    //筛选的ID   品牌id 、省份 、城市、 最低价、 最高价
    String b_id,g_province,g_city,s_price,t_price,pay_type,c_id;
    String eName,sells, category_name,small_category_name;
    /**
     * Badge count, kept in the "cart" preferences as a string.
     */
    int cartCount = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center);
		DISPLAY_WIDTH = getResources().getDisplayMetrics().widthPixels;
		mImageLoader = new CacheImageLoader(this);	
		//查询mySid
		SharedPreferences mySharedPreferences = getSharedPreferences("login",
				Activity.MODE_PRIVATE);		
		// The default "sid" stands for no session; the notify and cart handlers test for it.
		mySid = mySharedPreferences.getString("Login_sid", "sid");	
		
		SharedPreferences sCartCount = getSharedPreferences("cart", Activity.MODE_PRIVATE);	
		// A missing key gives "0"; a stored value that is not a number makes Integer.valueOf throw
		// NumberFormatException.
		cartCount = Integer.valueOf(sCartCount.getString("cartCount", "0"));	

		Intent intent=getIntent(); 
		brands_id=intent.getStringExtra("brands_id");	
		brands=intent.getStringExtra("brands");	
		ename = intent.getStringExtra("ename");
		System.out.println("品牌id---- :"+brands_id);
		System.out.println("品牌id=== :"+brands);
		
		// String.valueOf(null) yields "null", so a missing extra and the text "null" both choose
		// brand mode. "0" chooses all goods, and any other value, such as "12", chooses "jimai".
		if("null".equals(String.valueOf(brands_id))){
			myTag="pinpai";
		}else if("0".equals(brands_id)){
				myTag="all";
		}else{
			myTag="jimai";
		}	
		// find must run first, because initView attaches listeners to the views it looks up. find
		// also starts the first load while the filter fields are still null.
		find();//实例化	
		initView();//设置监听方法
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on return, so a login made from the notify or cart icon counts.
		mySid = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("Login_sid", "sid");
	}



	public void find(){
		
		center_tongzhi_yuan_img = (Button)findViewById(R.id.center_tongzhi_yuan_img);
		center_progressBar = (ProgressBar)findViewById(R.id.center_progressBar);
		// The bar stays visible until the first load finishes; onPostExecute hides it on success
		// and on failure.
		center_progressBar.setVisibility(View.VISIBLE);
		center_progressBar.setMax(100);
		center_progressBar.setProgress(0);
		
		center_edit = (EditText)findViewById(R.id.center_edit);
		
		showLeft = (ImageView)findViewById(R.id.showLeft);
		showRight = (Button)findViewById(R.id.showRight);
		center_top_fabu_img = (ImageView)findViewById(R.id.center_top_fabu_img);
		center_top_tongzhi_img = (ImageView)findViewById(R.id.center_top_tongzhi_img);
		center_top_spcar_img = (ImageView)findViewById(R.id.center_top_spcar_img);
		
	
			center_gridview = (PullToRefreshListView)findViewById(R.id.center_gridview);
			
			ListView mRefreshListView = center_gridview.getRefreshableView();
			// The divider line is replaced by an empty gap of 5 dp; at density 2 that is 10 px.
			mRefreshListView.setDivider(null);  
			mRefreshListView.setDividerHeight(dp2px(this, 5));					
			//适配器
			mAdapter= new Adapter();
			center_gridview.setAdapter(mAdapter);
			// BOTH allows a pull-down to reload from the first page and a pull-up to fetch the
			// next one.
			center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
		center_gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(CenterActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);					
				//下拉
				Log.e("能下拉？", "OK");
				// A header task resets mCurrentPageIndex to 0 in its constructor, so the refetch
				// starts at the first page and its result replaces the list.
				mActivityTask = new ActivityTask(true);
				mActivityTask.execute();

			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(CenterActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				//上拉
				Log.e("能上拉？", "OK");
				// A non-header task keeps the page index, so the next page is appended to the
				// list.
				mActivityTask = new ActivityTask(false);
				mActivityTask.execute();
			}
		});
			
			// First load when the screen opens; setRefreshing shows the header spinner, which
			// onPostExecute hides with onRefreshComplete.
			mActivityTask = new ActivityTask(true);
			mActivityTask.execute();
			center_gridview.setRefreshing(true);
			
			
		center_title_item = (TextView)findViewById(R.id.center_title_item);
		
		center_xianshi_lay = (LinearLayout)findViewById(R.id.center_xianshi_lay); 
		center_xianshi2_lay = (LinearLayout)findViewById(R.id.center_xianshi2_lay); 
		center_xianshi3_lay = (LinearLayout)findViewById(R.id.center_xianshi3_lay); 
		
		center_brands_lay = (LinearLayout)findViewById(R.id.center_brands_lay); 
		center_quyu_lay = (LinearLayout)findViewById(R.id.center_quyu_lay); 
		center_prices_lay = (LinearLayout)findViewById(R.id.center_prices_lay); 
		center_leibie_lay = (LinearLayout)findViewById(R.id.center_leibie_lay); 
		center_chushou_lay = (LinearLayout)findViewById(R.id.center_chushou_lay); 
		
		center_brands_tv = (TextView)findViewById(R.id.center_brands_tv); 
		center_quyu_tv = (TextView)findViewById(R.id.center_quyu_tv); 
		center_prices_tv = (TextView)findViewById(R.id.center_prices_tv); 
		center_leibie_tv = (TextView)findViewById(R.id.center_leibie_tv); 
		center_chushou_tv = (TextView)findViewById(R.id.center_chushou_tv); 
		
		center_seach_lay = (LinearLayout)findViewById(R.id.center_seach_lay); 
		center_seach_lay.setVisibility(View.GONE);
		
		// Only brand mode shows the brand name; any other brands_id, including "0", shows the
		// consignment title.
		if("null".equals(String.valueOf(brands_id))){
			center_title_item.setText("品牌 "+" : "+ename);
		}else{
			center_title_item.setText("寄卖专区");
		}		
		
		center_top_yuan_img  = (Button)findViewById(R.id.center_top_yuan_img);
		// The badge is shown only for a nonzero count; at zero it keeps the visibility the layout
		// gives it.
		if (cartCount==0){
			
		}else{
			center_top_yuan_img.setVisibility(View.VISIBLE);
			center_top_yuan_img.setText(String.valueOf(cartCount));
		}
		
	}
	
	public void initView(){

		// Opens the filter screen with request code 0, the only code onActivityResult acts on;
		// myTag tells that screen which mode this list is in.
		showRight.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent=new Intent(v.getContext(),ShaixuanActivity.class); 
				intent.putExtra("mytag", myTag);
				startActivityForResult(intent,0);
			}
		});
		
		showLeft.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// 发布
		center_top_fabu_img.setOnClickListener(new OnSingleClickListener(){
			@Override
			public void doOnClick(View v) {
				System.out.println("点击发布");
				setSelectedChannel(v.getId());

				Intent intent=new Intent(v.getContext(),Center_Top_FabuActivity.class);
				startActivity(intent);
			}			
		});

		// 通知
		center_top_tongzhi_img.setOnClickListener(new OnSingleClickListener(){
			@Override
			public void doOnClick(View v) {

				// The badge is hidden before the session check, so it goes away even when the user
				// is sent to log in.
				center_top_yuan_img.setVisibility(View.GONE);
				// An empty, null or default "sid" value counts as no session. onResume reads the
				// value again, so a login made from here counts when the user returns.
				if ("".equals(mySid) || null == mySid || "sid".equals(mySid)){
					Intent intent=new Intent(v.getContext(),WXEntryActivity.class);
					// Request code 2: the login result is no filter result.
					startActivityForResult(intent,2);
				}else
				{
					SharedPreferences sCartCount = getSharedPreferences("cart", Activity.MODE_PRIVATE);			
					SharedPreferences.Editor cartCountEditor = sCartCount.edit();
					// Clears the whole "cart" preferences file, so a later onCreate reads the
					// default "0" and shows no badge.
					cartCountEditor.clear().commit();
					cartCount = 0;					
					System.out.println("点击通知");
					setSelectedChannel(v.getId());
					
					Intent intent=new Intent(v.getContext(),Center_Top_NotificationActivity.class);
					startActivity(intent);
				}
				
			}			
		});
		
		// 购物车
		center_top_spcar_img.setOnClickListener(new OnSingleClickListener(){
			@Override
			public void doOnClick(View v) {

				center_top_yuan_img.setVisibility(View.GONE);
				// Same session test and badge reset as the notify handler; only the target screen
				// differs.
				if ("".equals(mySid) || null == mySid || "sid".equals(mySid)){
					Intent intent=new Intent(v.getContext(),WXEntryActivity.class);
					// Request code 2: the login result is no filter result.
					startActivityForResult(intent,2);
				}else
				{
					SharedPreferences sCartCount = getSharedPreferences("cart", Activity.MODE_PRIVATE);			
					SharedPreferences.Editor cartCountEditor = sCartCount.edit();
					cartCountEditor.clear().commit();
					cartCount = 0;	
					System.out.println("点击购物车");
					setSelectedChannel(v.getId());
					Intent intent=new Intent(v.getContext(),Center_Top_SpcarActivity.class);
					startActivity(intent);
				}
				
			}			
		});
		

	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		super.onActivityResult(requestCode, resultCode, data);
		// A screen left without a result (or without an intent) changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Only request code 0, the filter screen, is handled; the login result with code 2 falls
		// through to default.
		switch (requestCode) {
		case 0:
			
			Bundle MarsBuddle = data.getExtras(); // 取出bundle
			eName  = MarsBuddle.getString("eName");
			b_id  = MarsBuddle.getString("b_id");
			g_province  = MarsBuddle.getString("g_province");
			g_city  = MarsBuddle.getString("g_city");
			s_price  = MarsBuddle.getString("s_price");
			t_price  = MarsBuddle.getString("t_price");
			c_id  = MarsBuddle.getString("c_id");
			
			sells  = MarsBuddle.getString("sells");
			category_name = MarsBuddle.getString("category_name");
			small_category_name  = MarsBuddle.getString("small_category_name");
			pay_type  = MarsBuddle.getString("pay-type");
			
			
			// Absent extras become "", so they are sent as empty request fields rather than as the
			// text "null".
			if ("null".equals(String.valueOf(eName))) {
				eName = "";
			} 
			if ("null".equals(String.valueOf(b_id))) {
				b_id = "";
			} 
			if ("null".equals(String.valueOf(g_province))) {
				g_province = "";
			} 
			if ("null".equals(String.valueOf(g_city))) {
				g_city = "";
			} 
			if ("null".equals(String.valueOf(s_price))) {
				s_price = "";
			} 
			if ("null".equals(String.valueOf(t_price))) {
				t_price = "";
			} 
			if ("null".equals(String.valueOf(c_id))) {
				c_id = "";
			} 
			if ("null".equals(String.valueOf(pay_type))) {
				pay_type = "";
			} 
			
			System.out.println("b_id :"+b_id );
			System.out.println("g_province :"+g_province );
			System.out.println("g_city :"+g_city );
			System.out.println("s_price :"+s_price );
			System.out.println("t_price :"+t_price );
			System.out.println("c_id :"+c_id );
			System.out.println("pay_type :"+pay_type );
			
			// Shows the spinner while the filtered reload below runs.
			center_gridview.setRefreshing(true);
			
			
			// All chips are hidden first and then shown one by one for each filter, so chips from
			// an earlier filter do not stay.
			center_xianshi_lay.setVisibility(View.GONE);
			center_xianshi2_lay.setVisibility(View.GONE);
			center_xianshi3_lay.setVisibility(View.GONE);
			
			center_brands_lay.setVisibility(View.GONE);
			center_quyu_lay.setVisibility(View.GONE);
			center_prices_lay.setVisibility(View.GONE);
			center_leibie_lay.setVisibility(View.GONE);
			center_chushou_lay.setVisibility(View.GONE);
			
			// Each test below is false for a field the checks above reset to the "" literal. Brand
			// and area chips sit in the second row and price and category chips in the third; for
			// example, a price-only filter shows the outer row and the third row.
			if (""!=b_id){
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi2_lay.setVisibility(View.VISIBLE);
				
				center_brands_lay.setVisibility(View.VISIBLE);
				center_brands_tv.setText(eName);
			}
			if (""!=g_province || ""!=g_city){
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi2_lay.setVisibility(View.VISIBLE);
				
				center_quyu_lay.setVisibility(View.VISIBLE);
				center_quyu_tv.setText(g_province+" "+g_city);
			}
			if (""!=t_price || ""!=s_price){
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi3_lay.setVisibility(View.VISIBLE);
				
				center_prices_lay.setVisibility(View.VISIBLE);
				// Shown as low-high, for example "100-500"; an empty bound leaves that side blank.
				center_prices_tv.setText(s_price+"-"+t_price);
			}
			if (""!=c_id){
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_xianshi3_lay.setVisibility(View.VISIBLE);
				center_leibie_lay.setVisibility(View.VISIBLE);
				center_leibie_tv.setText(small_category_name);
			}

			if (""!=pay_type){
				center_xianshi_lay.setVisibility(View.VISIBLE);
				center_chushou_lay.setVisibility(View.VISIBLE);
				center_chushou_tv.setText(sells);
			}
			// A fresh adapter over the same list. The list is only cleared when the new header
			// task returns a result, so the old goods stay until then.
			mAdapter= new Adapter();
			center_gridview.setAdapter(mAdapter);
			center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
					
			mActivityTask = new ActivityTask(true);
			mActivityTask.execute();
			
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the selected state of all three top icons, then selects the one whose id matches; any
	 * other id leaves all three unselected.
	 */
	public void setSelectedChannel(int channelId)
	{  
		
		mSelectedChannel = channelId;
		
		
		center_top_fabu_img.setSelected(false);
		center_top_tongzhi_img.setSelected(false);
		center_top_spcar_img.setSelected(false);
		
		switch (mSelectedChannel)
		{  
		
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
	private ImageView showLeft;
	private Button showRight;


	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
	 * 0.5 = 8.
	 */
	public static final int dp2px(Context context, float dpValue)
	{
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * density + 0.5f);
	}

/**
 * Shows two goods per row from getGoods_list, the left one at index 2×position and the right one
 * at 2×position+1.
 */
public class Adapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			// Rows = size / 2 rounded up: 5 goods give 3 rows, the last with only a left cell; an
			// empty list gives 0 rows.
			int size  = getGoods_list.size();
			
			if( size % 2 == 0){
				return getGoods_list.size()/ 2 ;
			} else {
				return getGoods_list.size()/ 2 + 1;
			}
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHoler holer;	
			// The row layout is inflated once and its children are cached in a ViewHoler tag, so a
			// recycled row skips the lookups.
			if(convertView == null){
				holer = new ViewHoler();
				
				convertView = getLayoutInflater().inflate(R.layout.centerlist_item, parent,false);
				holer.centerlist_lay1 =((LinearLayout)convertView.findViewById(R.id.centerlist_lay1));
				holer.centerlist_lay2 =((LinearLayout)convertView.findViewById(R.id.centerlist_lay2));
				
				holer.image1 =((ImageView)convertView.findViewById(R.id.center_item_img));
				holer.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holer.image2 =((ImageView)convertView.findViewById(R.id.center_item_img3));	
				holer.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				holer.center_item_img1 =((ImageView)convertView.findViewById(R.id.center_item_img1));
				holer.center_item_img4 =((ImageView)convertView.findViewById(R.id.center_item_img4));
				
				holer.center_item_yishou_img=((ImageView)convertView.findViewById(R.id.center_item_yishou_img));
				holer.center_item_yishou_img1=((ImageView)convertView.findViewById(R.id.center_item_yishou_img1));
				
				holer.center_item_brands=((TextView)convertView.findViewById(R.id.center_item_brands));	
				holer.center_item_brands1=((TextView)convertView.findViewById(R.id.center_item_brands1));	
				
				holer.center_item_title=((TextView)convertView.findViewById(R.id.center_item_title));	
				holer.center_item_title1=((TextView)convertView.findViewById(R.id.center_item_title1));	
				
				holer.center_item_newprice =((TextView)convertView.findViewById(R.id.center_item_newprice));	
				holer.center_item_newprice1 =((TextView)convertView.findViewById(R.id.center_item_newprice1));	
				
				holer.center_item_time =((TextView)convertView.findViewById(R.id.center_item_time));	
				holer.center_item_time1 =((TextView)convertView.findViewById(R.id.center_item_time1));	
				
				
				convertView.setTag(holer);
			}else {
				holer = (ViewHoler)convertView.getTag();
			}
			
			System.out.println("POSITON----"+position);
		
			ImageLoaders imageLoader = new ImageLoaders(CenterActivity.this);
			String payType ;
			// A missing left item is made INVISIBLE, which keeps its space in the row, rather than
			// GONE.
			if(position * 2 >= getGoods_list.size()){
				holer.centerlist_lay1.setVisibility(View.INVISIBLE);
			} else {	
				
				// Image URL is the host prefix followed by the relative path the item carries.
				String tupian = "http://shop.example/Public"+getGoods_list.get(position*2).getImg();
				holer.centerlist_lay1.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(tupian, holer.image1);
				
				holer.center_item_brands.setText(getGoods_list.get(position*2).geteName());
				holer.center_item_title.setText(getGoods_list.get(position*2).getTitle());
				holer.center_item_newprice.setText(getGoods_list.get(position*2).getNow_price());
				holer.center_item_time.setText(getGoods_list.get(position*2).getPublishtime());
				
				payType = getGoods_list.get(position*2).getPay_type();
				
				String statuc= getGoods_list.get(position*2).getStatuc();
				// Status "2" shows the sold overlay. It is hidden otherwise, so a recycled row
				// does not keep the overlay of the goods it showed before.
				if ("2".equals(statuc)){
					holer.center_item_yishou_img.setVisibility(View.VISIBLE);
				}else {
					holer.center_item_yishou_img.setVisibility(View.GONE);
				}
				
				// Maps pay type codes 1 to 5 to a badge image, with 1 and 2 sharing one image. Any
				// other code leaves whatever image the recycled view had, and a null pay type
				// throws.
				if (payType.equals("5")){
					holer.center_item_img1.setImageResource(R.drawable.center_dai_img);
				}else if (payType.equals("1")){
					holer.center_item_img1.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("2")){
					holer.center_item_img1.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("3")){
					holer.center_item_img1.setImageResource(R.drawable.center_ji_img);
				}else if (payType.equals("4")){
					holer.center_item_img1.setImageResource(R.drawable.center_dan_img);
				}
				
				// The listener is set again on every bind, so it uses the current position; it
				// passes the goods id under the extra "select_ImgUrl".
				holer.centerlist_lay1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						
						String id = getGoods_list.get(position*2).getGid();
						Intent intent = new Intent(
								CenterActivity.this, GoodsDetailActivity.class);
						intent.putExtra("select_ImgUrl",id);
						startActivity(intent);	
					}			
				});
			}
			
			
			// The right cell follows the same steps, using the odd index 2×position+1.
			if(position * 2 +1 >= getGoods_list.size()) {
				holer.centerlist_lay2.setVisibility(View.INVISIBLE);			
			}else{
						
				String tupian = "http://shop.example/Public"+getGoods_list.get(position*2+1).getImg();				
				holer.centerlist_lay2.setVisibility(View.VISIBLE);												
				imageLoader.DisplayImage(tupian, holer.image2);
				
				holer.center_item_brands1.setText(getGoods_list.get(position*2+1).geteName());
				holer.center_item_title1.setText(getGoods_list.get(position*2+1).getTitle());
				holer.center_item_newprice1.setText(getGoods_list.get(position*2+1).getNow_price());
				holer.center_item_time1.setText(getGoods_list.get(position*2+1).getPublishtime());
				
				payType = getGoods_list.get(position*2+1).getPay_type();
				
				String statuc= getGoods_list.get(position*2+1).getStatuc();
				if ("2".equals(statuc)){
					holer.center_item_yishou_img1.setVisibility(View.VISIBLE);
				}else {
					holer.center_item_yishou_img1.setVisibility(View.GONE);
				}
								
				if (payType.equals("5")){
					holer.center_item_img4.setImageResource(R.drawable.center_dai_img);
				}else if (payType.equals("1")){
					holer.center_item_img4.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("2")){
					holer.center_item_img4.setImageResource(R.drawable.center_zhuan_img);
				}else if (payType.equals("3")){
					holer.center_item_img4.setImageResource(R.drawable.center_ji_img);
				}else if (payType.equals("4")){
					holer.center_item_img4.setImageResource(R.drawable.center_dan_img);
				}
				
				holer.centerlist_lay2.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
					
						
						String id = getGoods_list.get(position*2+1).getGid();
						Intent intent = new Intent(
								CenterActivity.this, GoodsDetailActivity.class);
						intent.putExtra("select_ImgUrl",id);
						startActivity(intent);	
					}			
				});
			}
			return convertView;
		}
		
		/**
		 * Cached child views of one two-cell row, stored as the row's tag.
		 */
		class ViewHoler{
			LinearLayout centerlist_lay1,centerlist_lay2;
			ImageView image1,image2,
			center_item_img4,center_item_yishou_img,center_item_yishou_img1; 
			ImageView center_item_img1;
			TextView center_item_brands,center_item_brands1;
			TextView center_item_title,center_item_newprice,center_item_time;
			TextView center_item_title1,center_item_newprice1,center_item_time1;
		}
		
	}

/**
 * Fetches one page of goods. A header task (isHeader true) starts from page 0 and replaces the
 * list; a non-header task appends the next page.
 */
private class ActivityTask extends AsyncTask<Integer, Void, Boolean> {
		private boolean isHeader;
		private JSONAccessor accessor;
		private DataResutl resutl;
		/**
		 * The reset runs on the calling thread before execute, so doInBackground already sees page
		 * 0.
		 */
		public ActivityTask(boolean header) {
			this.isHeader = header;
			
			if (isHeader) {
				mCurrentPageIndex = 0;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			if (isHeader) {
				center_gridview.setMode(PullToRefreshBase.Mode.BOTH);
			}		
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			// A new accessor for each run, with JSON logging on.
			accessor = new JSONAccessor(CenterActivity.this,1);
			accessor.enableJsonLog(true);
			DataParam param = new DataParam();
			
			// The filter fields are still null before any filter result, so null is turned into ""
			// here as well as in onActivityResult.
			if ("null".equals(String.valueOf(g_province))) {
				g_province = "";
			}
			if ("null".equals(String.valueOf(g_city))) {
				g_city = "";
			}
			
			if ("null".equals(String.valueOf(s_price))) {
				s_price = "";
			}
			if ("null".equals(String.valueOf(t_price))) {
				t_price = "";
			}
			if ("null".equals(String.valueOf(pay_type))) {
				pay_type = "";
			}
			
			if ("null".equals(String.valueOf(c_id))) {
				c_id = "";
			}
			// Brand mode sends the brand name from the extras as b_id, together with the user's
			// pay type. Other modes send brands_id, android "1" and a fixed pay type "3" in place
			// of the user's choice.
			if("null".equals(String.valueOf(brands_id))){
				param.setB_id(brands);
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				param.setPay_type(pay_type);
				param.setC_id(c_id);
			} else
			{
				param.setAndroid("1");	
				


				param.setB_id(brands_id);

				System.out.println("+++++++"+brands_id);
				param.setPay_type("3");
				
				param.setG_province(g_province);
				param.setG_city(g_city);
				param.setS_price(s_price);
				param.setT_price(t_price);
				
				param.setC_id(c_id);
			}		
			// The page index is sent as text, for example "0" for the first load.
			param.setPage(String.valueOf(mCurrentPageIndex));
			
			// A blocking call on the worker thread. A null result makes the task report failure.
			resutl = accessor.execute(
					"http://api.shop.example/Index/Index",
			param, DataResutl.class);
			System.out.println("resutl "+resutl);
			
			if (resutl != null) {
				return true;
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Ends the pull spinner whatever the result.
			center_gridview.onRefreshComplete();
			// The list changes here, on the UI thread the adapter reads it on. It is only cleared
			// once a result arrives, so a failed refresh keeps the goods already shown.
			if (result) {
				if (isHeader) {
					getGoods_list.clear();
				}
				getGoods_list.addAll(resutl.getResult());
			}
			// Runs on failure too, which redraws the unchanged list.
			mAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
			
			if (result) {	
				center_progressBar.setVisibility(View.GONE);
				// The page only advances on success, so a failed pull-up asks for the same page
				// again.
				mCurrentPageIndex++;
				
			} else {
				// Every failure, including a network one, shows the same no-goods notice.
				Toast.makeText(CenterActivity.this, "暂无商品!", Toast.LENGTH_SHORT).show();
				center_progressBar.setVisibility(View.GONE);
			}
		}
	
	}	
	
}
