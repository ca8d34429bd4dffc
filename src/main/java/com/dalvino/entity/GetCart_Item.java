/*
 * Cart-entry holder with getter and setter pairs for the cart id, two price strings, the item
 * image and the item name. Every value is kept as a String, so any arithmetic on the prices needs
 * parsing by the caller.
 */
package com.dalvino.entity;

public class GetCart_Item {
	private String cart_id;
	public String getCart_id() {
		return cart_id;
	}
	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}
	private String price;
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	private String new_price;
	public String getNew_price() {
		return new_price;
	}
	public void setNew_price(String new_price) {
		this.new_price = new_price;
	}
	private String item_img;
	public String getItem_img() {
		return item_img;
	}
	public void setItem_img(String item_img) {
		this.item_img = item_img;
	}
	private String item_name;
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
}
