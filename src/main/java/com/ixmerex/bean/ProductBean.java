/*
 * Holds one product's listing fields as public Strings, plus a last-use timestamp and a mode int,
 * and also serves as a Comparator that orders products by most recent use first.
 */
package com.ixmerex.bean;

import java.util.Comparator;

public class ProductBean implements Comparator<ProductBean> {
	public String ID;
	public String picURL;
	public String title;
	public String nowPrice;
	public String orgPrice;
	public String discount;
	public String item_urls;
	public String source;
	public String type;
	public String more;
	public String description;
	public String status;
	public String is_web;
	public String updatetime;
	public String favcount;
	public String url;
	public long lastestUseTime;
	/**
	 * Every new instance starts at 103, whichever constructor runs.
	 */
	public int tipsmode = 103;
	
	/**
	 * The first argument is picURL and the second the ID; fields outside these seven, such as
	 * source or url, stay null.
	 */
	public ProductBean(String picURL,
			String iD, String title, String nowPrice, String orgPrice,
			String discount,String item_urls) {
		super();
		this.picURL = picURL;
		ID = iD;
		this.title = title;
		this.nowPrice = nowPrice;
		this.orgPrice = orgPrice;
		this.discount = discount;
		this.item_urls = item_urls;
		
	}
	public ProductBean() {
	}
	// Most recently used first
	@Override
	public int compare(ProductBean lhs, ProductBean rhs) {
		// Reads only the two arguments' lastestUseTime and ignores this instance; with lhs 100 and
		// rhs 200 the difference 100 is positive, so it returns 1 and lhs sorts after rhs.
		return (rhs.lastestUseTime - lhs.lastestUseTime > 0) ? 1 : ((rhs.lastestUseTime - lhs.lastestUseTime == 0) ? 0 : -1);
	}	
}
