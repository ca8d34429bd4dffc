/*
 * Tests login, registration, third-party sign-in and stored sessions through WXEntryActivity, the
 * guide and the main screen, with Robolectric. A backend is started before each test, and after
 * each test the Weibo, QQ and WeChat identities are reset to null so none leaks into the next.
 * User names come from newUser and are unique per call, so accounts from earlier tests never
 * collide. The "login" SharedPreferences are shared state: loginScreen resets them, the app writes
 * the session into them, and assertOpensMain reads them back. Clicks go through click, which runs
 * the main looper so the posted UI work finishes before the next step.
 */
package com.dalvino.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.activity.Dalvino_main_Activity;
import com.dalvino.activity.MainActivity;
import com.dalvino.activity.R;
import com.dalvino.activity.XieyiActivity;
import com.dalvino.yindao.TManagerActivity;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Counter shared by every test in the class. It keeps names distinct even if two calls read
	 * the same nanoTime.
	 */
	private static int users;

	@Before
	public void startBackend() {
		TestBackend.start();
	}

	@After
	public void resetSignIns() {
		// A test that sets an identity would otherwise leave it for the next one, whose "no app
		// installed" checks expect none.
		WXAPIFactory.setAuthCode(null);
		Tencent.setOpenId(null);
		WeiboAuth.setUid(null);
	}

	private static String newUser() {
		return "login" + System.nanoTime() + "_" + (++users) + "@example.com";
	}

	private static SharedPreferences login() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	/** The login screen as the guide opens it: the splash has written login/main = "main", nobody is logged in. */
	private static WXEntryActivity loginScreen() {
		// Clearing removes any stored session, which would otherwise send the screen straight to
		// the main screen (see storedSessionStaysLoggedIn). The "main" entry is then put back
		// alone.
		login().edit().clear().putString("main", "main").commit();
		return Robolectric.buildActivity(WXEntryActivity.class).setup().get();
	}

	private static void click(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so a view left unwired fails
		// here rather than silently doing nothing.
		assertTrue(activity.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void logIn(WXEntryActivity screen, String user, String password) {
		// The login panel has to be opened in this order, through these two clicks, before its
		// user and password fields are filled.
		click(screen, R.id.dalvino_login_img);
		click(screen, R.id.denglu);
		type(screen, R.id.mylogin_user_edit, user);
		type(screen, R.id.mylogin_pass_edit, password);
		click(screen, R.id.mylogin_denglu_btn);
		TestBackend.settle();
	}

	private static void register(WXEntryActivity screen, String email, String password, String repeat) {
		type(screen, R.id.youxiang_edit, email);
		type(screen, R.id.mima_edit, password);
		type(screen, R.id.mima2_edit, repeat);
		click(screen, R.id.mylogin_zhuce_btn);
		TestBackend.settle();
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
	}

	private static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String createUser(String... extra) {
		String user = newUser();
		// Six fixed form entries come first and the extra name/value pairs are appended. For
		// example, extra "open", "wb1", "style", "2" gives a ten-entry form.
		String[] form = new String[6 + extra.length];
		String[] base = { "username", user, "pass", "secret1", "pwd", "secret1" };
		System.arraycopy(base, 0, form, 0, 6);
		System.arraycopy(extra, 0, form, 6, extra.length);
		TestBackend.post("User/UserCreate", form);
		return user;
	}

	private static String nickname(String user) {
		// Only works on names containing '@', as those from newUser do; without one, indexOf
		// returns -1 and substring throws.
		return user.substring(0, user.indexOf('@'));
	}

	/** Asserts that the screen opened the main screen as the logged-in user and returns the intent. */
	private static Intent assertOpensMain(Activity screen, String user) {
		Intent main = shadowOf(screen).getNextStartedActivity();
		assertEquals(Dalvino_main_Activity.class.getName(), main.getComponent().getClassName());
		assertEquals(nickname(user), main.getStringExtra("FromLogin_nickname"));
		// The sid handed to the main screen must be the same one the app stored, so a stale stored
		// sid fails this check.
		assertEquals(login().getString("Login_sid", null), main.getStringExtra("FromLogin_sid"));
		assertTrue(login().getBoolean("AUTO_ISCHECK", false));
		assertTrue(screen.isFinishing());
		return main;
	}

	/**
	 * Depth-first search that stops at the first Button whose click ran a listener. A Button
	 * without a listener returns false, and the search moves on to later children.
	 */
	private static boolean pressButton(View view) {
		if (view instanceof Button) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (pressButton(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	// Splash → guide's last page button → login screen → account name and password → main screen
	@Test
	public void logInFromTheGuide() {
		String user = createUser();
		Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Two seconds of looper time lets the splash screen's delayed start of the guide run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		TManagerActivity guide = Robolectric.buildActivity(TManagerActivity.class, next).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
		// The guide's fourth page, index 3, is the last one, and it carries the button that leads
		// to the login screen.
		pages.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pressButton(pages));
		assertTrue(guide.isFinishing());
		next = shadowOf(guide).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
		WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, next).setup().get();
		assertTrue(visible(screen, R.id.denglu_lay));
		assertFalse(visible(screen, R.id.login_lay));
		// Back is consumed on the login screen and does not close it, which the next assertion
		// confirms.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(screen.isFinishing());

		logIn(screen, user, "secret1");

		assertOpensMain(screen, user);
		assertEquals(nickname(user), login().getString("Login_nickname", null));
	}

	// Checked mistake: the server answers 10001 to a wrong password
	@Test
	public void wrongPasswordShowsDialog() {
		String user = createUser();
		WXEntryActivity screen = loginScreen();
		logIn(screen, user, "wrong12");
		assertEquals("用户名或密码不正确", dialogText());
		// A wrong password starts no screen and stores no sid.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertNull(login().getString("Login_sid", null));
	}

	// Register with an e-mail; the login panel comes back filled in, and the account logs in
	@Test
	public void registerThenLogIn() {
		String user = newUser();
		WXEntryActivity screen = loginScreen();
		click(screen, R.id.dalvino_login_img);
		click(screen, R.id.zhuce);
		assertEquals("注册新用户", ((TextView) screen.findViewById(R.id.zhuce_title_tv)).getText().toString());
		((CheckBox) screen.findViewById(R.id.yuedu_ckbox)).setChecked(true);
		register(screen, user, "secret1", "secret1");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(visible(screen, R.id.login_lay));
		assertFalse(visible(screen, R.id.zhuce_lay));
		// After registering, both login fields already hold the new credentials, so the login
		// button can be clicked without typing.
		assertEquals(user, ((EditText) screen.findViewById(R.id.mylogin_user_edit)).getText().toString());
		assertEquals("secret1", ((EditText) screen.findViewById(R.id.mylogin_pass_edit)).getText().toString());
		click(screen, R.id.mylogin_denglu_btn);
		TestBackend.settle();
		assertOpensMain(screen, user);
	}

	// Checked mistakes: the agreement box, the local field checks, and the server's 14004 and 14003
	@Test
	public void registerChecks() {
		String taken = createUser();
		WXEntryActivity screen = loginScreen();
		click(screen, R.id.dalvino_login_img);
		click(screen, R.id.zhuce);
		// Each call fills all three fields again, so every case differs from a valid form in just
		// one field. The first case fails only because the agreement box is still unticked.
		register(screen, newUser(), "secret1", "secret1");
		assertEquals("请先阅读大牌秀用户协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) screen.findViewById(R.id.yuedu_ckbox)).setChecked(true);
		register(screen, "", "secret1", "secret1");
		assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
		register(screen, newUser(), "12345", "12345");
		assertEquals("密码不能少于6个字符!", ShadowToast.getTextOfLatestToast());
		register(screen, "not-an-email", "secret1", "secret1");
		assertEquals("邮箱格式不正确请正确填写!", ShadowToast.getTextOfLatestToast());
		register(screen, taken, "secret1", "secret1");
		// The taken name and the mismatched repeat come back in dialogs, while the earlier cases
		// come back in toasts. The register panel stays open through all of them.
		assertEquals("用户名已存在", dialogText());
		register(screen, newUser(), "secret1", "secret2");
		assertEquals("两次密码不一致", dialogText());
		assertTrue(visible(screen, R.id.zhuce_lay));
	}

	// Weibo, QQ and WeChat sign-in; without the apps: "install Weibo" and WeChat's cancel
	@Test
	public void signInWithWeiboQqAndWechat() {
		WXEntryActivity screen = loginScreen();
		click(screen, R.id.weibo_login_img);
		assertEquals("请安装微博客户端", ShadowToast.getTextOfLatestToast());
		// With no auth code set, WeChat starts an activity whose intent, built into a second
		// WXEntryActivity, produces the cancel toast.
		click(screen, R.id.weixin_login_img);
		Intent answer = shadowOf(screen).getNextStartedActivity();
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		assertEquals(screen.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());

		// One id serves all three accounts, each stored with its own "style" value. The WeChat
		// account's "open" value is "wx_" followed by the auth code set below.
		String id = String.valueOf(System.nanoTime());
		String weiboUser = createUser("open", "wb" + id, "style", "2");
		WeiboAuth.setUid("wb" + id);
		screen = loginScreen();
		click(screen, R.id.weibo_login_img);
		TestBackend.settle();
		assertOpensMain(screen, weiboUser);

		String qqUser = createUser("open", "qq" + id, "style", "1");
		Tencent.setOpenId("qq" + id);
		screen = loginScreen();
		click(screen, R.id.qq_login_img);
		TestBackend.settle();
		assertOpensMain(screen, qqUser);

		String wechatUser = createUser("open", "wx_code" + id, "style", "4");
		WXAPIFactory.setAuthCode("code" + id);
		screen = loginScreen();
		click(screen, R.id.weixin_login_img);
		// WeChat sign-in closes this screen and continues in the WXEntryActivity built from the
		// intent it started, which then opens the main screen.
		assertTrue(screen.isFinishing());
		answer = shadowOf(screen).getNextStartedActivity();
		screen = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		TestBackend.settle();
		assertOpensMain(screen, wechatUser);
	}

	// A QQ identity the server does not know (14005) is bound to a new account, then signs in
	@Test
	public void bindQqToNewAccount() {
		// The nanoTime suffix keeps this QQ identity unknown to the backend, so the login answer
		// takes the bind path.
		String openId = "qq_unbound" + System.nanoTime();
		Tencent.setOpenId(openId);
		WXEntryActivity screen = loginScreen();
		click(screen, R.id.qq_login_img);
		TestBackend.settle();
		// The register panel is reused for binding, with its title changed and the login choices
		// hidden.
		assertEquals("绑定账号", ((TextView) screen.findViewById(R.id.zhuce_title_tv)).getText().toString());
		assertTrue(visible(screen, R.id.zhuce_lay));
		assertFalse(visible(screen, R.id.denglu_lay));
		String user = newUser();
		((CheckBox) screen.findViewById(R.id.yuedu_ckbox)).setChecked(true);
		register(screen, user, "secret1", "secret1");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// A fresh login screen with the same QQ identity still set, now bound to the new account,
		// goes straight to the main screen.
		screen = loginScreen();
		click(screen, R.id.qq_login_img);
		TestBackend.settle();
		assertOpensMain(screen, user);
	}

	// 忘记密码 opens the browser at the find-password page
	@Test
	public void findPasswordOpensBrowser() {
		WXEntryActivity screen = loginScreen();
		click(screen, R.id.dalvino_login_img);
		click(screen, R.id.denglu);
		click(screen, R.id.findpassword_tv);
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.app-host.example/public/findpass", browser.getDataString());
	}

	// The register panel's agreement link opens XieyiActivity; its back button closes it
	@Test
	public void agreementOpensAndCloses() {
		WXEntryActivity screen = loginScreen();
		click(screen, R.id.dalvino_login_img);
		click(screen, R.id.zhuce);
		click(screen, R.id.mylogin_xieyi_tv);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(XieyiActivity.class.getName(), next.getComponent().getClassName());
		XieyiActivity agreement = Robolectric.buildActivity(XieyiActivity.class, next).setup().get();
		click(agreement, R.id.dalvino_back);
		assertTrue(agreement.isFinishing());
	}

	private static String changeNickname(String sid) {
		// The nickname is changed on the server only, so the test can see when the app picks up
		// the new value.
		String nickname = "昵称" + System.nanoTime();
		TestBackend.post("User/UserEdit?sid=" + sid, "nickname", nickname);
		return nickname;
	}

	private static String header(Activity main) {
		return ((TextView) main.findViewById(R.id.left_username_tv)).getText().toString();
	}

	// A stored session skips the login screen; the main screen's token login re-stores the session
	// and the menu header shows the nickname
	@Test
	public void storedSessionStaysLoggedIn() {
		String user = newUser();
		String sid = TestBackend.signUp(user, "secret1");
		String newNickname = changeNickname(sid);
		// Unlike loginScreen, this keeps the session signUp left in the prefs, so WXEntryActivity
		// skips to the main screen.
		login().edit().putString("main", "main").commit();
		WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Dalvino_main_Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());

		ActivityController<Dalvino_main_Activity> main = Robolectric.buildActivity(Dalvino_main_Activity.class, next).setup();
		TestBackend.settle();
		// The header still shows the old nickname right after the token login, while the prefs
		// already hold the new one. It changes only after a pause and resume.
		assertEquals(nickname(user), header(main.get()));
		assertEquals(newNickname, login().getString("Login_nickname", null));
		main.pause().resume();
		assertEquals(newNickname, header(main.get()));
	}

	// Checked mistake: an expired sid is answered 10001 and the stored session is not replaced
	@Test
	public void expiredSidKeepsStoredSession() {
		String user = newUser();
		String sid = TestBackend.signUp(user, "secret1");
		changeNickname(sid);
		// After logout the sid is invalid, so the main screen's token login fails. The stored sid
		// and the old nickname are left as they were, even though the nickname changed on the
		// server.
		TestBackend.post("User/Logout", "sid", sid);
		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup().get();
		TestBackend.settle();
		assertEquals(nickname(user), login().getString("Login_nickname", null));
		assertEquals(sid, login().getString("Login_sid", null));
		assertEquals(nickname(user), header(main));
	}

	// 切换账户 logs out: clears the login and cart prefs, ends the session and opens the login screen;
	// back on the main screen the header reads "not logged in"
	@Test
	public void switchAccountLogsOut() throws Exception {
		String sid = TestBackend.signUp(newUser(), "secret1");
		// Read before switching accounts, because the switch clears the login prefs.
		String token = login().getString("Login_token", "");
		RuntimeEnvironment.getApplication().getSharedPreferences("cart", Context.MODE_PRIVATE).edit()
				.putString("count", "1").commit();
		ActivityController<Dalvino_main_Activity> main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup();
		TestBackend.settle();
		click(main.get(), R.id.left_qiehuan_btn);
		TestBackend.settle();
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login().getAll().isEmpty());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cart", Context.MODE_PRIVATE).getAll().isEmpty());
		// Reusing the old sid and token is answered 10001, which shows the session also ended on
		// the server.
		assertEquals("10001", new JSONObject(TestBackend.post("User/TokenLogin", "sid", sid, "token", token)).getString("code"));
		main.pause().resume();
		assertEquals("您暂未登录", header(main.get()));
	}
}
