/*
 * Carries one record of 23 String properties, such as title, new_price, city and several times,
 * with one getter and setter per field and no validation or parsing. An instance is filled either
 * by the 22-argument constructor or by the no-argument constructor followed by setters. No field
 * is computed from another, so values like new_price and publishtime stay exactly the raw strings
 * that were given.
 */
package com.dalvino.entity;

public class GetAllboby_Item {

	/**
	 * isOrCheced is the only field the long constructor does not take, so it stays null unless
	 * setIsOrCheced is called.
	 */
	private String isOrCheced;
	public String getIsOrCheced() {
		return isOrCheced;
	}
	public void setIsOrCheced(String isOrCheced) {
		this.isOrCheced = isOrCheced;
	}
	/**
	 * brand, endtime and all are the last three constructor arguments, in the order all, endtime,
	 * brand, which differs from their declaration order here.
	 */
	private String brand;
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	private String endtime;
	
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	private String all;
	
	public String getAll() {
		return all;
	}
	public void setAll(String all) {
		this.all = all;
	}
	private String look;
	public String getLook() {
		return look;
	}
	public void setLook(String look) {
		this.look = look;
	}
	private String uid;
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	private String sort;
	
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	private String client;

	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	/**
	 * Kept as a String, so callers must parse it themselves before any arithmetic; a value like
	 * "12.50" is stored exactly as passed.
	 */
	private String new_price;

	public String getNew_price() {
		return new_price;
	}
	public void setNew_price(String new_price) {
		this.new_price = new_price;
	}
	private String sell_type;

	public String getSell_type() {
		return sell_type;
	}
	public void setSell_type(String sell_type) {
		this.sell_type = sell_type;
	}
	private String buy_time;
	
	public String getBuy_time() {
		return buy_time;
	}
	public void setBuy_time(String buy_time) {
		this.buy_time = buy_time;
	}
	private String img;
	

	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	private String show;
	
	public String getShow() {
		return show;
	}
	public void setShow(String show) {
		this.show = show;
	}
	private String city;
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	private String id;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	private String category;
	
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	private String title;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	private String statuc;
	
	public String getStatuc() {
		return statuc;
	}
	public void setStatuc(String statuc) {
		this.statuc = statuc;
	}
	private String publishtime;
	
	public String getPublishtime() {
		return publishtime;
	}
	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}
	private String pay_type;
	
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	private String color;
	
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	private String description;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	private String province;
	
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * Assigns all 22 arguments straight to the fields of the same name. Every parameter is a
	 * String, so two arguments passed in the wrong position still compile and are silently stored
	 * in each other's field.
	 */
	public GetAllboby_Item(String look, String uid, String sort, String client,
			String new_price, String sell_type, String buy_time, String img,
			String show, String city, String id, String category,
			String title, String statuc, String publishtime, String pay_type,
			String color, String description, String province,String all,String endtime,String brand) {
		super();
		this.look = look;
		this.uid = uid;
		this.sort = sort;
		this.client = client;
		this.new_price = new_price;
		this.sell_type = sell_type;
		this.buy_time = buy_time;
		this.img = img;
		this.show = show;
		this.city = city;
		this.id = id;
		this.category = category;
		this.title = title;
		this.statuc = statuc;
		this.publishtime = publishtime;
		this.pay_type = pay_type;
		this.color = color;
		this.description = description;
		this.province = province;
		this.all=all;
		this.endtime=endtime;
		this.brand=brand;
	}
	/**
	 * Leaves every field null, for callers that fill the object through the setters.
	 */
	public GetAllboby_Item() {
		super();
	}
	
}
