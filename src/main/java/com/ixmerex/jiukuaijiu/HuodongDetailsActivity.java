/*
 * Shows one prize-draw item from intent extras and lets the user take part in the draw once.
 * onCreate refreshes MyHelper's shared static fields, wires the back and messaging-app buttons,
 * and fills the views from extras such as "title", "pic_url" and "phone". It sets up the draw
 * button from "isJoin" and "ischoujiangtime". A click disables the button and runs
 * jinxingchoujiang off the main thread with the "phone" extra. The result code decides the final
 * button text, and the button stays disabled whatever the outcome, so a screen allows at most one
 * attempt.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nineproject.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.util.MyHelper;

public class HuodongDetailsActivity extends Activity {

	public View back = null;
	public ImageView img = null;
	public TextView title = null;
	public TextView nowprice = null;
	public TextView orgprice = null;
	public TextView count = null;
	public TextView phonenum = null;
	public TextView choujiangbtn = null;
	public TextView tv_weixin = null;
	public TextView joinnum = null;
	public TextView read = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.huodong);
		MainActivity.initImageLoader(this);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;
		MyHelper.share = this.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager) this.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		back = super.findViewById(R.id.back);
		img = (ImageView) super.findViewById(R.id.iv);
		title = (TextView) super.findViewById(R.id.tv1);
		nowprice = (TextView) super.findViewById(R.id.nowprice);
		orgprice = (TextView) super.findViewById(R.id.tv2);
		count = (TextView) super.findViewById(R.id.tv3);
		phonenum = (TextView) super.findViewById(R.id.tv4);
		joinnum = (TextView) super.findViewById(R.id.tv5);
		read = (TextView) super.findViewById(R.id.tv6);
		choujiangbtn = (TextView) super.findViewById(R.id.tv_btn);
		tv_weixin = (TextView) findViewById(R.id.openWinXin);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HuodongDetailsActivity.this.finish();
			}
		});

		// Opens the launcher screen of the app with package com.tencent.mm by naming its component
		// directly. If that app is absent, starting it throws ActivityNotFoundException and a
		// short toast asks the user to install it instead.
		tv_weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent();
					ComponentName cmp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.LauncherUI");
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					// The target is another app's main screen, so it is started in its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(cmp);
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(HuodongDetailsActivity.this, "请安装微信！",
							Toast.LENGTH_SHORT).show();
				}

			}

		});

		Intent it = super.getIntent();

		// Loads the picture asynchronously through the shared ImageLoader set up by
		// MainActivity.initImageLoader above.
		ImageLoader.getInstance().displayImage(
				it.getStringExtra("pic_url"), img);
		title.setText(it.getStringExtra("title"));
		orgprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// A missing extra is appended as the text "null", so an absent "origin_price" shows as
		// 原价：￥null.
		orgprice.setText(new StringBuilder().append("原价：￥")
				.append(it.getStringExtra("origin_price")).toString());

		count.setText(new StringBuilder().append("数量：")
				.append(it.getStringExtra("item_count")).toString());
		phonenum.setText(it.getStringExtra("phone"));
		// A "joinNum" extra of "12" reads 12人参与.
		joinnum.setText(new StringBuilder()
				.append(it.getStringExtra("joinNum")).append("人参与").toString());

		read.setText(it.getStringExtra("read"));

		int starttimecount = it.getIntExtra("starttimecount", 0);

		for (int i = 0; i < starttimecount; i++) {
			Time time1 = new Time();
			time1.setToNow();

			Time time2 = new Time();
			time2.setToNow();

			time2.hour = Integer.valueOf(
					it.getStringExtra("starttime" + String.valueOf(i))).intValue();
			time2.minute = 0;
			time2.second = 0;

			Time time3 = new Time();
			time3.setToNow();

			time3.hour = Integer.valueOf(
					it.getStringExtra("starttime" + String.valueOf(i)))
					.intValue() + 1;
			time3.minute = 0;
			time3.second = 0;

			if (Time.compare(time1, time2) >= 0
					&& Time.compare(time1, time3) <= 0) {
			}
		}

		// Only the exact value "no" counts as not yet joined. Any other value, including a missing
		// extra, shows the finished state.
		if ("no".equals(it.getStringExtra("isJoin"))) {
			if (it.getBooleanExtra("ischoujiangtime", false)) {
				choujiangbtn.setText("抽奖");
				choujiangbtn.setEnabled(true);
			} else {
				choujiangbtn.setEnabled(false);
				choujiangbtn.setText("未至抽奖时间段");
			}
		} else {
			choujiangbtn.setText("已完成抽奖");
			choujiangbtn.setEnabled(false);
		}

		// The listener is set even when the button was disabled above. A disabled view does not
		// turn taps into clicks, so it only fires in the "no" plus draw-time case.
		choujiangbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabling before the task starts stops a second tap from launching another draw
				// while the first is running.
				choujiangbtn.setText("正在抽奖...");
				choujiangbtn.setEnabled(false);
				// The phone number is read again from the intent rather than from the phonenum
				// view.
				new jinxingchoujiang()
						.execute(HuodongDetailsActivity.this.getIntent()
								.getStringExtra("phone"));
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活动界面"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("活动界面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	/**
	 * Runs the draw request on a background thread through MyHelper.getChoujiangResult, passing
	 * the phone number and 1. It updates the button on the main thread when the request returns.
	 */
	class jinxingchoujiang extends AsyncTask<String, String, Integer> {

		@Override
		protected void onPostExecute(Integer result) {
			// Only a result of 1 counts as success. Any other value shows the retry message, which
			// sends the user back rather than re-enabling the button.
			if (result.intValue() == 1) {
				HuodongDetailsActivity.this.choujiangbtn.setText("已完成抽奖");
				HuodongDetailsActivity.this.choujiangbtn.setEnabled(false);
			} else {
				HuodongDetailsActivity.this.choujiangbtn.setText("抽奖失败，请返回重试！");
				HuodongDetailsActivity.this.choujiangbtn.setEnabled(false);
			}
		}

		@Override
		protected Integer doInBackground(String... params) {
			return MyHelper.getChoujiangResult(params[0], 1,
					HuodongDetailsActivity.this);
		}
	}

}
