package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.slidingmenu.lib.SideLayout;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** The main screen as the login screen opens it, with the home module loaded. */
	static Dalvino_main_Activity start() {
		TestBackend.start();
		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup().get();
		TestBackend.settle();
		return main;
	}

	/** Lets the sliding layout's scroll animation run to its end, drawing frames as the screen would. */
	static void slide(Dalvino_main_Activity main) {
		View decor = main.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 30; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			decor.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Dalvino_main_Activity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** From the home module: Menu icon, the section header, then the entry; ends on the chosen module. */
	static void choose(Dalvino_main_Activity main, int header, int entry) {
		click(main, R.id.showLeft);
		slide(main);
		assertTrue(main.isLeftShow());
		click(main, header);
		click(main, entry);
		slide(main);
		assertTrue(main.isFrontShow());
	}

	// Back closes the open Menu, then returns from a module to 最新上架, then exits on the second Back within 2 s
	// 更多 → 保证 shows the guarantee page; its Menu icon opens the Menu again
	@Test
	public void backClosesMenuReturnsHomeAndExitsOnSecondBack() {
		Dalvino_main_Activity main = start();
		assertEquals("1", main.getSharedPreferences("version", Context.MODE_PRIVATE).getString("ke", ""));
		choose(main, R.id.left_gengduo_lay, R.id.left_baozheng_btn);
		assertTrue(main.findViewById(R.id.left_baozheng_btn).isSelected());
		assertNotNull(main.findViewById(R.id.baozheng_back));
		assertNull(main.findViewById(R.id.showLeft));

		click(main, R.id.baozheng_back);
		slide(main);
		assertTrue(main.isLeftShow());
		main.onBackPressed();
		slide(main);
		assertTrue(main.isFrontShow());
		assertNotNull(main.findViewById(R.id.baozheng_back));

		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(main.findViewById(R.id.showLeft));
		assertNull(main.findViewById(R.id.baozheng_back));
		assertTrue(main.findViewById(R.id.left_new_btn).isSelected());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		assertEquals(main.getString(R.string.warn_exit_msg), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertEquals("", main.getSharedPreferences("version", Context.MODE_PRIVATE).getString("ke", ""));
	}

	// The fashion circle (ShowquanFragment, no Menu entry): coming back (pause, resume) adds no second copy; pulling down shows a new like
	@Test
	public void fashionCircleResumesWithoutDuplicatesAndRefreshReloads() {
		TestBackend.start();
		ActivityController<Dalvino_main_Activity> controller = Robolectric.buildActivity(Dalvino_main_Activity.class).setup();
		TestBackend.settle();
		ShowquanFragment circle = new ShowquanFragment();
		controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.front_layout, circle).commit();
		TestBackend.settle();
		ListView list = (ListView) circle.getView().findViewById(R.id.lists);
		ListAdapter posts = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(3, posts.getCount());
		String likes = ((TextView) posts.getView(0, null, list).findViewById(R.id.news_title)).getText().toString();

		controller.pause().resume();
		TestBackend.settle();
		assertEquals(3, posts.getCount());

		TestBackend.post("index/addlike?sid=" + TestBackend.signUp("circlefan", "secret1"), "bid", "1");
		circle.onRefresh();
		TestBackend.settle();
		assertEquals(3, posts.getCount());
		int count = Integer.parseInt(likes.replaceAll("\\D", ""));
		assertEquals("喜欢(" + (count + 1) + ")", ((TextView) posts.getView(0, null, list).findViewById(R.id.news_title)).getText().toString());

		// not logged in: the like is refused and the count stays
		posts.getView(0, null, list).findViewById(R.id.like_img).performClick();
		TestBackend.settle();
		assertEquals("添加喜欢失败!", ShadowToast.getTextOfLatestToast());
		assertEquals("喜欢(" + (count + 1) + ")", ((TextView) posts.getView(0, null, list).findViewById(R.id.news_title)).getText().toString());
	}

	// A category chosen in the Menu, then home again: after the screen is rebuilt (e.g. turned) home is still 最新上架
	@Test
	public void homeKeepsItsCategoryWhenScreenIsRebuilt() {
		TestBackend.start();
		ActivityController<Dalvino_main_Activity> controller = Robolectric.buildActivity(Dalvino_main_Activity.class).setup();
		TestBackend.settle();
		choose(controller.get(), R.id.left_leibie_lay, R.id.left_baodai_btn);
		controller.get().onBackPressed();
		TestBackend.settle();
		assertEquals("最新上架", ((TextView) controller.get().findViewById(R.id.center_title_item)).getText().toString());
		controller.recreate();
		TestBackend.settle();
		assertEquals("最新上架", ((TextView) controller.get().findViewById(R.id.center_title_item)).getText().toString());
	}

	// Menu panel: every move of a steady sideways drag is kept from the panel's children, so the sliding layout gets them all
	@Test
	public void menuPanelDropsEverySidewaysMove() {
		SideLayout panel = new SideLayout(RuntimeEnvironment.getApplication());
		View child = new View(RuntimeEnvironment.getApplication());
		child.setClickable(true);
		panel.addView(child, 400, 400);
		panel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		panel.layout(0, 0, 400, 400);
		assertTrue(panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0)));
		for (int move = 1; move <= 4; move++) {
			assertFalse(panel.dispatchTouchEvent(MotionEvent.obtain(0, move * 10, MotionEvent.ACTION_MOVE, 50 + move * 30, 200, 0)));
		}
	}
}
