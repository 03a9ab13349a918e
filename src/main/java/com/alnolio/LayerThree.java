/*
 * A view that adds no behaviour of its own: its single constructor passes the XML context and
 * attributes straight to NFScrollableLinearLayout.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding layer of LayerFrame and LayerFrame2, inflated from XML; it scrolls like
 * NFScrollableLinearLayout.
 */
public class LayerThree extends NFScrollableLinearLayout
{
	public LayerThree(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
