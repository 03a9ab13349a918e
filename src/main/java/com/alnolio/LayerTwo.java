/*
 * A LinearLayout subclass adding nothing beyond the inflation constructor.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LayerTwo extends LinearLayout {

	public LayerTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
