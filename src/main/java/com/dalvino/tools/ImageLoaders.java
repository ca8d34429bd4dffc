/*
 * Loads images into ImageViews off the main thread. The cache, placeholder map, three-thread pool
 * and main-looper handler are static and shared by every instance; only requiredSize, the screen
 * width in pixels, is per instance. A cache hit is shown at once; a miss is fetched, decoded,
 * cached and posted back.
 */
package com.dalvino.tools;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 异步加载网络图片, 缓存为静态的, 所有实例共用
 */
public class ImageLoaders {

	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Size is in bytes, matching the budget of one eighth of the maximum heap.
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static final Map<ImageView, Drawable> placeholders = new WeakHashMap<ImageView, Drawable>();
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private int requiredSize;

	public ImageLoaders(Context context) {
		requiredSize = context.getResources().getDisplayMetrics().widthPixels;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// The view's first drawable is remembered as its placeholder; later calls reuse it rather
		// than whatever the view shows now.
		if (!placeholders.containsKey(imageView)) {
			placeholders.put(imageView, imageView.getDrawable());
		}
		imageView.setTag(url);
		if (url == null || url.length() == 0 || url.endsWith("/Public")
				|| url.endsWith("/Publicnull")) {
			imageView.setImageDrawable(placeholders.get(imageView));
			return;
		}
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageDrawable(placeholders.get(imageView));
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(Utils.httpGet(url));
				// A fetch or decode failure leaves the placeholder showing.
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The tag may have changed to another URL during the fetch, as with
						// recycled list rows; the stale bitmap is then dropped.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/** 按屏幕宽度缩小图片 */
	private Bitmap decode(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int scale = 1;
		// Doubles while the halved width still reaches the screen width: a 4000 px image on a 1080
		// px screen gets inSampleSize 2, since 4000/4 = 1000 is below 1080.
		while (requiredSize > 0 && options.outWidth / (scale * 2) >= requiredSize) {
			scale *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
