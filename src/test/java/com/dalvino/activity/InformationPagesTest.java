/*
 * Tests the pages under the 更多 menu of the main screen (photo, trade guides, feedback, brand
 * request, version check, help and about) and the home screen's update prompt. Each test starts
 * the main screen with MainScreenTest.start and picks a page with choose. It then checks the text
 * shown in the front layout, the latest toast, or the intent started. The version tests lower the
 * installed version name to 0.9 through the shadow package manager before start, so the screen
 * sees an older version than the server's.
 */
package com.dalvino.activity;

import static com.dalvino.activity.MainScreenTest.choose;
import static com.dalvino.activity.MainScreenTest.click;
import static com.dalvino.activity.MainScreenTest.slide;
import static com.dalvino.activity.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvino.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class InformationPagesTest {

	/**
	 * Depth-first search for a visible TextView whose whole text equals text. A hidden view stops
	 * the search of its whole subtree, so text on a page that is laid out but not shown does not
	 * count.
	 */
	private static boolean shows(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static View front(Dalvino_main_Activity main) {
		// The front layout holds the page picked from the menu, so searches start there and not at
		// the whole window.
		return main.findViewById(R.id.front_layout);
	}

	private static void olderInstalledVersion() {
		Application application = RuntimeEnvironment.getApplication();
		// Edits the versionName of the app's own package info in place. It must run before start
		// for the main screen to read "0.9".
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).versionName = "0.9";
	}

	// 更多 → 拍照 shows the photo page
	@Test
	public void photoPage() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_paizhao_btn);
		assertTrue(shows(front(main), "拍照"));
		// Tapping the page's paizhao_left icon and then sliding ends with the left menu shown.
		click(main, R.id.paizhao_left);
		slide(main);
		assertTrue(main.isLeftShow());
	}

	// 交易流程 → 寄卖流程 opens the consignment guide picture; 返回 closes it
	@Test
	public void tradeGuides() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_jiaoyi_btn);
		assertTrue(shows(front(main), "转让流程"));
		click(main, R.id.jiaoyi_jimai_lay);
		Intent guide = shadowOf(main).getNextStartedActivity();
		assertEquals(JiaoyiliuchengActivity.class.getName(), guide.getComponent().getClassName());
		// The key "jimai" pairs with the background liucheng_jimai_img, which is checked below
		// through the drawable's resource id.
		assertEquals("jimai", guide.getStringExtra("key"));

		JiaoyiliuchengActivity liucheng = Robolectric.buildActivity(JiaoyiliuchengActivity.class, guide).setup().get();
		assertEquals(R.drawable.liucheng_jimai_img,
				shadowOf(liucheng.findViewById(R.id.liucheng_lay).getBackground()).getCreatedFromResId());
		liucheng.findViewById(R.id.liucheng_back_btn).performClick();
		assertTrue(liucheng.isFinishing());
	}

	// 更多 → 意见 shows the feedback page (no menu icon on it: Back returns home)
	@Test
	public void feedbackPage() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_yijian_btn);
		assertTrue(shows(front(main), "意见反馈"));
		// The feedback page has no showLeft view anywhere in the tree.
		assertNull(main.findViewById(R.id.showLeft));
	}

	// 品牌反馈 with name and site → 提交成功 and both fields cleared
	@Test
	public void brandRequest() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_pinpaifk_btn);
		EditText name = (EditText) main.findViewById(R.id.brands_bname_edit);
		EditText site = (EditText) main.findViewById(R.id.brands_ckweb_edit);
		name.setText("Moynat");
		// Both fields are filled here, because the next test fills only the name and is refused.
		site.setText("http://www.moynat.example");
		click(main, R.id.brands_tijiao_btn);
		TestBackend.settle();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// After 提交成功 both fields are emptied, while the refused case below keeps the typed name.
		assertEquals("", name.getText().toString());
		assertEquals("", site.getText().toString());
	}

	// An empty field is refused on the phone and nothing is sent
	@Test
	public void brandRequestWithEmptyField() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_pinpaifk_btn);
		EditText name = (EditText) main.findViewById(R.id.brands_bname_edit);
		name.setText("Moynat");
		click(main, R.id.brands_tijiao_btn);
		TestBackend.settle();
		assertEquals("请填写完成后提交!", ShadowToast.getTextOfLatestToast());
		assertEquals("Moynat", name.getText().toString());
	}

	// 版本 with the installed version equal to the server's → 已是最新版本 and "V 1.0"
	@Test
	public void versionIsCurrent() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_banben_btn);
		TestBackend.settle();
		// "V 1.0" with 已是最新版本 shows the default installed version matches the server's.
		assertEquals("已是最新版本", ((TextView) main.findViewById(R.id.version_tv)).getText().toString());
		assertEquals("V 1.0", ((TextView) main.findViewById(R.id.ver_tv)).getText().toString());
	}

	// An older installed version → "发现新版本" in red; tapping it opens the download url
	@Test
	public void versionIsOutdated() {
		olderInstalledVersion();
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_banben_btn);
		TestBackend.settle();
		TextView status = (TextView) main.findViewById(R.id.version_tv);
		assertEquals("发现新版本", status.getText().toString());
		assertEquals(Color.RED, status.getCurrentTextColor());
		// Intents started earlier by start are cleared, so the next one read comes from the status
		// tap.
		shadowOf(main).clearNextStartedActivities();
		status.performClick();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// This is the same download url the home screen's update prompt opens.
		assertEquals("http://www.app-host.example/download/app.apk", download.getDataString());
	}

	// A version check that cannot reach the server shows no "发现新版本", and tapping the status opens nothing
	@Test
	public void versionCheckFails() throws Exception {
		Dalvino_main_Activity main = start();
		// Both the menu choice and the settle run inside the offline block, so the version request
		// is made without the server. The status text then stays "".
		AccountTest.offline(() -> {
			choose(main, R.id.left_gengduo_lay, R.id.left_banben_btn);
			TestBackend.settle();
		});
		TextView status = (TextView) main.findViewById(R.id.version_tv);
		assertEquals("", status.getText().toString());
		shadowOf(main).clearNextStartedActivities();
		status.performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	// The home screen prompts an older version once per run; 更新 opens the download url
	@Test
	public void homePromptsUpdateOncePerRun() {
		olderInstalledVersion();
		Dalvino_main_Activity main = start();
		// updatePrompts counts only dialogs still showing with the update message, so exactly one
		// such prompt is expected.
		assertEquals(1, updatePrompts().size());
		updatePrompts().get(0).findViewById(R.id.dialog_button_ok).performClick();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.app-host.example/download/app.apk", download.getDataString());

		// ShadowDialog.reset clears the dialogs recorded so far, so the second start in the same
		// run is judged alone and shows no prompt.
		ShadowDialog.reset();
		start();
		assertEquals(0, updatePrompts().size());
	}

	/**
	 * Collects the shown dialogs whose text view reads the update message. A dialog already
	 * dismissed, or one without a TextView at id text, is skipped.
	 */
	private static List<Dialog> updatePrompts() {
		List<Dialog> prompts = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View text = dialog.findViewById(R.id.text);
			if (dialog.isShowing() && text instanceof TextView && "大牌秀版本有更新!".equals(((TextView) text).getText().toString())) {
				prompts.add(dialog);
			}
		}
		return prompts;
	}

	// 帮助: tapping a question shows its answer, tapping again hides it; the icon legend and another question open
	// the same way, each on its first tap
	@Test
	public void helpAnswers() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_help_btn);
		View answer = main.findViewById(R.id.help_daan1_tv);
		assertEquals(View.GONE, answer.getVisibility());
		// Two taps on question 1 show the answer and then hide it again.
		click(main, R.id.help_Problem1_lay);
		assertEquals(View.VISIBLE, answer.getVisibility());
		click(main, R.id.help_Problem1_lay);
		assertEquals(View.GONE, answer.getVisibility());
		// The legend and question 2 each open on their first tap after question 1 was toggled
		// twice, so each item keeps its own open state.
		click(main, R.id.help_tubiao_lay);
		assertEquals(View.VISIBLE, main.findViewById(R.id.help_tubiao1_lay).getVisibility());
		click(main, R.id.help_Problem2_lay);
		assertEquals(View.VISIBLE, main.findViewById(R.id.help_daan2_tv).getVisibility());
	}

	// 关于 shows the about page
	@Test
	public void aboutPage() {
		Dalvino_main_Activity main = start();
		choose(main, R.id.left_gengduo_lay, R.id.left_guanyu_btn);
		// The expected title comes from the guanyu string resource rather than a literal.
		assertTrue(shows(front(main), main.getString(R.string.guanyu)));
		assertNotNull(main.findViewById(R.id.about_back));
	}
}
