/*
 * Image entry: the grid adapters read img to load a picture, and id has only a setter.
 */
package com.dalvino.entity;

public class GetImg_Item {
	private String id;
	public void setId(String id) {
		this.id = id;
	}
	private String img;
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
}
