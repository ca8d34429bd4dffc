/*
 * Brand record: id and eName can be read and written, while cName and csort only have setters, so
 * nothing in this class reads them back.
 */
package com.dalvino.entity;

public class GetBrands_Item {
	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	private String eName;
	public String geteName() {
		return eName;
	}
	public void seteName(String eName) {
		this.eName = eName;
	}
	private String cName;
	public void setcName(String cName) {
		this.cName = cName;
	}
	private String csort;
	public void setCsort(String csort) {
		this.csort = csort;
	}
}
