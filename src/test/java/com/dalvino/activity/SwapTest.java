/*
 * Tests the goods-swap screens under Robolectric. Users and goods are created through TestBackend,
 * and each screen is built from the intent the previous one started, since Robolectric does not
 * launch started activities itself. Results are checked in dialogs, toasts, adapter rows and in
 * raw backend answers. TestBackend.settle is called after each build or click that reaches the
 * backend and before asserting on what came back. Before building a screen for a user, a test
 * calls signUp again with that user's credentials, as swapRequestsShowForBothUsers does before
 * each of its two views.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.backend.BackendServer;
import com.dalvino.tools.MyThreadFactory;

@RunWith(RobolectricTestRunner.class)
public class SwapTest {

	// The swap button of a goods detail: pick one of my goods, face to face, confirm
	@Test
	public void swapOfferFromGoodsDetail() {
		String ownerSid = TestBackend.signUp("swapowner", "secret1");
		String wanted = TestBackend.publish(ownerSid, "title", "想要的包");
		BackendServer.review(wanted, "1");
		String offererSid = TestBackend.signUp("swapofferer", "secret1");
		String offered = TestBackend.publish(offererSid, "title", "我的包");

		// The wanted good's id travels in the "select_ImgUrl" extra here, but in the "gid" extra
		// when SwapActivity is opened directly.
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				new Intent().putExtra("select_ImgUrl", wanted)).setup().get();
		TestBackend.settle();
		detail.findViewById(R.id.swap_img).performClick();
		// getNextStartedActivity pops the intent the click started, so it can be checked and then
		// built into a real SwapActivity.
		Intent opened = shadowOf(detail).getNextStartedActivity();
		assertEquals(SwapActivity.class.getName(), opened.getComponent().getClassName());
		SwapActivity swap = Robolectric.buildActivity(SwapActivity.class, opened).setup().get();
		TestBackend.settle();

		GridView grid = (GridView) swap.findViewById(R.id.swap_grid);
		// Only the offerer published a good, so the grid of goods to offer holds exactly one row.
		assertEquals(1, grid.getAdapter().getCount());
		// getView with a null convertView builds a fresh row, and its checkbox is clicked to
		// choose that good for the offer.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.swap_cb).performClick();
		swap.findViewById(R.id.swap_dangqian_rb).performClick();
		swap.findViewById(R.id.swap_tijiao_img).performClick();
		assertEquals("您确定要与对方置换吗?", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
		assertEquals("置换成功,等待对方回应", ShadowToast.getTextOfLatestToast());
		// The offer is read back as the owner, so the check covers what the backend stored. It
		// does not cover what the screen showed. The "type" of "1" follows from the radio option
		// clicked before submitting; the next test posts type "0", which its row shows as "快递".
		String offers = TestBackend.post("Order/GetExchange?sid=" + ownerSid, "id", "1");
		assertTrue(offers.contains("\"id\":\"" + offered + "\"") && offers.contains("\"type\":\"1\""));
	}

	// An offer shows to its owner under "TA与我置换" and to the offerer under "我与TA置换"
	@Test
	public void swapRequestsShowForBothUsers() throws Exception {
		String ownerSid = TestBackend.signUp("replaceowner", "secret1");
		String wanted = TestBackend.publish(ownerSid, "title", "被换的包");
		String offererSid = TestBackend.signUp("replaceofferer", "secret1");
		String offered = TestBackend.publish(offererSid, "title", "拿来换的包");
		// The exchange is posted directly, skipping SwapActivity, so this test covers only how
		// ReplaceActivity lists it.
		TestBackend.post("Order/AddExchange?sid=" + offererSid, "ugid", offered, "gid", wanted, "type", "0");

		TestBackend.signUp("replaceowner", "secret1");
		ReplaceActivity owner = Robolectric.buildActivity(ReplaceActivity.class).setup().get();
		assertEquals("TA与我置换", currentTab(owner).getIndicatorLabel());
		ListView toMe = (ListView) openTab(owner).findViewById(R.id.t_m_list);
		assertEquals(1, toMe.getAdapter().getCount());
		View row = toMe.getAdapter().getView(0, null, toMe);
		assertEquals("被换的包", text(row, R.id.t_m_name_tv));
		assertEquals("replaceofferer", text(row, R.id.t_m_zhihuanren_tv));
		assertEquals("快递", text(row, R.id.t_m_jiaoyi_tv));

		TestBackend.signUp("replaceofferer", "secret1");
		ReplaceActivity offerer = Robolectric.buildActivity(ReplaceActivity.class).setup().get();
		// The owner's screen opens on the other tab, so the offerer switches tabs with this radio
		// button first.
		offerer.findViewById(R.id.groups_radio).performClick();
		assertEquals("我与TA置换", currentTab(offerer).getIndicatorLabel());
		ListView mine = (ListView) openTab(offerer).findViewById(R.id.m_t_list);
		assertEquals(1, mine.getAdapter().getCount());
		row = mine.getAdapter().getView(0, null, mine);
		assertEquals("被换的包", text(row, R.id.m_t_name_tv));
		assertEquals("replaceowner", text(row, R.id.m_t_zhihuanren_tv));
		assertEquals("等待对方回应", text(row, R.id.m_t_zhuangtai_tv));
	}

	// Confirming without picking one of my goods, before and after they have loaded
	@Test
	public void swapWithoutChoiceAsksForOne() {
		String ownerSid = TestBackend.signUp("choiceowner", "secret1");
		String wanted = TestBackend.publish(ownerSid, "title", "想要的包");
		String offererSid = TestBackend.signUp("choiceofferer", "secret1");
		TestBackend.publish(offererSid, "title", "我的包");

		// The latch blocks a task on the app's shared worker, so the swap screen's request for the
		// offerer's goods cannot finish. The click below therefore lands before any goods are
		// listed.
		CountDownLatch stillLoading = new CountDownLatch(1);
		MyThreadFactory.getInstance().execute(() -> awaitQuietly(stillLoading));
		try {
			SwapActivity loading = Robolectric.buildActivity(SwapActivity.class, new Intent().putExtra("gid", wanted)).setup().get();
			loading.findViewById(R.id.swap_tijiao_img).performClick();
			assertEquals("请选择您要置换的商品?", dialogText());
		} finally {
			stillLoading.countDown();
		}
		// The queued load is let through before the second case, which checks the same prompt once
		// goods are listed but none is ticked.
		TestBackend.settle();

		SwapActivity swap = openSwap(wanted);
		swap.findViewById(R.id.swap_tijiao_img).performClick();
		assertEquals("请选择您要置换的商品?", dialogText());
	}

	// No goods of my own to offer: "去发布" opens the publish screen
	@Test
	public void swapWithoutOwnGoodsOffersToPublish() {
		String ownerSid = TestBackend.signUp("emptyowner", "secret1");
		String wanted = TestBackend.publish(ownerSid, "title", "想要的包");
		TestBackend.signUp("emptyofferer", "secret1");

		// The offerer has published nothing, so this dialog appears as soon as the goods finish
		// loading, without any click.
		SwapActivity swap = openSwap(wanted);
		assertEquals("您还没有置换的商品", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(ReleaseActivity.class.getName(), shadowOf(swap).getNextStartedActivity().getComponent().getClassName());
	}

	// Swap requests without any swap
	@Test
	public void noSwapRequests() throws Exception {
		TestBackend.signUp("noswaps", "secret1");
		// With no exchanges at all, the tab's list stays empty and the emptiness shows only as a
		// toast.
		openTab(Robolectric.buildActivity(ReplaceActivity.class).setup().get());
		assertEquals("订单为空", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds the swap screen for a wanted good and settles, so the offerer's goods are already
	 * loaded on return.
	 */
	private static SwapActivity openSwap(String gid) {
		SwapActivity swap = Robolectric.buildActivity(SwapActivity.class, new Intent().putExtra("gid", gid)).setup().get();
		TestBackend.settle();
		return swap;
	}

	private static ShadowTabHost.ShadowTabSpec currentTab(ReplaceActivity replace) {
		TabHost tabHost = (TabHost) replace.findViewById(android.R.id.tabhost);
		// Shadow.extract turns the TabSpec into its Robolectric shadow, which exposes the
		// indicator label and the content intent.
		return Shadow.extract(shadowOf(tabHost).getCurrentTabSpec());
	}

	// Robolectric does not run LocalActivityManager: the tab's own activity is built from its content intent
	private static Activity openTab(ReplaceActivity replace) throws Exception {
		Intent content = currentTab(replace).getContentAsIntent();
		// asSubclass fails with ClassCastException if the tab's content intent names a class that
		// is not an Activity.
		Class<? extends Activity> type = Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class);
		Activity tab = Robolectric.buildActivity(type, content).setup().get();
		TestBackend.settle();
		return tab;
	}

	// keeps the app's worker busy, so its requests wait until the latch opens
	private static void awaitQuietly(CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			// The interrupt flag is restored so the worker thread can see it; the task just ends
			// without rethrowing.
			Thread.currentThread().interrupt();
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
	}
}
