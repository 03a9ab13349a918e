/*
 * Carries one user's profile as String fields, filled mostly at construction and then read or
 * replaced through paired getters and setters. The constructor sets 23 fields; the six growth
 * fields and the six name, icon and url fields are left null and can only be filled later through
 * their setters. Because the class is Serializable and every field is a String, an instance can be
 * written and read back with Java serialization.
 */
package com.ixmerex.bean;

import java.io.Serializable;

public class InfoBean implements Serializable {

	/**
	 * Every value, including counts and times, is kept as text, so a caller that needs arithmetic
	 * or date comparison must parse it and handle null or non-numeric input itself.
	 */
	private String rp_uid;
	private String rp_phone;
	private String rp_phonestatus;
	private String rp_coin;
	private String rp_grade;
	private String rp_isp;
	private String rp_province;
	private String rp_city;
	private String rp_lastip;
	private String rp_ipaddr;
	private String rp_isseller;
	private String rp_realname;
	private String rp_idcard;
	private String rp_lasttime;
	private String rp_weibo_uid;
	private String rp_regtime;
	private String rp_nick;
	private String rp_sex;
	private String rp_birthday;
	private String cachetime;
	private String user_integral;
	private String today_rp_coin;
	private String order_count;
	
	
	
	
	
	/**
	 * @return the today_rp_coin
	 */
	public String getToday_rp_coin() {
		return today_rp_coin;
	}

	/**
	 * @param today_rp_coin the today_rp_coin to set
	 */
	public void setToday_rp_coin(String today_rp_coin) {
		this.today_rp_coin = today_rp_coin;
	}

	/**
	 * Parameters are all Strings in field declaration order from rp_uid through order_count, with
	 * today_rp_coin second to last; a misordered call still compiles, so check positions when
	 * adding or removing one. There is no no-argument constructor, so every creator must supply
	 * all 23 values.
	 */
	public InfoBean(String rp_uid, String rp_phone, String rp_phonestatus,
			String rp_coin, String rp_grade, String rp_isp, String rp_province,
			String rp_city, String rp_lastip, String rp_ipaddr,
			String rp_isseller, String rp_realname, String rp_idcard,
			String rp_lasttime, String rp_weibo_uid, String rp_regtime,
			String rp_nick, String rp_sex, String rp_birthday,
			String cachetime, String user_integral,String today_rp_coin,String order_count) {
		// Calls Object's constructor explicitly; the implicit call would do the same.
		super();
		this.rp_uid = rp_uid;
		this.rp_phone = rp_phone;
		this.rp_phonestatus = rp_phonestatus;
		this.rp_coin = rp_coin;
		this.rp_grade = rp_grade;
		this.rp_isp = rp_isp;
		this.rp_province = rp_province;
		this.rp_city = rp_city;
		this.rp_lastip = rp_lastip;
		this.rp_ipaddr = rp_ipaddr;
		this.rp_isseller = rp_isseller;
		this.rp_realname = rp_realname;
		this.rp_idcard = rp_idcard;
		this.rp_lasttime = rp_lasttime;
		this.rp_weibo_uid = rp_weibo_uid;
		this.rp_regtime = rp_regtime;
		this.rp_nick = rp_nick;
		this.rp_sex = rp_sex;
		this.rp_birthday = rp_birthday;
		this.cachetime = cachetime;
		this.user_integral = user_integral;
		this.today_rp_coin = today_rp_coin;
		this.order_count = order_count;
	}

	public String getRp_uid() {
		return rp_uid;
	}

	public void setRp_uid(String rp_uid) {
		this.rp_uid = rp_uid;
	}

	public String getRp_phone() {
		return rp_phone;
	}

	public void setRp_phone(String rp_phone) {
		this.rp_phone = rp_phone;
	}

	public String getRp_phonestatus() {
		return rp_phonestatus;
	}

	public void setRp_phonestatus(String rp_phonestatus) {
		this.rp_phonestatus = rp_phonestatus;
	}

	public String getRp_coin() {
		return rp_coin;
	}

	public void setRp_coin(String rp_coin) {
		this.rp_coin = rp_coin;
	}

	public String getRp_grade() {
		return rp_grade;
	}

	public void setRp_grade(String rp_grade) {
		this.rp_grade = rp_grade;
	}

	public String getRp_isp() {
		return rp_isp;
	}

	public void setRp_isp(String rp_isp) {
		this.rp_isp = rp_isp;
	}

	public String getRp_province() {
		return rp_province;
	}

	public void setRp_province(String rp_province) {
		this.rp_province = rp_province;
	}

	public String getRp_city() {
		return rp_city;
	}

