/*
 * Supplies myImageLoader with whatever Settings.PIC_PATH and TEMP_PATH hold when it is
 * constructed.
 */
package com.dalvino.imageloading;

import android.content.Context;

/**
 * 缓存加载
 * 
 */
public class CacheImageLoader extends myImageLoader {

	public CacheImageLoader(Context ctx) {
		super(ctx,Settings.PIC_PATH,Settings.TEMP_PATH);
	}

}
