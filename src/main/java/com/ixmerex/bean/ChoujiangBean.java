/*
 * Mutable record of one item's display and participation data, kept as public String fields that
 * all start null.
 */
package com.ixmerex.bean;

public class ChoujiangBean {
	public String pic_url = null;
	public String title = null;
	public String discount = null;
	public String origin_price = null;
	public String now_price = null;
	public String item_count = null;
	public String nick = null;
	public String read = null;
	public String phone = null;
	public String times = null;
	public String joinNum = null;
	
	public String ixmerex_price = null;
	public String num_iid = null;
	/**
	 * The only array field; it stays null until a caller assigns one, so check it before indexing.
	 */
	public String[] startTime = null;
	public String isJoin = null;
	
	public String statu = null;
}
