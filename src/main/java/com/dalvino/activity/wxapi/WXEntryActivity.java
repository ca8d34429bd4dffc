/*
 * Runs the login screen and its sign-in paths: typed account login, registration, QQ, Weibo and
 * WeChat. It also receives the WeChat SDK's reply to the auth request it sends. onCreate either
 * jumps straight to the main activity (when the stored launch mode is "main" and auto-login is on)
 * or loads the layout, binds the views and wires the click listeners. Each path sets mStyle, and
 * the third-party ones set the shared static open_uid, before calling getlogin or getRegister.
 * Those post to the server on a worker thread, and handler receives the reply as message 1 or 2. A
 * successful login is saved to the "login" preferences, then the JPush registration ID is posted
 * as message 3, and getTag1 finally navigates.
 */
package com.dalvino.activity.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dalvino.activity.Dalvino_main_Activity;
import com.dalvino.activity.R;
import com.dalvino.activity.XieyiActivity;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.tools.Utils;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权类
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * WeChat API handle created in onCreate; it sends the auth request and routes intents to onReq
	 * and onResp.
	 */
	private IWXAPI api;
	/**
	 * Token fields are static so that the static nested GetAccessTokenResult can assign them while
	 * parsing.
	 */
	public static String access_token;
	public static String expires_in;
	public static String refresh_token;
	public static String scope;
	/**
	 * Third-party user id shared by the WeChat, QQ and Weibo paths; getlogin and getRegister send
	 * it as "open" whenever mStyle is not "0".
	 */
	static String open_uid;
	/**
	 * Outcome of the WeChat code-for-token exchange; only ERR_OK lets onPostExecute go on to
	 * getlogin.
	 */
	private enum LocalRetCode {
		ERR_OK, ERR_HTTP, ERR_JSON, ERR_OTHER
	}
	/**
	 * Holds the outcome of one token exchange; localRetCode stays ERR_OTHER until parseFrom or
	 * doInBackground sets it.
	 */
	private static class GetAccessTokenResult {
		private static final String TAG = "MicroMsg.SDKSample.GozhifuActivity.GetAccessTokenResult";
		public int errCode;
		public String errMsg;
		public int expiresIn;
		public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;
		/**
		 * Success is decided only by the presence of "access_token". A missing later key throws
		 * into the catch as ERR_JSON, after the earlier statics in the sequence were already
		 * assigned. For example, without "refresh_token", scope, access_token and expires_in are
		 * set but open_uid is not.
		 */
		public void parseFrom(String content) {
			// An empty or null body is reported as a JSON failure, not an HTTP one; doInBackground
			// screens out empty byte arrays before this point.
			if (content == null || content.length() <= 0) {
				Log.e(TAG, "parseFrom fail, content is null");
				localRetCode = LocalRetCode.ERR_JSON;
				return;
			}
			try {
				JSONObject json = new JSONObject(content);

				if (json.has("access_token")) { // success case
					scope = json.getString("scope");
					access_token = json.getString("access_token");
					expires_in = json.getString("expires_in");
					refresh_token = json.getString("refresh_token");
					open_uid = json.getString("openid");
					localRetCode = LocalRetCode.ERR_OK;
					System.out.println(open_uid);
				} else { // error case
					// The error reply carries errcode and errmsg; it is still flagged ERR_JSON, so
					// the caller only sees "not OK".
					errCode = json.getInt("errcode");
					errMsg = json.getString("errmsg");
					localRetCode = LocalRetCode.ERR_JSON;
				}
			} catch (Exception e) {
				localRetCode = LocalRetCode.ERR_JSON;
			}
		}
	}
	/**
	 * Authorization code from onResp, read by GetAccessTokenTask.doInBackground when building the
	 * exchange request.
	 */
	String weixinCode;
	private final String APP_ID = "WX_APP_ID";
	TextView zhuce_title_tv, findpassword_tv, mylogin_xieyi_tv;
	EditText youxiang_edit, mima_edit, mima2_edit, mylogin_user_edit,mylogin_pass_edit;
	CheckBox yuedu_ckbox;
	ImageView mylogin_denglu_btn, mylogin_zhuce_btn, back, back2;
	ImageView weixin_login_img, dalvino_login_img, weibo_login_img,qq_login_img;
	LinearLayout denglu_lay, dalvino_denglu_lay, login_lay, zhuce_lay,denglu, zhuce;
	/**
	 * One AjaxParams instance is filled by getlogin and getRegister and is also passed by
	 * getRegistrationID.
	 */
	AjaxParams params = new AjaxParams();
	private ProgressDialog progressDialog;
	String userName;
	String password;
	String pwd;
	// 登录返回值
	String result;
	/**
	 * Server status string, shared by handler, getTag, getTag1 and MDialog; "10000" means success
	 * in every reply checked here.
	 */
	String code;
	String dg, jm, all;
	String zh;

	private SharedPreferences sharedPreferences;

	// 首页SharedPreferences用来判断是否是登录的和进入方式
	String myMain;

	String db;

	// 登录返回信息
	String sid;
	String token;
	String phone;
	String nickname;
	String consignee;
	String zipcode;
	String image;
	String count;
	String id;
	/**
	 * Login style: "0" typed account, "1" QQ, "2" Weibo, "4" WeChat. It picks the endpoint in
	 * getlogin and is sent as "style".
	 */
	String mStyle;
	private long mExitTime;
	String priv;
	String shiming;
	String shiti;

	private Tencent mTencent;
	/** 微博授权信息Logo帮助实体 */
	private WeiboSharedUtils mWeiboSharedUtils;

	/**
	 * The two preference reads use the same "login" file. Apart from the auto-login jump, both
	 * branches run the same UI setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before branching so that onNewIntent and initView can always use it.
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		myMain = getSharedPreferences("login", MODE_PRIVATE).getString("main",
				"sid");
		// 获取sharedPreferences对象
		sharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
		// String.valueOf turns a null into "null", so the comparison cannot throw. With "main"
		// stored and AUTO_ISCHECK true, the main activity starts and no layout is ever loaded.
		if (String.valueOf(myMain).equals("main")) {
			if (sharedPreferences.getBoolean("AUTO_ISCHECK", false)) {
				Intent intent = new Intent(WXEntryActivity.this,Dalvino_main_Activity.class);
				startActivity(intent);
				finish();
			} else {
				// Order matters: the layout must be set before find looks up views, and find must
				// run before initView attaches listeners to them.
				setContentView(R.layout.mylogin);
				mWeiboSharedUtils = new WeiboSharedUtils(WXEntryActivity.this);
				mTencent = Tencent.createInstance("QQ_APP_ID", this);
				find();
				initView();
			}
		} else {
			setContentView(R.layout.mylogin);
			mWeiboSharedUtils = new WeiboSharedUtils(WXEntryActivity.this);
			mTencent = Tencent.createInstance("QQ_APP_ID", this);
			find();
			initView();
		}
		
	}

	private void find() {
		yuedu_ckbox = (CheckBox) findViewById(R.id.yuedu_ckbox);
		findpassword_tv = (TextView) findViewById(R.id.findpassword_tv);
		mylogin_xieyi_tv = (TextView) findViewById(R.id.mylogin_xieyi_tv);
		zhuce_title_tv = (TextView) findViewById(R.id.zhuce_title_tv);
		youxiang_edit = (EditText) findViewById(R.id.youxiang_edit);
		mima_edit = (EditText) findViewById(R.id.mima_edit);
		mima2_edit = (EditText) findViewById(R.id.mima2_edit);
		mylogin_user_edit = (EditText) findViewById(R.id.mylogin_user_edit);
		mylogin_pass_edit = (EditText) findViewById(R.id.mylogin_pass_edit);
		mylogin_denglu_btn = (ImageView) findViewById(R.id.mylogin_denglu_btn);
		mylogin_zhuce_btn = (ImageView) findViewById(R.id.mylogin_zhuce_btn);
		denglu_lay = (LinearLayout) findViewById(R.id.denglu_lay);
		dalvino_denglu_lay = (LinearLayout) findViewById(R.id.dalvino_denglu_lay);
		login_lay = (LinearLayout) findViewById(R.id.login_lay);
		zhuce_lay = (LinearLayout) findViewById(R.id.zhuce_lay);
		denglu = (LinearLayout) findViewById(R.id.denglu);
		zhuce = (LinearLayout) findViewById(R.id.zhuce);
		back = (ImageView) findViewById(R.id.back);
		back2 = (ImageView) findViewById(R.id.back2);
		dalvino_login_img = (ImageView) findViewById(R.id.dalvino_login_img);
		weibo_login_img = (ImageView) findViewById(R.id.weibo_login_img);
		qq_login_img = (ImageView) findViewById(R.id.qq_login_img);
		weixin_login_img = (ImageView) findViewById(R.id.weixin_login_img);
	}

	/**
	 * Navigation swaps visibility between panels: denglu_lay (method chooser), dalvino_denglu_lay
	 * (account options), login_lay and zhuce_lay. back returns from the account options to the
	 * chooser; back2 returns from login or register to the account options.
	 */
	private void initView() {
		dalvino_login_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				denglu_lay.setVisibility(View.INVISIBLE);
				dalvino_denglu_lay.setVisibility(View.VISIBLE);
				back.setVisibility(View.VISIBLE);
			}
		});
		denglu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dalvino_denglu_lay.setVisibility(View.INVISIBLE);
				back.setVisibility(View.INVISIBLE);
				login_lay.setVisibility(View.VISIBLE);
				back2.setVisibility(View.VISIBLE);
			}
		});
		zhuce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zhuce_title_tv.setText("注册新用户");
				mylogin_zhuce_btn.setImageResource(R.drawable.zhuce_btn);
				dalvino_denglu_lay.setVisibility(View.INVISIBLE);
				back.setVisibility(View.INVISIBLE);
				zhuce_lay.setVisibility(View.VISIBLE);
				back2.setVisibility(View.VISIBLE);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				denglu_lay.setVisibility(View.VISIBLE);
				dalvino_denglu_lay.setVisibility(View.INVISIBLE);
				back.setVisibility(View.INVISIBLE);
			}
		});
		back2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dalvino_denglu_lay.setVisibility(View.VISIBLE);
				login_lay.setVisibility(View.INVISIBLE);
				zhuce_lay.setVisibility(View.INVISIBLE);
				back2.setVisibility(View.INVISIBLE);
				back.setVisibility(View.VISIBLE);
				// Leaving the login or register panel wipes every typed field, so nothing carries
				// over to the next visit.
				mylogin_user_edit.setText("");
				mylogin_pass_edit.setText("");
				youxiang_edit.setText("");
				mima_edit.setText("");
				mima2_edit.setText("");
			}
		});
		// 登录按钮
		mylogin_denglu_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Style "0" makes getlogin send the typed name and password to the login endpoint.
				mStyle = "0";
				getlogin();
			}
		});
		// 新浪微博授权
		weibo_login_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mStyle = "2";
				mWeiboSharedUtils.authorize();
			}
		});
		// QQ登录
		qq_login_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mStyle = "1";
				IUiListener listener = new BaseUiListener();

				// With a session already valid, a tap logs out instead of logging in, so a second
				// tap is needed to start a fresh QQ login.
				if (!mTencent.isSessionValid()) {
					mTencent.login(WXEntryActivity.this, "all", listener);
				} else {
					mTencent.logout(WXEntryActivity.this);
				}
			}
		});
		// 读协议
		mylogin_xieyi_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WXEntryActivity.this,
						XieyiActivity.class);
				startActivity(intent);
			}
		});
		// 注册按钮操作
		mylogin_zhuce_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The agreement box must be ticked before registerIsSuccsee validates the input
				// and getRegister sends it.
				if (yuedu_ckbox.isChecked()) {
					if (registerIsSuccsee()) { // 判断输入是否合法
						getRegister(); // 注册信息
					}
				} else {
					Toast.makeText(WXEntryActivity.this, "请先阅读大牌秀用户协议",Toast.LENGTH_LONG).show();
				}

			}
		});
		// 找回密码
		findpassword_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri
						.parse("http://www.app-host.example/public/findpass");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		// 微信登录
		weixin_login_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends a SendAuth request with user-info scope, then finishes. The WeChat SDK
				// delivers the reply by starting this activity class again, and handleIntent then
				// routes it to onResp.
				mStyle = "4";
				api.registerApp("WX_APP_ID");
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				api.sendReq(req);
				finish();
			}
		});
		// Dispatches whatever intent launched this instance to onReq or onResp; this is how a
		// WeChat auth reply arriving in a fresh instance is processed.
		api.handleIntent(getIntent(), this);
	}

	private boolean registerIsSuccsee() {
		boolean success = false;
		userName = youxiang_edit.getText().toString();
		password = mima_edit.getText().toString();
		pwd = mima2_edit.getText().toString();
		Pattern regex = Pattern
				.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
		Matcher matcher = regex.matcher(userName);
		boolean isMatched = matcher.matches();
		if ("".equals(userName)) {
			Toast.makeText(this, "用户名不能为空!",Toast.LENGTH_SHORT).show();
		} else if ("".equals(password) || password.length() < 6) {
			Toast.makeText(this, "密码不能少于6个字符!",Toast.LENGTH_SHORT).show();
		} else if (!isMatched) {
			Toast.makeText(this, "邮箱格式不正确请正确填写!",Toast.LENGTH_SHORT).show();
		}else {
			success = true;
		}
		return success;
	}

	/**
	 * Forwards to the Weibo SSO handler; without this the Weibo authorization result never reaches
	 * AuthListener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mWeiboSharedUtils.authorizeCallback(requestCode, resultCode, data);
	}

	/**
	 * 大牌秀登录
	 */
	private void getlogin() {
		showProgressDialog();
		MyThreadFactory.getInstance().execute(new Runnable() {
			public void run() {
				if ("0".equals(mStyle)) { // 判断是否为大牌秀登录
					// 添加数据
					params.put("name", mylogin_user_edit.getText().toString());
					params.put("pass", mylogin_pass_edit.getText().toString());
					// 访问地址
					CustomHttpClient.getInstance().doPost(
							"https://api.app-host.example/User/Login", params,
							handler, 1);
				} else {
					System.out.println(open_uid + "-----" + mStyle);
					// 添加数据
					params.put("open", open_uid);
					params.put("style", mStyle);
					// 访问地址
					CustomHttpClient.getInstance().doPost(
							"https://api.app-host.example/User/UserCreate", params,
							handler, 1);
				}
			}
		});
	}

	/**
	 * 注册用户
	 */
	private void getRegister() {
		showProgressDialog();
		MyThreadFactory.getInstance().execute(new Runnable() {
			public void run() {
				if ("0".equals(mStyle)) { // 判断是否是大牌秀注册
					// 添加数据
					params.put("username", userName);
					params.put("pass", password);
					params.put("pwd", pwd);
					// 访问地址
					CustomHttpClient.getInstance().doPost(
							"https://api.app-host.example/User/UserCreate", params,
							handler, 2);
				} else {
					System.out.println("执行的是这里吗");
					// 添加数据
					params.put("username", userName);
					params.put("pass", password);
					params.put("pwd", pwd);
					params.put("open", open_uid);
					params.put("style", mStyle);
					// 访问地址
					CustomHttpClient.getInstance().doPost(
							"https://api.app-host.example/User/UserCreate", params,
							handler, 2);
				}
			}
		});
	}

	/**
	 * Built during activity construction on the main thread, so replies posted to it run on the UI
	 * thread. Every message first closes the progress dialog, then is routed by what: 1 login, 2
	 * register, 3 push registration.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {

			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				try {
					// 登录数据
					JSONObject jsonObject = new JSONObject(msg.obj + "");
					// "result" holds the user-data object; getTag runs myJson on it only when code
					// is "10000".
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTag();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					// 注册结果判断
					System.out.println("注册结果 :" + msg.obj);
					JSONObject jsonObject = new JSONObject(msg.obj + "");
					code = jsonObject.getString("code");
					// On success, the view switches to the login panel pre-filled with the
					// just-registered email and password.
					if ("10000".equals(code)) {
						Toast.makeText(WXEntryActivity.this, "注册成功",Toast.LENGTH_LONG).show();
						zhuce_lay.setVisibility(View.INVISIBLE);
						login_lay.setVisibility(View.VISIBLE);
						back2.setVisibility(View.VISIBLE);
						mylogin_user_edit.setText(youxiang_edit.getText().toString());
						mylogin_pass_edit.setText(mima_edit.getText().toString());
					} else if ("14004".equals(code)) {
						MDialog();
					} else if ("14003".equals(code)) {
						MDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					// 极光推送注册结果
					System.out.println("极光返回值:" + msg.obj);
					JSONObject jsonObject = new JSONObject(msg.obj + "");
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTag1();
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
	 * The dialog is created once and reused for every later request.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "", "");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * 判断返回数据
	 */
	private void getTag() {
		if ("10000".equals(code)) {
			myJson(); // 解析数据
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("Login_sid", sid);
			editor.putString("Login_token", token);
			editor.putString("Login_id", id);
			editor.putString("Login_nickname", nickname);
			editor.putString("Login_image", image);
			editor.putString("Login_count", count);
			editor.putString("priv", priv);
			editor.putString("shiming", shiming);
			editor.putString("shiti", shiti);
			// AUTO_ISCHECK true makes a later onCreate with launch mode "main" skip the login
			// screen.
			editor.putBoolean("AUTO_ISCHECK", true).commit();
			editor.commit();
			// Navigation waits for this request's reply, which getTag1 handles.
			getRegistrationID();
		} else if ("10001".equals(code)) {
			showMyDialog();
		} else if ("14005".equals(code)) {
			// 跳到绑定页面
			zhuce_title_tv.setText("绑定账号");
			mylogin_zhuce_btn.setImageResource(R.drawable.bangding_btn);
			denglu_lay.setVisibility(View.INVISIBLE);
			zhuce_lay.setVisibility(View.VISIBLE);
			back2.setVisibility(View.VISIBLE);
		} else {
			sMyDialog();
		}
	}

	/**
	 * 判断返回数据
	 */
	private void getTag1() {
		if ("10000".equals(code)) {
			Intent intent = new Intent(WXEntryActivity.this,Dalvino_main_Activity.class);
			intent.putExtra("FromLogin_nickname", nickname);
			intent.putExtra("FromLogin_image", image);
			intent.putExtra("FromLogin_sid", sid);
			intent.putExtra("FromLogin_token", token);
			intent.putExtra("FromLogin_id", id);
			intent.putExtra("FromLogin_count", count);
			intent.putExtra("FromLogin_shiming", shiming);
			intent.putExtra("FromLogin_shiti", shiti);
			// 判断首页进入方式
			intent.putExtra("main", myMain);
			if (String.valueOf(myMain).equals("main")) {
				System.out.println("myMain");
				startActivity(intent);
				finish();
			} else {
				System.out.println("no");
				setResult(RESULT_OK, intent);
				finish();
			}
		} else if ("10001".equals(code)) {
			showMyDialog();
		} else if ("14005".equals(code)) {
			// 跳到绑定页面
			zhuce_title_tv.setText("绑定账号");
			mylogin_zhuce_btn.setImageResource(R.drawable.bangding_btn);
			denglu_lay.setVisibility(View.INVISIBLE);
			zhuce_lay.setVisibility(View.VISIBLE);
			back2.setVisibility(View.VISIBLE);
		} else {
			sMyDialog();
		}
	}

	/**
	 * Sends the session sid and this device's JPush registration ID in the query string; the reply
	 * comes back as message 3.
	 */
	private void getRegistrationID() {
		showProgressDialog();
		MyThreadFactory.getInstance().execute(new Runnable() {
			public void run() {
				CustomHttpClient
						.getInstance()
						.doPost(
								"https://api.app-host.example/User/Jpush_save?sid="
										+ sid
										+ "&RegistrationID="+ JPushInterface.getRegistrationID(WXEntryActivity.this),
								params, handler, 3);
			}
		});
	}

	// 登录返回值值
	private void myJson() {
		try {
			JSONObject jsonObject = new JSONObject(result);
			sid = jsonObject.getString("sid"); // sid
			token = jsonObject.getString("token"); // 标记
			phone = jsonObject.getString("phone"); // 用户手机号
			nickname = jsonObject.getString("nickname"); // 昵称
			consignee = jsonObject.getString("consignee"); // 收货人
			zipcode = jsonObject.getString("zipcode"); // 邮编
			// 头像地址
			image = jsonObject.getString("image");
			// 实名认证
			shiming = jsonObject.getString("renzheng");
			System.out.println("实名认证 :"+shiming);
			// 实体认证
			shiti = jsonObject.getString("shiti");
			System.out.println("实体认证 :"+shiti);
			id = jsonObject.getString("id"); // 用户id
			count = jsonObject.getString("count"); // 购物车数量
			jsonObject.getString("city"); // 市
			jsonObject.getString("weixin"); // 微信
			jsonObject.getString("address"); // 地址
			jsonObject.getString("province");
			
			priv = jsonObject.getString("priv"); 
			System.out.println("隐私:"+priv);
			
			jsonObject.getString("qq"); // qq
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册失败弹出框
	 */
	private void MDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);

		if ("14004".equals(code)) {
			text.setText("用户名已存在");
		} else {
			text.setText("两次密码不一致");
		}
		btn.setText("确定");
		btn2.setText("取消");

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Same dialog layout, used for code 10001, wrong username or password.
	 */
	private void showMyDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("用户名或密码不正确");
		btn.setText("确定");
		btn2.setText("取消");

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Same dialog layout, shown for any login code not otherwise recognised.
	 */
	private void sMyDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失败");
		btn.setText("确定");
		btn2.setText("取消");

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	/**
	 * The first Back press (repeat count 0) is consumed, so Back never closes this screen; only
	 * key repeats reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * setIntent keeps getIntent current, and a WeChat reply delivered to a running instance
	 * reaches onResp through this path.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * No incoming WeChat request type is handled.
	 */
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	/**
	 * Every branch ends in a toast of a string resource. Only ERR_OK continues: the cast to
	 * SendAuth.Resp relies on the auth request being the only request sent, and the code it
	 * carries starts the token exchange.
	 */
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			SendAuth.Resp rep = (SendAuth.Resp) resp;
			weixinCode = rep.code;
			new GetAccessTokenTask().execute();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	// 微信登录
	private class GetAccessTokenTask extends
			AsyncTask<Void, Void, GetAccessTokenResult> {

		private ProgressDialog dialog;

		protected void onPreExecute() {
			dialog = ProgressDialog.show(WXEntryActivity.this, "", "加载中");
		}
		@Override
		protected void onPostExecute(GetAccessTokenResult result) {
			if (dialog != null) {
				dialog.dismiss();
			}
			// The WeChat path sets style "4" again, because this may be a new instance where the
			// click handler never ran.
			if (result.localRetCode == LocalRetCode.ERR_OK) {
				mStyle = "4";
				getlogin();
			}
			else{
				Toast.makeText(WXEntryActivity.this, "失败",Toast.LENGTH_LONG).show();
			}
		}
		@Override
		protected GetAccessTokenResult doInBackground(Void... params) {
			GetAccessTokenResult result = new GetAccessTokenResult();
			// Standard OAuth2 authorization-code exchange: the app id and secret, plus the code
			// from onResp.
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=WX_APP_ID&secret=WX_APP_SECRET&code="
					+ weixinCode + "&grant_type=authorization_code";
			byte[] buf = Utils.httpGet(url);
			// A null or empty body is ERR_HTTP and skips parsing.
			if (buf == null || buf.length == 0) {
				result.localRetCode = LocalRetCode.ERR_HTTP;
				return result;
			}
			// Decodes with the platform default charset.
			String content = new String(buf);
			result.parseFrom(content);
			return result;
		}
	}
	
	// QQ登录
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doComplete(response);
			try {
				JSONObject jsonObject = new JSONObject(response.toString());
				open_uid = jsonObject.getString("openid");
				
				System.out.println("openid :"+jsonObject.getString("openid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getlogin();
		}

		/**
		 * Empty hook, run before the openid is read.
		 */
		protected void doComplete(JSONObject values) {
		}

		/**
		 * Errors are only logged; onCancel does nothing, so the screen stays as it was.
		 */
		@Override
		public void onError(UiError e) {
			System.out.println("code:" + e.errorCode + ", msg:"+ e.errorMessage + ", detail:" + e.errorDetail);
		}

		@Override
		public void onCancel() {
		}
	}

	/** 微博授权帮助类 */
	public class WeiboSharedUtils {

		private Oauth2AccessToken mAccessToken;
		private WXEntryActivity mMainActivity;
		private WeiboAuth mWeiboAuth;
		private IWeiboShareAPI mWeiboShareAPI;
		private SsoHandler mSsoHandler;

		public WeiboSharedUtils(WXEntryActivity mainActivity) {
			mMainActivity = mainActivity;
			// The app key, redirect URL and permission scope list are all passed to WeiboAuth,
			// which SsoHandler then uses.
			mWeiboAuth = new WeiboAuth(mMainActivity, "WEIBO_APP_KEY",
					"https://api.weibo.com/oauth2/default.html",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			mSsoHandler = new SsoHandler(mMainActivity, mWeiboAuth);
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mMainActivity,"WEIBO_APP_KEY");

		}

		public void authorize() {
			// SSO only starts when the Weibo client is installed; otherwise a toast appears and
			// nothing else happens.
			if (mWeiboShareAPI.isWeiboAppInstalled()) { 
			mSsoHandler.authorize(new AuthListener());
			} else {															
				Toast.makeText(mMainActivity,"请安装微博客户端",Toast.LENGTH_LONG).show();														
				}
		}

		public void authorizeCallback(int requestCode, int resultCode,
				Intent data) {
			if (mSsoHandler != null) {
				mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}

		/**
		 * onComplete turns the returned bundle into a token and takes its uid as open_uid. mStyle
		 * is still "2" from the click, so getlogin sends it as a Weibo login.
		 */
		class AuthListener implements WeiboAuthListener {
			@Override
			public void onComplete(Bundle values) {
				// 从 Bundle 中解析 Token
				mAccessToken = Oauth2AccessToken.parseAccessToken(values);
				open_uid = mAccessToken.getUid();
				System.out.println("open_uid :" + open_uid);
				
				getlogin();
				
				
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onWeiboException(WeiboException e) {
				System.out.println("e :" + e);
			}
		}
	}

}
