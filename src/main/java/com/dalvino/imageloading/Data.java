/*
 * One goods entry in a list. All nine fields are private Strings with getters only, so they can be
 * filled only by reflection such as JSONAccessor.fill, which matches JSON keys to these field
 * names.
 */
package com.dalvino.imageloading;

/**
 * 商品列表中的一件商品
 */
public class Data {

	private String gid;
	private String img;
	private String eName;
	private String title;
	private String now_price;
	private String publishtime;
	private String pay_type;
	private String statuc;
	private String sort;

	public String getGid() {
		return gid;
	}

	public String getImg() {
		return img;
	}

	public String geteName() {
		return eName;
	}

	public String getTitle() {
		return title;
	}

	public String getNow_price() {
		return now_price;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getStatuc() {
		return statuc;
	}

	public String getSort() {
		return sort;
	}
}
