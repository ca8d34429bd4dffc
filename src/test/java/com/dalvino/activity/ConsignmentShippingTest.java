/*
 * Tests the 发货 sheet and the 清单 view reached from 寄卖 rows of ConsignmentActivity, and how that
 * list's adapter resets row buttons when a view is reused. Goods are published and reviewed
 * through MyGoodsTest helpers. tapFirstRow taps a button on row 0, checks the started intent
 * carries the goods id, and builds the next screen from it. Results are read by reopening the
 * list, so each check sees what the server now holds instead of the old row.
 */
package com.dalvino.activity;

import static com.dalvino.activity.MyGoodsTest.open;
import static com.dalvino.activity.MyGoodsTest.publishReviewed;
import static com.dalvino.activity.MyGoodsTest.row;
import static com.dalvino.activity.MyGoodsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvino.TestBackend;
import com.dalvino.backend.BackendServer;
import com.dalvino.entity.GetAllboby_Item;

/** The consignment shipping sheet of a 寄卖 goods and its list. */
@RunWith(RobolectricTestRunner.class)
public class ConsignmentShippingTest {

	@BeforeClass
	public static void startBackend() {
		// Runs once before any test of the class, since every test calls backend helpers straight
		// away.
		TestBackend.start();
	}

	/** Taps a button of the first 寄卖 row and opens the screen it starts with the goods id. */
	private static <T extends Activity> T tapFirstRow(int button, Class<T> screen, String gid) {
		// Each call opens a fresh list, so the row tapped is built from the server's current data.
		ConsignmentActivity list = open(ConsignmentActivity.class);
		View tapped = row(list, 0).findViewById(button);
		// The button must be visible before the tap, so a hidden button can't make the test pass
		// by accident.
		assertEquals(View.VISIBLE, tapped.getVisibility());
		tapped.performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// A mismatch in the "good_id" extra means the tapped row is not the goods just published.
		assertEquals(gid, started.getStringExtra("good_id"));
		T activity = Robolectric.buildActivity(screen, started).setup().get();
		TestBackend.settle();
		return activity;
	}

	/**
	 * Fills the seven fields that must not be empty with fixed values and the courier field with
	 * the given text. Passing an empty courier is how the refusal test blanks exactly one required
	 * field. The 附属品 field is never touched.
	 */
	private static void fill(Activity form, String courier) {
		int[] fields = { R.id.info_shouhuoren_edit, R.id.info_dianhua_edit, R.id.info_kuaidi_edit, R.id.info_goodsname_edit,
				R.id.info_jimaijiage_edit, R.id.info_yuanjia_edit, R.id.info_fudongjine_edit };
		String[] values = { "张三", "13800000001", "SF1234567", "旧包", "1500", "3000", "100" };
		// fields and values are paired by index, so both arrays must keep the same length and
		// order.
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		((EditText) form.findViewById(R.id.info_wuliu_edit)).setText(courier);
	}

	// 发货 on an approved 寄卖 row, the sheet filled (附属品 left empty): "提交成功", the row then shows 已发货 and 清单
	@Test
	public void sendShippingDetails() {
		String sid = TestBackend.signUp("mygoods_ship", "secret1");
		// publishReviewed with pay_type 3 yields a row whose 发货 button is visible, as tapFirstRow
		// asserts.
		String gid = publishReviewed(sid, "pay_type", "3");
		JimaiIfoActivity form = tapFirstRow(R.id.boby_con_fahuo_btn, JimaiIfoActivity.class, gid);
		fill(form, "顺丰");

		form.findViewById(R.id.info_tijiao_btn).performClick();
		TestBackend.settle();

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// A new list is opened instead of reusing the old one, so the row shows the status stored
		// by the submit.
		View shipped = row(open(ConsignmentActivity.class), 0);
		assertEquals("已发货", text(shipped, R.id.jimai_shenhe_tv));
		assertEquals(View.GONE, shipped.findViewById(R.id.boby_con_fahuo_btn).getVisibility());
		assertEquals(View.VISIBLE, shipped.findViewById(R.id.boby_con_qingdan_btn).getVisibility());
	}

