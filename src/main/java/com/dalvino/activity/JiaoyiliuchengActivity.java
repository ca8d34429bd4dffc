/*
 * Shows one static flow image chosen by the "key" extra ("jimai", "zhuanrang", "daigou" or
 * "danbao"), with a back button that finishes the activity.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class JiaoyiliuchengActivity extends Activity {
	String key;
	RelativeLayout liucheng_lay;
	Button liucheng_back_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liucheng);
		key = getIntent().getStringExtra("key");
		liucheng_lay = (RelativeLayout) findViewById(R.id.liucheng_lay);
		// Literal-first equals handles a null key; a missing or unknown key leaves the layout's
		// default background.
		if ("jimai".equals(key)) {
			liucheng_lay.setBackgroundResource(R.drawable.liucheng_jimai_img);
		}else if("zhuanrang".equals(key)){
			liucheng_lay.setBackgroundResource(R.drawable.liucheng_zhuanrang_img);
		}else if("daigou".equals(key)){
			liucheng_lay.setBackgroundResource(R.drawable.liucheng_daigou_img);
		}else if("danbao".equals(key)){
			liucheng_lay.setBackgroundResource(R.drawable.liucheng_danbao_img);
		}
		liucheng_back_btn = (Button) findViewById(R.id.liucheng_back_btn);
		liucheng_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
