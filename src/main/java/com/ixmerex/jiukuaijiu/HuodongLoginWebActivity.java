/*
 * Runs the web login that comes before a prize draw and hands the resulting item to
 * HuodongDetailsActivity. onCreate sets up a JavaScript-enabled WebView and starts IsCanChoujiang
 * with the app's version code. Its result decides whether the login page, a no-activity page or an
 * error message is shown, and it stores "ischoujiangtime" in this activity's own intent. Once a
 * loaded URL contains "token", downloadchoujiang fetches the draw data from that URL. It copies
 * the data into extras, starts HuodongDetailsActivity and closes this screen.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.bean.ChoujiangBean;
import com.ixmerex.bean.IsCanChoujiangBean;
import com.ixmerex.util.MyHelper;

public class HuodongLoginWebActivity extends Activity {

	private ProgressBar progressBar1 = null;
	private ImageView back;
	private WebView myWebView;
	/**
	 * Holds the most recent URL seen by the WebView client, with the app_id parameter appended.
	 */
	private String Url = null;
	private RelativeLayout rl_item;
	private ProgressBar ll_progressBar1;
	private Handler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_hudong_web);
		back = (ImageView) findViewById(R.id.back);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		myWebView = (WebView) this.findViewById(R.id.webview);
		rl_item = (RelativeLayout) this.findViewById(R.id.rl_item);
		mHandler = new Handler();
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setDrawingCacheEnabled(true);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HuodongLoginWebActivity.this.finish();
			}
		});

		myWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar1.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar1.setVisibility(View.VISIBLE);

				// The suffix is added to whatever URL arrives, so a URL ending in ?a=1 becomes
				// ?a=1&app_id= followed by the id.
				Url = url + "&app_id=YOUR_APP_ID";

				// A match at position 0 is not counted, because indexOf must return more than 0.
				if (Url.indexOf("token") > 0) {

					rl_item.setVisibility(View.VISIBLE);
					new downloadchoujiang().execute(Url);
				}

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Url = url + "&app_id=YOUR_APP_ID";
				if (Url.indexOf("token") > 0) {
					rl_item.setVisibility(View.VISIBLE);
					new downloadchoujiang().execute(Url);
				} else {
					view.loadUrl(url);
					rl_item.setVisibility(View.GONE);
				}
				return true;
			}
		});

		// The WebView stays empty until this check finishes and onPostExecute picks a page.
		IsCanChoujiang isChoujiang = new IsCanChoujiang();

		isChoujiang.execute(""
				+ MyHelper.getVersionCode(HuodongLoginWebActivity.this));

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	class IsCanChoujiang extends
			AsyncTask<String, String, IsCanChoujiangBean> {

		@Override
		protected IsCanChoujiangBean doInBackground(String... params) {
			return MyHelper.getIsCanChoujiang(params[0], 1,
					HuodongLoginWebActivity.this);
		}

		@Override
		protected void onPostExecute(IsCanChoujiangBean result) {
			if (result.networkerr) {
				myWebView
						.loadData("<center>网络错误,请重试！</center>",
								"text/html; charset=UTF-8", null);
			} else {
				if (result.choujiang) {
					myWebView
							.loadUrl("https://m.shop.example/user/login/?reffer=http://app.api.shop.example/sx/user1/h5gai/chouJiangIndex/index.php");
					// Writing into this activity's intent is how the flag reaches
					// downloadchoujiang.onPostExecute, which reads it back when building the next
					// screen. It defaults to false there if this branch never ran.
					getIntent().putExtra("ischoujiangtime",
							result.isshoujiangtime);
				} else {
					myWebView
							.loadUrl("http://app.api.shop.example/sx/user1/h5gai/xj_html_huodong/no_huodong.php");
				}

			}
		}
	}

	class downloadchoujiang extends AsyncTask<String, String, ChoujiangBean> {

		@Override
		protected ChoujiangBean doInBackground(String... params) {

			return MyHelper.getChoujiangBean(params[0], 1,
					HuodongLoginWebActivity.this);

		}

		@Override
		protected void onPostExecute(ChoujiangBean result) {

			Intent it = new Intent(HuodongLoginWebActivity.this,
					HuodongDetailsActivity.class);
			it.putExtra("num_iid", result.num_iid);
			it.putExtra("title", result.title);
			it.putExtra("nick", result.nick);
			it.putExtra("pic_url", result.pic_url);
			it.putExtra("origin_price", result.origin_price);
			it.putExtra("now_price", result.now_price);
			it.putExtra("ixmerex_price", result.ixmerex_price);
			it.putExtra("discount", result.discount);
			it.putExtra("item_count", result.item_count);
			it.putExtra("times", result.times);
			it.putExtra("read", result.read);
			it.putExtra("num_iid", result.num_iid);
			it.putExtra("phone", result.phone);
			it.putExtra("statu", result.statu);
			it.putExtra("isJoin", result.isJoin);
			it.putExtra("joinNum", result.joinNum);
			// Start times travel as a count plus numbered keys. A two-entry startTime array gives
			// starttimecount 2, starttime0 and starttime1, the form HuodongDetailsActivity reads
			// back.
			it.putExtra("starttimecount", result.startTime.length);
			for (int i = 0; i < result.startTime.length; i++) {
				it.putExtra("starttime" + String.valueOf(i), result.startTime[i]);
			}
			it.putExtra("ischoujiangtime", getIntent().getBooleanExtra(
					"ischoujiangtime", false));
			HuodongLoginWebActivity.this.startActivity(it);
			// Because this screen closes here, going back from the details screen skips the login
			// page.
			HuodongLoginWebActivity.this.finish();

		}

	}

}
