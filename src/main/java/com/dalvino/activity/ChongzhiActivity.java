/*
 * Shows the goods_chongzhi layout and has no behaviour of its own.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.os.Bundle;

public class ChongzhiActivity extends Activity
{

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_chongzhi);
	}
}
