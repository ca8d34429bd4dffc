/*
 * Robolectric tests for the account area: login gating, profile editing, avatar upload, SMS phone
 * check, real-name and entity papers, verification states, privacy, payout accounts, and buying
 * points. Each test signs up its own username through TestBackend.signUp, which also writes the
 * session into the app's login prefs. Each test then opens screens by building the activity from
 * the intent the previous screen started. After any step that reaches the server,
 * TestBackend.settle waits for the background work and the main looper. Results come either from
 * the backend (view, post) or from what the screens show: dialog text, toasts, and view state.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.activity.wxapi.WXPayEntryActivity;
import com.dalvino.backend.BackendServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private static final String PASS = "secret1";

	@Before
	public void setUp() {
		TestBackend.start();
		// Resets the paid flag that pointsAreBoughtWithWeChatPay sets to true. The reset runs both
		// before and after each test, so a test never starts with it set.
		WXAPIFactory.setPaid(false);
	}

	@After
	public void unpaid() {
		WXAPIFactory.setPaid(false);
	}

	// Menu → 账户 while logged out: the login prompt instead of the account page
	@Test
	public void accountNeedsLogin() {
		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup().get();
		TestBackend.settle();
		click(main, R.id.left_zhanghu_lay);
		assertEquals("您暂未登录,请登录后重试!", dialogText());
		// No fragment under the tag "front" plus the menu item's id means the account page was
		// never added.
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("front" + R.id.left_zhanghu_lay));
	}

	// 账户 → 个人资料 shows the profile; 编辑, region from Location, save → "修改成功" and the server has it
	@Test
	public void profileIsShownAndEdited() throws Exception {
		String sid = TestBackend.signUp("account_profile", PASS);
		// At this point the stored session belongs to the fresh user, so the profile loads that
		// user's defaults: their name as nickname, no verifications, and 0 points.
		InformationActivity info = openInformation();
		assertEquals("account_profile", text(info, R.id.information_nickname_edit));
		assertEquals("未认证", text(info, R.id.information_realname_tv));
		assertEquals("未认证", text(info, R.id.information_entity_tv));
		assertEquals("0", text(info, R.id.information_jifen_tv));
		// The fields stay read-only until 编辑 is tapped.
		assertFalse(info.findViewById(R.id.information_nickname_edit).isEnabled());

		click(info, R.id.information_edit);
		assertEquals(View.VISIBLE, info.findViewById(R.id.info_tijiao_img).getVisibility());
		type(info, R.id.information_nickname_edit, "小明");
		type(info, R.id.information_address_edit, "天河路1号");
		type(info, R.id.information_youbian_edit, "510000");
		click(info, R.id.info_radio1);
		click(info, R.id.information_address_tv);
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Location.class.getName(), pick.intent.getComponent().getClassName());
		// Location is built from the exact intent that info started for a result, so the pick is
		// returned under the same request.
		Location location = Robolectric.buildActivity(Location.class, pick.intent).setup().get();
		TestBackend.settle();
		ListView provinces = (ListView) location.findViewById(R.id.quyu_list);
		assertEquals("广东省", provinces.getAdapter().getItem(2));
		// Position 2 is the province asserted above. The settle lets its city list load before
		// city 1 is chosen, and that city is the one the address line later shows.
		provinces.performItemClick(null, 2, 2);
		TestBackend.settle();
		ListView cities = (ListView) location.findViewById(R.id.city_list1);
		cities.performItemClick(null, 1, 1);
		assertTrue(location.isFinishing());
		// Hands Location's result intent back to info as the activity result for the pick request.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(location).getResultIntent());
		assertEquals("广东省  深圳市", text(info, R.id.information_address_tv));

		click(info, R.id.info_tijiao_img);
		TestBackend.settle();
		Dialog saved = ShadowDialog.getLatestDialog();
		assertEquals("修改成功", dialogText());
		// Confirming the dialog returns the screen to read-only, with the submit image gone.
		saved.findViewById(R.id.dialog_button_ok).performClick();
		assertFalse(info.findViewById(R.id.information_nickname_edit).isEnabled());
		assertEquals(View.GONE, info.findViewById(R.id.info_tijiao_img).getVisibility());

		// Read back from the server, so these assertions check what was stored, not what is on
		// screen. The sex value "1" comes from info_radio1.
		JSONObject user = view(sid);
		assertEquals("小明", user.getString("nickname"));
		assertEquals("1", user.getString("sex"));
		assertEquals("天河路1号", user.getString("address"));
		assertEquals("510000", user.getString("zipcode"));
		assertEquals("广东省", user.getString("province"));
		assertEquals("深圳市", user.getString("city"));
	}

	// Saving keeps the loaded gender when no other is picked, and stores a field that was emptied as empty
	@Test
	public void profileSaveKeepsGenderAndClearsEmptiedField() throws Exception {
		String sid = TestBackend.signUp("account_keep", PASS);
		// Sex and weixin are set directly on the server before the screen loads. The save then has
		// to carry the loaded sex back unchanged and send the emptied weixin field as an empty
		// value.
		TestBackend.post("User/UserEdit?sid=" + sid, "sex", "1", "weixin", "account_weixin");
		InformationActivity info = openInformation();
		click(info, R.id.information_edit);
		type(info, R.id.information_wnumber_edit, "");
		click(info, R.id.info_tijiao_img);
		TestBackend.settle();
		assertEquals("修改成功", dialogText());
		JSONObject user = view(sid);
		assertEquals("1", user.getString("sex"));
		assertEquals("", user.getString("weixin"));
	}

	// Save failure: the session ended before saving → "修改失败"
	@Test
	public void profileSaveFailure() {
		String sid = TestBackend.signUp("account_savefail", PASS);
		InformationActivity info = openInformation();
		click(info, R.id.information_edit);
		type(info, R.id.information_nickname_edit, "新名字");
		// Logging out on the server after editing leaves the app holding a sid that the save
		// request can no longer use.
		TestBackend.post("User/Logout", "sid", sid);
		click(info, R.id.info_tijiao_img);
		TestBackend.settle();
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
	}

	// 更换头像 → 图库 → crop → the picture shows; 上传头像 → User/Head stores it as the user's image
	@Test
	public void avatarIsPickedCroppedAndUploaded() throws Exception {
		String sid = TestBackend.signUp("account_avatar", PASS);
		InformationActivity info = openInformation();
		click(info, R.id.information_replace_btn);
		assertEquals("设置头像", dialogText());
		// With returnsFile true, the crop result carries the file Uri. The bytes written there are
		// kept so the upload can be compared with what the server serves back.
		byte[] picture = pickAndCrop(info, "/sdcard/Dapaixiu/dalvinoHead.jpg", true);
		assertNotNull(((ImageView) info.findViewById(R.id.information_photo_img)).getDrawable());

		click(info, R.id.information_upload_btn);
		TestBackend.settle();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		String image = view(sid).getString("image");
		assertTrue(image.startsWith("/Uploads/head/"));
		// The stored image path is relative, so it is joined to the public host's /Public path and
		// must match the cropped file byte for byte.
		assertTrue(Arrays.equals(picture, download("http://shopapp.example/Public" + image)));
	}

	// A crop screen that returns extras without a picture does not crash; an upload that cannot reach the
	// server closes the loading dialog and says "上传失败"
	@Test
	public void avatarWithoutPictureAndFailedUpload() throws Exception {
		TestBackend.signUp("account_avatarfail", PASS);
		InformationActivity info = openInformation();
		click(info, R.id.information_replace_btn);
		ShadowActivity.IntentForResult crop = pickFromGallery(info);
		// The crop result holds only an extra and no data Uri or picture.
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("return-data", false));

		// Inside offline every https connection fails, so the upload must take its failure path.
		offline(() -> {
			click(info, R.id.information_upload_btn);
			TestBackend.settle();
		});
		// Checks that the loading dialog shown for the upload was dismissed after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
	}

	// 验证 → Sms/Send → code dialog; a wrong code → "错误手机验证码错误"; the sent code → "验证成功"
	@Test
	public void phoneIsVerifiedBySms() {
		TestBackend.signUp("account_sms", PASS);
		InformationActivity info = openInformation();
		assertEquals(View.VISIBLE, info.findViewById(R.id.information_yanzheng_btn).getVisibility());
		click(info, R.id.information_edit);
		type(info, R.id.information_phone_edit, "13911110001");
		// The first answer is a code that does not match; the second is the code the server
		// recorded for that number.
		answer(requestCode(info), "000000");
		assertEquals("错误手机验证码错误", ShadowToast.getTextOfLatestToast());
		answer(requestCode(info), BackendServer.smsCode("13911110001"));
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
		click(info, R.id.information_back);
		// Leaving the screen reports the verified phone to the caller through the result extra.
		assertEquals("1", shadowOf(info).getResultIntent().getStringExtra("shoujiyanzheng"));

		InformationActivity again = openInformation();
		// After verification, a freshly opened profile hides 验证 and shows the number.
		assertEquals(View.GONE, again.findViewById(R.id.information_yanzheng_btn).getVisibility());
		assertEquals("13911110001", text(again, R.id.information_phone_edit));
	}

	// Phone check codes: a verified phone → 14301 "您手机已经验证过"; too many sends → 14001 "您验证手机号码超过限制"
	@Test
	public void smsCodesAlreadyVerifiedAndLimit() {
		TestBackend.signUp("account_smslimit", PASS);
		InformationActivity info = openInformation();
		click(info, R.id.information_edit);
		type(info, R.id.information_phone_edit, "13911110002");
		// Sends are counted per tap of 验证. Send 1 is cancelled, send 2 verifies, send 3 is refused
		// as already verified, and sends 4 and 5 are cancelled in the loop. The tap below is
		// therefore the sixth, and it hits the limit.
		answer(requestCode(info), null);
		answer(requestCode(info), BackendServer.smsCode("13911110002"));
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
		answer(requestCode(info), "123456");
		assertEquals("您手机已经验证过", ShadowToast.getTextOfLatestToast());
		for (int sent = 4; sent <= 5; sent++) {
			answer(requestCode(info), null);
		}
		click(info, R.id.information_yanzheng_btn);
		TestBackend.settle();
		assertEquals("您验证手机号码超过限制", ShadowToast.getTextOfLatestToast());
	}

	// 账户 → 实名认证 → RealnameActivity: name, id number, two photos → "提交成功"; the profile then shows 审核中
	@Test
	public void realNamePapersAreSubmitted() throws Exception {
		TestBackend.signUp("account_realname", PASS);
		Dalvino_main_Activity main = openAccount();
		click(main, R.id.zhanghu_shiming_lay);
		RealnameActivity realname = Robolectric.buildActivity(RealnameActivity.class, next(main)).setup().get();
		type(realname, R.id.realname_name_edit, "张三");
		type(realname, R.id.realname_id_edit, "440101199001011234");
		click(realname, R.id.realname_shouchi_upload);
		// With returnsFile false, the crop result is an empty intent, so the screen has to read
		// the picture from the output path it asked for.
		pickAndCrop(realname, "/sdcard/mydapai/photo0.jpg", false);
		click(realname, R.id.realname_zhengmian_upload);
		pickAndCrop(realname, "/sdcard/mydapai/photo1.jpg", false);
		click(realname, R.id.realname_tijiao_img);
		TestBackend.settle();
		assertEquals("提交成功", dialogText());

		InformationActivity info = openInformation();
		assertEquals("审核中", text(info, R.id.information_realname_tv));
		assertEquals(View.GONE, info.findViewById(R.id.information_realname_btn).getVisibility());
	}

	// 账户 → 实体认证 → EntityActivity: an incomplete form → "请完善信息再提交!"; complete → multipart User/Author, "提交成功"
	@Test
	public void entityPapersAreSubmitted() throws Exception {
		TestBackend.signUp("account_entity", PASS);
		Dalvino_main_Activity main = openAccount();
		click(main, R.id.zhanghu_shiti_lay);
		EntityActivity entity = Robolectric.buildActivity(EntityActivity.class, next(main)).setup().get();
		type(entity, R.id.entity_companyname_edit, "名品行");
		type(entity, R.id.entity_yingyezhizhao_edit, "91440101000");
		type(entity, R.id.entity_dianpudizhi_edit, "广州市天河路2号");
		click(entity, R.id.entity_zuzhi_upload);
		pickAndCrop(entity, "/sdcard/mydapai/photo0.jpg", false);
		// Only one of the two photos is attached here, which is not enough for the form to submit.
		click(entity, R.id.entity_tijiao_img);
		assertEquals("请完善信息再提交!", dialogText());

		click(entity, R.id.entity_zhizhao_upload);
		pickAndCrop(entity, "/sdcard/mydapai/photo1.jpg", false);
		click(entity, R.id.entity_tijiao_img);
		TestBackend.settle();
		assertEquals("提交成功", dialogText());
		InformationActivity info = openInformation();
		assertEquals("审核中", text(info, R.id.information_entity_tv));
		assertEquals("未认证", text(info, R.id.information_realname_tv));
	}

	// Cancelling the camera starts no crop screen; cancelling the crop screen shows no picture
	// (the camera's own start is not played: under Robolectric its file output Uri fails in MediaStore.scanFile)
	@Test
	public void entityPhotoCancelled() {
		EntityActivity entity = Robolectric.buildActivity(EntityActivity.class).setup().get();
		// onActivityResult is called directly with a cancelled result for request 1, as the
		// comment above describes. Nothing may be started for a result after it.
		entity.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(entity).getNextStartedActivityForResult());

		click(entity, R.id.entity_zuzhi_upload);
		ShadowActivity.IntentForResult crop = pickFromGallery(entity);
		// A cancelled crop must leave the image view empty.
		shadowOf(entity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		assertNull(((ImageView) entity.findViewById(R.id.entity_zuzhi_img)).getDrawable());
	}

	// Verification states as the account page and the profile show them: 已认证 / 审核中, then 未通过 opens the form again
	@Test
	public void verificationStates() {
		TestBackend.signUp("account_states", PASS);
		// The states are set on the server, and then signUp logs in again so the login prefs read
		// by the app ("shiming", "shiti") carry them. The assertions show which state each pair of
		// values produces.
		BackendServer.verify("account_states", "1", "2");
		BackendServer.verify("account_states", "2", "1");
		TestBackend.signUp("account_states", PASS);
		Dalvino_main_Activity main = openAccount();
		click(main, R.id.zhanghu_shiming_lay);
		assertEquals("已认证", ShadowToast.getTextOfLatestToast());
		click(main, R.id.zhanghu_shiti_lay);
		assertEquals("实体认证审核中...", ShadowToast.getTextOfLatestToast());
		// While a check is approved or pending, tapping the item only toasts and opens no form.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		InformationActivity info = openInformation();
		assertEquals("已认证", text(info, R.id.information_realname_tv));
		assertEquals("审核中", text(info, R.id.information_entity_tv));

		// After both checks are refused, the real-name item opens its form again, and the profile
		// shows the entity button once more.
		BackendServer.verify("account_states", "1", "3");
		BackendServer.verify("account_states", "2", "3");
		TestBackend.signUp("account_states", PASS);
		main = openAccount();
		click(main, R.id.zhanghu_shiming_lay);
		assertEquals(RealnameActivity.class.getName(), next(main).getComponent().getClassName());
		info = openInformation();
		assertEquals("未通过", text(info, R.id.information_realname_tv));
		assertEquals("未通过", text(info, R.id.information_entity_tv));
		assertEquals(View.VISIBLE, info.findViewById(R.id.information_entity_btn).getVisibility());
	}

	// 账户 → 隐私设置 → 不公开: User/Private private=1, "设置成功", the switch and the local choice follow
	@Test
	public void privacyIsSet() throws Exception {
		TestBackend.signUp("account_privacy", PASS);
		Dalvino_main_Activity main = openAccount();
		click(main, R.id.zhanghu_yinsi_lay);
		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next(main)).setup().get();
		click(privacy, R.id.privacy_other_img);
		TestBackend.settle();
		assertEquals("设置成功", dialogText());
		// The local choice is stored as false in the login prefs. A fresh login confirms that the
		// server now reports priv "1".
		assertFalse(privacy.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("select_key", true));
		assertEquals("1", new JSONObject(TestBackend.post("User/Login", "name", "account_privacy", "pass", PASS))
				.getJSONObject("result").getString("priv"));
	}

	// 账户 → 收款方式: tab 银行账户 (BankActivity: nothing yet → "暂未设置银行信息") and tab 支付宝账户 (PaypalActivity) save and load
	@Test
	public void bankAndAlipayAccountsAreSaved() {
		TestBackend.signUp("account_bank", PASS);
		Dalvino_main_Activity main = openAccount();
		click(main, R.id.zhanghu_yinhang_lay);
		Paypal_BankActivity tabs = Robolectric.buildActivity(Paypal_BankActivity.class, next(main)).setup().get();
		TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
		// Each tab's content activity is built on its own from the intent in its TabHost spec, so
		// one tab can be driven at a time.
		assertEquals("bank_trends", host.getCurrentTabTag());
		Intent bankTab = shadowOf(shadowOf(host).getSpecByTag("bank_trends")).getContentAsIntent();
		Intent alipayTab = shadowOf(shadowOf(host).getSpecByTag("bank_groups")).getContentAsIntent();

		BankActivity bank = Robolectric.buildActivity(BankActivity.class, bankTab).setup().get();
		TestBackend.settle();
		// A user with no saved bank details gets this notice when the screen loads.
		assertEquals("暂未设置银行信息", dialogText());
		type(bank, R.id.bank_accountname_edit, "李四");
		type(bank, R.id.bank_bank_edit, "工商银行");
		type(bank, R.id.bank_account_edit, "6222000011112222");
		click(bank, R.id.bank_tijiao_btn);
		TestBackend.settle();
		assertEquals("修改成功", dialogText());

		click(tabs, R.id.bank_groups_radio);
		assertEquals("bank_groups", host.getCurrentTabTag());
		PaypalActivity alipay = Robolectric.buildActivity(PaypalActivity.class, alipayTab).setup().get();
		TestBackend.settle();
		assertEquals("", text(alipay, R.id.baypal_bank_edit));
		type(alipay, R.id.baypal_accountname_edit, "李四");
		type(alipay, R.id.baypal_bank_edit, "lisi@example.com");
		click(alipay, R.id.paypal_tijiao_btn);
		TestBackend.settle();
		assertEquals("修改成功", dialogText());

		// Both tabs are rebuilt from their intents, so these values can only come from what the
		// server returns on load.
		bank = Robolectric.buildActivity(BankActivity.class, bankTab).setup().get();
		TestBackend.settle();
		assertEquals("工商银行", text(bank, R.id.bank_bank_edit));
		assertEquals("6222000011112222", text(bank, R.id.bank_account_edit));
		alipay = Robolectric.buildActivity(PaypalActivity.class, alipayTab).setup().get();
		TestBackend.settle();
		assertEquals("李四", text(alipay, R.id.baypal_accountname_edit));
		assertEquals("lisi@example.com", text(alipay, R.id.baypal_bank_edit));
	}

	// A success reply with no account in it (none saved yet) leaves the bank fields empty instead of crashing
	@Test
	public void bankEmptyAccountList() {
		BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
		TestBackend.settle();
		// Feeds an empty JSON array straight into the parser with no server call. The account
		// number must stay null.
		bank.result = "[]";
		bank.myJson(bank.result);
		assertNull(bank.number);
	}

	// 充积分 → 400 → Vip/ScoreOrder → GozhifuActivity → WeChat pay: cancelled adds nothing, paid → User/PayScore, "交易成功"
	@Test
	public void pointsAreBoughtWithWeChatPay() throws Exception {
		String sid = TestBackend.signUp("account_points", PASS);
		InformationActivity info = openInformation();
		click(info, R.id.infor_chongzhi_btn);
		ChongjifenActivity chongjifen = Robolectric.buildActivity(ChongjifenActivity.class, next(info)).setup().get();
		// This radio button is the 400-point choice that the final score assertion checks.
		click(chongjifen, R.id.zhiding_radio_2);
		click(chongjifen, R.id.zhiding_chongzhi_btn);
		TestBackend.settle();
		Intent pay = next(chongjifen);
		assertEquals(GozhifuActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("积分充值", pay.getStringExtra("title"));
		GozhifuActivity gozhifu = Robolectric.buildActivity(GozhifuActivity.class, pay).setup().get();
		assertEquals("￥" + pay.getStringExtra("prices"), text(gozhifu, R.id.textView1));

		click(gozhifu, R.id.button1);
		// Each WXPayEntryActivity is built from the intent gozhifu started, which plays the
		// payment result for the current state of the paid flag.
		Robolectric.buildActivity(WXPayEntryActivity.class, next(gozhifu)).setup();
		TestBackend.settle();
		// While the payment is unpaid, the score must stay at 0.
		assertEquals("0", view(sid).getString("score"));

		WXAPIFactory.setPaid(true);
		click(gozhifu, R.id.button1);
		Robolectric.buildActivity(WXPayEntryActivity.class, next(gozhifu)).setup();
		TestBackend.settle();
		assertEquals("交易成功", ShadowToast.getTextOfLatestToast());
		// Once the payment is paid, the order settles through User/PayScore and adds the 400
		// points.
		assertEquals("400", view(sid).getString("score"));
	}

	private Dalvino_main_Activity openAccount() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dalvino_main_Activity.class);
		// The module extra asks the main screen to open on its account page.
		intent.putExtra("module", R.id.left_zhanghu_lay);
		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class, intent).setup().get();
		TestBackend.settle();
		return main;
	}

	private InformationActivity openInformation() {
		Dalvino_main_Activity main = openAccount();
		// The profile screen is reached the way a user reaches it: the tap on 个人资料 must start
		// InformationActivity, and that intent is built.
		click(main, R.id.zhanghu_ziliao_lay);
		InformationActivity info = Robolectric.buildActivity(InformationActivity.class, next(main)).setup().get();
		TestBackend.settle();
		return info;
	}

	/** Taps 验证: Sms/Send; returns the code dialog. */
	private static Dialog requestCode(InformationActivity info) {
		click(info, R.id.information_yanzheng_btn);
		TestBackend.settle();
		// The code dialog is the newest dialog once the send has settled.
		return ShadowDialog.getLatestDialog();
	}

	/** Answers the code dialog with code (null: cancels it). */
	private static void answer(Dialog dialog, String code) {
		if (code == null) {
			dialog.findViewById(R.id.dialog_button_cancel).performClick();
			return;
		}
		((EditText) dialog.findViewById(R.id.yanzheng_edt)).setText(code);
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
	}

	/** In the open 图库/拍照 dialog picks 图库 and plays the gallery; returns the crop screen it starts. */
	private static ShadowActivity.IntentForResult pickFromGallery(Activity activity) {
		// In the chooser dialog, the OK button is 图库. The gallery is then answered with a fixed
		// media Uri, and the screen must react by starting the crop action.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		return crop;
	}

	/** pickFromGallery, then the crop screen writes a picture to the crop output. */
	private byte[] pickAndCrop(Activity activity, String output, boolean returnsFile) throws Exception {
		ShadowActivity.IntentForResult crop = pickFromGallery(activity);
		// The crop request must name this output path, because the screen later reads the picture
		// from there.
		assertEquals(output, ((Uri) crop.intent.getParcelableExtra("output")).getPath());
		File file = new File(output);
		// Writes a real 40 by 40 JPEG, so that decoding the picture on screen and uploading the
		// bytes both work.
		ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
				returnsFile ? new Intent().setData(Uri.fromFile(file)) : new Intent());
		// Returns the bytes as written, for comparison with the uploaded copy.
		return Files.readAllBytes(file.toPath());
	}

	/** Runs the steps with every https connection failing, as on a device that cannot reach the server. */
	static void offline(Runnable steps) throws Exception {
		SSLSocketFactory online = HttpsURLConnection.getDefaultSSLSocketFactory();
		// A TLS context with no trust managers trusts no certificate, so every https handshake
		// made while it is the default fails.
		SSLContext untrusting = SSLContext.getInstance("TLS");
		untrusting.init(null, new TrustManager[0], null);
		HttpsURLConnection.setDefaultSSLSocketFactory(untrusting.getSocketFactory());
		try {
			steps.run();
		} finally {
			// The previous default factory is restored even when the steps throw, so later tests
			// connect normally.
			HttpsURLConnection.setDefaultSSLSocketFactory(online);
		}
	}

	private static JSONObject view(String sid) throws Exception {
		// Reads the current user record from the server by session id.
		return new JSONObject(TestBackend.post("User/UserView?sid=" + sid)).getJSONObject("result");
	}

	private static byte[] download(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void click(Activity activity, int id) {
		// Advances the main looper's clock by 600 ms before each tap, so work posted with a delay
		// by the previous step runs first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		activity.findViewById(id).performClick();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		// Reads R.id.text from whichever dialog was shown last.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
	}
}
