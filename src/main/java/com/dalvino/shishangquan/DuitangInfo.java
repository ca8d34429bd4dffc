/*
 * Plain data holder for one item: an id, a list of image strings, a time and a count as text, and
 * an integer width and height, each with a getter and setter and no checks.
 */
package com.dalvino.shishangquan;

import java.util.ArrayList;
import java.util.List;

public class DuitangInfo {
	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	private ArrayList<String> img;
	/**
	 * Hands back the stored list itself, which is null until setImg runs.
	 */
	public List<String> getImg() {
		return img;
	}
	public void setImg(ArrayList<String> img) {
		this.img = img;
	}
	private String time;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	//喜欢的人数
	private String look;
	public String getLook() {
		return look;
	}
	public void setLook(String look) {
		this.look = look;
	}
	private int width;
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	private int height;
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
}
