// Stand-in for the statistics SDK's StatService, which is not available here.
// Only the members the app calls; every call is accepted and nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAppChannel(Context context, String channel, boolean withCmd) {
	}
}
