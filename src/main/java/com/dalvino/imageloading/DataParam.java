/*
 * Bundles loose String values, such as page, word, province, city, two prices and several ids,
 * behind plain getters and setters with no checks or defaults.
 */
package com.dalvino.imageloading;

public class DataParam {
	/**
	 * Fields are declared in scattered spots between the accessors; g_city, s_price, t_price and
	 * pay_type sit at the bottom of the class.
	 */
	private String g_province;
	private String word;
	public String getNews() {
		return news;
	}

	public void setNews(String news) {
		this.news = news;
	}

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}
	private String news;
	private String lock;
	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	/**
	 * page is a String, not an int, so any numeric paging value must be parsed by the caller.
	 */
	private String page;

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	private String android;

	public String getB_id() {
		return b_id;
	}

	public void setB_id(String b_id) {
		this.b_id = b_id;
	}

	private String b_id;

	public String getG_province() {
		return g_province;
	}

	public void setG_province(String g_province) {
		this.g_province = g_province;
	}

	public String getG_city() {
		return g_city;
	}

	public void setG_city(String g_city) {
		this.g_city = g_city;
	}

	public String getS_price() {
		return s_price;
	}

	public void setS_price(String s_price) {
		this.s_price = s_price;
	}

	public String getT_price() {
		return t_price;
	}

	public void setT_price(String t_price) {
		this.t_price = t_price;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPage() {
		return page;
	}

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	private String c_id;
	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * There is no explicit constructor, so each field starts null until its setter runs.
	 */
	private String g_city;
	private String s_price;
	private String t_price;
	private String pay_type;

}
