/*
 * Both entry points reduce to isConnected, which treats a missing manager or no active network as
 * offline and otherwise reports whether the active network is connected.
 */
package com.ixmerex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the active network is connected. Without a context it uses MyHelper.manager,
 * which the activities set in onCreate.
 */
public class NetworkDetector {

	public static boolean detect(Context context) {
		ConnectivityManager manager = MyHelper.manager;
		// Fragments pass getActivity(), which can be null once they are detached.
		if (context != null) {
			// A given context always takes precedence over the shared field, so callers that have
			// one do not depend on some activity having run onCreate.
			manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return isConnected(manager);
	}

	public static boolean detectwithnocontext() {
		return isConnected(MyHelper.manager);
	}

	private static boolean isConnected(ConnectivityManager manager) {
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
