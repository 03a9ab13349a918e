/*
 * Shows one web page, given by the "title" and "url" extras, in a WebView with JavaScript, zoom
 * controls, DOM storage and an app cache under the private "cache" directory. The back key first
 * walks back through the WebView history, and reaches the activity only when there is none. Every
 * link the page tries to follow opens in ItemDetailActivity instead, so this view keeps showing
 * the first page.
 */
package com.ixmerex.jiukuaijiu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nineproject.R;

//什么值得买--更多文章列表-WebView.java
public class WorthBuyWebview extends Activity {
	
	private ImageView back;
	private TextView title;
	private WebView wvWeb;
	
	/**
	 * Lets onCreate call WebSettings methods newer than the minimum API level, such as
	 * setDisplayZoomControls, without a lint error.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worthbuy_webview);
		
		back = (ImageView)findViewById(R.id.back);
		title = (TextView)findViewById(R.id.title);
		wvWeb = (WebView)findViewById(R.id.wvWeb);
		
		//设置返回按钮的点击事件
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WorthBuyWebview.this.finish();
			}
		});
		
		//获取标题和其对应的超链接的地址
		title.setText(getIntent().getExtras().getString("title"));
		// getExtras() must not be null: the Intent has to carry extras, and "url" is loaded as
		// given.
		wvWeb.loadUrl(getIntent().getExtras().getString("url"));
		wvWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		//以下设置WebView支持javascript
		//获取WebSettings对象
		WebSettings webSettings = wvWeb.getSettings();
		//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
	    //设置是否允许WebView使用File协议
	    webSettings.setAllowFileAccess(false);
	    // 设置显示缩放控件
	    webSettings.setBuiltInZoomControls(true);
	    // Shows the on-screen zoom buttons alongside pinch zoom.
	    webSettings.setDisplayZoomControls(true);
	    // 设置是否使用viewport
	    webSettings.setUseWideViewPort(true);
	    // 页面缩放至适合屏幕宽度
	    webSettings.setLoadWithOverviewMode(true);
		//开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		//开启 Application Caches 功能
		webSettings.setAppCacheMaxSize(1024*1024*8);//缓存最多可以有8M
		// The limit above is 1024*1024*8 = 8,388,608 bytes; cache files go in a directory private
		// to the app.
		String appCacheDir = getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAppCacheEnabled(true);
		//使用默认缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		//设置WebView键盘监听器，所有的系统按键都可以被监听到，所以在这里可以Back监听
		wvWeb.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN is handled, so one press goes back one page; the matching up
				// event, and back with no history, return false and reach the activity.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && wvWeb.canGoBack()) {
					wvWeb.goBack();
					return true;
				}
				return false;
			}
		});
		
		//页面内点击的链接都交给ItemDetailActivity打开
		wvWeb.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("xsg", url);
				Intent it = new Intent(WorthBuyWebview.this,ItemDetailActivity.class);
				it.putExtra("url",url);
				it.putExtra("title","");
				it.putExtra("type",1);
				WorthBuyWebview.this.startActivity(it);
				// Returning true stops the WebView from loading the link itself;
				// ItemDetailActivity gets the url, an empty title and type 1.
				return true;
			}
		});
		
	}
}
