/*
 * Stores a context and two path strings in protected fields so that subclasses can read them; the
 * class does nothing else itself.
 */
package com.dalvino.imageloading;

import android.content.Context;

/**
 * 图片加载, 保存图片文件路径和临时文件路径
 */
public class myImageLoader {

	protected Context mContext;
	protected String picPath;
	protected String tempPath;

	public myImageLoader(Context ctx, String picPath, String tempPath) {
		this.mContext = ctx;
		this.picPath = picPath;
		this.tempPath = tempPath;
	}
}
