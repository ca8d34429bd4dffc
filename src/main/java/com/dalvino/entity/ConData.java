/*
 * Holds a path with a getter and setter; brand_id and name can be set but have no getter in this
 * class.
 */
package com.dalvino.entity;

public class ConData {
	private String path;
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	private String brand_id;
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	private String name;
	public void setName(String name) {
		this.name = name;
	}
}
