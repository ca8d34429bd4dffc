/*
 * A command-line entry point that runs the Launcher test with JUnitCore, prints each failure's
 * trace, and exits with 0 on success or 1 otherwise. Launcher builds MainActivity under
 * Robolectric from a launcher intent, then repeatedly builds whichever activity was started next
 * until none is. Whenever the guide screen appears, it is paged to the end and its button is
 * pressed. The last activity reached is named, and the text of its visible views is printed.
 */
package com.dalvino;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvino.activity.MainActivity;
import com.dalvino.activity.R;
import com.dalvino.backend.BackendServer;
import com.dalvino.yindao.TManagerActivity;

/**
 * The start command: starts the backend stand-in, hosts the app under Robolectric from its launcher activity, lets
 * the splash pass, pages the guide to its last page and presses its button as a user would, and prints the screen
 * it reaches.
 */
public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit code lets a shell script tell success from failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Launcher {
		@Test
		public void launch() {
			BackendServer.start();
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
			// Advances the main looper's clock by two seconds, so work that MainActivity posted
			// with a delay runs and can start the next screen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next;
			// Started intents are queued on the application's shadow. Each loop builds the next
			// one, so a chain of screens is followed until the last screen starts nothing. The
			// activity variable then holds that screen.
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				activity = start(next);
				// Runs whatever the new activity posted during setup before its type is checked.
				shadowOf(Looper.getMainLooper()).idle();
				if (activity instanceof TManagerActivity) {
					leaveGuide(activity);
				}
			}
			System.out.println("Screen: " + activity.getClass().getName());
			print(activity.getWindow().getDecorView());
		}

		@SuppressWarnings("unchecked")
		private Activity start(Intent intent) {
			try {
				// Needs an intent with an explicit component. The class is loaded by that name and
				// driven through the full create, start and resume setup.
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				return Robolectric.buildActivity(type, intent).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		private void leaveGuide(Activity guide) {
			ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
			// Jumps straight to the last page, whose index is the adapter's count minus one, and
			// idles so the page view is attached before the search below.
			pages.setCurrentItem(pages.getAdapter().getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			pressButton(pages);
			shadowOf(Looper.getMainLooper()).idle();
		}

		private boolean pressButton(View view) {
			// Depth-first search: the first visible Button found is clicked, and the search stops
			// there. Only the Button's own visibility is checked, not its parents'.
			if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
				return view.performClick();
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					if (pressButton(((ViewGroup) view).getChildAt(i))) {
						return true;
					}
				}
			}
			return false;
		}

		private void print(View view) {
			// An INVISIBLE or GONE view is skipped together with its whole subtree.
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			// Buttons are TextViews too, so their labels are printed along with the other
			// non-empty texts, each indented by two spaces.
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
