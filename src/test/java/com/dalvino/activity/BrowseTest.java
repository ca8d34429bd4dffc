/*
 * Robolectric tests drive the app's browse screens against a test backend: the home list, category
 * lists, keyword search, paging, the filter screen with its pickers, the brand directory, a brand
 * page and the consignment zone. Each test seeds goods with TestBackend.publish and approves them,
 * builds the screens with Robolectric, acts on views, and calls TestBackend.settle() after each
 * action that starts a load, before reading the list. The helpers at the end read titles out of
 * the two-per-row adapter, find a goods cell by its title, and simulate drags on the
 * pull-to-refresh list. Robolectric only records started activities, so the tests build each
 * started screen from its recorded intent and pass its result back with receiveResult.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.backend.BackendServer;
import com.dalvino.listview.PullToRefreshListView;

/**
 * Runs on the JVM under Robolectric, so Android views, shadows, toasts and the main looper are
 * simulated.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	// The home list shows the newest goods two per row with brand, price, sale-type icon and sold mark; a tile opens the goods detail
	@Test
	public void homeListsNewestGoodsTwoPerRow() {
		// The nanoTime stamp makes user names and titles unique. Tests share one backend, so most
		// checks use contains or indexOf rather than whole lists.
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_home" + stamp, "secret1");
		// publish returns the goods id and approves the goods so they appear in the lists. The id
		// of the first goods is kept for the check on the detail intent.
		String older = publish(sid, "title", "新品甲" + stamp, "pay_type", "5", "now_price", "1200");
		String sold = publish(sid, "title", "新品乙" + stamp, "pay_type", "3", "now_price", "3400");
		// Status 2 on the second goods is what the list later shows as the sold mark (yishou image
		// visible).
		TestBackend.post("User/EditStatus?sid=" + sid, "gid", sold, "status", "2");

		Dalvino_main_Activity main = mainScreen();
		assertEquals("最新上架", text(main, R.id.center_title_item));
		ListView list = list(main);
		List<String> titles = titles(list);
		assertTrue(titles.indexOf("新品乙" + stamp) >= 0);
		// The goods published later sorts before the earlier one, so the list runs newest first.
		assertTrue(titles.indexOf("新品乙" + stamp) < titles.indexOf("新品甲" + stamp));

		// cell returns the left or right half of an adapter row. The halves use different view
		// ids, so in and textIn try the left id and then the right one.
		View cell = cell(list, "新品甲" + stamp);
		assertEquals("Hermes", textIn(cell, R.id.center_item_brands, R.id.center_item_brands1));
		assertEquals("1200", textIn(cell, R.id.center_item_newprice, R.id.center_item_newprice1));
		ImageView icon = (ImageView) in(cell, R.id.center_item_img1, R.id.center_item_img4);
		// getCreatedFromResId gives the drawable resource the icon was loaded from: pay_type 5
		// maps to center_dai_img here and pay_type 3 to center_ji_img below.
		assertEquals(R.drawable.center_dai_img, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, in(cell, R.id.center_item_yishou_img, R.id.center_item_yishou_img1).getVisibility());
		View soldCell = cell(list, "新品乙" + stamp);
		assertEquals(R.drawable.center_ji_img, shadowOf(((ImageView) in(soldCell, R.id.center_item_img1, R.id.center_item_img4))
				.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, in(soldCell, R.id.center_item_yishou_img, R.id.center_item_yishou_img1).getVisibility());

		cell.performClick();
		// The click only records the intent; getNextStartedActivity takes it off the recorded
		// queue.
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The select_ImgUrl extra carries the goods id returned by publish, whatever its name
		// suggests.
		assertEquals(older, detail.getStringExtra("select_ImgUrl"));
	}

	// A category key lists that category's goods only, under its title; pinned goods carry the pin mark
	@Test
	public void categoryListsItsOwnGoods() {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_bags" + stamp, "secret1");
		// Categories 101 and 102 both appear under the bags key, and 201 does not, as the asserts
		// below check.
		String pinned = publish(sid, "title", "手提包" + stamp, "category", "101");
		publish(sid, "title", "单肩包" + stamp, "category", "102");
		publish(sid, "title", "机械表" + stamp, "category", "201");
		// Order score, pay it, then flush the goods with type 1. After this sequence the list
		// shows the pin mark on that goods only.
		TestBackend.post("Vip/ScoreOrder?sid=" + sid, "score", "100");
		TestBackend.post("User/PayScore?sid=" + sid + "&price=10");
		TestBackend.post("Vip/ScoreFlush?sid=" + sid, "gid", pinned, "type", "1");

		Dalvino_main_Activity main = mainScreen();
		main.findViewById(R.id.left_baodai_btn).performClick();
		// Waits for the category load the button started before the list is read.
		TestBackend.settle();
		// The title text includes its spaces exactly as the screen sets it.
		assertEquals("包    袋", text(main, R.id.center_title_item));
		ListView list = list(main);
		assertTrue(titles(list).contains("单肩包" + stamp));
		assertFalse(titles(list).contains("机械表" + stamp));
		assertEquals(View.VISIBLE, in(cell(list, "手提包" + stamp), R.id.center_zhiding_img, R.id.center_zhiding_img1).getVisibility());
		assertEquals(View.GONE, in(cell(list, "单肩包" + stamp), R.id.center_zhiding_img, R.id.center_zhiding_img1).getVisibility());
	}

	// A keyword from the search box replaces the list with the goods that match it
	@Test
	public void searchReplacesListWithMatches() {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_find" + stamp, "secret1");
		publish(sid, "title", "寻找" + stamp + "号");
		publish(sid, "title", "别的商品");

		Dalvino_main_Activity main = mainScreen();
		search(main, stamp);
		// An exact list can be checked here because only the goods carrying this stamp match it.
		assertEquals("[寻找" + stamp + "号]", titles(list(main)).toString());
	}

	// A keyword nothing matches
	@Test
	public void searchWithoutHitSaysNoGoods() {
		Dalvino_main_Activity main = mainScreen();
		search(main, "无此商品" + System.nanoTime());
		// With no match the list shows this toast, and the test checks nothing more.
		assertEquals("未获取到商品 !", ShadowToast.getTextOfLatestToast());
	}

	// Pull up appends the next page; past the last page nothing is added; pull down clears the box and reloads page 0
	@Test
	public void pullUpAppendsNextPageAndPullDownReloads() {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_page" + stamp, "secret1");
		// Twelve goods against a page of 10. The search shows 10 newest first (-11 at index 0),
		// the first pull up adds the last 2 (-0 at index 11), and a second pull up finds nothing.
		for (int i = 0; i < 12; i++) {
			publish(sid, "title", "分页" + stamp + "-" + i);
		}
		Dalvino_main_Activity main = mainScreen();
		search(main, "分页" + stamp);
		ListView list = list(main);
		assertEquals(10, titles(list).size());
		assertEquals("分页" + stamp + "-11", titles(list).get(0));

		pull(main, false);
		assertEquals(12, titles(list).size());
		assertEquals("分页" + stamp + "-0", titles(list).get(11));

		pull(main, false);
		assertEquals("未获取到商品 !", ShadowToast.getTextOfLatestToast());
		// The empty page adds nothing, so the list keeps its 12.
		assertEquals(12, titles(list).size());

		pull(main, true);
		// Pull down clears the search box. The reload of page 0 is then unfiltered and holds a
		// full 10.
		assertEquals("", text(main, R.id.center_edit));
		assertEquals(10, titles(list).size());
	}

	// Brand, region and price chosen on the filter screen reload the list and show as chips; dropping a chip reloads without it
	@Test
	public void filterShowsChipsAndDroppingOneReloads() {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_filter" + stamp, "secret1");
		// Both goods share region and a price of 2000. Only the brand id (7 or 3) sets them apart,
		// so the brand choice alone decides which one the filtered list keeps.
		publish(sid, "title", "爱马仕包" + stamp, "brand", "7", "province", "广东省", "city", "广州市", "now_price", "2000");
		publish(sid, "title", "香奈儿包" + stamp, "brand", "3", "province", "广东省", "city", "广州市", "now_price", "2000");

		Dalvino_main_Activity main = mainScreen();
		Intent filterIntent = bagsFilter(main);
		assertEquals("Bags", filterIntent.getStringExtra("myString"));
		// The filter screen is built from the intent the main screen recorded, with its extra
		// naming the category.
		ShaixuanActivity filter = Robolectric.buildActivity(ShaixuanActivity.class, filterIntent).setup().get();

		Brands brands = (Brands) pick(filter, R.id.shaixuan_pinpai_lay);
		// Row 6 of the brand picker turns out to be brand id 7: the filtered list later keeps the
		// brand 7 goods and drops the brand 3 one.
		clickRow((ListView) brands.findViewById(R.id.re_lvContact), 6);
		returnResult(filter, brands);
		assertEquals("Hermes", text(filter, R.id.shaixuan_pinpai_tv));

		Location location = (Location) pick(filter, R.id.shaixuan_quyu_lay);
		// Province row 2 loads its cities, so settle runs before city row 0 is tapped.
		clickRow((ListView) location.findViewById(R.id.quyu_list), 2);
		TestBackend.settle();
		clickRow((ListView) location.findViewById(R.id.city_list1), 0);
		returnResult(filter, location);
		assertEquals("广东省 广州市", text(filter, R.id.shaixuan_quyu_tv));

		Sx_Price price = (Sx_Price) pick(filter, R.id.shaixuan_jiage_lay);
		clickRow((ListView) price.findViewById(R.id.price_list), 6);
		returnResult(filter, price);
		assertEquals("100001以上", text(filter, R.id.shaixuan_jiage_tv));
		// Picking a price a second time replaces the first choice. The 1000-5000 range keeps the
		// goods priced 2000, which 100001以上 would not.
		price = (Sx_Price) pick(filter, R.id.shaixuan_jiage_lay);
		clickRow((ListView) price.findViewById(R.id.price_list), 1);
		returnResult(filter, price);
		assertEquals("1000-5000", text(filter, R.id.shaixuan_jiage_tv));

		// shaixuan_wancheng finishes the filter screen with its result. The three-argument
		// returnResult hands that result to the main screen and waits for the reload.
		filter.findViewById(R.id.shaixuan_wancheng).performClick();
		returnResult(main, filterIntent, filter);
		assertEquals("Hermes", text(main, R.id.center_brands_tv));
		assertEquals("广东省 广州市", text(main, R.id.center_quyu_tv));
		assertEquals("1000-5000", text(main, R.id.center_prices_tv));
		assertEquals(View.VISIBLE, main.findViewById(R.id.center_brands_lay).getVisibility());
		assertTrue(titles(list(main)).contains("爱马仕包" + stamp));
		assertFalse(titles(list(main)).contains("香奈儿包" + stamp));

		// Tapping the brand chip hides it and reloads without the brand, so both goods show again.
		main.findViewById(R.id.center_brands_lay).performClick();
		TestBackend.settle();
		assertEquals(View.GONE, main.findViewById(R.id.center_brands_lay).getVisibility());
		assertTrue(titles(list(main)).contains("香奈儿包" + stamp));
		assertTrue(titles(list(main)).contains("爱马仕包" + stamp));
	}

	// The style picked in the 类别 row narrows the category list to that style and shows its name as a chip
	@Test
	public void filterByStyleNarrowsCategoryList() {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_style" + stamp, "secret1");
		publish(sid, "title", "手提包" + stamp, "category", "101");
		publish(sid, "title", "单肩包" + stamp, "category", "102");

		Dalvino_main_Activity main = mainScreen();
		Intent filterIntent = bagsFilter(main);
		ShaixuanActivity filter = Robolectric.buildActivity(ShaixuanActivity.class, filterIntent).setup().get();
		Sx_Category category = (Sx_Category) pick(filter, R.id.shaixuan_leibie_lay);
		// Row 0 of the style list is the style named 手提包, which keeps category 101 and drops 102.
		clickRow((ListView) category.findViewById(R.id.cate_list), 0);
		returnResult(filter, category);
		filter.findViewById(R.id.shaixuan_wancheng).performClick();
		returnResult(main, filterIntent, filter);

		assertEquals("手提包", text(main, R.id.center_leibie_tv));
		assertTrue(titles(list(main)).contains("手提包" + stamp));
		assertFalse(titles(list(main)).contains("单肩包" + stamp));
	}

	// Brands A-Z with letter headers; the side bar shows the floating letter and jumps; a prefix keeps matching brands; a brand opens its goods
	@Test
	public void brandDirectoryJumpsFiltersAndOpensBrand() {
		Dalvino_main_Activity main = mainScreen();
		main.findViewById(R.id.left_pinpai_btn).performClick();
		TestBackend.settle();
		ListView list = (ListView) main.findViewById(R.id.brand_lvContact);
		// The directory holds 12 brands sorted by initial. Row 0 shows header B, row 1 has the
		// same initial so its header is gone, and row 2 starts C.
		assertEquals(12, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Bvlgari", ((TextView) first.findViewById(R.id.brands_nick)).getText().toString());
		assertEquals("B", ((TextView) first.findViewById(R.id.contactitem_catalog)).getText().toString());
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.contactitem_catalog).getVisibility());
		View chanel = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, chanel.findViewById(R.id.contactitem_catalog).getVisibility());
		assertEquals("C", ((TextView) chanel.findViewById(R.id.contactitem_catalog)).getText().toString());

		View sideBar = main.findViewById(R.id.brand_sideBar);
		// The side bar splits its height into 26 letter slots. 2.5/26 of the height is the middle
		// of slot 2 (A=0, B=1, C=2), so the touch lands on C.
		float y = sideBar.getHeight() * 2.5f / 26;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("C", floatingLetter());
		// Idling 100 ms lets the jump settle. The first C brand is at position 2, as the header
		// checks above show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(2, list.getFirstVisiblePosition());
		// Lifting the finger hides the floating letter, so floatingLetter finds no visible
		// TextView window and returns null.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, y, 0));
		assertEquals(null, floatingLetter());

		((EditText) main.findViewById(R.id.brand_edit)).setText("c");
		// The lowercase prefix still matches the two C brands, so matching ignores case.
		assertEquals(2, list.getAdapter().getCount());
		clickRow(list, 0);
		Intent brand = shadowOf(main).getNextStartedActivity();
		assertEquals(CenterActivity.class.getName(), brand.getComponent().getClassName());
		// The brand page gets the brand id in brands and its name in ename, the same extras
		// brandPageListsThatBrandsGoods builds by hand.
		assertEquals("3", brand.getStringExtra("brands"));
		assertEquals("Chanel", brand.getStringExtra("ename"));
	}

	// A prefix no brand starts with
	@Test
	public void brandPrefixWithoutMatchSaysNoData() {
		Dalvino_main_Activity main = mainScreen();
		main.findViewById(R.id.left_pinpai_btn).performClick();
		TestBackend.settle();
		((EditText) main.findViewById(R.id.brand_edit)).setText("zzq");
		// Beside the toast, the adapter is emptied rather than keeping the last list.
		assertEquals("未搜索到您要的数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) main.findViewById(R.id.brand_lvContact)).getAdapter().getCount());
	}

	// A brand name with a letter that has no pinyin (è) keeps that letter; Chinese gives initials
	@Test
	public void brandInitialsKeepLettersWithoutPinyin() {
		// The same converter exists on both classes and both are checked. A letter with no pinyin
		// passes through unchanged.
		assertEquals("Hermès", BrandsFragment.converterToFirstSpell("Hermès"));
		assertEquals("Hermès", Brands.converterToFirstSpell("Hermès"));
		// Three Chinese characters give three initials.
		assertEquals("AMS", BrandsFragment.converterToFirstSpell("爱马仕"));
	}

	// The floating letter window goes with the directory's view or the brand picker; coming back adds only one
	@Test
	public void brandDirectoryKeepsOneLetterWindow() {
		Dalvino_main_Activity main = mainScreen();
		main.findViewById(R.id.left_pinpai_btn).performClick();
		TestBackend.settle();
		// The floating letter is one TextView window root, added when the directory opens.
		assertEquals(1, letterWindows());
		main.onBackPressed();
		// After back, one second of idling lets the window's removal run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, letterWindows());
		main.findViewById(R.id.left_pinpai_btn).performClick();
		TestBackend.settle();
		// Opening the directory a second time must add one window, not two.
		assertEquals(1, letterWindows());

		ActivityController<Brands> picker = Robolectric.buildActivity(Brands.class).setup();
		TestBackend.settle();
		// The Brands picker adds its own letter window. Destroying the picker removes only that
		// one, leaving the directory's.
		assertEquals(2, letterWindows());
		picker.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, letterWindows());
	}

	// One brand's goods under the brand title; its filter screen has no brand row; the left button closes
	@Test
	public void brandPageListsThatBrandsGoods() {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_brand" + stamp, "secret1");
		publish(sid, "title", "卡地亚表" + stamp, "brand", "4");
		publish(sid, "title", "欧米茄表" + stamp, "brand", "9");

		// The brand page is built directly from the extras the directory sends.
		Intent intent = new Intent().putExtra("brands", "4").putExtra("ename", "Cartier");
		CenterActivity page = Robolectric.buildActivity(CenterActivity.class, intent).setup().get();
		TestBackend.settle();
		assertEquals("品牌  : Cartier", text(page, R.id.center_title_item));
		// The brand page hides the search box.
		assertEquals(View.GONE, page.findViewById(R.id.center_seach_lay).getVisibility());
		ListView list = list(page);
		assertTrue(titles(list).contains("卡地亚表" + stamp));
		assertFalse(titles(list).contains("欧米茄表" + stamp));

		page.findViewById(R.id.showRight).performClick();
		Intent filterIntent = shadowOf(page).getNextStartedActivity();
		ShaixuanActivity filter = Robolectric.buildActivity(ShaixuanActivity.class, filterIntent).setup().get();
		// The filter screen opened from a brand page hides its brand row.
		assertEquals(View.GONE, filter.findViewById(R.id.shaixuan_pinpai_lay).getVisibility());

		page.findViewById(R.id.showLeft).performClick();
		assertTrue(page.isFinishing());
	}

	// The consignment zone shows the banner (entries with id below 4) with dots, advances it every 10 s, and lists consignment goods
	@Test
	public void consignmentZoneShowsBannerAndConsignmentGoods() throws Exception {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_jimai" + stamp, "secret1");
		// pay_type 3 goods are listed in the consignment zone and pay_type 1 goods are not.
		publish(sid, "title", "寄卖" + stamp, "pay_type", "3");
		publish(sid, "title", "转让" + stamp, "pay_type", "1");

		Dalvino_main_Activity main = mainScreen();
		main.findViewById(R.id.left_zhuanqu_btn).performClick();
		TestBackend.settle();
		ViewPager banner = (ViewPager) main.findViewById(R.id.con_view_pager);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.con_gallery_point_linear);
		// Three banner entries give three dots. Dot 0 starts as the current one.
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.feature_point_cur, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		ListView list = list(main);
		assertTrue(titles(list).contains("寄卖" + stamp));
		assertFalse(titles(list).contains("转让" + stamp));

		// The sleep waits past the 10 s period in real time, not in looper time. Idling the main
		// looper then runs what was posted, moving the pager to item 1 and the current dot with
		// it.
		Thread.sleep(10500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, banner.getCurrentItem());
		assertEquals(R.drawable.feature_point_cur, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.feature_point, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	// A next page is added to the list on the main thread, where the list view reads it, not while it loads
	// (a tall screen, so that a row of the consignment list, under its banner, fits for the pull up)
	@Test
	@Config(qualifiers = "h800dp")
	public void nextPageChangesListOnlyOnMainThread() throws Exception {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_ui" + stamp, "secret1");
		// Eleven goods with brand 12 and pay_type 3 appear in the search, the brand page and the
		// consignment list, so each of them has a next page to load.
		for (int i = 0; i < 11; i++) {
			publish(sid, "title", "页" + stamp + "-" + i, "brand", "12", "pay_type", "3");
		}
		Dalvino_main_Activity main = mainScreen();
		search(main, "页" + stamp);
		assertNextPageArrivesOnMainThread(main);

		Intent intent = new Intent().putExtra("brands", "12").putExtra("ename", "Tiffany");
		CenterActivity page = Robolectric.buildActivity(CenterActivity.class, intent).setup().get();
		TestBackend.settle();
		assertNextPageArrivesOnMainThread(page);

		// A fresh main screen, because the first one's list is still narrowed by the search.
		main = mainScreen();
		main.findViewById(R.id.left_zhuanqu_btn).performClick();
		TestBackend.settle();
		assertNextPageArrivesOnMainThread(main);
	}

	// A login screen or goods detail left without a result changes nothing; a login's result is no filter
	@Test
	public void categoryKeepsItsListWhenLoginOrDetailReturns() {
		String stamp = String.valueOf(System.nanoTime());
		String sid = TestBackend.signUp("browse_back" + stamp, "secret1");
		publish(sid, "title", "手袋" + stamp, "category", "101");
		publish(sid, "title", "腕表" + stamp, "category", "201");
		Dalvino_main_Activity main = mainScreen();
		// Clearing the login preferences logs the app out, so the notification icon opens the
		// login screen instead of its page.
		main.getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
		main.findViewById(R.id.left_baodai_btn).performClick();
		TestBackend.settle();

		main.findViewById(R.id.center_top_tongzhi_img).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), login.getComponent().getClassName());
		// A cancelled login result must leave the category list as it was.
		shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
		WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, login).setup().get();
		// Goes through to the account login form, then submits the seeded user. settle waits for
		// the login call.
		screen.findViewById(R.id.dalvino_login_img).performClick();
		screen.findViewById(R.id.denglu).performClick();
		((EditText) screen.findViewById(R.id.mylogin_user_edit)).setText("browse_back" + stamp);
		((EditText) screen.findViewById(R.id.mylogin_pass_edit)).setText("secret1");
		screen.findViewById(R.id.mylogin_denglu_btn).performClick();
		TestBackend.settle();
		// The login screen finishes with RESULT_OK. The main screen must not read that result as a
		// filter, so the list still holds category 101 only.
		returnResult(main, login, screen);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(titles(list(main)).contains("手袋" + stamp));
		assertFalse(titles(list(main)).contains("腕表" + stamp));

		cell(list(main), "手袋" + stamp).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		// A cancelled result from the detail screen keeps the category title.
		shadowOf(main).receiveResult(detail, Activity.RESULT_CANCELED, null);
		assertEquals("包    袋", text(main, R.id.center_title_item));
	}

	// On a brand page a login screen left without a result changes nothing; once logged in there, the cart opens
	@Test
	public void brandPageCartOpensAfterLoginFromIt() {
		// No one is logged in yet, so the cart button opens the login screen.
		TestBackend.start();
		Intent intent = new Intent().putExtra("brands", "4").putExtra("ename", "Cartier");
		ActivityController<CenterActivity> controller = Robolectric.buildActivity(CenterActivity.class, intent).setup();
		CenterActivity page = controller.get();
		TestBackend.settle();
		page.findViewById(R.id.center_top_spcar_img).performClick();
		Intent login = shadowOf(page).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), login.getComponent().getClassName());

		// The test relies on this sign-up leaving the app logged in while the login screen is
		// still open.
		TestBackend.signUp("browse_cart" + System.nanoTime(), "secret1");
		shadowOf(page).receiveResult(login, Activity.RESULT_CANCELED, null);
		// After the cancelled result, pause and resume make the page pick up the login state. The
		// idling lets anything that posts settle before the cart button is tapped.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		page.findViewById(R.id.center_top_spcar_img).performClick();
		assertEquals(Center_Top_SpcarActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	private void search(Activity screen, String word) {
		EditText box = (EditText) screen.findViewById(R.id.center_edit);
		box.setText(word);
		// The search action on the box starts the load; a plain setText does not.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestBackend.settle();
	}

	/** Drags the list down from its top (reload) or up from its bottom (next page) and waits for the load. */
	private void pull(Activity screen, boolean down) {
		// The drag only starts the load; settle waits until the new page is in the adapter.
		drag(screen, down);
		TestBackend.settle();
	}

	/** Pulls up while the loads are held, lets the load run, and checks the list grows only once the main thread takes the page. */
	private void assertNextPageArrivesOnMainThread(Activity screen) throws Exception {
		ListView list = list(screen);
		// The latch blocks AsyncTask.SERIAL_EXECUTOR so that the load queued by the drag cannot
		// start yet. The 60 s cap keeps a failure from hanging the run.
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await(60, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		drag(screen, false);
		// The count is read while the load is still held, before any page can arrive.
		int shown = list.getAdapter().getCount();
		hold.countDown();
		CountDownLatch loaded = new CountDownLatch(1);
		// The serial executor runs tasks in order. When this marker runs, the load's background
		// part has finished, and the adapter count must still be unchanged.
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
		assertTrue(loaded.await(60, TimeUnit.SECONDS));
		assertEquals(shown, list.getAdapter().getCount());
		// settle runs the main-thread delivery, and only then does the list grow.
		TestBackend.settle();
		assertTrue(list.getAdapter().getCount() > shown);
	}

	private void drag(Activity screen, boolean down) {
		PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(R.id.center_gridview);
		ListView list = view.getRefreshableView();
		// The list is moved to its top for a pull down, or to its last row for a pull up, and then
		// idled for 100 ms so the scroll takes effect.
		list.setSelection(down ? 0 : list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Down drags y 20 → 40 → 220, and up drags y 220 → 200 → 20. A short first move of a tenth
		// of the distance comes before the full move and the release.
		float from = down ? 20 : 220;
		float to = down ? 220 : 20;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/** Opens the 包袋 list and taps its filter button; returns the filter screen's intent. */
	private Intent bagsFilter(Dalvino_main_Activity main) {
		main.findViewById(R.id.left_baodai_btn).performClick();
		TestBackend.settle();
		// The filter button records the filter screen's intent instead of starting it.
		main.findViewById(R.id.showRight).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Taps a row of the filter screen and builds the picker it starts. */
	private Activity pick(ShaixuanActivity filter, int row) {
		filter.findViewById(row).performClick();
		// peek rather than get, so returnResult can later take this same request off the queue.
		Intent intent = shadowOf(filter).peekNextStartedActivityForResult().intent;
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity picker = Robolectric.buildActivity(type, intent).setup().get();
			TestBackend.settle();
			return picker;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands the finished picker's result back to the filter screen that started it. */
	private void returnResult(ShaixuanActivity filter, Activity picker) {
		// The picker must have finished itself, or there is no result to hand back.
		assertTrue(picker.isFinishing());
		Intent request = shadowOf(filter).getNextStartedActivityForResult().intent;
		// Passes on the picker's result code and result intent as the filter screen's result for
		// its request.
		shadowOf(filter).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private void returnResult(Activity host, Intent request, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(host).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		// Waits for any reload the result starts.
		TestBackend.settle();
	}

	private void clickRow(ListView list, int position) {
		// The row's own view is passed along with its position, and the position is also used as
		// the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The text of the side bar's floating letter while it shows, else null. */
	private String floatingLetter() {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		// The floating letter is a TextView added straight to the window manager. The first
		// visible TextView root is taken as the letter.
		for (String name : windows.getViewRootNames()) {
			View root = windows.getRootView(name);
			if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
				return ((TextView) root).getText().toString();
			}
		}
		return null;
	}

	/** How many floating letter windows (TextView roots) the window manager holds. */
	private int letterWindows() {
		int count = 0;
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			if (windows.getRootView(name) instanceof TextView) {
				count++;
			}
		}
		return count;
	}

	private String publish(String sid, String... fields) {
		String gid = TestBackend.publish(sid, fields);
		// Approval with "1" is needed for the goods to show in any list.
		BackendServer.review(gid, "1");
		return gid;
	}

	/** The main screen as it opens: the home list (left_new_btn). */
	private Dalvino_main_Activity mainScreen() {
		// The backend must be up before the activity is built. setup() runs create, start and
		// resume, and settle waits for the home list's first load.
		TestBackend.start();
		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup().get();
		TestBackend.settle();
		return main;
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private ListView list(Activity activity) {
		// The adapter rows live in the inner ListView, not in the pull-to-refresh wrapper.
		return ((PullToRefreshListView) activity.findViewById(R.id.center_gridview)).getRefreshableView();
	}

	/** The titles of the visible cells, row by row, left cell first. */
	private List<String> titles(ListView list) {
		// Each adapter row holds two goods cells. With an odd count the last row hides its right
		// cell, so only visible cells are read: 3 goods give 2 rows and titles of size 3.
		List<String> titles = new ArrayList<String>();
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			View tile = list.getAdapter().getView(row, null, list);
			if (tile.findViewById(R.id.centerlist_lay1).getVisibility() == View.VISIBLE) {
				titles.add(((TextView) tile.findViewById(R.id.center_item_title)).getText().toString());
			}
			if (tile.findViewById(R.id.centerlist_lay2).getVisibility() == View.VISIBLE) {
				titles.add(((TextView) tile.findViewById(R.id.center_item_title1)).getText().toString());
			}
		}
		return titles;
	}

	/** The cell (centerlist_lay1 or centerlist_lay2) holding the goods with this title. */
	private View cell(ListView list, String title) {
		// The title must be listed. Its index maps to a row and a side: index 3 gives row 3/2 = 1
		// and the right cell, since 3 % 2 is 1.
		int index = titles(list).indexOf(title);
		View row = list.getAdapter().getView(index / 2, null, list);
		return row.findViewById(index % 2 == 0 ? R.id.centerlist_lay1 : R.id.centerlist_lay2);
	}

	/** The view of a cell: the left cell's id or the right cell's. */
	private View in(View cell, int leftId, int rightId) {
		// A cell contains only its own side's ids, so the left id finds nothing in a right cell
		// and the right id is tried next.
		View view = cell.findViewById(leftId);
		return view != null ? view : cell.findViewById(rightId);
	}

	private String textIn(View cell, int leftId, int rightId) {
		return ((TextView) in(cell, leftId, rightId)).getText().toString();
	}
}
