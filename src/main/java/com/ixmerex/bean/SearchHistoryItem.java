/*
 * One search keyword with its use count and last-use time; the class also acts as the Comparator
 * for ordering such items.
 */
package com.ixmerex.bean;

import java.util.Comparator;

public class SearchHistoryItem implements Comparator<SearchHistoryItem> {
	public String keywords;
	public int searchCount;
	public long lastestUseTime;
	public SearchHistoryItem(String key, int count, long time){
		keywords = key;
		searchCount = count;
		lastestUseTime = time;
	}
	/**
	 * Starts with an empty keyword, a zero count and a zero time rather than nulls.
	 */
	public SearchHistoryItem(){
		keywords = "";
		searchCount = 0;
		lastestUseTime = 0;
	}
	// Most searched first, ties broken by most recent use
	@Override
	public int compare(SearchHistoryItem lhs, SearchHistoryItem rhs) {
		// Counts of 5 for lhs and 3 for rhs give 3 - 5 = -2, so lhs comes first; equal counts fall
		// through to the time rule, where the later time comes first.
		int result = (lhs.searchCount == rhs.searchCount) ? ((rhs.lastestUseTime - lhs.lastestUseTime > 0) ? 1 : ((rhs.lastestUseTime - lhs.lastestUseTime == 0) ? 0 : -1)) : (rhs.searchCount - lhs.searchCount);
		return result;
	}	
}
