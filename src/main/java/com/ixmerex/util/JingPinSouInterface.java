/*
 * Callback contract receiving an integer id when an item is clicked.
 */
package com.ixmerex.util;

public interface JingPinSouInterface {
	public void OnNFItemClick (int id);
}
