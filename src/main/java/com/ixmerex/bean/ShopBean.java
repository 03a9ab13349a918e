/*
 * Holds one shop's title, three image strings, logo and url, each empty rather than null.
 */
package com.ixmerex.bean;

public class ShopBean {
	public String title = "";
	public String imgl = "";
	public String imgc = "";
	public String imgr = "";
	public String logo = "";
	public String url = "";
}
