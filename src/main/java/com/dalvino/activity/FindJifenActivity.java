/*
 * Displays the goods_findjifen layout on creation and adds no behaviour of its own.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.os.Bundle;

public class FindJifenActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_findjifen);
	}
}
