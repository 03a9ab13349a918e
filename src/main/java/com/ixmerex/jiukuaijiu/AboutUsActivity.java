/*
 * Static about screen: onCreate inflates aty_aboutus, stores the app's ConnectivityManager in
 * MyHelper.manager for NetworkDetector, and reports app start to the push agent; onResume and
 * onPause each forward to the two analytics services.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.util.MyHelper;

/**
 * About screen opened from the personal centre. Its text is in the layout; back finishes.
 */
public class AboutUsActivity extends Activity {

	private ImageView itemlistback = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_aboutus);
		// Taken from the application context, so the shared static field keeps no reference to
		// this activity.
		MyHelper.manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		PushAgent.getInstance(this).onAppStart();

		this.itemlistback = (ImageView) super.findViewById(R.id.itemlistback);
		this.itemlistback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Kept paired with the two calls in onPause, so both analytics services see each visit to
		// this screen begin and end.
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}
}
