/*
 * Drives the shopping cart screen under Robolectric against TestBackend. Each test signs up users
 * and seeds goods or cart rows through backend posts, then builds the activity. It calls
 * TestBackend.settle() after every step that reaches the backend, then checks the list adapter,
 * the latest toast or the latest dialog. The cart screens get no session id, so each test signs up
 * the user whose cart is shown last. The tests share no fields.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

	// The top bar's cart lists the rows; a row's delete button removes it through DelCart
	@Test
	public void cartListsRowsAndDeletesOne() throws Exception {
		String seller = TestBackend.signUp("cart_seller", "pass1234");
		// The bag title is 13 characters and carries both prices. The row shows its first 12
		// characters followed by "...", the current price bare as "800" and the original price
		// with a ￥ prefix as "￥1600".
		String bag = TestBackend.publish(seller, "title", "经典款双肩背包大号黑色皮质", "now_price", "800", "new_price", "1600");
		String watch = TestBackend.publish(seller, "title", "手表", "now_price", "500");
		String buyer = TestBackend.signUp("cart_buyer", "pass1234");
		// Both rows are added on the server before the main screen is built, so the cart opened
		// from the top bar finds them on its first load.
		TestBackend.post("Cart/AddCart?sid=" + buyer, "gid", bag);
		TestBackend.post("Cart/AddCart?sid=" + buyer, "gid", watch);

		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup().get();
		TestBackend.settle();
		// Under Robolectric the tap only records the started intent. The cart activity is then
		// built from that same intent so it gets whatever extras the main screen set.
		main.findViewById(R.id.center_top_spcar_img).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Center_Top_SpcarActivity.class.getName(), open.getComponent().getClassName());

		Center_Top_SpcarActivity cart = Robolectric.buildActivity(Center_Top_SpcarActivity.class, open).setup().get();
		TestBackend.settle();
		ListView list = (ListView) cart.findViewById(R.id.center_top_spcar_list);
		// The bag, added first, is row 0, which the title and price checks below rely on.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("经典款双肩背包大号黑色皮...", ((TextView) first.findViewById(R.id.top_cart_name)).getText().toString());
		assertEquals("800", ((TextView) first.findViewById(R.id.top_cart_xianjia)).getText().toString());
		assertEquals("￥1600", ((TextView) first.findViewById(R.id.top_cart_yuanjia)).getText().toString());

		// The delete button sits in a row view made by getView with no convert view. The count
		// check on the list's own adapter afterwards shows the click reached that adapter.
		first.findViewById(R.id.cart_button).performClick();
		TestBackend.settle();
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		// GetCart's "result" array now holds only the watch, so the bag left the server's cart as
		// well as the screen.
		JSONArray left = new JSONObject(TestBackend.post("Cart/GetCart?sid=" + buyer)).getJSONArray("result");
		assertEquals(1, left.length());
		assertEquals("手表", left.getJSONObject(0).getString("item_name"));
	}

	// A delete the server refuses (the session ended meanwhile) keeps the row
	@Test
	public void refusedDeleteKeepsRow() {
		String seller = TestBackend.signUp("cart_refused_seller", "pass1234");
		String buyer = TestBackend.signUp("cart_refused", "pass1234");
		TestBackend.post("Cart/AddCart?sid=" + buyer, "gid", TestBackend.publish(seller, "title", "手表"));
		Center_Top_SpcarActivity cart = Robolectric.buildActivity(Center_Top_SpcarActivity.class).setup().get();
		TestBackend.settle();
		// Logging the buyer out after the cart has loaded keeps the row on screen while the server
		// refuses the delete.
		TestBackend.post("User/Logout", "sid", buyer);
		ListView list = (ListView) cart.findViewById(R.id.center_top_spcar_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.cart_button).performClick();
		TestBackend.settle();
		assertEquals("删除失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
	}

	// With an expired login the cart has no list; 去结算 then leaves the login dialog showing
	@Test
	public void orderButtonWithoutCartList() {
		// The user is signed up and at once logged out, so the cart screen starts with an ended
		// session.
		TestBackend.post("User/Logout", "sid", TestBackend.signUp("cart_expired", "pass1234"));
		Center_Top_SpcarActivity cart = Robolectric.buildActivity(Center_Top_SpcarActivity.class).setup().get();
		TestBackend.settle();
		cart.findViewById(R.id.top_spcar_addOrder_img).performClick();
		// The dialog's message lives in the view with id text. The check shows that the order
		// button fell back to the login prompt instead of failing on the absent list.
		assertEquals("登录失效,请重新登录!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
	}

	// An empty cart asks to add goods instead of totalling; 去添加 closes the cart
	@Test
	public void emptyCartAsksToAddGoods() {
		TestBackend.signUp("cart_empty", "pass1234");
		Center_Top_SpcarActivity cart = Robolectric.buildActivity(Center_Top_SpcarActivity.class).setup().get();
		TestBackend.settle();
		cart.findViewById(R.id.top_spcar_addOrder_img).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您的购物车里还未添加商品?", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
		// The dialog's ok button is the one that finishes the cart activity.
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		assertTrue(cart.isFinishing());
	}
}
