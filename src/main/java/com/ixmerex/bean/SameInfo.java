/*
 * Data holder for one same-item row: seven strings, each with a plain getter and setter and no
 * conversion, so SameInformationActivity formats them itself when it binds a row.
 */
package com.ixmerex.bean;

/**
 * One same item from MyHelper.getXiangSiInformation. The values are the server's raw strings,
 * with no currency sign or discount suffix.
 */
public class SameInfo {

	private String title;
	private String sold;
	private String pic_path;
	private String price;
	/**
	 * SameInformationActivity's adapter shows this value with "￥" in front as the row price and
	 * passes the same text on as the product's nowPrice.
	 */
	private String price_with_rate;
	private String discount;
	/**
	 * Copied into ProductBean.ID when a row is bound, so it decides which item page the row's
	 * click opens.
	 */
	private String item_id;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSold() {
		return sold;
	}
	public void setSold(String sold) {
		this.sold = sold;
	}
	public String getPic_path() {
		return pic_path;
	}
	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice_with_rate() {
		return price_with_rate;
	}
	public void setPrice_with_rate(String price_with_rate) {
		this.price_with_rate = price_with_rate;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
}
