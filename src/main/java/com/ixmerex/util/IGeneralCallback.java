/*
 * Callback contract with paired down and up notifications for implementers.
 */
package com.ixmerex.util;

public interface IGeneralCallback
{
	public void down();
	public void up();
}
