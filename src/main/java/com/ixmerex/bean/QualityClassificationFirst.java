/*
 * Plain holder of three strings, each with a getter and setter and no checking, filled from the
 * answer of the keyword lookup and read back by the item page.
 */
package com.ixmerex.bean;

/**
 * Answer of the item keyword lookup (MyHelper.getShiFou). status "1" means same items exist,
 * scen is the banner text and keyword the search word for them.
 */
public class QualityClassificationFirst {

	private String status;
	private String keyword;
	private String scen;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getScen() {
		return scen;
	}
	public void setScen(String scen) {
		this.scen = scen;
	}
}
