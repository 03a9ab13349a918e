/*
 * Groups one text widget and four image widgets for a single shop entry, all null until assigned.
 */
package com.ixmerex.bean;

import android.widget.ImageView;
import android.widget.TextView;

public class ShopBeanViews {
	public TextView title = null;
	public ImageView imgl = null;
	public ImageView imgc = null;
	public ImageView imgr = null;
	public ImageView logo = null;
}
