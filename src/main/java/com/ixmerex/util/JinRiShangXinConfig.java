/*
 * Holds shared static lists of strings and fragments, which any caller in the process can read and
 * change.
 */
package com.ixmerex.util;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class JinRiShangXinConfig {
	public static List<String> mData = new ArrayList<String>();
	public static List<Fragment> mFragments = new ArrayList<Fragment>();

}
