/*
 * Shows one product image full screen with pinch zoom; a tap on the photo closes the screen. The
 * image URL comes from the "imageUrl" intent extra. ImageLoaders loads the image into the
 * ImageView, and a PhotoViewAttacher wrapped around that view adds the zoom gestures. The options
 * menu can switch zooming on and off.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvino.tools.ImageLoaders;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Viewpager_ImageView extends Activity {

	static final String PHOTO_TAP_TOAST_STRING = "Photo Tap! X: %.2f %% Y:%.2f %%";
	private PhotoViewAttacher mAttacher;
	private ImageView mImageView;
	private Toast mCurrentToast;
	String imageUrl;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_imageview);

		mImageView = (ImageView) findViewById(R.id.iv_photo);

		// 商品详情带过来的 商品图片
		Intent intent = getIntent();
		// This is null when the caller sent no extra.
		imageUrl = intent.getStringExtra("imageUrl");
		System.out.println("商品详情放大图片" + imageUrl);

		ImageLoaders imageLoader = new ImageLoaders(Viewpager_ImageView.this);
		imageLoader.DisplayImage(imageUrl, mImageView);
		// The MAGIC happens here!
		mAttacher = new PhotoViewAttacher(mImageView);
		// Lets attach some listeners, not required though!
		mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
		// A tap that lands on the image finishes the activity.
		mAttacher.setOnPhotoTapListener(new PhotoTapListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.menu_zoom_toggle:
			// Flips zoom based on its current state, so each selection toggles it.
			mAttacher.setZoomable(!mAttacher.canZoom());
			break;
		default:
			// Other menu items are passed to the superclass, whose return value becomes the
			// result.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

		/**
		 * Matrix changes are received but intentionally ignored.
		 */
		@Override
		public void onMatrixChanged(RectF rect) {
		}
	}

	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener { // 点击图片关闭当前页

		@Override
		public void onPhotoTap(View view, float x, float y) {
			float xPercentage = x * 100f;
			float yPercentage = y * 100f;
			if (mCurrentToast != null) {
				mCurrentToast.cancel();
			}
			Viewpager_ImageView.this.finish();
		}
	}

}
