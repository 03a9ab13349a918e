// Stand-in for the update SDK's UmengUpdateAgent, which is not available here.
// Only the members the app calls. There is no update server: every check answers, asynchronously
// on the main thread, that no newer version exists (status 1).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** Status passed to the listener when no newer version exists. */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener = null;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	/**
	 * The answer is posted, not given at once: callers set the listener right after starting the
	 * check, and the listener is read when the answer runs.
	 */
	private static void check() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}
}
