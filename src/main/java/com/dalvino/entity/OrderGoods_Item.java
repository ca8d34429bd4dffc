/*
 * Image and goods name with getters only; nothing in this class assigns them.
 */
package com.dalvino.entity;

public class OrderGoods_Item {
	private String image;
	public String getImage() {
		return image;
	}
	private String goods_name;
	public String getGoods_name() {
		return goods_name;
	}
}
