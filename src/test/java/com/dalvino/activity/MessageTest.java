/*
 * Drives the messaging screens against the test backend. Each test signs users up, publishes and
 * approves goods, then builds the notification list, the conversation screen or the seller's page
 * from the intents that earlier screens start. The user who is logged in decides what each screen
 * loads, so a test switches between buyer and seller by signing a user up again. Helpers build
 * rows straight from a list's adapter and read dialog texts and the stored login id.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvino.TestBackend;
import com.dalvino.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	// The buyer's message (unread dot) comes before the system message; a row opens the conversation
	@Test
	public void notificationsShowUserThenSystemMessages() {
		String sellerSid = TestBackend.signUp("inbox_seller", "secret1");
		// Read right after signUp, so it returns the id that sign-up just stored for this seller.
		String sellerId = loginId();
		// Approving with review state "1" produces the system message "审核通过" that is checked
		// further down.
		BackendServer.review(TestBackend.publish(sellerSid, "title", "通知包"), "1");
		String buyerSid = TestBackend.signUp("inbox_buyer", "secret1");
		String buyerId = loginId();
		// The buyer's message is addressed by the seller's stored id, not by the seller's session.
		TestBackend.post("Notify/Send?sid=" + buyerSid, "uid", sellerId, "content", "还在吗");
		// Signing the seller up again makes the seller the logged-in user, so the main screen and
		// inbox load the seller's messages.
		TestBackend.signUp("inbox_seller", "secret1");

		Dalvino_main_Activity main = Robolectric.buildActivity(Dalvino_main_Activity.class).setup().get();
		TestBackend.settle();
		main.findViewById(R.id.center_top_tongzhi_img).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(Center_Top_NotificationActivity.class.getName(), opened.getComponent().getClassName());

		// Built from the started intent, so the notification screen gets whatever extras the main
		// screen put on it.
		Center_Top_NotificationActivity notifications = Robolectric.buildActivity(Center_Top_NotificationActivity.class, opened).setup().get();
		TestBackend.settle();
		ListView list = (ListView) notifications.findViewById(R.id.xiaoxi_list);
		// Two rows: the buyer's message and the system message for the approval, in that order.
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("inbox_buyer", text(first, R.id.xiaoxi_name_tv));
		assertEquals("还在吗", text(first, R.id.xiaoxi_content_tv));
		// The unread dot shows only on the user message. The system row leaves it GONE.
		assertEquals(View.VISIBLE, first.findViewById(R.id.new_sixin_img).getVisibility());
		View second = row(list, 1);
		assertEquals("系统消息", text(second, R.id.xiaoxi_name_tv));
		assertEquals("您的商品《通知包》审核通过", text(second, R.id.xiaoxi_content_tv));
		assertEquals(View.GONE, second.findViewById(R.id.new_sixin_img).getVisibility());

		// The click goes to the list's item listener, which starts SixinActivity with the sender's
		// id as "uid" and name as "uname", then finishes the notification screen.
		list.performItemClick(first, 0, 0);
		Intent conversation = shadowOf(notifications).getNextStartedActivity();
		assertEquals(SixinActivity.class.getName(), conversation.getComponent().getClassName());
		assertEquals(buyerId, conversation.getStringExtra("uid"));
		assertEquals("inbox_buyer", conversation.getStringExtra("uname"));
		assertTrue(notifications.isFinishing());
	}

	// A goods comment shows as "商品评论"; the seller replies (toast, input cleared, thread reloaded), then deletes the comment by a long press
	@Test
	public void conversationShowsCommentTakesReplyAndDeletes() {
		String sellerSid = TestBackend.signUp("thread_seller", "secret1");
		// The goods id is passed to the detail screen under "select_ImgUrl" below.
		String gid = TestBackend.publish(sellerSid, "title", "评论包");
		BackendServer.review(gid, "1");
		// From here on the buyer is logged in, so the comment is sent as the buyer.
		TestBackend.signUp("thread_buyer", "secret1");
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				new Intent().putExtra("select_ImgUrl", gid)).setup().get();
		TestBackend.settle();
		((EditText) detail.findViewById(R.id.gd_pinglun_edit)).setText("能便宜点吗");
		detail.findViewById(R.id.gd_pinglun_btn).performClick();
		TestBackend.settle();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		// Back to the seller, whose first notification is now the buyer's comment.
		TestBackend.signUp("thread_seller", "secret1");
		SixinActivity conversation = openFirstNotification();
		ListView list = (ListView) conversation.findViewById(R.id.sixin_list);
		assertEquals("thread_buyer", ((TextView) conversation.findViewById(R.id.sixin_tv)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("商品评论", text(row(list, 0), R.id.goods_item_name));
		assertEquals("能便宜点吗", text(row(list, 0), R.id.goods_item_content1));

		// The reply panel stays hidden until the reply button is pressed.
		assertEquals(View.GONE, conversation.findViewById(R.id.sixin_lay).getVisibility());
		conversation.findViewById(R.id.sixin_huifu).performClick();
		assertEquals(View.VISIBLE, conversation.findViewById(R.id.sixin_lay).getVisibility());
		((EditText) conversation.findViewById(R.id.sixin_edit)).setText("可以小刀");
		conversation.findViewById(R.id.sixin_btn).performClick();
		TestBackend.settle();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// After a send the input is emptied and the thread is reloaded: the comment plus the reply
		// make two rows.
		assertEquals("", ((EditText) conversation.findViewById(R.id.sixin_edit)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("可以小刀", text(row(list, 1), R.id.goods_item_content1));
		// The delete reports with the same "发送成功" text, so clearing the recorded toasts proves the
		// next one comes from the delete and not from the reply.
		ShadowToast.reset();

		// Long-pressing row 0, the buyer's comment, only opens a confirmation dialog. Nothing is
		// deleted until OK is pressed.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		assertEquals("确定删除此消息?", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		TestBackend.settle();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		// Only the seller's own reply is left, and own messages are labelled "我说:".
		assertEquals("我说:", text(row(list, 0), R.id.goods_item_name));
		assertEquals("可以小刀", text(row(list, 0), R.id.goods_item_content1));
	}

	// The seller's page from the goods detail: the seller, their goods by month, and a message that reaches the seller
	@Test
	public void shopkeeperPageShowsSellerAndSendsMessage() {
		String sellerSid = TestBackend.signUp("shopseller", "secret1");
		// Goods published by the seller. The buyer below opens its seller page from the goods
		// detail.
		String gid = TestBackend.publish(sellerSid, "title", "店主包");
		BackendServer.review(gid, "1");
		TestBackend.signUp("shopbuyer", "secret1");

		ShopkeeperActivity shopkeeper = openShopkeeper(gid);
		assertEquals("shopseller", ((TextView) shopkeeper.findViewById(R.id.shopkeeper_username_tv)).getText().toString());
		// The area text comes from what the backend holds for this seller.
		assertEquals("广州市", ((TextView) shopkeeper.findViewById(R.id.shopkeeper_qu_tv)).getText().toString());
		ListAdapter months = ((ListView) shopkeeper.findViewById(R.id.shopkeeper_list)).getAdapter();
		assertEquals(1, months.getCount());
		// The page's list groups goods by month. Each item is a List, here one month holding the
		// one goods.
		assertEquals(1, ((java.util.List<?>) months.getItem(0)).size());

		// The contact icon shows the message panel, which reuses the gd_pinglun edit and button
		// ids of the detail screen.
		shopkeeper.findViewById(R.id.shopkeeper_lianximaijia_img).performClick();
		assertEquals(View.VISIBLE, shopkeeper.findViewById(R.id.sk_sixin_lay).getVisibility());
		((EditText) shopkeeper.findViewById(R.id.gd_pinglun_edit)).setText("包还在吗");
		shopkeeper.findViewById(R.id.gd_pinglun_btn).performClick();
		TestBackend.settle();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// Confirms delivery on the server side by fetching the seller's notices with the seller's
		// own session.
		assertTrue(TestBackend.post("Notify/Notice?sid=" + sellerSid).contains("包还在吗"));
	}

	// The seller messaging himself from his own goods' seller page
	@Test
	public void messagingOneselfIsRefused() {
		String sellerSid = TestBackend.signUp("selfseller", "secret1");
		// The seller stays logged in, so the seller page he opens is his own.
		String gid = TestBackend.publish(sellerSid, "title", "自己的包");
		BackendServer.review(gid, "1");

		ShopkeeperActivity shopkeeper = openShopkeeper(gid);
		shopkeeper.findViewById(R.id.shopkeeper_lianximaijia_img).performClick();
		((EditText) shopkeeper.findViewById(R.id.gd_pinglun_edit)).setText("自言自语");
		shopkeeper.findViewById(R.id.gd_pinglun_btn).performClick();
		TestBackend.settle();
		// The refusal is shown as a dialog, not a toast.
		assertEquals("不能给自己发送消息", dialogText());
	}

	// No messages at all: "还没有消息", and the dialog closes the screen
	@Test
	public void noMessagesClosesNotifications() {
		// A fresh user with nothing published and no messages.
		TestBackend.signUp("nomessages", "secret1");
		Center_Top_NotificationActivity notifications = Robolectric.buildActivity(Center_Top_NotificationActivity.class).setup().get();
		TestBackend.settle();
		assertEquals("还没有消息", dialogText());
		// Confirming the empty-inbox dialog finishes the notification screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertTrue(notifications.isFinishing());
	}

	// A system message opens a conversation without the reply button
	@Test
	public void systemSenderHasNoReplyButton() {
		// The approval is this user's only notification, so the first row is a system message.
		String sellerSid = TestBackend.signUp("systemreader", "secret1");
		BackendServer.review(TestBackend.publish(sellerSid, "title", "系统包"), "1");

		SixinActivity conversation = openFirstNotification();
		assertEquals(View.GONE, conversation.findViewById(R.id.sixin_huifu).getVisibility());
		ListView list = (ListView) conversation.findViewById(R.id.sixin_list);
		// Messages from others are labelled with the sender's name in quotes, here the system
		// sender.
		assertEquals("用户\"系统消息\"说 :", text(row(list, 0), R.id.goods_item_name));
	}

	/**
	 * Opens the logged-in user's notifications, clicks row 0 and builds the conversation from the
	 * intent that click started. Needs at least one notification for that user.
	 */
	private static SixinActivity openFirstNotification() {
		Center_Top_NotificationActivity notifications = Robolectric.buildActivity(Center_Top_NotificationActivity.class).setup().get();
		TestBackend.settle();
		ListView list = (ListView) notifications.findViewById(R.id.xiaoxi_list);
		list.performItemClick(row(list, 0), 0, 0);
		Intent opened = shadowOf(notifications).getNextStartedActivity();
		SixinActivity conversation = Robolectric.buildActivity(SixinActivity.class, opened).setup().get();
		TestBackend.settle();
		return conversation;
	}

	/**
	 * Goes through the goods detail screen, so the seller page gets the intent that the detail
	 * screen builds for this goods.
	 */
	private static ShopkeeperActivity openShopkeeper(String gid) {
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				new Intent().putExtra("select_ImgUrl", gid)).setup().get();
		TestBackend.settle();
		detail.findViewById(R.id.Shopkeeper_lay).performClick();
		Intent opened = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShopkeeperActivity.class.getName(), opened.getComponent().getClassName());
		ShopkeeperActivity shopkeeper = Robolectric.buildActivity(ShopkeeperActivity.class, opened).setup().get();
		TestBackend.settle();
		return shopkeeper;
	}

	/**
	 * Builds a fresh view for the position from the adapter, with no view to reuse, rather than
	 * taking an on-screen child.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Text of a TextView inside the given row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the message text of the most recently shown dialog through its R.id.text view.
	 */
	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Login_id from the "login" preferences, or "" when none is stored.
	 */
	private static String loginId() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Activity.MODE_PRIVATE).getString("Login_id", "");
	}
}
