/*
 * Rewrites a photo file in place so its pixels stand upright according to its EXIF orientation
 * tag.
 */
package com.dalvino.tools;

import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * 按照照片的EXIF方向信息把图片转正
 */
public class PhotoCut {

	public static void rotaingImageView(String path) {
		try {
			int degree = 0;
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
			// Only the three plain rotations are handled; normal, mirrored or missing tags leave
			// the file untouched.
			if (degree == 0) {
				return;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap == null) {
				return;
			}
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			// The full-size image is rotated with filtering and written over the same path as JPEG
			// at quality 100; Bitmap.compress writes no EXIF, so the new file has no orientation
			// tag.
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			FileOutputStream out = new FileOutputStream(path);
			rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
