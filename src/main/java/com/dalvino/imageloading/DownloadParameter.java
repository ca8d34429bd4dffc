/*
 * Holds a temporary file path and a save file path as plain strings; both stay null until set.
 */
package com.dalvino.imageloading;

public class DownloadParameter {
	private String tempFilePath;
	private String saveFilePath;
	public String getSaveFilePath() {
		return saveFilePath;
	}
	public void setSaveFilePath(String saveFilePath) {
		this.saveFilePath = saveFilePath;
	}
	public String getTempFilePath() {
		return tempFilePath;
	}
	public void setTempFilePath(String tempFilePath) {
		this.tempFilePath = tempFilePath;
	}

}
