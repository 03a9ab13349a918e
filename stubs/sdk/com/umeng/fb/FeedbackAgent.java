// Stand-in for the feedback SDK's FeedbackAgent, which is not available here.
// Only the members the app calls. It shows no screen; it only counts the requests to open one.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	/** Times startFeedbackActivity was called: the real agent opens its feedback screen then. */
	private static int opened = 0;

	public void startFeedbackActivity() {
		opened++;
	}

	public void sync() {
	}
}
