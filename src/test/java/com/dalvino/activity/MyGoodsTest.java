/*
 * Checks the seller's goods screens: the all-goods list and the 寄卖, 担保, 转让 and 代购 lists, each
 * filled from the goods the logged-in user published. A test publishes goods through the backend,
 * usually approves them, opens a screen and reads its laid-out rows. It then acts on a row (open
 * it, delete it, apply for another sale mode, mark it sold) and checks the toast and the list.
 * Some results are also confirmed by asking the server for the user's goods. In the refused cases
 * the user is logged out after the screens load, so the server turns the later request down.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.backend.BackendServer;
import com.dalvino.entity.GetAllboby_Item;

/** The seller's own goods, all of them and by sale mode, and what the rows do. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {

	/**
	 * One backend for the whole class. Each test signs up its own user so its goods lists stay
	 * separate.
	 */
	@BeforeClass
	public static void startBackend() {
		TestBackend.start();
	}

	/**
	 * After the backend work settles, 100 ms of looper time lets delayed main-thread work run
	 * before rows are read.
	 */
	static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		TestBackend.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	/**
	 * Same settling as in open, for use after a click.
	 */
	static void settle() {
		TestBackend.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.allboby_list);
	}

	/**
	 * Takes the laid-out child, so position counts only rows on screen. Clicks on it reach the
	 * views the adapter set up.
	 */
	static View row(Activity screen, int position) {
		return list(screen).getChildAt(position);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Approving with "1" makes the goods show "审核通过" and puts it in the sale-mode lists.
	 */
	static String publishReviewed(String sid, String... fields) {
		String gid = TestBackend.publish(sid, fields);
		BackendServer.review(gid, "1");
		return gid;
	}

	/**
	 * Asks the server for the user's goods with lock "1" and returns its "result" object, which
	 * holds "all" and per-mode arrays such as "jm".
	 */
	static JSONObject myGoods(String sid) throws Exception {
		return new JSONObject(TestBackend.post("User/UserGoods?sid=" + sid, "lock", "1")).getJSONObject("result");
	}

	// All goods with sale mode, trade and review state; a row opens the goods; 刷新 and 置顶 open their screens
	@Test
	public void allGoodsShowStatesAndOpenRefreshAndPin() {
		String sid = TestBackend.signUp("mygoods_all", "secret1");
		String reviewed = publishReviewed(sid, "title", "旧包", "pay_type", "3", "new_price", "3000");
		// Left unapproved, so it shows "审核中".
		String waiting = TestBackend.publish(sid, "title", "新表", "pay_type", "4");
		AllBobyActivity screen = open(AllBobyActivity.class);

		// The count includes the unapproved goods: two published, two counted.
		assertEquals("您共有2件商品", text(screen.getWindow().getDecorView(), R.id.allboby_title_item));
		assertEquals("全部商品", text(screen.getWindow().getDecorView(), R.id.title_tv));
		View first = row(screen, 0);
		// The later-published goods is row 0.
		assertEquals("新表", text(first, R.id.allboby_name_tv));
		assertEquals(waiting, text(first, R.id.allboby_id_tv));
		// pay_type 4 shows as 担保 and pay_type 3 as 寄卖 (second row).
		assertEquals("担保", text(first, R.id.allboby_sell_tv));
		assertEquals("正在出售", text(first, R.id.allboby_pay_tv));
		assertEquals("审核中", text(first, R.id.allboby_check_tv));
		View second = row(screen, 1);
		assertEquals("3000", text(second, R.id.allboby_jiage_tv));
		assertEquals("寄卖", text(second, R.id.allboby_sell_tv));
		assertEquals("审核通过", text(second, R.id.allboby_check_tv));

		// Clicking position 1 opens the detail for that row's goods, passing its id as
		// "select_ImgUrl".
		list(screen).performItemClick(second, 1, 1);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(reviewed, detail.getStringExtra("select_ImgUrl"));
		// The refresh and pin buttons both pass the row's goods id as "goods_id".
		second.findViewById(R.id.allboby_shuaxin_btn).performClick();
		Intent refresh = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsShuaxinActivity.class.getName(), refresh.getComponent().getClassName());
		assertEquals(reviewed, refresh.getStringExtra("goods_id"));
		second.findViewById(R.id.allboby_zhiding_btn).performClick();
		Intent pin = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsZhidingActivity.class.getName(), pin.getComponent().getClassName());
		assertEquals(reviewed, pin.getStringExtra("goods_id"));
	}

	// Each sale mode's screen lists only its own goods (jm, db, zh with pay_type 1 and 2, dg)
	@Test
	public void eachSaleModeScreenListsItsGoods() {
		String sid = TestBackend.signUp("mygoods_modes", "secret1");
		publishReviewed(sid, "title", "寄卖包", "pay_type", "3");
		publishReviewed(sid, "title", "担保表", "pay_type", "4");
		publishReviewed(sid, "title", "转让鞋", "pay_type", "1");
		publishReviewed(sid, "title", "转让衣", "pay_type", "2");
		publishReviewed(sid, "title", "代购镜", "pay_type", "5");

		ConsignmentActivity consignment = open(ConsignmentActivity.class);
		assertEquals("寄卖管理", text(consignment.getWindow().getDecorView(), R.id.title_tv));
		assertEquals("您共有1件商品", text(consignment.getWindow().getDecorView(), R.id.allboby_title_item));
		assertEquals("寄卖包", text(row(consignment, 0), R.id.jimai_name_tv));
		assertEquals("审核通过", text(row(consignment, 0), R.id.jimai_shenhe_tv));
		// 寄卖 rows also show a stop time.
		assertFalse(text(row(consignment, 0), R.id.jimai_stoptime_tv).isEmpty());

		GuaranteeActivity guarantee = open(GuaranteeActivity.class);
		assertEquals("担保管理", text(guarantee.getWindow().getDecorView(), R.id.title_tv));
		assertEquals("您共有1件商品", text(guarantee.getWindow().getDecorView(), R.id.allboby_title_item));
		assertEquals("担保表", text(row(guarantee, 0), R.id.guarantee_name_tv));

		TransferActivity transfer = open(TransferActivity.class);
		assertEquals("转让管理", text(transfer.getWindow().getDecorView(), R.id.title_tv));
		// 转让 holds both pay_type 1 and 2, so two goods. The later one, 转让衣, is row 0.
		assertEquals("您共有2件商品", text(transfer.getWindow().getDecorView(), R.id.allboby_title_item));
		assertEquals("转让衣", text(row(transfer, 0), R.id.transfer_name_tv));
		assertEquals("转让", text(row(transfer, 1), R.id.transfer_sell_tv));

		ShoppingActivity shopping = open(ShoppingActivity.class);
		assertEquals("代购管理", text(shopping.getWindow().getDecorView(), R.id.title_tv));
		assertEquals("您共有1件商品", text(shopping.getWindow().getDecorView(), R.id.allboby_title_item));
		assertEquals("代购镜", text(row(shopping, 0), R.id.transfer_name_tv));
		// pay_type 5 is listed under 代购.
		assertEquals("代购", text(row(shopping, 0), R.id.transfer_sell_tv));
	}

	// Long-press a 转让 row, confirm: "删除成功", the row is gone and the goods too
	@Test
	public void deleteGoodsAfterConfirming() throws Exception {
		String sid = TestBackend.signUp("mygoods_delete", "secret1");
		publishReviewed(sid, "title", "留下的");
		String gid = publishReviewed(sid, "title", "删掉的");
		TransferActivity screen = open(TransferActivity.class);
		ListView list = list(screen);

		// Row 0 is "删掉的", published last. The listener returns true, so the long press is
		// consumed.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(screen, 0), 0, 0));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除此商品?", text(confirm.getWindow().getDecorView(), R.id.text));
		confirm.findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("留下的", text(row(screen, 0), R.id.transfer_name_tv));
		// Checked on the server too: one goods left and none with the deleted id.
		assertEquals(1, myGoods(sid).getJSONArray("all").length());
		assertFalse(myGoods(sid).toString().contains("\"id\":\"" + gid + "\""));
	}

	// A delete the server refuses (the session ended meanwhile): "删除失败" and the row stays, on 转让 and 代购
	@Test
	public void refusedDeleteKeepsRow() {
		String sid = TestBackend.signUp("mygoods_delrefused", "secret1");
		publishReviewed(sid, "title", "转让的", "pay_type", "1");
		publishReviewed(sid, "title", "代购的", "pay_type", "5");
		TransferActivity transfer = open(TransferActivity.class);
		ShoppingActivity shopping = open(ShoppingActivity.class);
		// Both screens are already loaded, so the rows stay while the delete requests are refused.
		TestBackend.post("User/Logout?sid=" + sid);

		ListView list = list(transfer);
		list.getOnItemLongClickListener().onItemLongClick(list, row(transfer, 0), 0, 0);
		// 转让 confirms with the app's own dialog. 代购 uses an AlertDialog, confirmed by its positive
		// button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		settle();
		assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("转让的", text(row(transfer, 0), R.id.transfer_name_tv));

		list = list(shopping);
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(shopping, 0), 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("代购的", text(row(shopping, 0), R.id.transfer_name_tv));
	}

	// A 转让 row applies for 担保: "申请成功!", the row leaves 转让 and the goods shows under 担保, back under review
	@Test
	public void applyToChangeSaleMode() {
		String sid = TestBackend.signUp("mygoods_mode", "secret1");
		// No title is given, only the sale mode.
		publishReviewed(sid, "pay_type", "1");
		TransferActivity transfer = open(TransferActivity.class);
		View first = row(transfer, 0);

		// Ticks 担保 on the row, then applies with that same row's button.
		first.findViewById(R.id.transfer_danbao).performClick();
		first.findViewById(R.id.transfer_shenqing_btn).performClick();
		TestBackend.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());
		// The goods leaves the 转让 list at once.
		assertEquals(0, list(transfer).getAdapter().getCount());
		GuaranteeActivity guarantee = open(GuaranteeActivity.class);
		assertEquals("您共有1件商品", text(guarantee.getWindow().getDecorView(), R.id.allboby_title_item));
		// After the change the goods goes back under review.
		assertEquals("审核中", text(row(guarantee, 0), R.id.guarantee_shenhe_tv));
	}

	// 担保 ticked on one 转让 row, 申请 on another: that one applies for its own choice, 寄卖
	@Test
	public void applyTakesTheRowsOwnChoice() throws Exception {
		String sid = TestBackend.signUp("mygoods_choice", "secret1");
		publishReviewed(sid, "pay_type", "1");
		String applied = publishReviewed(sid, "pay_type", "1");
		TransferActivity transfer = open(TransferActivity.class);

		// The 担保 tick is on row 1, but the apply is on row 0, the later-published goods.
		row(transfer, 1).findViewById(R.id.transfer_danbao).performClick();
		row(transfer, 0).findViewById(R.id.transfer_shenqing_btn).performClick();
		settle();

		assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());
		// Only the applying row leaves. The ticked row stays in 转让.
		assertEquals(1, list(transfer).getAdapter().getCount());
		// Row 0 had no tick and applied for 寄卖, which the server lists under "jm".
		JSONArray consigned = myGoods(sid).getJSONArray("jm");
		assertEquals(1, consigned.length());
		assertEquals(applied, consigned.getJSONObject(0).getString("id"));
	}

	// An application the server refuses (the session ended meanwhile) keeps the row, on 寄卖 (end date past), 担保 and 转让
	@Test
	public void refusedApplyKeepsRow() {
		String sid = TestBackend.signUp("mygoods_applyrefused", "secret1");
		publishReviewed(sid, "pay_type", "3");
		publishReviewed(sid, "pay_type", "4");
		publishReviewed(sid, "pay_type", "1");
		Activity[] screens = { open(ConsignmentActivity.class), open(GuaranteeActivity.class), open(TransferActivity.class) };
		int[] buttons = { R.id.jimai_shenqing_btn, R.id.guarantee_shenqing_btn, R.id.transfer_shenqing_btn };
		((GetAllboby_Item) list(screens[0]).getAdapter().getItem(0)).setEndtime("2000-01-01 00:00:00");
		((BaseAdapter) list(screens[0]).getAdapter()).notifyDataSetChanged();
		settle();
		// The logout comes after all three screens are loaded, so each apply below is refused.
		TestBackend.post("User/Logout?sid=" + sid);

		for (int i = 0; i < screens.length; i++) {
			View apply = row(screens[i], 0).findViewById(buttons[i]);
			// The apply button must be on screen in all three modes, or the click would prove
			// nothing.
			assertTrue(apply.isShown());
			apply.performClick();
			settle();
			assertEquals(1, list(screens[i]).getAdapter().getCount());
			// Both the adapter and the laid-out list still hold the row.
			assertEquals(1, list(screens[i]).getChildCount());
		}
	}

	// 已售 on a row for sale, confirm: "申请成功!" and the goods is sold (no 已售 button any more)
	@Test
	public void markGoodsSold() {
		String sid = TestBackend.signUp("mygoods_sold", "secret1");
		publishReviewed(sid, "pay_type", "5");
		ShoppingActivity shopping = open(ShoppingActivity.class);
		// A 代购 goods that is still for sale shows the 已售 button.
		View yishou = row(shopping, 0).findViewById(R.id.transfer_yishou_btn);
		assertEquals(View.VISIBLE, yishou.getVisibility());

		yishou.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("将此商品改为已售!", text(confirm.getWindow().getDecorView(), R.id.text));
		confirm.findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();

		assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());
		// A newly opened screen reloads from the server, so the row shows the sold state and the
		// 已售 button is gone.
		ShoppingActivity again = open(ShoppingActivity.class);
		assertEquals("已售", text(row(again, 0), R.id.transfer_pay_tv));
		assertEquals(View.GONE, row(again, 0).findViewById(R.id.transfer_yishou_btn).getVisibility());
	}
}
