/*
 * Shared, mutable path settings. Each starts as an empty string and can be reassigned anywhere at
 * runtime.
 */
package com.dalvino.imageloading;

public class Settings {
	public static String TEMP_PATH = "";		// 图片临时文件路径
	public static String VOICE_PATH = "";		// 语音文件路径
	public static String VIDEO_PATH = "";		// 视频文件路径
	public static String PIC_PATH = "";		// 图片文件路径
	public static String APK_SAVE = "";		// APK文件保存
	
	public static String DOWNLOAD_PATH = "";		// 下载文件目录
}
