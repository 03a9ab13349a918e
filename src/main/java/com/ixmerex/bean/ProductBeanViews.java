/*
 * Holds the widgets for two product slots in one row, one identical set per slot, plus a display
 * mode.
 */
package com.ixmerex.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductBeanViews {
	/**
	 * Fields ending in 1 belong to the first slot and those ending in 2 to the second; each set
	 * has the same ten widgets.
	 */
	public TextView discount1 = null;
	public TextView orgPrice1 = null;
	public ImageView img1 = null;
	public TextView title1 = null;
	public TextView moneFlag1 = null;
	public TextView mone1 = null;
	public ImageView typeFlag1 = null;
	public TextView typename1 = null;
	public View item1 = null;
	public View similar1 = null;
	
	public ImageView img2 = null;
	public TextView title2 = null;
	public TextView moneFlag2 = null;
	public TextView mone2 = null;
	public ImageView typeFlag2 = null;
	public TextView typename2 = null;
	public TextView discount2 = null;
	public TextView orgPrice2 = null;
	public View item2 = null;
	public View similar2 = null;
	
	/**
	 * Starts at 0 for every new holder.
	 */
	public int displaymode = 0;
}