	// Checked mistake: an empty field other than 附属品: "请认真填写再提交" and nothing is sent
	@Test
	public void emptyShippingFieldIsRefused() {
		String sid = TestBackend.signUp("mygoods_shipempty", "secret1");
		String gid = publishReviewed(sid, "pay_type", "3");
		JimaiIfoActivity form = tapFirstRow(R.id.boby_con_fahuo_btn, JimaiIfoActivity.class, gid);
		fill(form, "");

		form.findViewById(R.id.info_tijiao_btn).performClick();
		TestBackend.settle();

		assertEquals("请认真填写再提交", ShadowToast.getTextOfLatestToast());
		// The row still reads 审核通过, so the refused sheet left the goods' status unchanged.
		assertEquals("审核通过", text(row(open(ConsignmentActivity.class), 0), R.id.jimai_shenhe_tv));
	}

	// 清单 on a shipped 寄卖 row shows the sheet sent
	@Test
	public void viewShippingList() {
		String sid = TestBackend.signUp("mygoods_list", "secret1");
		String gid = publishReviewed(sid, "pay_type", "3");
		// The sheet is posted straight to User/jminfo, so this test depends only on the 清单 screen
		// and not on the 发货 form. Every value differs, so a field shown in the wrong view fails
		// its own check.
		TestBackend.post("User/jminfo?sid=" + sid, "gid", gid, "consigner", "李四", "phone", "13800000002", "courier", "圆通",
				"courier_num", "YT765", "title", "旧包", "now_price", "1500", "new_price", "3000", "float_price", "80",
				"appendix", "防尘袋");

		JimaiQingdanActivity sheet = tapFirstRow(R.id.boby_con_qingdan_btn, JimaiQingdanActivity.class, gid);

		// The decor view is passed because the shared text helper takes a View, not an Activity.
		View shown = sheet.getWindow().getDecorView();
		assertEquals("李四", text(shown, R.id.shouhuoren_edit));
		assertEquals("13800000002", text(shown, R.id.dianhua_edit));
		assertEquals("圆通", text(shown, R.id.wuliu_edit));
		assertEquals("YT765", text(shown, R.id.kuaidi_edit));
		assertEquals("旧包", text(shown, R.id.goodsname_edit));
		assertEquals("1500", text(shown, R.id.jimaijiage_edit));
		assertEquals("3000", text(shown, R.id.yuanjia_edit));
		assertEquals("80", text(shown, R.id.fudongjine_edit));
		assertEquals("防尘袋", text(shown, R.id.fushupin_edit));
	}

	// A row view reused for another goods shows only that goods' 发货, 清单 and 申请 bar
	@Test
	public void reusedRowShowsOnlyItsOwnButtons() {
		String sid = TestBackend.signUp("mygoods_reuse", "secret1");
		// Three goods are made: the first reviewed by publishReviewed, the second reviewed with
		// status "4", the third left unreviewed. The adapter lists them newest first, so the first
		// goods sits at position 2, as checked below.
		String expired = publishReviewed(sid, "pay_type", "3");
		BackendServer.review(TestBackend.publish(sid, "pay_type", "3"), "4");
		TestBackend.publish(sid, "pay_type", "3");
		ListView list = (ListView) open(ConsignmentActivity.class).findViewById(R.id.allboby_list);
		BaseAdapter adapter = (BaseAdapter) list.getAdapter();
		GetAllboby_Item old = (GetAllboby_Item) adapter.getItem(2);
		assertEquals(expired, old.getId());
		// Setting a past end time on the adapter's item in place makes position 2 show both the 发货
		// button and the boby_jimai_lay bar without a server round trip.
		old.setEndtime("2000-01-01 00:00:00");

		// The first getView builds a fresh view with both of those visible. Passing that view back
		// as convertView for positions 1 and then 0 checks that the adapter sets every button for
		// the new row instead of keeping the last row's visibility.
		View reused = adapter.getView(2, null, list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.boby_con_fahuo_btn).getVisibility());
		assertEquals(View.VISIBLE, reused.findViewById(R.id.boby_jimai_lay).getVisibility());
		adapter.getView(1, reused, list);
		assertEquals(View.GONE, reused.findViewById(R.id.boby_con_fahuo_btn).getVisibility());
		assertEquals(View.VISIBLE, reused.findViewById(R.id.boby_con_qingdan_btn).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.boby_jimai_lay).getVisibility());
		adapter.getView(0, reused, list);
		assertEquals(View.GONE, reused.findViewById(R.id.boby_con_qingdan_btn).getVisibility());
	}
}
