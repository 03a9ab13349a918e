/*
 * Groups the text and image widgets of one brand entry; every reference is null until a caller
 * assigns it.
 */
package com.ixmerex.bean;

import android.widget.ImageView;
import android.widget.TextView;

public class BrandBeanViews {
	public TextView discount = null;
	public TextView title = null;
	public ImageView img = null;
	public ImageView imgrt = null;
	public ImageView imgrb = null;
	public ImageView logo = null;
}
