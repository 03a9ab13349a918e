/*
 * Holds one brand's text fields, each starting as an empty string rather than null.
 */
package com.ixmerex.bean;

public class BrandBean {
	public String title = "";
	public String url = "";
	
	public String show_img = "";
	public String logo = "";
	
	
	public String o_pic = "";
	public String t_pic = "";
	
	public String discount = "";
}
