/*
 * Robolectric tests of the buyer's orders list, the order detail screen, and deleting, confirming
 * receipt of and paying for an order, all run against TestBackend. Each test first calls
 * placeOrder, which signs up a seller and a buyer, publishes one goods, puts it in the buyer's
 * cart, posts Order/Add and keeps the buyer's session in sid. The list activity is then built, and
 * TestBackend.settle() runs before its views are read. Later server checks post with the same sid.
 * tapPay and answerPayment carry the list's pay button through GozhifuActivity to
 * WXPayEntryActivity.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.activity.wxapi.WXPayEntryActivity;
import com.dalvino.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	/**
	 * Session of the buyer signed up by the latest placeOrder call; the direct posts (Order/Get,
	 * Cart/AddCart, User/Logout) use it, so placeOrder must run before them. JUnit builds a fresh
	 * instance per test, so it does not carry between tests.
	 */
	private String sid;

	// The account page's 交易 opens the orders; a row opens the order's detail
	@Test
	public void ordersListAndDetail() {
		String sn = placeOrder("myorders_list");
		// settle follows setup so the orders loaded at start-up are in the list before the count
		// text and the adapter are read.
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		TestBackend.settle();
		// Exactly one order was placed, so the count reads 1.
		assertEquals("您共有1个订单", text(orders.findViewById(R.id.myorder_tishi_tv)));
		ListView list = (ListView) orders.findViewById(R.id.myorder_list);
		// Row 0 is built fresh from the adapter, so the checks do not depend on the ListView
		// having laid out children.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(sn, text(row.findViewById(R.id.order_phone_tv)));
		TextView status = (TextView) row.findViewById(R.id.order_zhuangtai_tv);
		assertEquals("等待买家付款", status.getText().toString());
		// An unpaid order shows its status in red, with the zhifu button shown and the shouhuo
		// button hidden.
		assertEquals(Color.RED, status.getCurrentTextColor());
		assertEquals(View.VISIBLE, row.findViewById(R.id.myorder_zhifu_btn).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.myorder_shouhuo_btn).getVisibility());

		list.performItemClick(row, 0, 0);
		// The intent the item click started is what builds the detail screen, so the detail shows
		// the order the row carried.
		Intent open = shadowOf(orders).getNextStartedActivity();
		MyOrdersInfoActivity info = Robolectric.buildActivity(MyOrdersInfoActivity.class, open).setup().get();
		assertEquals(sn, text(info.findViewById(R.id.myorderinfo_dingdanhao)));
		assertEquals("订单手表", text(info.findViewById(R.id.myorderinfo_title)));
		assertEquals("广东省,广州市,天河路1号", text(info.findViewById(R.id.myorderinfo_dizhi)));
		// The bill keeps the three trailing spaces it was posted with in placeOrder.
		assertEquals("不索要发票   ", text(info.findViewById(R.id.myorderinfo_fapiao)));
	}

	// Long-press a row, confirm: the order is deleted
	@Test
	public void deleteOrder() throws Exception {
		placeOrder("myorders_delete");
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		TestBackend.settle();
		ListView list = (ListView) orders.findViewById(R.id.myorder_list);
		// The long-click listener is called directly with row 0, as a long press on that row
		// would.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除此订单?", text(confirm.findViewById(R.id.text)));
		confirm.findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The adapter being empty shows the row was removed locally as well as on the server.
		assertEquals(0, list.getAdapter().getCount());
		// With no orders left, Order/Get answers with code "10001".
		assertEquals("10001", new JSONObject(TestBackend.post("Order/Get?sid=" + sid)).getString("code"));
	}

	// 取消 keeps the order: a tap on the row then opens that same order
	@Test
	public void cancelledDeleteKeepsOrder() throws Exception {
		placeOrder("myorders_keep");
		// A second goods, published by the buyer, becomes a newer order of 500.0, so the list
		// holds two orders.
		TestBackend.post("Cart/AddCart?sid=" + sid, "gid", TestBackend.publish(sid, "title", "订单手袋", "now_price", "500"));
		String newer = new JSONObject(TestBackend.post("Order/Add?sid=" + sid, "price", "500.0")).getString("result");
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		TestBackend.settle();
		ListView list = (ListView) orders.findViewById(R.id.myorder_list);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
		// Row 0 is clicked after the cancelled delete; its Order_sn must be the newer order, so
		// row 0 is still that order and nothing was removed.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(newer, shadowOf(orders).getNextStartedActivity().getStringExtra("Order_sn"));
	}

	// A delete the server refuses (the session ended meanwhile) keeps the order's row
	@Test
	public void refusedDeleteKeepsOrder() {
		placeOrder("myorders_refused");
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		TestBackend.settle();
		// Logout comes after the list is loaded, so the row is shown but the delete is sent with
		// an ended session.
		TestBackend.post("User/Logout", "sid", sid);
		ListView list = (ListView) orders.findViewById(R.id.myorder_list);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
		assertEquals("订单号为空", ShadowToast.getTextOfLatestToast());
		// One row is left: a refused delete does not touch the list.
		assertEquals(1, list.getAdapter().getCount());
	}

	// A shipped order's 收货 button confirms receipt; the row then shows 已收货 without the button
	@Test
	public void confirmReceipt() throws Exception {
		String sn = placeOrder("myorders_receipt");
		// OrderSuccess and shipOrder both run before the list is built, so it loads the order
		// already shipped.
		TestBackend.post("Order/OrderSuccess?sid=" + sid, "order_sn", sn, "order_status", "订单支付成功");
		BackendServer.shipOrder(sn);
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		TestBackend.settle();
		ListView list = (ListView) orders.findViewById(R.id.myorder_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.myorder_zhifu_btn).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.myorder_shouhuo_btn).getVisibility());
		row.findViewById(R.id.myorder_shouhuo_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认收货此商品?", text(confirm.findViewById(R.id.text)));
		confirm.findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
		assertEquals("已收货!", ShadowToast.getTextOfLatestToast());
		// The row is built again because the earlier view was made before the status changed.
		row = list.getAdapter().getView(0, null, list);
		assertEquals("已收货", text(row.findViewById(R.id.order_zhuangtai_tv)));
		assertEquals(View.GONE, row.findViewById(R.id.myorder_shouhuo_btn).getVisibility());
		// The server's record of the order agrees with the row.
		assertEquals("已收货", new JSONObject(TestBackend.post("Order/Get?sid=" + sid)).getJSONArray("result")
				.getJSONObject(0).getString("order_status"));
	}

	// A pending order's 支付 button opens WeChat pay for it; a payment that does not go through reports its
	// result code and leaves the order pending
	@Test
	public void unpaidPaymentLeavesOrderPending() throws Exception {
		String sn = placeOrder("myorders_unpaid");
		Intent pay = tapPay();
		assertEquals(sn, pay.getStringExtra("dingdanhao"));
		answerPayment(pay);
		// WXAPIFactory.setPaid is never called here, so the pay answer is not a success; its alert
		// carries the result code.
		assertEquals("支付结果：-2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No toast at all, so nothing reported the payment as done.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals("等待买家付款", new JSONObject(TestBackend.post("Order/Get?sid=" + sid))
				.getJSONArray("result").getJSONObject(0).getString("order_status"));
	}

	/** Signs the user up and turns one goods in the cart into an order through the stand-in's paths; returns the order number. */
	private String placeOrder(String user) {
		// The seller is a separate account, so the goods the buyer orders belong to someone else.
		String seller = TestBackend.signUp(user + "_seller", "pass1234");
		String gid = TestBackend.publish(seller, "title", "订单手表", "now_price", "900");
		// The buyer signs up after the seller, so sid and the latest sign-up are the buyer's.
		sid = TestBackend.signUp(user, "pass1234");
		TestBackend.post("Cart/AddCart?sid=" + sid, "gid", gid);
		try {
			return new JSONObject(TestBackend.post("Order/Add?sid=" + sid, "price", "900.0", "phone", "13900000000",
					"address", "广东省,广州市,天河路1号", "consignee", "张三", "zipcode", "510000", "bill", "不索要发票   ")).getString("result");
		} catch (Exception e) {
			// The JSONException from parsing is wrapped as unchecked so tests without a throws
			// clause can call this.
			throw new IllegalStateException(e);
		}
	}

	private static Intent tapPay() {
		// A fresh list is built and settled, so row 0 is the order just placed.
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		TestBackend.settle();
		ListView list = (ListView) orders.findViewById(R.id.myorder_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.myorder_zhifu_btn).performClick();
		Intent pay = shadowOf(orders).getNextStartedActivity();
		// The pay button must start GozhifuActivity; the returned intent carries the order number
		// as dingdanhao.
		assertEquals(GozhifuActivity.class.getName(), pay.getComponent().getClassName());
		return pay;
	}

	private static void answerPayment(Intent pay) {
		GozhifuActivity gozhifu = Robolectric.buildActivity(GozhifuActivity.class, pay).setup().get();
		gozhifu.findViewById(R.id.button1).performClick();
		// The pay screen's button starts WXPayEntryActivity, which is built from the intent it
		// started, as the system would deliver the answer.
		Activity answer = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(gozhifu).getNextStartedActivity()).setup().get();
		TestBackend.settle();
		// After settle the answer screen must have finished itself.
		assertEquals(true, answer.isFinishing());
	}

	private static String text(View view) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) view).getText().toString();
	}
}
