/*
 * Shows one item list, hosted as a SortGeneralListFrg inside listContainer, under a bar with a
 * title, a back button and a filter button. onCreate first re-populates the MyHelper statics
 * (screen size, "config" preferences, connectivity manager) that WelcomeAty also sets. It then
 * builds the fragment from Intent extras. The filter button and the back key both act on the
 * fragment's drawer, so the fragment must exist before either is used.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.fragment.SortGeneralListFrg;
import com.ixmerex.util.MyHelper;

public class SortItemListActivity extends FragmentActivity
{
	
	private ImageView imgBack=null;
	private TextView imgchangemode=null;
	private TextView txtTitle=null;
	

	/**
	 * Read from the "isshowfilter" extra, default true; false hides the filter button for the
	 * whole life of the screen.
	 */
	private boolean isshowfilter=true; 
	private int   mMode=0;

	private SortGeneralListFrg chaozhifrg=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.aty_sortitemlist);
		MainActivity.initImageLoader(this);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth=dm.widthPixels;
		MyHelper.screenheight=dm.heightPixels;
		
		MyHelper.share=getSharedPreferences("config", Context.MODE_PRIVATE);
		
		MyHelper.manager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		//开启推送服务
		PushAgent.getInstance(this).onAppStart();
		
		
		
		txtTitle=(TextView)super.findViewById(R.id.itemlisttitile);
		imgBack=(ImageView)super.findViewById(R.id.itemlistback);
		imgchangemode=(TextView)super.findViewById(R.id.itemlistchangemode);
		// The listener reads chaozhifrg, which is assigned only further down; clicks cannot arrive
		// before onCreate returns, so it is set by then.
		imgchangemode.setOnClickListener(
				new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						chaozhifrg.openDrawer();
					}
				});
		imgBack.setOnClickListener(
				new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						finish();
					}
					
				});
		
		Intent it=super.getIntent();
		String title=it.getStringExtra("title");
		String typecode=it.getStringExtra("typecode");
		txtTitle.setText(title);
		
		// Defaults when an extra is absent: type 0, mode 2, clickmode 0; title, typecode and
		// keywords are then null.
		int type=it.getIntExtra("type",0);
		int mode=it.getIntExtra("mode",2);
		isshowfilter=it.getBooleanExtra("isshowfilter", true);
		int clickmode=it.getIntExtra("clickmode", 0);
		
		mMode=mode;
		String keywords=it.getStringExtra("keywords");
		if(!isshowfilter)
        {
			imgchangemode.setVisibility(View.GONE);
        }
		// Each setter returns the fragment, so every extra is handed over before the fragment is
		// added to the container.
		chaozhifrg=new SortGeneralListFrg().setmode(mode).setclickmode(clickmode).settype(type).settypecode(typecode).setkeywords(keywords);
		 getSupportFragmentManager().beginTransaction().add(R.id.listContainer,chaozhifrg).commit();
	}
	public void setDisplayMode(int m)//设置显示的模式
	{
		chaozhifrg.setTempDisplayMode(m);
	}
	@Override
	public void onResume() 
	{
	    super.onResume();
	    StatService.onResume(this);
	    MobclickAgent.onResume(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back finishes the screen only when getDrawState() is true; otherwise it calls
		// closeDrawer() and the screen stays.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(chaozhifrg.getDrawState())
				this.finish();
			else
				chaozhifrg.closeDrawer();
		}
		// Every key, back included, is reported as unhandled, and super.onKeyDown is never called.
		return false;
	}
	@Override
    public void onPause() 
	{
	    super.onPause();
	    StatService.onPause(this);
	    MobclickAgent.onPause(this);
	}
}
