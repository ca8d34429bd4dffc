/*
 * Category entry behind Sx_Category's list: id and category_name are read when a row is picked and
 * returned to the caller. category can be read and written, while styleList and parent_id only
 * have setters here.
 */
package com.dalvino.entity;

import java.util.List;

public class GetCategory_Item {
	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	private String category_name;
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	private String category;
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	private List<GetCategory_Item> styleList;
	public void setStyleList(List<GetCategory_Item> styleList) {
		this.styleList = styleList;
	}
	private String parent_id;
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
}
