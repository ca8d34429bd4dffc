/*
 * Hosts the main screen inside a sliding menu, with LeftFragment as navigation and a front area
 * that shows one module at a time. On start it logs in again with the stored sid and token through
 * a background POST, and on success it writes the returned session fields back to the "login"
 * preferences. switchModule swaps the front fragment, which is tagged "front" plus its module id:
 * the previous one is detached and the new one is attached, or created and added on first use.
 * Back presses show the front view, return to the home module, or exit after two presses within
 * two seconds.
 */
package com.dalvino.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.dalvino.slidingmenu.lib.ModuleSwitch;
import com.dalvino.slidingmenu.lib.SlidingActivity;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class Dalvino_main_Activity extends SlidingActivity implements ModuleSwitch {
	/**
	 * Holds the selected module, which back handling reads and updates.
	 */
	private LeftFragment mNaviFragment;
	private ProgressDialog progressDialog;
	// 退出时间
	private long mExitTime;
	String myToken;
	String mySid;
	String sid;
	String token;
	String phone;
	String nickname;
	String consignee;
	String zipcode;
	String image;
	String id;
	String count;
	String all;
	String dg;
	String mStyle;
	String result;
	String code;
	String userName;
	String password;
	String priv;
	String shiming;
	String shiti;
	/**
	 * Comes from the "module" intent extra and defaults to the home module.
	 */
	private int module;
	Intent intent;
	String db;
	String jm;
	String pwd;
	String zh;
	String open_uid;
	/**
	 * Replaced by makeFrontFragment for each fragment it creates.
	 */
	Bundle bundle = new Bundle();
	AjaxParams params = new AjaxParams();
	/**
	 * Dismisses the dialog on every message; only what 1, the token-login reply, is parsed.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				try {
					System.out.println("登录返回");
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTag();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		// 读取Preferences文件
		SharedPreferences sharedPreference = getSharedPreferences("login", MODE_PRIVATE);
		// 获取Preferences下key值
		mySid = sharedPreference.getString("Login_sid", "sid");
		myToken = sharedPreference.getString("Login_token", "token");
		// The login request runs in parallel with loading the fragments; its reply is handled only
		// after onCreate returns.
		gettokenlogin();

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		mNaviFragment = new LeftFragment();
		transaction.replace(R.id.left_layout, mNaviFragment); // 加载导航栏Fragment
		transaction.commit();
		module = getIntent().getIntExtra("module", R.id.left_new_btn);
		// Passing 0 as the previous id skips the early return in initByModule, because resource
		// ids are never 0, and no "front0" fragment exists to detach.
		switchModule(module, 0); // 初始化时加载正面视图

	}

	public int getModule() {
		return module;
	}

	@Override
	public void onBackPressed() {
		if (!isFrontShow()) {
			showFrontLayout(); // 显示正面视图
		} else {
			if (mNaviFragment.getSelectedModule() == R.id.left_new_btn) {
				// Presses at 10000 ms and 11500 ms exit, while 10000 and 12500 show the toast
				// again and restart the window.
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					mExitTime = System.currentTimeMillis();
					Toast.makeText(this, R.string.warn_exit_msg, Toast.LENGTH_SHORT).show();
				} else {
					// 读取Preferences文件
					SharedPreferences sharedPreference = getSharedPreferences("version", MODE_PRIVATE);
					// The "version" preferences are cleared before the activity finishes.
					sharedPreference.edit().clear().commit();
					finish();
				}

			} else {
				// Outside the home module, back returns to home and updates the menu selection
				// instead of exiting.
				switchModule(R.id.left_new_btn, mNaviFragment.getSelectedModule());
				mNaviFragment.setSelectedModule(R.id.left_new_btn);
			}
		}
	}

	@Override
	public void switchModule(int moduleId, int preModuleId) {
		initByModule(moduleId, preModuleId);
		showFrontLayout(); // 显示正面视图
	}

	private void initByModule(int module, int preModuleId) {
		// Selecting the module already shown does nothing.
		if (module == preModuleId) {
			return;
		}

		FragmentTransaction transaction = mFragmentManager.beginTransaction();

		Fragment currentFrontFragment = mFragmentManager.findFragmentByTag("front" + preModuleId);
		if (currentFrontFragment != null) {
			// Detaching keeps the fragment in the manager under its tag, so a later attach reuses
			// it instead of recreating it.
			transaction.detach(currentFrontFragment); // 必须detach
		}

		Fragment frontFragment = mFragmentManager.findFragmentByTag("front" + module);
		if (frontFragment != null) {
			transaction.attach(frontFragment); // 必须attach
		} else {
			frontFragment = makeFrontFragment(module);
			// For an id with no case here, nothing is added, while the previous fragment is still
			// detached.
			if (frontFragment != null) {
				transaction.add(R.id.front_layout, frontFragment, "front" + module); // 加载正面视图
			}
		}

		transaction.commit(); // 以上几步的事物提交
	}

	private Fragment makeFrontFragment(int module) {
		Fragment fragment = null;
		// setArguments keeps the bundle it is given, so sharing one bundle would let later puts
		// change earlier fragments' arguments.
		bundle = new Bundle(); // 每个Fragment用自己的参数
		switch (module) {
		// The category modules all use CenterFragment and differ only in the "key" string.
		case R.id.left_new_btn:
			fragment = new CenterFragment();
			bundle.putString("key", "new");
			fragment.setArguments(bundle);
			break;

		case R.id.left_baodai_btn:// 包袋品类
			fragment = new CenterFragment();
			bundle.putString("key", "Bags");
			fragment.setArguments(bundle);
			break;

		case R.id.left_wanbiao_btn:// 手表
			fragment = new CenterFragment();
			bundle.putString("key", "Watch");
			fragment.setArguments(bundle);
			break;

		case R.id.left_shoushi_btn:// 首饰
			fragment = new CenterFragment();
			bundle.putString("key", "Accessories");
			fragment.setArguments(bundle);
			break;

		case R.id.left_meizhuang_btn:// 美妆
			fragment = new CenterFragment();
			bundle.putString("key", "Beauty");
			fragment.setArguments(bundle);
			break;

		case R.id.left_xiexue_btn:// 鞋服
			fragment = new CenterFragment();
			bundle.putString("key", "Footwear");
			fragment.setArguments(bundle);
			break;

		case R.id.left_fuzhuang_btn:// 服装
			fragment = new CenterFragment();
			bundle.putString("key", "Clothing");
			fragment.setArguments(bundle);
			break;

		case R.id.left_qita_btn:// 其他
			fragment = new CenterFragment();
			bundle.putString("key", "Other");
			fragment.setArguments(bundle);
			break;
		case R.id.left_pinpai_btn:// 品牌
			fragment = new BrandsFragment();
			bundle.putString("key", "Brands");
			fragment.setArguments(bundle);
			break;

		case R.id.left_zhuanqu_btn:// 寄卖
			fragment = new JimaiFragment();
			bundle.putString("key", "Consignment");
			fragment.setArguments(bundle);
			break;

		case R.id.left_baozheng_btn:// 保证
			// Some fragments get an empty bundle with no "key".
			fragment = new BaozhengFragment();
			fragment.setArguments(bundle);
			break;

		case R.id.left_zhanghu_lay:// 账户
			fragment = new ZhanghuFragment();
			bundle.putString("key", "Mars");
			fragment.setArguments(bundle);
			break;
		case R.id.left_paizhao_btn:// 拍照
			fragment = new PaizhaoFragment();
			fragment.setArguments(bundle);
			break;
		case R.id.left_yijian_btn:// 意见
			fragment = new OpinionActivity();
			fragment.setArguments(bundle);
			break;

		case R.id.left_pinpaifk_btn:// 品牌
			fragment = new BrandsActivity();
			fragment.setArguments(bundle);
			break;

		case R.id.left_banben_btn:// 版本
			fragment = new VersionActivity();
			fragment.setArguments(bundle);
			break;

		case R.id.left_help_btn:// 帮助

			fragment = new HelpActivity();
			fragment.setArguments(bundle);
			break;
		case R.id.left_jiaoyi_btn:// 交易明细

			fragment = new JiaoyiFragment();
			fragment.setArguments(bundle);
			break;
			
			
		case R.id.left_guanyu_btn:// 关于

			fragment = new GuanyuActivity();
			fragment.setArguments(bundle);
			break;

		}

		return fragment;
	}

	private void gettokenlogin() {
		showProgressDialog();
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// If nothing is stored, the default strings "token" and "sid" are sent.
				params.put("token", myToken);
				params.put("sid", mySid);
				CustomHttpClient.getInstance().doPost("https://api.shop.example" + "/User/TokenLogin", params, handler,
						1);
			}
		});

	}

	public void showProgressDialog() {
		if (progressDialog == null)
			progressDialog = ProgressDialog.show(this, "", "");
		progressDialog.show();

	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	private void getTag() {

		// Only code "10000" saves anything; any other code leaves the preferences as they are and
		// shows nothing.
		if ("10000".equals(code)) {
			// If parsing stops early, the fields not yet reached keep their earlier values, which
			// are null on first use, and are written as they are.
			myJson();
			sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
			// 实例化SharedPreferences.Editor对象
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// 用putString的方法保存数据
			editor.putString("Login_sid", sid);
			editor.putString("Login_token", token);
			editor.putString("Login_id", id);
			editor.putString("Login_nickname", nickname);
			editor.putString("Login_image", image);
			editor.putString("Login_count", count);
			editor.putString("priv", priv);
			editor.putString("shiming", shiming);
			editor.putString("shiti", shiti);
			// This commit writes every pending entry, so the later commit has nothing new to save.
			editor.putBoolean("AUTO_ISCHECK", true).commit();
			// 提交当前数据
			editor.commit();
		}

	}

	private void myJson() {
		try {
			System.out.println("登录返回值");
			// Keys such as city, weixin and qq are read only to require them, because getString
			// throws when a key is missing and that ends parsing at that key.
			JSONObject jsonObject = new JSONObject(result);
			sid = jsonObject.getString("sid");

			token = jsonObject.getString("token");

			phone = jsonObject.getString("phone");

			nickname = jsonObject.getString("nickname");

			consignee = jsonObject.getString("consignee");

			zipcode = jsonObject.getString("zipcode");
			image = jsonObject.getString("image");
			// The "renzheng" value is stored in shiming.
			shiming = jsonObject.getString("renzheng");
			System.out.println("实名认证 :" + shiming);
			shiti = jsonObject.getString("shiti");
			System.out.println("实体认证 :" + shiti);
			id = jsonObject.getString("id");

			count = jsonObject.getString("count");
			jsonObject.getString("city");

			jsonObject.getString("weixin");

			jsonObject.getString("address");

			jsonObject.getString("province");

			// phone, consignee and zipcode are kept in fields but never saved to the preferences.
			priv = jsonObject.getString("priv");
			System.out.println("隐私:" + priv);

			jsonObject.getString("qq");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