	public void setRp_city(String rp_city) {
		this.rp_city = rp_city;
	}

	public String getRp_lastip() {
		return rp_lastip;
	}

	public void setRp_lastip(String rp_lastip) {
		this.rp_lastip = rp_lastip;
	}

	public String getRp_ipaddr() {
		return rp_ipaddr;
	}

	public void setRp_ipaddr(String rp_ipaddr) {
		this.rp_ipaddr = rp_ipaddr;
	}

	public String getRp_isseller() {
		return rp_isseller;
	}

	public void setRp_isseller(String rp_isseller) {
		this.rp_isseller = rp_isseller;
	}

	public String getRp_realname() {
		return rp_realname;
	}

	public void setRp_realname(String rp_realname) {
		this.rp_realname = rp_realname;
	}

	public String getRp_idcard() {
		return rp_idcard;
	}

	public void setRp_idcard(String rp_idcard) {
		this.rp_idcard = rp_idcard;
	}

	public String getRp_lasttime() {
		return rp_lasttime;
	}

	public void setRp_lasttime(String rp_lasttime) {
		this.rp_lasttime = rp_lasttime;
	}

	public String getRp_weibo_uid() {
		return rp_weibo_uid;
	}

	public void setRp_weibo_uid(String rp_weibo_uid) {
		this.rp_weibo_uid = rp_weibo_uid;
	}

	public String getRp_regtime() {
		return rp_regtime;
	}

	public void setRp_regtime(String rp_regtime) {
		this.rp_regtime = rp_regtime;
	}

	public String getRp_nick() {
		return rp_nick;
	}

	public void setRp_nick(String rp_nick) {
		this.rp_nick = rp_nick;
	}

	public String getRp_sex() {
		return rp_sex;
	}

	public void setRp_sex(String rp_sex) {
		this.rp_sex = rp_sex;
	}

	public String getRp_birthday() {
		return rp_birthday;
	}

	public void setRp_birthday(String rp_birthday) {
		this.rp_birthday = rp_birthday;
	}

	/**
	 * cachetime is only stored and returned; nothing in this class compares it with the clock or
	 * expires the other fields.
	 */
	public String getCachetime() {
		return cachetime;
	}

	public void setCachetime(String cachetime) {
		this.cachetime = cachetime;
	}

	public String getUser_integral() {
		return user_integral;
	}

	public void setUser_integral(String user_integral) {
		this.user_integral = user_integral;
	}

	
	/**
	 * order_count comes back as the stored text, not a number, so parse it before comparing or
	 * summing.
	 */
	public String getOrder_count() {
		return order_count;
	}

	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}

	/**
	 * Returns null unless setGrowth_level has run, since the constructor does not touch any growth
	 * field.
	 */
	public String getGrowth_level() {
		return growth_level;
	}

	public void setGrowth_level(String growth_level) {
		this.growth_level = growth_level;
	}

	public String getGrowth_info() {
		return growth_info;
	}

	public void setGrowth_info(String growth_info) {
		this.growth_info = growth_info;
	}

	public String getGrowth_url() {
		return growth_url;
	}

	public void setGrowth_url(String growth_url) {
		this.growth_url = growth_url;
	}

	public String getGrowth_purl() {
		return growth_purl;
	}

	public void setGrowth_purl(String growth_purl) {
		this.growth_purl = growth_purl;
	}

	public String getGrowth_pic() {
		return growth_pic;
	}

	public void setGrowth_pic(String growth_pic) {
		this.growth_pic = growth_pic;
	}

	public String getGrowth_opic() {
		return growth_opic;
	}

	public void setGrowth_opic(String growth_opic) {
		this.growth_opic = growth_opic;
	}

	/**
	 * These six growth fields are declared after the accessors that use them; Java resolves fields
	 * regardless of position, and each starts null.
	 */
	private String growth_level;
	private String growth_info;
	private String growth_url;
	private String growth_purl;
	private String growth_pic;
	private String growth_opic;

	/**
	 * Like the other trailing fields, name is null until setName is called.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The name1, icon1 and url1 trio mirrors name, icon and url with separate storage, so setting
	 * one trio leaves the other unchanged.
	 */
	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getIcon1() {
		return icon1;
	}

	public void setIcon1(String icon1) {
		this.icon1 = icon1;
	}

	public String getUrl1() {
		return url1;
	}

	public void setUrl1(String url1) {
		this.url1 = url1;
	}

	/**
	 * Two parallel sets of name, icon and url; none of them is a constructor parameter.
	 */
	private String name;
	private String icon;
	private String url;
	private String name1;
	private String icon1;
	private String url1;
}
