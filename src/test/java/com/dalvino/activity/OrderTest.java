/*
 * Tests of checkout: the cart's total, the pre-filled order form, the preview, order creation, the
 * pay screen and the invoice screen. Each screen is built from the intent the previous one
 * started. Results that a screen returns are handed back to the caller with receiveResult. Tests
 * assert on dialogs, toasts and the intents started next. The paid flag set through
 * WXAPIFactory.setPaid is turned off after each test, so a paid answer from cartBecomesPaidOrder
 * does not carry into another test.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.activity.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	@After
	public void unpaid() {
		// Runs after every test, so a test that never sets the flag starts unpaid.
		WXAPIFactory.setPaid(false);
	}

	// Cart total -> pre-filled order form -> preview -> Order/Add -> WeChat pay (paid) -> OrderSuccess; the order then shows as paid
	@Test
	public void cartBecomesPaidOrder() {
		String seller = TestBackend.signUp("order_seller", "pass1234");
		String gid = TestBackend.publish(seller, "title", "真丝围巾", "now_price", "1500");
		String buyer = TestBackend.signUp("order_buyer", "pass1234");
		// The profile posted here is what pre-fills the form's consignee and region below.
		TestBackend.post("User/UserEdit?sid=" + buyer, "consignee", "张三", "phone", "13900000000", "zipcode", "510000",
				"address", "天河路1号", "province", "广东省", "city", "广州市");
		TestBackend.post("Cart/AddCart?sid=" + buyer, "gid", gid);

		Center_Top_SpcarActivity cart = Robolectric.buildActivity(Center_Top_SpcarActivity.class).setup().get();
		TestBackend.settle();
		// The button totals the cart and shows the sum in a dialog; one goods at 1500 shows as
		// 1500.0.
		cart.findViewById(R.id.top_spcar_addOrder_img).performClick();
		Dialog total = ShadowDialog.getLatestDialog();
		assertEquals("总价格1500.0元", text(total.findViewById(R.id.text)));
		total.findViewById(R.id.dialog_button_ok).performClick();
		// OK on the total starts the order form with the price.
		Intent form = shadowOf(cart).getNextStartedActivity();

		OrderInfoActivity orderInfo = Robolectric.buildActivity(OrderInfoActivity.class, form).setup().get();
		TestBackend.settle();
		assertEquals("1500.0", text(orderInfo.findViewById(R.id.orderinfo_prices_tv)));
		assertEquals("张三", text(orderInfo.findViewById(R.id.orderinfo_shouhuoren_edit)));
		// The region joins province and city with one space.
		assertEquals("广东省 广州市", text(orderInfo.findViewById(R.id.orderinfo_Location_tv)));
		orderInfo.findViewById(R.id.orderinfo_tijiao_button).performClick();
		// Submitting the filled form starts the preview.
		Intent preview = shadowOf(orderInfo).getNextStartedActivity();

		Ok_OrderInfoActivity ok = Robolectric.buildActivity(Ok_OrderInfoActivity.class, preview).setup().get();
		assertEquals("天河路1号", text(ok.findViewById(R.id.ok_xiangxidizhi_edit)));
		assertEquals("13900000000", text(ok.findViewById(R.id.ok_phone_tv)));
		ok.findViewById(R.id.ok_tijiao_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定生成订单并支付!", text(confirm.findViewById(R.id.text)));
		// Confirming creates the order; the toast is checked after settle.
		confirm.findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
		assertEquals("订单已生成", ShadowToast.getTextOfLatestToast());
		// After the order is made, the preview starts the pay screen with the order number as
		// dingdanhao.
		Intent pay = shadowOf(ok).getNextStartedActivity();
		assertEquals(GozhifuActivity.class.getName(), pay.getComponent().getClassName());

		GozhifuActivity gozhifu = Robolectric.buildActivity(GozhifuActivity.class, pay).setup().get();
		assertEquals("￥1500.0", text(gozhifu.findViewById(R.id.textView1)));
		// The paid flag must be set before the pay button is pressed, so the answer screen gets a
		// success.
		WXAPIFactory.setPaid(true);
		gozhifu.findViewById(R.id.button1).performClick();
		Intent answer = shadowOf(gozhifu).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Building the answer screen and settling reports success; the list below then shows the
		// order as paid.
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
		TestBackend.settle();
		assertEquals("交易成功", ShadowToast.getTextOfLatestToast());

		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		TestBackend.settle();
		ListView list = (ListView) orders.findViewById(R.id.myorder_list);
		View row = list.getAdapter().getView(0, null, list);
		// The row's order_phone_tv holds the same order number the pay intent carried.
		assertEquals(pay.getStringExtra("dingdanhao"), text(row.findViewById(R.id.order_phone_tv)));
		assertEquals("订单支付成功", text(row.findViewById(R.id.order_zhuangtai_tv)));
	}

	// Closing the total with Back and pressing 去结算 again totals the cart anew, not on top of the last sum
	@Test
	public void cartTotalIsNotSummedTwice() {
		String seller = TestBackend.signUp("order_twice_seller", "pass1234");
		String buyer = TestBackend.signUp("order_twice_buyer", "pass1234");
		TestBackend.post("Cart/AddCart?sid=" + buyer, "gid", TestBackend.publish(seller, "title", "腰带", "now_price", "300"));

		Center_Top_SpcarActivity cart = Robolectric.buildActivity(Center_Top_SpcarActivity.class).setup().get();
		TestBackend.settle();
		cart.findViewById(R.id.top_spcar_addOrder_img).performClick();
		// Back closes the total dialog without OK, so no form is started.
		ShadowDialog.getLatestDialog().onBackPressed();
		cart.findViewById(R.id.top_spcar_addOrder_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		// One goods at 300: a fresh total gives 300.0, while summing on top of the first total
		// would give 600.0.
		assertEquals("300.0", shadowOf(cart).getNextStartedActivity().getStringExtra("price"));
	}

	// A form without consignee/phone/zip/address/region is not submitted
	@Test
	public void incompleteOrderFormIsRefused() {
		// This user has no profile, so the form opens empty apart from the price and title from
		// the intent.
		TestBackend.signUp("order_noprofile", "pass1234");
		Intent form = new Intent().putExtra("price", "800.0").putExtra("title", "手表");
		OrderInfoActivity orderInfo = Robolectric.buildActivity(OrderInfoActivity.class, form).setup().get();
		TestBackend.settle();
		((EditText) orderInfo.findViewById(R.id.orderinfo_shouhuoren_edit)).setText("李四");
		orderInfo.findViewById(R.id.orderinfo_tijiao_button).performClick();
		assertEquals("请完善订单信息再提交!", text(ShadowDialog.getLatestDialog().findViewById(R.id.text)));
		// No started activity means the preview was never opened.
		assertNull(shadowOf(orderInfo).getNextStartedActivity());
	}

	// The invoice screen's choice shows on the order form and goes into the preview's bill
	@Test
	public void invoiceShowsOnOrderForm() {
		TestBackend.signUp("order_invoice", "pass1234");
		Intent form = new Intent().putExtra("price", "800.0").putExtra("title", "手表");
		OrderInfoActivity orderInfo = Robolectric.buildActivity(OrderInfoActivity.class, form).setup().get();
		TestBackend.settle();
		orderInfo.findViewById(R.id.orderinfo_fapiao_lay).performClick();
		Intent open = shadowOf(orderInfo).getNextStartedActivity();
		// The invoice screen is built from the intent the form started, so it sees the form's
		// extras.
		Order_FapiaoActivity fapiao = Robolectric.buildActivity(Order_FapiaoActivity.class, open).setup().get();
		fapiao.findViewById(R.id.zengzhi_fapiao).performClick();
		fapiao.findViewById(R.id.danwei_rb).performClick();
		((EditText) fapiao.findViewById(R.id.danwei_edit)).setText("某某公司");
		fapiao.findViewById(R.id.fapiao_queding_tv).performClick();
		// The invoice screen's result is handed to the form by hand, as the framework would on
		// return.
		shadowOf(orderInfo).receiveResult(open, Activity.RESULT_OK, shadowOf(fapiao).getResultIntent());

		assertEquals(View.VISIBLE, orderInfo.findViewById(R.id.orderinfo_yaofapiao_lay).getVisibility());
		assertEquals(View.GONE, orderInfo.findViewById(R.id.orderinfo_nofapiao_tv).getVisibility());
		assertEquals("增值税发票", text(orderInfo.findViewById(R.id.orderinfo_fapiaoleixing_tv)));
		// The invoice title joins the 单位 choice and the typed name with a comma.
		assertEquals("单位,某某公司", text(orderInfo.findViewById(R.id.orderinfo_fapiaotaitou_tv)));
		assertEquals("购买商品明细", text(orderInfo.findViewById(R.id.orderinfo_fapiaoneirong_tv)));
	}

	// 单位 without a name (with or without 其他's text) or 其他 without text is refused; back means no invoice
	@Test
	public void incompleteInvoiceIsRefused() {
		// Built with no intent: the checks below need only its own fields.
		Order_FapiaoActivity fapiao = Robolectric.buildActivity(Order_FapiaoActivity.class).setup().get();
		fapiao.findViewById(R.id.danwei_rb).performClick();
		// Choosing 单位 shows the name field, which is left empty.
		assertEquals(View.VISIBLE, fapiao.findViewById(R.id.danwei_edit).getVisibility());
		fapiao.findViewById(R.id.fapiao_queding_tv).performClick();
		assertEquals("请完善发票信息再提交!", text(ShadowDialog.getLatestDialog().findViewById(R.id.text)));

		fapiao.findViewById(R.id.geren_rb).performClick();
		fapiao.findViewById(R.id.qita_rb).performClick();
		// reset clears the last dialog, so the assertion below sees a dialog from this press and
		// not the earlier one.
		ShadowDialog.reset();
		fapiao.findViewById(R.id.fapiao_queding_tv).performClick();
		assertEquals("请完善发票信息再提交!", text(ShadowDialog.getLatestDialog().findViewById(R.id.text)));

		// 单位 is chosen again; only 其他's field gets text, so the 单位 name is still empty.
		fapiao.findViewById(R.id.danwei_rb).performClick();
		((EditText) fapiao.findViewById(R.id.qita_edit)).setText("办公用品");
		ShadowDialog.reset();
		fapiao.findViewById(R.id.fapiao_queding_tv).performClick();
		assertEquals("请完善发票信息再提交!", text(ShadowDialog.getLatestDialog().findViewById(R.id.text)));
		// Every refusal keeps the screen open.
		assertEquals(false, fapiao.isFinishing());

		fapiao.findViewById(R.id.fapiao_back_tv).performClick();
		// Back returns a result, not a cancel: its fapiao extra reads 不索要发票.
		assertEquals("不索要发票", shadowOf(fapiao).getResultIntent().getStringExtra("fapiao"));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
