/*
 * Groups the one image widget and seven text widgets of a single row; every reference starts null
 * until a caller assigns it.
 */
package com.ixmerex.bean;

import android.widget.ImageView;
import android.widget.TextView;

public class NewBrandBeanViews {

	public ImageView itemimg = null;
	public TextView title = null;
	public TextView type = null;
	public TextView updatetime = null;
	public TextView discription = null;
	public TextView sold = null;
	public TextView source = null;
	public TextView more = null;
}
