/*
 * Tests spending points to refresh (刷新) or pin (置顶) one's own goods from AllBobyActivity. It also
 * covers the refusals for a sold goods and for a zero balance, and the links to two static points
 * pages. Points are bought by posting a score order and then paying for it. The balance is read
 * back from Vip/getScore, so each test checks what the server charged, not just the toast. tapRow
 * taps a row button, asserts which screen was started and builds it from that intent.
 */
package com.dalvino.activity;

import static com.dalvino.activity.MyGoodsTest.open;
import static com.dalvino.activity.MyGoodsTest.publishReviewed;
import static com.dalvino.activity.MyGoodsTest.row;
import static com.dalvino.activity.MyGoodsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvino.TestBackend;

/** Refreshing and pinning own goods with points, and the points pages. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPointsTest {

	@BeforeClass
	public static void startBackend() {
		TestBackend.start();
	}

	/**
	 * Buys points in two posts: the order for the score, then the payment of price for that order.
	 * Both callers here buy 100 points for 10.
	 */
	private static void buyPoints(String sid, String score, String price) {
		TestBackend.post("Vip/ScoreOrder?sid=" + sid, "score", score);
		TestBackend.post("User/PayScore?sid=" + sid + "&price=" + price);
	}

	private static String score(String sid) throws Exception {
		// The balance is read as a string from "result", so the checks compare against "90", "50"
		// and "0".
		return new JSONObject(TestBackend.post("Vip/getScore?sid=" + sid)).getString("result");
	}

	/** Taps a button of the list row and opens the screen it starts. */
	private static <T extends Activity> T tapRow(AllBobyActivity list, int position, int button, Class<T> screen) {
		// Unlike tapFirstRow in ConsignmentShippingTest, the row position is given and no goods id
		// is checked.
		row(list, position).findViewById(button).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, started).setup().get();
		TestBackend.settle();
		return activity;
	}

	// 刷新 shows the points left; 确定 spends the refresh cost: "刷新成功!"
	@Test
	public void refreshGoodsWithPoints() throws Exception {
		String sid = TestBackend.signUp("mygoods_refresh", "secret1");
		publishReviewed(sid);
		buyPoints(sid, "100", "10");
		GoodsShuaxinActivity screen = tapRow(open(AllBobyActivity.class), 0, R.id.allboby_shuaxin_btn, GoodsShuaxinActivity.class);
		// The refresh screen shows the 100 points bought above before anything is spent.
		assertEquals("100", text(screen.getWindow().getDecorView(), R.id.sheng_jifen_tv));

		screen.findViewById(R.id.queding_shuaxin_btn).performClick();
		TestBackend.settle();

		assertEquals("刷新成功!", ShadowToast.getTextOfLatestToast());
		// 100 bought and 90 left means one refresh costs 10 points.
		assertEquals("90", score(sid));
	}

	// 置顶 on the older goods: "置顶成功!" and it heads the list
	@Test
	public void pinGoodsToTopWithPoints() throws Exception {
		String sid = TestBackend.signUp("mygoods_pin", "secret1");
		// Published first, 旧的 sits below 新的 at position 1, as asserted after the list opens.
		publishReviewed(sid, "title", "旧的");
		publishReviewed(sid, "title", "新的");
		buyPoints(sid, "100", "10");
		AllBobyActivity list = open(AllBobyActivity.class);
		assertEquals("旧的", text(row(list, 1), R.id.allboby_name_tv));
		GoodsZhidingActivity screen = tapRow(list, 1, R.id.allboby_zhiding_btn, GoodsZhidingActivity.class);
		assertEquals("100", text(screen.getWindow().getDecorView(), R.id.zhiding_jifen_tv));

		screen.findViewById(R.id.queding_zhiding_btn).performClick();
		TestBackend.settle();

		assertEquals("置顶成功!", ShadowToast.getTextOfLatestToast());
		// 100 bought and 50 left means one pin costs 50 points. Reopening the list then puts 旧的 at
		// position 0, above the newer goods.
		assertEquals("50", score(sid));
		assertEquals("旧的", text(row(open(AllBobyActivity.class), 0), R.id.allboby_name_tv));
	}

	// Checked mistake: a sold goods is refused in the list
	@Test
	public void soldGoodsIsNotRefreshed() {
		String sid = TestBackend.signUp("mygoods_soldrefresh", "secret1");
		String gid = publishReviewed(sid);
		// Status "2" marks the goods sold, which the row shows as 已售.
		TestBackend.post("User/EditStatus?sid=" + sid, "gid", gid, "status", "2");
		AllBobyActivity list = open(AllBobyActivity.class);
		assertEquals("已售", text(row(list, 0), R.id.allboby_pay_tv));

		row(list, 0).findViewById(R.id.allboby_shuaxin_btn).performClick();

		assertEquals("此商品已售,不能刷新置顶", ShadowToast.getTextOfLatestToast());
		// The refusal happens in the list itself: the toast shows and no screen is started.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	// Checked mistake: a new user has no points: "分数不够" and nothing is spent
	@Test
	public void tooFewPointsToRefresh() throws Exception {
		String sid = TestBackend.signUp("mygoods_poor", "secret1");
		// No points are bought, so the balance shown and kept is 0.
		publishReviewed(sid);
		GoodsShuaxinActivity screen = tapRow(open(AllBobyActivity.class), 0, R.id.allboby_shuaxin_btn, GoodsShuaxinActivity.class);
		assertEquals("0", text(screen.getWindow().getDecorView(), R.id.sheng_jifen_tv));

		screen.findViewById(R.id.queding_shuaxin_btn).performClick();
		TestBackend.settle();

		// This refusal comes as an AlertDialog message, not a toast, and the server balance stays
		// 0.
		assertEquals("分数不够", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("0", score(sid));
	}

	// 查看积分 and 积分充值标准 on both screens open the static points pages
	@Test
	public void pointsPagesOpenFromRefreshAndPin() {
		TestBackend.signUp("mygoods_rules", "secret1");
		// Both screens are built with no intent extras, which is enough to check their links to
		// the points pages.
		Activity refresh = Robolectric.buildActivity(GoodsShuaxinActivity.class).setup().get();
		Activity pin = Robolectric.buildActivity(GoodsZhidingActivity.class).setup().get();
		TestBackend.settle();

		refresh.findViewById(R.id.findjifen_img).performClick();
		assertEquals(FindJifenActivity.class.getName(), shadowOf(refresh).getNextStartedActivity().getComponent().getClassName());
		refresh.findViewById(R.id.chongzhi_biaozhun_img).performClick();
		assertEquals(ChongzhiActivity.class.getName(), shadowOf(refresh).getNextStartedActivity().getComponent().getClassName());
		pin.findViewById(R.id.zhiding_findjifen_img).performClick();
		assertEquals(FindJifenActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
		pin.findViewById(R.id.zhiding_jifenbiaozhun_img).performClick();
		assertEquals(ChongzhiActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());

		assertTrue(shows(Robolectric.buildActivity(FindJifenActivity.class).setup().get(), "积分说明"));
		assertTrue(shows(Robolectric.buildActivity(ChongzhiActivity.class).setup().get(), "积分充值标准"));
	}

	/**
	 * Collects every view under the window's decor view whose text matches words, through
	 * findViewsWithText with FIND_VIEWS_WITH_TEXT. Unlike the shows helper in
	 * InformationPagesTest, it does not check visibility.
	 */
	private static boolean shows(Activity screen, String words) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}
}
