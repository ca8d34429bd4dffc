/*
 * Decodes an image file downscaled by a power of two to roughly the display size.
 */
package com.dalvino.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;

public class Util {

	/** 读取图片文件, 按屏幕大小缩小 */
	public static Bitmap readBitmapByFile(String path, Display display) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int width = display.getWidth();
		int height = display.getHeight();
		int scale = 1;
		// A 3264x2448 photo on a 720x1280 display: 1632 and then 816 still reach 720, so scale
		// becomes 4 and the bitmap is 816x612.
		while (options.outWidth / (scale * 2) >= width
				|| options.outHeight / (scale * 2) >= height) {
			scale *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}
}
