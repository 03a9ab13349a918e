/*
 * Holds one banner entry: five image address strings, a title, a target and a link, plus a decoded
 * Bitmap, all null until assigned.
 */
package com.ixmerex.bean;

import android.graphics.Bitmap;

public class BannerItem {
	public String ipadimg = null;
	public String iphoneimg = null;
	public String iphonezimg = null;
	public String ipadzimg = null;
	public String iphonemimg = null;
	public String title = null;
	public String target = null;
	public String link= null;
	
	/**
	 * The Bitmap sits beside the address strings, so one object can carry both the source text and
	 * the loaded image.
	 */
	public Bitmap bitmap = null;
	
}
