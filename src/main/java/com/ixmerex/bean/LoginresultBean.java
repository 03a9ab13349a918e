/*
 * Holds a login outcome: a success flag that defaults to false and two strings that stay null
 * until set.
 */
package com.ixmerex.bean;

public class LoginresultBean {
	public boolean status = false; //{"status":0,"reason":"\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5\uff01","redirectURL":null}
	public String reason = null;
	public String redirectURL = null;
}
