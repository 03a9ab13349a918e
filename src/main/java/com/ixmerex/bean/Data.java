package com.ixmerex.bean;

public class Data {
	/**
	 * Static, so one token is shared process-wide; it starts as a single space, not as an empty
	 * string.
	 */
	public static String access_token = " ";

	/**
	 * @return the access_token
	 */
	public static String getAccess_token() {
		return access_token;
	}

	/**
	 * @param access_token
	 *            the access_token to set
	 */
	public static void setAccess_token(String access_token) {
		Data.access_token = access_token;
	}
	
	
}
