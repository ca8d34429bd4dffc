/*
 * Thin front for ImageLoaders: shows an optional placeholder resource, then passes the data's
 * string form to the shared loader unless exitTasksEarly is set.
 */
package com.dalvino.shishangquan;

import android.content.Context;
import android.widget.ImageView;

import com.dalvino.tools.ImageLoaders;

public class ImageFetcher {

	private ImageLoaders imageLoader;
	private int loadingImage;
	private boolean exitTasksEarly;

	public ImageFetcher(Context context, int imageSize) {
		imageLoader = new ImageLoaders(context);
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}

	public void loadImage(Object data, ImageView imageView) {
		// Zero means no loading resource was set, so the view keeps its current image.
		if (loadingImage != 0) {
			imageView.setImageResource(loadingImage);
		}
		if (!exitTasksEarly) {
			imageLoader.DisplayImage(String.valueOf(data), imageView);
		}
	}
}
