/*
 * Shows one item list as a TuijianListFrg in listContainer, configured from the same Intent extras
 * as the sort list, with a back button and a button that flips the fragment between display modes
 * 0 and 1. The "mode" extra, kept in mMode, also picks the options menu. Modes 8 and 17 get their
 * own menu whose selection calls a clearing method on the fragment, and other modes get the
 * default menu. onCreate first re-populates the MyHelper statics that WelcomeAty also sets.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.fragment.TuijianListFrg;
import com.ixmerex.util.MyHelper;

public class TuijianItemListActivity extends FragmentActivity
{
	
	private ImageView imgBack=null;
	/**
	 * Here the button is an ImageView and toggles the display mode instead of opening a drawer.
	 */
	private ImageView imgchangemode=null;
	private TextView txtTitle=null;
	private int   mMode=0;

	private TuijianListFrg chaozhifrg=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.aty_itemlist);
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
		imgchangemode=(ImageView)super.findViewById(R.id.itemlistchangemode);
		imgchangemode.setOnClickListener(
				new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						// Only 0 maps to 1; any other mode, such as 1 or 2, goes to 0.
						if(chaozhifrg.getdisplaymode()==0)
							setDisplayMode(1);
						else
							setDisplayMode(0);
					}
				});
		imgBack.setOnClickListener(
				new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						TuijianItemListActivity.this.finish();
					}
					
				});
		
		Intent it=super.getIntent();
		String title=it.getStringExtra("title");
		String typecode=it.getStringExtra("typecode");
		txtTitle.setText(title);
		
		int type=it.getIntExtra("type",0);
		// mode defaults to 2 when the extra is absent, which gives neither of the special menus
		// below.
		int mode=it.getIntExtra("mode",2);
		int clickmode=it.getIntExtra("clickmode", 0);
		
		mMode=mode;
		String keywords=it.getStringExtra("keywords");
		chaozhifrg=new TuijianListFrg().setmode(mode).setclickmode(clickmode).settype(type).settypecode(typecode).setkeywords(keywords);
		getSupportFragmentManager().beginTransaction().add(R.id.listContainer,chaozhifrg).commit();
	}
	public void setDisplayMode(int m)//设置显示的模式
	{
		chaozhifrg.setTempDisplayMode(m);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Any item of the inflated menus lands here: mode 8 calls cleanOfflineShoppingByke(), mode
		// 17 calls cleanCollection(), and the toast is shown in every mode.
		if(mMode==8)
       	 chaozhifrg.cleanOfflineShoppingByke();
		else if(mMode==17)
		     chaozhifrg.cleanCollection();
		Toast.makeText(this,"清除成功！", Toast.LENGTH_LONG).show();
		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(mMode==8)
			 this.getMenuInflater().inflate(R.menu.offlinesbmenu, menu);
		else if(mMode==17)
			this.getMenuInflater().inflate(R.menu.collectionmenu, menu);
		else
			return super.onCreateOptionsMenu(menu);
		// Returning true makes the inflated menu show; other modes leave the decision to super.
		return true;
	}
	
	@Override
	public void onResume() 
	{
	    super.onResume();
	    StatService.onResume(this);
	    MobclickAgent.onResume(this);
	}
	
	@Override
    public void onPause() 
	{
	    super.onPause();
	    StatService.onPause(this);
	    MobclickAgent.onPause(this);
	    
	}
}
