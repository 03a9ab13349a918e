/*
 * Holds a smaller product record, without link, type or status fields, and compares instances by
 * last-use time.
 */
package com.ixmerex.bean;

import java.util.Comparator;

public class XiangSiBean implements Comparator<XiangSiBean> {
	public String ID;
	public String picURL;
	public String title;
	public String nowPrice;
	public String orgPrice;
	public String discount;
	public String favcount;
	public long lastestUseTime;
	/**
	 * Takes the image first and the ID second, as ProductBean does, but has no item_urls argument.
	 */
	public XiangSiBean(String picURL,
			String iD, String title, String nowPrice, String orgPrice,
			String discount) {
		super();
		this.picURL = picURL;
		ID = iD;
		this.title = title;
		this.nowPrice = nowPrice;
		this.orgPrice = orgPrice;
		this.discount = discount;
		
		
	}
	public XiangSiBean() {
	}
	// Most recently used first
	@Override
	public int compare(XiangSiBean lhs, XiangSiBean rhs) {
		// Same rule as ProductBean: a later lastestUseTime sorts earlier, and equal times return
		// 0.
		return (rhs.lastestUseTime - lhs.lastestUseTime > 0) ? 1 : ((rhs.lastestUseTime - lhs.lastestUseTime == 0) ? 0 : -1);
	}	
}
