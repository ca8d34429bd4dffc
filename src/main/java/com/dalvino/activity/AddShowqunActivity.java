/*
 * Lets the user pick one image from the device gallery and previews it in addshow_img; the back
 * icon closes the screen. find() must run after setContentView so the view lookups succeed.
 * onActivityResult shows the chosen image only when the pick came back OK, with data, for the
 * gallery request code.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

//时尚圈-添加图片
public class AddShowqunActivity extends Activity implements View.OnClickListener {

	ImageView addshow_back;
	ImageView addshow_img;
	ImageView addshow_img_btn;

	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Passed to startActivityForResult and matched again in onActivityResult, so only the gallery
	 * pick updates the preview.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addshowquan);
		find();
	}

	public void find() {
		addshow_back = (ImageView) findViewById(R.id.addshow_back);
		addshow_back.setOnClickListener(this);
		addshow_img = (ImageView) findViewById(R.id.addshow_img);
		addshow_img_btn = (ImageView) findViewById(R.id.addshow_img_btn);
		addshow_img_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addshow_back:
			finish();
			break;
		case R.id.addshow_img_btn:
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
			startActivityForResult(intent, IMAGE_REQUEST_CODE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == IMAGE_REQUEST_CODE && data != null) {
			addshow_img.setImageURI(data.getData());
		}
	}

}
