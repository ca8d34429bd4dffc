/*
 * Exchange record shown by ReplaceAdapter: orderState picks the row layout, kind 0 rows read uname
 * and type and write check, and kind 1 rows read name, time and status. guid, uid, eid and ugid
 * only have setters here.
 */
package com.dalvino.entity;

public class Replace_Item {
	private String guid;
	public void setGuid(String guid) {
		this.guid = guid;
	}
	private String uid;
	public void setUid(String uid) {
		this.uid = uid;
	}
	private String time;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	private String status;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	private String uname;
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	private String type;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	private String eid;
	public void setEid(String eid) {
		this.eid = eid;
	}
	private String ugid;
	public void setUgid(String ugid) {
		this.ugid = ugid;
	}
	private String id;
	public String getId() {
		return id;
	}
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
	private String title;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * 0 = TA与我置换, 1 = 我与TA置换, 2 = 没有置换物品
	 */
	private int orderState;
	public int getOrderState() {
		return orderState;
	}
	/**
	 * Must be 0, 1 or 2, because ReplaceAdapter returns it as the view type against a count of 3.
	 */
	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}
	/**
	 * 同意置换已选中
	 */
	private boolean check;
	public boolean isCheck() {
		return check;
	}
	/**
	 * Written by the yes and no buttons in ReplaceAdapter; starts false, so a new item shows with
	 * neither button selected.
	 */
	public void setCheck(boolean check) {
		this.check = check;
	}
}
