/*
 * Holds one image string that can be set but not read back here.
 */
package com.dalvino.entity;

public class Image_item {
	private String image;
	public void setImage(String image) {
		this.image = image;
	}
}
