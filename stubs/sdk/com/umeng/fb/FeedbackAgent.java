// Stand-in for the feedback SDK's FeedbackAgent, which is not available here.
// Only the members the app calls; they do nothing visible.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}

	public void sync() {
	}
}
