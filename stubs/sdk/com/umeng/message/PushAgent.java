// Stand-in for the push SDK's PushAgent, which is not available here.
// Only the members the app calls. It delivers no messages; it only keeps whether push is enabled.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance = null;

	/** Set by enable() and cleared by disable(). */
	private boolean enabled = false;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}
}
