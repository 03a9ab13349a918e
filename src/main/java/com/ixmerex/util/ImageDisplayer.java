/*
 * Displays a loaded bitmap by setting it straight into the image view, returning that same bitmap
 * unchanged.
 */
package com.ixmerex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class ImageDisplayer implements BitmapDisplayer{
	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView) {
		imageView.setImageBitmap(bitmap);
		return bitmap;
	}
}
