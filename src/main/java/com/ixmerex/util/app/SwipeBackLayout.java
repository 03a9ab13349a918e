/*
 * A FrameLayout with only the XML constructor, so it lays out its children exactly as FrameLayout
 * does.
 */
package com.ixmerex.util.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout type SwipeBackActivityBase names. Nothing creates one, so it adds no swipe
 * handling.
 */
public class SwipeBackLayout extends FrameLayout {

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
