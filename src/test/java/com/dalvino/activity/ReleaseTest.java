/*
 * Robolectric tests of the publish hub, the four-step ReleaseActivity, EditgoodsActivity and the
 * CheckColor grade list, run against TestBackend. Step-1 rows are driven in three ways: pick plays
 * the real picker screen, answer hands back a made-up result, and backOut returns RESULT_CANCELED.
 * crop and writePhoto play the crop and camera screens by writing a JPEG to the output Uri the
 * form asked for. MediaScanner is registered under the MediaStore authority before a camera
 * request. offline runs a step with the network down through AccountTest.offline and returns the
 * dialog it showed. Uploads are checked by posting User/UserGoods and Index/Index to the backend.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

	// Top bar 发布 opens the hub; its dots switch pages; logged out it sends to the login screen, logged in to 发布 / 管理
	@Test
	public void publishHubLeadsToReleaseOrLogin() {
		TestBackend.start();
		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup().get();
		TestBackend.settle();
		// The top bar's publish image must start the hub; the same hub intent is reused for all
		// three hub instances below.
		main.findViewById(R.id.center_top_fabu_img).performClick();
		Intent hub = shadowOf(main).getNextStartedActivity();
		assertEquals(Center_Top_FabuActivity.class.getName(), hub.getComponent().getClassName());

		// Nobody has signed up yet, so the hub's publish button leads to WXEntryActivity and the
		// hub finishes itself.
		Center_Top_FabuActivity loggedOut = Robolectric.buildActivity(Center_Top_FabuActivity.class, hub).setup().get();
		loggedOut.findViewById(R.id.center_top_fabu_btn).performClick();
		assertEquals(WXEntryActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loggedOut.isFinishing());

		TestBackend.signUp("release_hub", "secret1");
		// After sign-up a new hub is built from the same intent, so it reads the logged-in state
		// when it is created.
		Center_Top_FabuActivity publish = Robolectric.buildActivity(Center_Top_FabuActivity.class, hub).setup().get();
		LinearLayout dots = (LinearLayout) publish.findViewById(R.id.llayout);
		// The dot of the page shown is disabled; clicking dot 1 moves to page 1, which enables dot
		// 0 and disables dot 1.
		assertFalse(dots.getChildAt(0).isEnabled());
		dots.getChildAt(1).performClick();
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		publish.findViewById(R.id.center_top_fabu_btn).performClick();
		assertEquals(ReleaseActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());

		// A third hub is needed because the publish button above started another screen.
		Center_Top_FabuActivity manage = Robolectric.buildActivity(Center_Top_FabuActivity.class, hub).setup().get();
		manage.findViewById(R.id.center_top_guanli_btn).performClick();
		assertEquals(AllBobyActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		assertTrue(manage.isFinishing());
	}

	// The four steps with the pickers, a gallery and a camera photo (each cropped), then Index/Publish (first with the
	// network down: the loading dialog closes); one ticked box goes out alone, also after 置换 was unticked on a second visit
	@Test
	public void publishGoodsThroughTheFourSteps() throws Exception {
		// The seller's phone is verified first through the SMS check.
		String sid = verifiedSeller("release_seller", "13900000025");
		ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
		TestBackend.settle();

		((EditText) release.findViewById(R.id.release_name_edit)).setText("黑色手提包");
		// Each pick plays the real picker, clicks the row holding the words, and hands its result
		// back to the form.
		pick(release, R.id.page1_brand_lay, Brands.class, brands -> clickRow(brands, R.id.re_lvContact, "Hermes"));
		pick(release, R.id.page1_Category_lay, Category.class, category -> clickRow(category, R.id.category_list, "包袋"));
		pick(release, R.id.page1_Style_lay, Style.class, style -> clickRow(style, R.id.style_list, "手提包"));
		pick(release, R.id.page1_color_lay, myColor.class, color -> clickRow(color, R.id.color_list, "SA品"));
		// The location picker takes two clicks, province then city, and the form shows both joined
		// by a space.
		pick(release, R.id.page1_Location_lay, Location.class, location -> {
			clickRow(location, R.id.quyu_list, "广东省");
			clickRow(location, R.id.city_list1, "广州市");
		});
		release.findViewById(R.id.page1_BuyTime_lay).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so month 4 reads as 5 in the text checked below.
		date.updateDate(2013, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive button posted before the date text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hermes", text(release, R.id.release_brand_tv));
		assertEquals("手提包", text(release, R.id.release_style_tv));
		assertEquals("SA品", text(release, R.id.release_color_tv));
		assertEquals("广东省 广州市", text(release, R.id.release_Location_tv));
		assertEquals("2013-5-20", text(release, R.id.release_BuyTime_tv));
		// Submitting a complete step 1 shows step 2, whose views the next lines use.
		release.findViewById(R.id.release_page1_tijiao_img).performClick();

		release.findViewById(R.id.radio_jimai).performClick();
		// radio_jimai shows the zaixian text and hides the tongcheng box; radio_zhuanrang then
		// shows the zhihuan box.
		assertEquals(View.VISIBLE, release.findViewById(R.id.page2_zaixian_tv).getVisibility());
		assertEquals(View.GONE, release.findViewById(R.id.page2_tongcheng_cb).getVisibility());
		release.findViewById(R.id.radio_zhuanrang).performClick();
		assertEquals(View.VISIBLE, release.findViewById(R.id.page2_zhihuan_cb).getVisibility());
		release.findViewById(R.id.page2_zhifu_cb).performClick();
		((EditText) release.findViewById(R.id.release_yuanjia_edit)).setText("30000");
		((EditText) release.findViewById(R.id.release_xianjia_edit)).setText("18000");
		((EditText) release.findViewById(R.id.page2_miaoshu_edit)).setText("九五新, 附件齐全");
		// zhihuan is ticked and the page submitted, then step 2 is reopened through tab2 and
		// zhihuan unticked before a second submit. The upload must then carry only the zhifu tick.
		release.findViewById(R.id.page2_zhihuan_cb).performClick();
		release.findViewById(R.id.release_page2_tijiao_img).performClick();
		release.findViewById(R.id.tab2).performClick();
		release.findViewById(R.id.page2_zhihuan_cb).performClick();
		release.findViewById(R.id.release_page2_tijiao_img).performClick();

		release.findViewById(R.id.page3_img1).performClick();
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_button_ok).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(release).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		shadowOf(release).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// Picking a photo makes the form start a crop, which is played here with a red picture.
		crop(release, Color.rgb(200, 30, 30));
		// The provider is registered before the camera is chosen, because that request goes
		// through the MediaStore authority.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		release.findViewById(R.id.page3_img2).performClick();
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_button_cancel).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(release).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		writePhoto((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.rgb(30, 30, 200));
		shadowOf(release).receiveResult(camera.intent, Activity.RESULT_OK, null);
		crop(release, Color.rgb(30, 30, 200));
		// After the crop, img2 holds a bitmap, so the camera photo reached the page.
		assertTrue(((ImageView) release.findViewById(R.id.page3_img2)).getDrawable() instanceof BitmapDrawable);
		release.findViewById(R.id.release_page3_tijiao_img).performClick();

		((EditText) release.findViewById(R.id.release_phone_edit)).setText("13900000025");
		((EditText) release.findViewById(R.id.release_weixin_edit)).setText("release_weixin");
		// The first submit runs with the network down; the loading dialog it showed must be
		// closed. The second submit then runs online.
		assertFalse(offline(() -> release.findViewById(R.id.release_page4_tijiao_img).performClick()).isShowing());
		release.findViewById(R.id.release_page4_tijiao_img).performClick();
		TestBackend.settle();
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("上传成功,等待审核", ((TextView) done.findViewById(R.id.text)).getText().toString());

		// Among the seller's goods the first entry of the zh array is the one just published.
		JSONObject goods = new JSONObject(TestBackend.post("User/UserGoods?sid=" + sid, "lock", "1"))
				.getJSONObject("result").getJSONArray("zh").getJSONObject(0);
		assertEquals("黑色手提包", goods.getString("title"));
		JSONObject detail = new JSONObject(TestBackend.post("Index/Index", "lock", "1", "g_id", goods.getString("id")))
				.getJSONArray("result").getJSONObject(0);
		// Category and brand come back as ids, not the picked names, while color keeps the text
		// chosen.
		assertEquals("101", detail.getString("category"));
		assertEquals("7", detail.getString("brand"));
		assertEquals("SA品", detail.getString("color"));
		assertEquals("1", detail.getString("pay_type"));
		assertEquals("2", detail.getString("sell_type"));
		// Two images: the gallery photo and the camera photo.
		assertEquals(2, detail.getJSONArray("image").length());

		done.findViewById(R.id.dialog_button_ok).performClick();
		// OK on the success dialog starts a new ReleaseActivity and finishes this one.
		assertEquals(ReleaseActivity.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
		assertTrue(release.isFinishing());
	}

	// Release checks: style before category, an empty step 1, no photo on step 3 (pickers left without a choice keep the
	// earlier one; a cancelled camera or crop adds none; a missing photo folder counts as empty)
	@Test
	public void releaseStepsStopOnMissingInput() {
		verifiedSeller("release_checker", "13900000026");
		ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
		TestBackend.settle();

		// Style is refused until a category is chosen.
		release.findViewById(R.id.page1_Style_lay).performClick();
		assertEquals("请先选择商品类别!", dialogText());
		release.findViewById(R.id.release_page1_tijiao_img).performClick();
		assertEquals("请完善商品信息再下一步!", dialogText());
		release.findViewById(R.id.tab2).performClick();
		// An empty step 1 does not let tab2 open page 2; page2_rg is not in the screen, so
		// findViewById returns null.
		assertTrue(release.findViewById(R.id.page2_rg) == null);

		((EditText) release.findViewById(R.id.release_name_edit)).setText("腕表");
		// These answers carry the extras the form reads from each picker; category_style gives the
		// style list the style row then allows.
		answer(release, R.id.page1_brand_lay, new Intent().putExtra("eName", "Rolex").putExtra("id", "11"));
		answer(release, R.id.page1_Category_lay, new Intent().putExtra("category_name", "腕表").putExtra("category_id", "2")
				.putExtra("category_style", "[{\"id\":\"201\",\"category_name\":\"机械表\"}]"));
		answer(release, R.id.page1_Style_lay, new Intent().putExtra("style_name", "机械表").putExtra("style_id", "201"));
		answer(release, R.id.page1_color_lay, new Intent().putExtra("colors", "N品"));
		answer(release, R.id.page1_Location_lay, new Intent().putExtra("Province", "北京市").putExtra("City", "北京市"));
		// Each row's picker is opened and closed with RESULT_CANCELED; the texts checked below
		// keep the earlier answers.
		for (int row : new int[] { R.id.page1_brand_lay, R.id.page1_Category_lay, R.id.page1_Style_lay, R.id.page1_color_lay,
				R.id.page1_Location_lay }) {
			backOut(release, row);
		}
		assertEquals("Rolex", text(release, R.id.release_brand_tv));
		assertEquals("北京市 北京市", text(release, R.id.release_Location_tv));
		release.findViewById(R.id.page1_BuyTime_lay).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		release.findViewById(R.id.release_page1_tijiao_img).performClick();
		// Step 2 without a sell type chosen is refused.
		release.findViewById(R.id.release_page2_tijiao_img).performClick();
		assertEquals("请完善商品信息再下一步!", dialogText());
		release.findViewById(R.id.radio_danbao).performClick();
		((EditText) release.findViewById(R.id.release_yuanjia_edit)).setText("50000");
		((EditText) release.findViewById(R.id.release_xianjia_edit)).setText("42000");
		((EditText) release.findViewById(R.id.page2_miaoshu_edit)).setText("全新");
		release.findViewById(R.id.release_page2_tijiao_img).performClick();
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// Camera is chosen and then cancelled; no crop request follows, so no photo is added.
		release.findViewById(R.id.page3_img1).performClick();
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_button_cancel).performClick();
		backOut(release);
		assertTrue(shadowOf(release).getNextStartedActivityForResult() == null);
		// A gallery photo is returned, but its crop is cancelled, so still no photo is added.
		release.findViewById(R.id.page3_img1).performClick();
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_button_ok).performClick();
		shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		backOut(release);
		release.findViewById(R.id.release_page3_tijiao_img).performClick();
		assertEquals("至少上传一张商品图片!", dialogText());
		File photos = new File("/sdcard/myphoto");
		// delete() on a directory succeeds only when it is empty, so this also shows that no photo
		// was written. Without the folder, step 3 must still be refused.
		assertTrue(photos.delete());
		try {
			release.findViewById(R.id.release_page3_tijiao_img).performClick();
			assertEquals("至少上传一张商品图片!", dialogText());
		} finally {
			// The folder is made again even if the check fails, since later tests write photos
			// there.
			photos.mkdirs();
		}
		// Step 4 was never reached: its phone field is not in the screen.
		assertTrue(release.findViewById(R.id.release_phone_edit) == null);
	}

	// 转让管理 row 编辑 loads the goods and its photos, then saves the change through Index/Edit; a page left and
	// opened again keeps what was typed or picked
	@Test
	public void editOwnGoodsFromTheTransferList() throws Exception {
		String sid = TestBackend.signUp("release_editor", "secret1");
		// sell_type 2 and a qq number are set so the goods shows in the transfer list and its qq
		// can be checked on step 4.
		String gid = TestBackend.publish(sid, "title", "旧款手提包", "sell_type", "2", "qq", "31313131");
		TransferActivity list = Robolectric.buildActivity(TransferActivity.class).setup().get();
		TestBackend.settle();
		ListView rows = (ListView) list.findViewById(R.id.allboby_list);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.transfer_bianji_btn).performClick();
		Intent request = shadowOf(list).getNextStartedActivity();
		assertEquals(EditgoodsActivity.class.getName(), request.getComponent().getClassName());

		EditgoodsActivity edit = Robolectric.buildActivity(EditgoodsActivity.class, request).setup().get();
		TestBackend.settle();
		assertEquals("编辑", text(edit, R.id.edit_goods_tv));
		assertEquals("旧款手提包", text(edit, R.id.release_name_edit));
		assertEquals("Hermes", text(edit, R.id.release_brand_tv));
		assertEquals("包袋", text(edit, R.id.release_category_tv));
		assertEquals("手提包", text(edit, R.id.release_style_tv));
		((EditText) edit.findViewById(R.id.release_name_edit)).setText("新款手提包");
		// Leaving step 1 fills step 2 from the loaded goods: price 1000 and the zhifu box ticked.
		edit.findViewById(R.id.release_page1_tijiao_img).performClick();
		assertEquals("1000", text(edit, R.id.release_xianjia_edit));
		assertTrue(((android.widget.CheckBox) edit.findViewById(R.id.page2_zhifu_cb)).isChecked());
		((EditText) edit.findViewById(R.id.release_xianjia_edit)).setText("900");
		// Going to tab1 and back to tab2 must keep the typed 900.
		edit.findViewById(R.id.tab1).performClick();
		edit.findViewById(R.id.tab2).performClick();
		assertEquals("900", text(edit, R.id.release_xianjia_edit));
		edit.findViewById(R.id.release_page2_tijiao_img).performClick();
		TestBackend.settle();
		// After settle, step 3 shows the goods' loaded photo.
		assertTrue(((ImageView) edit.findViewById(R.id.page3_img1)).getDrawable() instanceof BitmapDrawable);
		edit.findViewById(R.id.page3_img1).performClick();
		// Here the photo tap shows an AlertDialog list; item 0 opens the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		crop(edit, Color.rgb(30, 160, 30));
		// The cropped file's bytes are kept, so the check below shows that leaving step 3 and
		// coming back does not overwrite it.
		byte[] picked = Files.readAllBytes(Paths.get("/sdcard/myphoto/photo0.jpg"));
		edit.findViewById(R.id.tab4).performClick();
		edit.findViewById(R.id.tab3).performClick();
		TestBackend.settle();
		assertArrayEquals(picked, Files.readAllBytes(Paths.get("/sdcard/myphoto/photo0.jpg")));
		edit.findViewById(R.id.release_page3_tijiao_img).performClick();
		// Step 4 is filled with the qq the goods was published with.
		assertEquals("31313131", text(edit, R.id.release_qq_edit));
		edit.findViewById(R.id.release_page4_tijiao_img).performClick();
		TestBackend.settle();

		AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修改成功", shadowOf(saved).getTitle().toString());
		saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted, so the looper is idled before checking that the
		// screen finished.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(edit.isFinishing());
		JSONObject detail = new JSONObject(TestBackend.post("Index/Index", "lock", "1", "g_id", gid))
				.getJSONArray("result").getJSONObject(0);
		assertEquals("新款手提包", detail.getString("title"));
		assertEquals("900", detail.getString("now_price"));
		assertEquals("1", detail.getString("pay_type"));
		assertEquals("2", detail.getString("sell_type"));
		// One image: the edited goods' photo was replaced, not added to.
		assertEquals(1, detail.getJSONArray("image").length());
	}

	// Pickers left without a choice keep the loaded one; with the network down 上传失败 shows and 重新上传 reopens the
	// same goods; saving only the contact page keeps the loaded fields
	@Test
	public void editFailureRetryAndContactOnlySave() throws Exception {
		String sid = TestBackend.signUp("release_retry", "secret1");
		String gid = TestBackend.publish(sid, "title", "旧款腕表", "now_price", "5000", "qq", "31313131");
		// The edit screen is opened directly with the gid, brand and category extras it reads.
		Intent request = new Intent(RuntimeEnvironment.getApplication(), EditgoodsActivity.class).putExtra("gid", gid)
				.putExtra("brand", "7").putExtra("category", "101");
		EditgoodsActivity edit = Robolectric.buildActivity(EditgoodsActivity.class, request).setup().get();
		TestBackend.settle();
		// Each picker is backed out; the loaded brand and region must stay.
		for (int row : new int[] { R.id.page1_brand_lay, R.id.page1_Category_lay, R.id.page1_color_lay, R.id.page1_Location_lay }) {
			backOut(edit, row);
		}
		// Clears the started-activity queue, so the next getNextStartedActivity returns the retry
		// intent and not a picker.
		shadowOf(edit).clearNextStartedActivities();
		assertEquals("Hermes", text(edit, R.id.release_brand_tv));
		assertEquals("广东省 广州市", text(edit, R.id.release_Location_tv));

		// Jumping straight to step 4 submits with only the contact page touched.
		edit.findViewById(R.id.tab4).performClick();
		assertFalse(offline(() -> edit.findViewById(R.id.release_page4_tijiao_img).performClick()).isShowing());
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("上传失败", shadowOf(failed).getTitle().toString());
		// 重新上传 starts a new edit screen for the same gid.
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent retry = shadowOf(edit).getNextStartedActivity();
		assertEquals(gid, retry.getStringExtra("gid"));

		EditgoodsActivity again = Robolectric.buildActivity(EditgoodsActivity.class, retry).setup().get();
		TestBackend.settle();
		assertEquals("旧款腕表", text(again, R.id.release_name_edit));
		again.findViewById(R.id.tab4).performClick();
		// The second screen saves online after only step 4 was opened.
		again.findViewById(R.id.release_page4_tijiao_img).performClick();
		TestBackend.settle();
		assertEquals("修改成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		JSONObject detail = new JSONObject(TestBackend.post("Index/Index", "lock", "1", "g_id", gid))
				.getJSONArray("result").getJSONObject(0);
		assertEquals("旧款腕表", detail.getString("title"));
		assertEquals("5000", detail.getString("now_price"));
		// Fields the test never edited, such as buy_time, keep the values the goods already had.
		assertEquals("2014-01-01", detail.getString("buy_time"));
		assertEquals("1", detail.getString("pay_type"));
	}

	// The grade list opened on a grade hands that grade back from its back arrow
	@Test
	public void gradeListReturnsTheShownGrade() {
		CheckColor grades = Robolectric.buildActivity(CheckColor.class,
				new Intent(RuntimeEnvironment.getApplication(), CheckColor.class).putExtra("color", "SA品")).setup().get();
		grades.findViewById(R.id.color_back).performClick();
		// The grade comes in as the color extra and goes back as colors.
		assertEquals("SA品", shadowOf(grades).getResultIntent().getStringExtra("colors"));
	}

	/** The media provider as far as a camera request with a file to write needs it: the scanned file stays where it is. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle answer = new Bundle();
			answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return answer;
		}

		@Override
		public boolean onCreate() {
			// true marks the provider as ready; its other members return null or 0.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	private static String verifiedSeller(String name, String mobile) {
		String sid = TestBackend.signUp(name, "secret1");
		// The code from BackendServer.smsCode passes the phone check, so the account counts as a
		// verified seller.
		TestBackend.post("Sms/Send?sid=" + sid, "mobile", mobile);
		TestBackend.post("Sms/phone_check?sid=" + sid, "phone", mobile, "code", BackendServer.smsCode(mobile));
		return sid;
	}

	/** Opens the picker behind a step-1 row as the form starts it, lets the user choose in it, and hands its result back. */
	private static <T extends Activity> void pick(Activity form, int rowId, Class<T> picker, Consumer<T> choose) {
		form.findViewById(rowId).performClick();
		// The request the row started; the picker is built from its intent, so it gets the form's
		// extras.
		ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(picker.getName(), request.intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(picker, request.intent).setup().get();
		TestBackend.settle();
		choose.accept(screen);
		// The choice must have finished the picker; its result code and data are then handed to
		// the form by hand.
		assertTrue(screen.isFinishing());
		shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The picker's answer as it would come back, for the checks that are not about the pickers. */
	private static void answer(Activity form, int rowId, Intent result) {
		form.findViewById(rowId).performClick();
		// The made-up result goes back with RESULT_OK against the request the row started.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
	}

	/** A picker opened from the row and closed without an answer: RESULT_CANCELED, no Intent. */
	private static void backOut(Activity form, int rowId) {
		form.findViewById(rowId).performClick();
		// The row's picker request is answered with a cancel.
		backOut(form);
	}

	/** The last screen started for a result (picker, camera, crop) closes without an answer. */
	private static void backOut(Activity form) {
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
	}

	/** Runs the step with the network down (AccountTest.offline); returns the dialog the step showed. */
	private static Dialog offline(Runnable step) throws Exception {
		// A one-element array lets the lambda store the dialog.
		Dialog[] loading = new Dialog[1];
		AccountTest.offline(() -> {
			step.run();
			// The dialog is read right after the step and before settle, so it is the loading
			// dialog; isShowing on the returned dialog then tells whether it closed.
			loading[0] = ShadowDialog.getLatestDialog();
			TestBackend.settle();
		});
		return loading[0];
	}

	private static void clickRow(Activity screen, int listId, String words) {
		ListView list = (ListView) screen.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		// The first row whose text contains the words is clicked, such as "广州市" in the city list;
		// with none, the test fails.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (textOf(row).contains(words)) {
				list.performItemClick(row, i, adapter.getItemId(i));
				// Settling after the click lets the picker finish, or load its next list, before
				// the caller goes on.
				TestBackend.settle();
				return;
			}
		}
		fail(words + " is not in the list");
	}

	/** Plays the crop screen: it writes the cropped picture where the form asked, then returns. */
	private static void crop(Activity release, int colour) throws Exception {
		ShadowActivity.IntentForResult crop = shadowOf(release).getNextStartedActivityForResult();
		// The form must ask for a crop; the picture is written to its output Uri, and the result
		// carries no data because the picture is in that file.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		writePhoto((Uri) crop.intent.getParcelableExtra("output"), colour);
		shadowOf(release).receiveResult(crop.intent, Activity.RESULT_OK, null);
	}

	private static void writePhoto(Uri file, int colour) throws Exception {
		// A 320 by 160 bitmap filled with one colour, saved as JPEG at quality 90 to the file at
		// the Uri's path.
		Bitmap photo = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		FileOutputStream out = new FileOutputStream(new File(file.getPath()));
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private static String textOf(View view) {
		// A TextView gives its text and a group gives its children's texts, each followed by a
		// space; any other view gives an empty string.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder words = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				words.append(textOf(((ViewGroup) view).getChildAt(i))).append(' ');
			}
		}
		return words.toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
	}
}
