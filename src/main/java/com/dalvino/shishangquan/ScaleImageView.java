/*
 * An ImageView whose height follows the stored image aspect ratio once both image dimensions are
 * set.
 */
package com.dalvino.shishangquan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

	private int imageWidth;
	private int imageHeight;

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageWidth(int w) {
		this.imageWidth = w;
	}

	public void setImageHeight(int h) {
		this.imageHeight = h;
	}

	//按图片的宽高比算出高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (imageWidth > 0 && imageHeight > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Width comes from the spec as given; a 480 px spec with a 600x800 image gives
			// 480*800/600 = 640 px tall. Unset or zero dimensions fall back to normal measuring.
			setMeasuredDimension(width, width * imageHeight / imageWidth);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
