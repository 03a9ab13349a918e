/*
 * Wraps a result list that is null until set and a result code that defaults to 1.
 */
package com.ixmerex.bean;

import java.util.List;

/**
 * 
 * Json
 * {"resultcode":1,"data":[]}
 * */
public class SearchBean {
	public List<ProductBean> data = null;
	public int resultcode = 1;
}
