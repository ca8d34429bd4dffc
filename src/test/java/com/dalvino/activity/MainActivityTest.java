/*
 * Checks the splash screen: building MainActivity sends one launcher-shortcut broadcast, two
 * seconds of main-looper time start TManagerActivity, finish the splash and store "main" under key
 * "main" in the login preferences, and a second start sends no more broadcasts.
 */
package com.dalvino.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;

import android.content.Context;
import android.content.Intent;

import com.dalvino.yindao.TManagerActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// The splash leads to the guide after 2 s; the shortcut goes out on the first start only
	@Test
	public void splashOpensGuideAndAddsShortcutOnce() {
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Broadcasts are recorded on the shared application, so any later count still includes
		// this one.
		assertEquals(1, shadowOf(first.getApplication()).getBroadcastIntents().size());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT",
				shadowOf(first.getApplication()).getBroadcastIntents().get(0).getAction());
		// The delayed start has not run until the paused main looper is moved on by the splash
		// delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(TManagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, first.isFinishing());
		assertEquals("main", first.getSharedPreferences("login", Context.MODE_PRIVATE).getString("main", ""));

		// Same application as before, so an unchanged count of one means this start sent nothing.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, shadowOf(first.getApplication()).getBroadcastIntents().size());
	}
}
