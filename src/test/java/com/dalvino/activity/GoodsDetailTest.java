/*
 * Walks a buyer through a goods detail page. It finds the goods tile in the main list, opens the
 * detail from the tile's intent, adds the goods to the cart, posts a comment and opens the image
 * viewer. It then hands the detail's result intent back to the main screen and checks the cart
 * badge. The main screen is held as an ActivityController so the same instance receives that
 * result. findTile searches both tiles of every list row.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.backend.BackendServer;
import com.dalvino.listview.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	// A tile of the main list opens the goods; add to cart hands the count back to the list's badge; a comment shows; an image opens the viewer
	@Test
	public void goodsTileOpensDetailAddsToCartAndComments() {
		String seller = TestBackend.signUp("gd_seller", "pass1234");
		String gid = TestBackend.publish(seller, "title", "GD测试包", "now_price", "1500", "new_price", "3000");
		// The goods is reviewed with status "1" before the main screen is built, and findTile
		// below must find it in the main list.
		BackendServer.review(gid, "1");
		TestBackend.signUp("gd_buyer", "pass1234");

		ActivityController<Dalvino_main_Activity> main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup();
		TestBackend.settle();
		View tile = findTile(main.get().findViewById(R.id.center_gridview), "GD测试包");
		tile.performClick();
		Intent open = shadowOf(main.get()).getNextStartedActivity();

		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
		TestBackend.settle();
		assertEquals("GD测试包", text(detail, R.id.gd_name_tv));
		assertEquals("￥1500", text(detail, R.id.gd_xianjia));
		assertEquals("转让", text(detail, R.id.gd_csfangshi_tv));

		detail.findViewById(R.id.gd_gouwu_btn).performClick();
		TestBackend.settle();
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

		((EditText) detail.findViewById(R.id.gd_pinglun_edit)).setText("还能便宜吗");
		detail.findViewById(R.id.gd_pinglun_btn).performClick();
		TestBackend.settle();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		ListView comments = (ListView) detail.findViewById(R.id.goods_list);
		// The list holds exactly the comment just posted. Its name view reads 商品评论, not the
		// buyer's name.
		assertEquals(1, comments.getAdapter().getCount());
		View comment = comments.getAdapter().getView(0, null, comments);
		assertEquals("商品评论", ((TextView) comment.findViewById(R.id.goods_item_name)).getText().toString());
		assertEquals("还能便宜吗", ((TextView) comment.findViewById(R.id.goods_item_content1)).getText().toString());

		LinearLayout images = (LinearLayout) detail.findViewById(R.id.pager_layout);
		images.getChildAt(0).performClick();
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(Viewpager_ImageView.class.getName(), viewer.getComponent().getClassName());
		// Only the prefix is checked, since the stored file name is chosen by the server.
		assertTrue(viewer.getStringExtra("imageUrl").startsWith("http://shop.example/Public/Uploads/goods/"));
		// Building the viewer from that intent checks that it starts with the extras it was given.
		Robolectric.buildActivity(Viewpager_ImageView.class, viewer).setup();

		detail.finish();
		// Robolectric does not pass results between activities on its own, so the detail's result
		// intent is handed to the main screen with RESULT_OK. The badge then shows the cart count
		// 1.
		shadowOf(main.get()).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		TextView badge = (TextView) main.get().findViewById(R.id.center_top_yuan_img);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the clickable tile layout whose title text matches. Each row has two tiles,
	 * centerlist_lay1 with center_item_title and centerlist_lay2 with center_item_title1, tried in
	 * that order row by row.
	 */
	private static View findTile(View list, String title) {
		// The center_gridview id holds a PullToRefreshListView, whose inner ListView owns the
		// adapter.
		ListView rows = ((PullToRefreshListView) list).getRefreshableView();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			for (int[] pair : new int[][] { { R.id.centerlist_lay1, R.id.center_item_title }, { R.id.centerlist_lay2, R.id.center_item_title1 } }) {
				TextView name = (TextView) row.findViewById(pair[1]);
				// A null title view is skipped, so a row without its second tile does not throw.
				if (name != null && title.equals(name.getText().toString())) {
					return row.findViewById(pair[0]);
				}
			}
		}
		// Failing with the missing title is clearer than a null pointer at the click.
		throw new AssertionError("no tile " + title);
	}
}
