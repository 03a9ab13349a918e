/*
 * Holds integer codes grouped by numeric range, plus two mutable static values, flag and ORDERID,
 * shared across the process by whatever code reads or writes them. Codes are compared by value, so
 * two names that must be told apart need different numbers.
 */
package com.ixmerex.util;

public class SomeFlagCode {
	/**
	 * Public and non-final, so any class can change it, and all readers see the latest value.
	 */
	public static int flag = 0;

	// 以下定义关键参数代码
	public static final int HANDLE_ERROR = 1001;
	public static final int HANDLE_PRODUCT = 1002;
	public static final int HANDLE_PAGE = 1003;
	public static final int HANDLE_SLEEP = 1004;
	public static final int HANDLE_AD = 1005;
	public static final int HANDLE_SCROLLTASK = 1006;
	public static final int HANDLE_CAT_PRODUCT = 1007;
	public static final int HANDLE_MI_AD = 1008;
	/**
	 * Unlike its neighbours, this value sits outside the 1000 range.
	 */
	public static final int HANDLE_CAT_PRODUCT_page = 107;

	public static final int HANDLE_SEARCH_ONLY = 1101;
	public static final int HANDLE_SEARCH_DAY = 1102;
	public static final int HANDLE_SEARCH_WEEK = 1103;
	public static final int HANDLE_SEARCH_LIKE = 1104;

	public static final int HANDLE_WEB_SLEEP = 1301;
	public static final int HANDLE_WEB_POP = 1302;

	public static final int CCI_RESTART = 3001;
	public static final int CCI_CANBACK = 3002;
	public static final int HANDLE_CODE = 3007;
	public static final int HANDLE_RESET = 3008;
	public static final int HANDLE_INFO = 3005;
	public static final int HANDLE_OUT = 3006;
	public static final int HANDLE_LOGIN = 3004;
	public static final int HANDLE_JSON = 3010;
	public static final int HANDLE_NUM = 3009;
	/**
	 * Shares 3008 with HANDLE_RESET, so a receiver sees the same number for both, and a single
	 * switch cannot list both as cases.
	 */
	public static final int HANDLE_HEAD = 3008;
	public static final int HANDLE_HEAD2 = 3011;
	public static final int HANDLE_HEAD_IMG = 4016;
	
	public static final int HANDLE_HEAD3 = 3012;
	public static final int HANDLE_Register = 3018;

	public static final int WEB_PRODUCT = 2001;
	public static final int WEB_SEARCH = 2002;
	public static final int WEB_ADB = 2003;
	public static final int WEB_AD = 2004;
	public static final int WEB_TAOBAO = 2005;

	public static final int COLLECT = 4001;
	public static final int KEFU = 4002;
	public static final int JIFEN = 4003;
	public static final int KEFU_WEB = 4004;
	public static final int HANDLE_CANCLE = 4005;
	public static final int PERSIONCENTER = 4006;
	public static final int FENGLEI = 4007;
	public static final int MEGALLNUMBER = 4008;
	public static final int MEGALLNUMBERERROR = 4009;
	public static final int CUSTOMERSERVICE = 4010;
	public static final int CUSTOMERSERVICELIST = 4011;
	public static final int REXUN = 4012;
	public static final int SOUSUO = 4013;
	public static final int SOUSUODETAIL = 4014;
	public static final int SOUSUORECI = 4015;
	/**
	 * Starts as "temp" and can be reassigned by any caller, since it is public, static and not
	 * final.
	 */
	public static String ORDERID = "temp";

}
