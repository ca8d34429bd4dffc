/*
 * Shows one goods item loaded by id, with seller, photos and comments, and lets a logged-in user
 * add it to the cart, post a comment or open the swap screen. Each network action shows the
 * loading dialog and posts on a background thread through CustomHttpClient. The reply returns to
 * the single handler, tagged by what: 1 details, 2 cart, 3 comment. The handler closes the dialog
 * and parses a JSON reply with "code" and "result" keys. The session id from the "login"
 * preferences gates the user actions and is read again when the login screen returns.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.CommentAdapter;
import com.dalvino.entity.Massage_Item;
import com.dalvino.entity.Massage_List;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends Activity implements OnClickListener {

	Button back, gd_gouwu_btn, gd_pinglun_btn, swap_img;
	EditText gd_pinglun_edit;
	LinearLayout Shopkeeper_lay, pager_layout;
	ImageView goodsdetail_img;
	TextView goodsdetail_username_tv, goodsdetail_fbtime_tv, yishou_img;
	TextView gd_name_tv, gd_brands_tv, gd_csfangshi_tv, gd_style_tv, chengse_btn, gd_goumaitime_tv, gd_tishi_tv;
	TextView gd_xianjia, gd_yuanjia;
	ListView goods_list;
	CommentAdapter adapter;
	Massage_List massage_list;
	ImageLoaders imageLoader;

	/**
	 * gid is read from the extra named select_ImgUrl and sent as the goods id in all three
	 * requests.
	 */
	String gid, mySid, cartCount;
	/**
	 * Fields of the last parsed reply, overwritten by every handler message.
	 */
	String result, code;
	// 卖家信息
	String uid, nickname, head, province, city, shiming, shiti, phone_check;
	private CustomProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsdetail);
		// The default "sid" marks a missing login, which isLogout treats as logged out.
		mySid = getSharedPreferences("login", Context.MODE_PRIVATE).getString("Login_sid", "sid");
		cartCount = getSharedPreferences("cart", Context.MODE_PRIVATE).getString("cartCount", "0");
		gid = getIntent().getStringExtra("select_ImgUrl");
		imageLoader = new ImageLoaders(this);
		// 列表页读取购物车数量,返回键也要带回
		setCartResult();
		findView();
		getGoods();
	}

	private void findView() {
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		Shopkeeper_lay = (LinearLayout) findViewById(R.id.Shopkeeper_lay);
		Shopkeeper_lay.setOnClickListener(this);
		goodsdetail_img = (ImageView) findViewById(R.id.goodsdetail_img);
		goodsdetail_username_tv = (TextView) findViewById(R.id.goodsdetail_username_tv);
		goodsdetail_fbtime_tv = (TextView) findViewById(R.id.goodsdetail_fbtime_tv);
		pager_layout = (LinearLayout) findViewById(R.id.pager_layout);
		yishou_img = (TextView) findViewById(R.id.yishou_img);
		gd_name_tv = (TextView) findViewById(R.id.gd_name_tv);
		gd_brands_tv = (TextView) findViewById(R.id.gd_brands_tv);
		gd_csfangshi_tv = (TextView) findViewById(R.id.gd_csfangshi_tv);
		gd_style_tv = (TextView) findViewById(R.id.gd_style_tv);
		chengse_btn = (TextView) findViewById(R.id.chengse_btn);
		gd_goumaitime_tv = (TextView) findViewById(R.id.gd_goumaitime_tv);
		gd_tishi_tv = (TextView) findViewById(R.id.gd_tishi_tv);
		gd_xianjia = (TextView) findViewById(R.id.gd_xianjia);
		gd_yuanjia = (TextView) findViewById(R.id.gd_yuanjia);
		// Strikes through the text of gd_yuanjia, which myJson fills from the new_price field.
		gd_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		goods_list = (ListView) findViewById(R.id.goods_list);
		gd_gouwu_btn = (Button) findViewById(R.id.gd_gouwu_btn);
		gd_gouwu_btn.setOnClickListener(this);
		gd_pinglun_edit = (EditText) findViewById(R.id.gd_pinglun_edit);
		gd_pinglun_btn = (Button) findViewById(R.id.gd_pinglun_btn);
		gd_pinglun_btn.setOnClickListener(this);
		swap_img = (Button) findViewById(R.id.swap_img);
		swap_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.Shopkeeper_lay:
			Intent shopkeeper = new Intent(GoodsDetailActivity.this, ShopkeeperActivity.class);
			shopkeeper.putExtra("uid", uid);
			shopkeeper.putExtra("city", city);
			shopkeeper.putExtra("province", province);
			shopkeeper.putExtra("head", head);
			shopkeeper.putExtra("nickname", nickname);
			shopkeeper.putExtra("shiming", shiming);
			shopkeeper.putExtra("shiti", shiti);
			shopkeeper.putExtra("phone_check", phone_check);
			startActivity(shopkeeper);
			break;
		case R.id.gd_gouwu_btn:
			// Cart, comment and swap each check the session first and open the login screen
			// instead when there is none.
			if (isLogout()) {
				toLogin();
			} else {
				addCart();
			}
			break;
		case R.id.gd_pinglun_btn:
			if (isLogout()) {
				toLogin();
			} else if ("".equals(gd_pinglun_edit.getText().toString().trim())) {
				Toast.makeText(GoodsDetailActivity.this, "请输入评论内容", Toast.LENGTH_LONG).show();
			} else {
				sendComment();
			}
			break;
		case R.id.swap_img:
			if (isLogout()) {
				toLogin();
			} else {
				Intent swap = new Intent(GoodsDetailActivity.this, SwapActivity.class);
				swap.putExtra("gid", gid);
				swap.putExtra("uid", uid);
				startActivity(swap);
			}
			break;
		default:
			break;
		}
	}

	private boolean isLogout() {
		// An empty string, null or the "sid" default all count as logged out; "".equals(mySid) is
		// null-safe, so the order of the checks does not matter.
		return "".equals(mySid) || mySid == null || "sid".equals(mySid);
	}

	private void toLogin() {
		Intent intent = new Intent(GoodsDetailActivity.this, WXEntryActivity.class);
		// Request code 0 makes onActivityResult read the session id again when the login screen
		// closes, whatever its result code.
		startActivityForResult(intent, 0);
	}

	private void setCartResult() {
		// Puts the current cartCount into the result intent; called again after each successful
		// add so the caller gets the latest value.
		Intent intent = new Intent();
		intent.putExtra("cartCount", cartCount);
		setResult(RESULT_OK, intent);
	}

	/**
	 * 获取商品详情
	 */
	private void getGoods() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				AjaxParams params = new AjaxParams();
				params.put("lock", "1");
				params.put("g_id", gid);
				// Tag 1 routes the reply to the details branch of the handler; this request
				// carries no session id.
				CustomHttpClient.getInstance().doPost("http://api.shop.example/Index/Index", params, handler, 1);
			}
		});
	}

	/**
	 * 加入购物车
	 */
	private void addCart() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				AjaxParams params = new AjaxParams();
				params.put("gid", gid);
				// The session id goes in the query string; tag 2 routes the reply to the cart
				// branch.
				CustomHttpClient.getInstance().doPost("https://api.shop.example/Cart/AddCart?sid=" + mySid, params, handler, 2);
			}
		});
	}

	/**
	 * 商品评论
	 */
	private void sendComment() {
		// Captured on the UI thread as a final value the background Runnable can use.
		final String content = gd_pinglun_edit.getText().toString();
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				AjaxParams params = new AjaxParams();
				// uid here is the seller id taken from the last details reply.
				params.put("uid", uid);
				params.put("gid", gid);
				params.put("content", content);
				CustomHttpClient.getInstance().doPost("https://api.shop.example/Notify/Send?sid=" + mySid, params, handler, 3);
			}
		});
	}

	/**
	 * Created on the main thread, so dispatchMessage runs there and can update widgets directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Closes the dialog before parsing, so it also closes when the reply cannot be parsed.
			dismissProgressDialog();
			System.out.println("返回结果 :" + msg.obj);
			// 失败时的提示
			String failed = msg.what == 1 ? "获取数据失败" : msg.what == 2 ? "加入购物车失败" : "评论失败";
			try {
				JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
				// Both keys are required; a missing key throws JSONException and shows the failure
				// toast.
				result = jsonObject.getString("result");
				code = jsonObject.getString("code");
				switch (msg.what) {
				// 商品详情
				case 1:
					if ("10000".equals(code)) {
						myJson(result);
					} else {
						Toast.makeText(GoodsDetailActivity.this, failed, Toast.LENGTH_LONG).show();
					}
					break;
				// 加入购物车
				case 2:
					if ("10000".equals(code)) {
						// On success the result field holds the new cart count, which is saved to
						// preferences and handed back to the caller.
						cartCount = result;
						SharedPreferences.Editor editor = getSharedPreferences("cart", Context.MODE_PRIVATE).edit();
						editor.putString("cartCount", cartCount);
						editor.commit();
						setCartResult();
						Toast.makeText(GoodsDetailActivity.this, "已加入购物车", Toast.LENGTH_LONG).show();
					} else if ("10001".equals(code)) {
						// Code 10001 on cart or comment opens the re-login dialog.
						showDialog();
					} else {
						Toast.makeText(GoodsDetailActivity.this, failed, Toast.LENGTH_LONG).show();
					}
					break;
				// 商品评论
				case 3:
					if ("10000".equals(code)) {
						Toast.makeText(GoodsDetailActivity.this, "评论成功", Toast.LENGTH_LONG).show();
						gd_pinglun_edit.setText("");
						// Reloads the details so the comment list includes the new entry.
						getGoods();
					} else if ("10001".equals(code)) {
						showDialog();
					} else if ("10002".equals(code)) {
						Toast.makeText(GoodsDetailActivity.this, "不能给自己发送消息", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(GoodsDetailActivity.this, failed, Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(GoodsDetailActivity.this, failed, Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * 解析商品详情
	 */
	void myJson(String json) throws JSONException {
		// result is parsed as an array and each element rewrites the same views, so with several
		// elements the last one wins, and an empty array changes nothing.
		JSONArray jsonArray = new JSONArray(json);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject temp = (JSONObject) jsonArray.opt(i);
			gd_name_tv.setText(temp.getString("title"));
			gd_brands_tv.setText(temp.getString("eName"));
			gd_csfangshi_tv.setText(getSell(temp.getString("pay_type")));
			gd_style_tv.setText(temp.getString("category_name"));
			chengse_btn.setText(temp.getString("color"));
			gd_goumaitime_tv.setText(temp.getString("buy_time"));
			gd_tishi_tv.setText(temp.getString("description"));
			gd_xianjia.setText("￥" + temp.getString("now_price"));
			gd_yuanjia.setText("￥" + temp.getString("new_price"));
			goodsdetail_fbtime_tv.setText(temp.getString("publishtime"));
			// A "statuc" value of "2" shows the yishou_img marker; any other value hides it.
			if ("2".equals(temp.getString("statuc"))) {
				yishou_img.setVisibility(View.VISIBLE);
			} else {
				yishou_img.setVisibility(View.GONE);
			}

			uid = temp.getString("uid");
			nickname = temp.getString("nickname");
			// The head and image paths in the reply are relative, so a fixed host prefix is added
			// before loading.
			head = "http://shop.example/Public" + temp.getString("head");
			province = temp.getString("province");
			city = temp.getString("city");
			shiming = temp.getString("shiming");
			shiti = temp.getString("shiti");
			phone_check = temp.getString("phone_check");
			goodsdetail_username_tv.setText(nickname);
			imageLoader.DisplayImage(head, goodsdetail_img);

			// 商品图片,点击放大
			pager_layout.removeAllViews();
			JSONArray images = temp.getJSONArray("image");
			for (int m = 0; m < images.length(); m++) {
				final String imageUrl = "http://shop.example/Public" + images.getJSONObject(m).getString("image");
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Fixed 300 by 300 pixel thumbnails; FIT_XY stretches the image, so its aspect
				// ratio is not kept.
				imageView.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(GoodsDetailActivity.this, Viewpager_ImageView.class);
						// Each listener captures its own final imageUrl, so a tapped thumbnail
						// opens its own image.
						intent.putExtra("imageUrl", imageUrl);
						startActivity(intent);
					}
				});
				pager_layout.addView(imageView);
				imageLoader.DisplayImage(imageUrl, imageView);
			}

			// 商品评论
			massage_list = new Massage_List();
			JSONArray comments = temp.getJSONArray("comment");
			for (int n = 0; n < comments.length(); n++) {
				JSONObject comment = comments.getJSONObject(n);
				Massage_Item item = new Massage_Item();
				item.setMassage(comment.getString("content"));
				item.setTime(comment.getString("time"));
				item.setUname(comment.getString("uname"));
				item.setUid(comment.getString("uid"));
				item.setBid(comment.getString("bid"));
				item.setId(comment.getString("id"));
				item.setMuid(comment.getString("muid"));
				massage_list.addItem(item);
			}
			adapter = new CommentAdapter(GoodsDetailActivity.this, massage_list.getAllItems());
			goods_list.setAdapter(adapter);
		}
	}

	// 出售方式
	private String getSell(String pay_type) {
		// Turns pay_type codes into labels; codes 1 and 2 share one label, and any other code
		// gives an empty string.
		if ("5".equals(pay_type)) {
			return "代购";
		} else if ("1".equals(pay_type) || "2".equals(pay_type)) {
			return "转让";
		} else if ("3".equals(pay_type)) {
			return "寄卖";
		} else if ("4".equals(pay_type)) {
			return "担保";
		}
		return "";
	}

	// 登陆失效
	private void showDialog() {
		final Dialog dialog = new Dialog(GoodsDetailActivity.this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		// The dialog's root layout gets a fixed width of 360 pixels.
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts the login screen and closes the dialog; the new session id is read in
				// onActivityResult.
				toLogin();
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

	public void showProgressDialog(String message) {
		// Created on the first call and reused after that.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Expects showProgressDialog to have run first, since progressDialog is null until then.
		progressDialog.dismiss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Read again whatever the result code, so a cancelled login keeps the old value.
			mySid = getSharedPreferences("login", Context.MODE_PRIVATE).getString("Login_sid", "sid");
			break;
		}
	}
}
