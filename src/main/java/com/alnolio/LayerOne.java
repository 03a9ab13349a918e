/*
 * A LinearLayout subclass that only forwards the constructor layout inflation uses.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LayerOne extends LinearLayout {
	
	public LayerOne(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
