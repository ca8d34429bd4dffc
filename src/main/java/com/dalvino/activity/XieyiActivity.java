/*
 * Shows the xieyi layout with a single button whose click calls finish(); no result is set, so a
 * caller waiting for a result gets RESULT_CANCELED.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

//用户协议
public class XieyiActivity extends Activity {

	Button dalvino_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xieyi);
		find();
	}

	private void find() {
		dalvino_back = (Button) findViewById(R.id.dalvino_back);
		dalvino_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
