/*
 * Three boolean flags, each false until set, carried together as one result.
 */
package com.ixmerex.bean;

public class IsCanChoujiangBean {
	public boolean choujiang = false;
	public boolean isshoujiangtime = false;
	public boolean networkerr = false;
}
