/*
 * Base fragment activity that stores the support fragment manager in a protected field for
 * subclasses, set before super.onCreate runs.
 */
package com.dalvino.slidingmenu.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BaseActivity extends FragmentActivity {

	protected FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mFragmentManager = getSupportFragmentManager();
		super.onCreate(savedInstanceState);
	}
}
