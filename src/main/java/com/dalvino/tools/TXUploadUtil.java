/*
 * Passes its arguments unchanged to UploadUtil.uploadFile and returns or throws whatever that call
 * does.
 */
package com.dalvino.tools;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 上传头像, 与UploadUtil相同
 */
public class TXUploadUtil {

	public static String uploadFile(String url, Map<String, String> params,
			Map<String, File> files) throws IOException {
		return UploadUtil.uploadFile(url, params, files);
	}
}
