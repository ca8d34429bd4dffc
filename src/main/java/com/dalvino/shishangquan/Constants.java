/*
 * Shared integer constants: a handler message code and delay, and picture paging and column
 * counts.
 */
package com.dalvino.shishangquan;

public class Constants {
	public static final int HANDLER_WHAT = 1;
	public static final int MESSAGE_DELAY = 200;

	/** 共多少张图片 **/
	public static final int PICTURE_TOTAL_COUNT = 10000;

	public static final int PICTURE_COUNT_PER_LOAD = 30;

	public static final int COLUMN_COUNT = 2;
}
