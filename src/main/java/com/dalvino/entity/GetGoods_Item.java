/*
 * Read-only goods summary: each field has a getter and none has a setter, so the values stay null
 * unless set by reflection, as JSONAccessor.fill does.
 */
package com.dalvino.entity;

public class GetGoods_Item {
	private String img;
	public String getImg() {
		return img;
	}
	private String pay_type;
	public String getPay_type() {
		return pay_type;
	}
	private String eName;
	public String geteName() {
		return eName;
	}
	private String title;
	public String getTitle() {
		return title;
	}
	private String now_price;
	public String getNow_price() {
		return now_price;
	}
	private String publishtime;
	public String getPublishtime() {
		return publishtime;
	}
}
