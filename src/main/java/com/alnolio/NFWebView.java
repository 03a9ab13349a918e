/*
 * A WebView that applies the same settings from each of its three constructors. It turns on
 * JavaScript, DOM storage, the database and the app cache, and it sets database and geolocation
 * paths under the app's data directory. Pages load with the narrow-column layout in overview mode.
 * Touches request focus when the view lacks it, and the three-argument constructor also requests
 * focus downward.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Html展示控件 
 */
public class NFWebView extends WebView {
	public NFWebView(Context context) {
		super(context);
		WebViewSet();
	}
	public NFWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebViewSet();
	}
	public NFWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WebViewSet();
		requestFocus(View.FOCUS_DOWN);
	}
	/**
	 * Runs right after super in every constructor, so each instance starts with the same settings.
	 */
	private void WebViewSet(){
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		this.setScrollbarFadingEnabled(true);  
		WebSettings setting = getSettings();     
		setting.setSupportZoom(false);          // 不支持缩放操作  
		setting.setDatabaseEnabled(true);                 //支持数据库操作
	    // Both storage paths sit under the application's own data directory.
	    setting.setDatabasePath(getContext().getApplicationInfo().dataDir + "/app_database/");
		setting.setGeolocationEnabled(true);        //支持定位
		setting.setGeolocationDatabasePath(getContext().getApplicationInfo().dataDir + "/databases/");
	    setting.setJavaScriptEnabled(true);
		setting.setSavePassword(false);  
		setting.setAppCacheEnabled(true);

		setting.setBuiltInZoomControls(true);		// 支持多点触控缩放
		
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);		//图片自适应、宽度适应屏幕    
		setting.setLoadWithOverviewMode(true); 
		setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDomStorageEnabled(true);
	}
	/*
	 * 按下或抬起时若没有焦点则获取焦点
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		// Down and up events request focus only if it is missing. Every event, handled or not, is
		// still passed to the WebView's own touch handling.
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if(!hasFocus()){
					requestFocus();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
	
}
