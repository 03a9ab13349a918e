/*
 * Decides where the app opens. onCreate sets the analytics channel, MyHelper's screen size,
 * preferences and connectivity manager, and sizes the logo. checkNetState then either shows an
 * offline dialog or starts the DownLoadJSON task and a timer. The timer's message and
 * onPostExecute both run on the main thread, and each checks the flag the other sets. Whichever
 * finishes second builds the launch Intent from MyHelper.banneritems.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen. It starts the banner download and a 2 s timer together, and opens MainActivity (GuidActivity until notfirst is 2)
 * only after both the download and the first tick have finished. Without a network it offers
 * settings or offline mode.
 */
public class WelcomeAty extends Activity{
	
	private Animation animation;
	private ImageView img_logo;
	private Button    img_welcome;
	
	/**
	 * Set by the handler when the 2 s tick arrives before the download has finished; read by
	 * onPostExecute.
	 */
	private boolean animcompleted=false;
	/**
	 * Set by onPostExecute; a tick that finds it true launches the next screen at once.
	 */
	private boolean loadcompleted=false;
	
	
	/**
	 * Endpoint handed to MyHelper.GetAdFromDate by the background task.
	 */
	private String zhuti_url	="http://cloud.example/yunying/zhuanti.php?app_id=77&app_oid=";
	private String URL_Schemes="";
	
	//加载与计时状态的线程锁
	private Object lock=new Object();
	
	/**
	 * Created in onCreate on the main thread, so handleMessage runs there even though the
	 * TimerTask posts from the timer's own thread.
	 */
	private Handler mHandler=null;
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	private DownLoadJSON mDownLoad = null;
	private static Resources res=null;
	private AnimationDrawable draw = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_welcome);
		MobclickAgent.updateOnlineConfig(this);
		 String CHANNEL = "DefaultChannle";//你的渠道名称
		 try {      
			 
			 ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);      
		     // Bundle.getInt returns 0 when UMENG_CHANNEL is missing or holds a string, so "0"
		     // triggers a second read as a string; a numeric value such as 1005 is used as "1005".
		     // If metaData is null the exception is caught and the default name stays.
		     CHANNEL = String.valueOf(appInfo.metaData.getInt("UMENG_CHANNEL"));
		     if("0".equals(CHANNEL))
		    	 CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
		     
		     } catch (Exception e) {
		        e.printStackTrace();        
		        }    
		 StatService.setAppChannel(this,CHANNEL, true);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth=dm.widthPixels;
		MyHelper.screenheight=dm.heightPixels;
		//开启推送服务
		PushAgent.getInstance(this).onAppStart();
		
		mHandler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				switch(msg.what)
				{
					case 1:
						{
							// The timer repeats every 2 s, so it is stopped on the first tick, and
							// the screen reacts to a single tick only.
							stopTimer();
							boolean temp;
							synchronized (lock) {
								temp=loadcompleted;
							}
							if(temp)
							{
								// Only a stored notfirst of 2 opens MainActivity; any other value,
								// including the default 0, opens GuidActivity. Each banner i
								// becomes extras "title"+i, "iphonezimg"+i and "linkurl"+i, so two
								// banners give bannercount 2 with title0 and title1.
								Intent intent= new Intent(WelcomeAty.this,MyHelper.share.getInt("notfirst",0)==2?MainActivity.class:GuidActivity.class);
								intent.putExtra("bannercount", MyHelper.banneritems.size());
								for(int i=0;i<MyHelper.banneritems.size();i++)
								{
									intent.putExtra("title"+i,MyHelper.banneritems.get(i).title);
									intent.putExtra("iphonezimg"+i,MyHelper.banneritems.get(i).iphonezimg);
									intent.putExtra("linkurl"+i,MyHelper.banneritems.get(i).link);
								}
								startActivity(intent); 
								finish();
							}
							else
								synchronized (lock) {
									animcompleted=true;
								}
						}
						break;
				}
			}
		};
		
		MyHelper.share=getSharedPreferences("config", Context.MODE_PRIVATE);
		
		MyHelper.manager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		img_logo=(ImageView)findViewById(R.id.img_logo);
		img_welcome=(Button)findViewById(R.id.img_welcome);
		
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) img_logo.getLayoutParams();
		
		// The logo takes 3/10 of the screen width and keeps a 279:367 width-to-height ratio; on a
		// 1080x1920 screen that is 324 wide, 324*367/279 = 426 high, with a 768 px bottom margin.
		param.width=(int) (MyHelper.screenwidth*3/10.0);
	    param.height=param.width*367/279;
	    param.bottomMargin=(int) (MyHelper.screenheight*0.4);
		img_logo.setLayoutParams(param);
		
		checkNetState();
	}
	//检查网络情况
	public boolean checkNetState() {
		boolean netstate = NetworkDetector.detect(this);
		if (!netstate) {
			Dialog dialog = new AlertDialog.Builder(this).setTitle("网络")
					.setMessage("暂无网络连接,您是要设置网络连接或者是进入离线模式？")
					.setPositiveButton("网络设置", new DialogInterface.OnClickListener() //确定按钮
						{
							public void onClick(DialogInterface dialog, int whichButton) 
							{
								// Sets MyHelper's line state to 0 before leaving for system
								// settings; this screen finishes without downloading anything.
								MyHelper.mLineState=0;
								startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
								WelcomeAty.this.finish();
							}
						})
					.setNegativeButton("离线模式", new DialogInterface.OnClickListener() //取消按钮
						{
							public void onClick(DialogInterface dialog, int whichButton) 
							{
								// The offline path opens MainActivity directly, with no
								// GuidActivity check and no banner extras.
								Intent intent= new Intent(WelcomeAty.this,MainActivity.class);
								startActivity(intent); 
								finish();
							}
						}).create();// 创建对话框
				dialog.show();
		} else {
			mDownLoad = new DownLoadJSON();
			mDownLoad.execute("");
			// The download and the timer start together, and only when a network was detected.
			startTimer();
		}
		return netstate;
	}

	public void startTimer() 
	{
		// An existing timer or task is reused. The task first fires after 2000 ms and then every
		// 2000 ms until stopTimer. A TimerTask cannot be scheduled twice, so stopTimer must run
		// before startTimer is called again.
		if (mTimer == null)
			mTimer = new Timer();

		if (mTimerTask == null) 
		{
			mTimerTask = new TimerTask() 
			{
				public void run() 
				{
					sendMessage(1);
				}
			};
		}

		if (mTimer != null && mTimerTask != null )
			mTimer.schedule(mTimerTask, 2000, 2000);
	}
	//停止计时器
	public void stopTimer()
	{
		if (mTimer != null) 
		{
			// Timer.cancel drops pending runs; nulling both fields lets a later startTimer build
			// fresh ones.
			mTimer.cancel();
			mTimer = null;
		}

		if (mTimerTask != null) 
		{
			mTimerTask.cancel();
			mTimerTask = null;
		}

	}
	public void sendMessage(int id) 
	{
		if (mHandler != null) 
		{
			// Called from the timer thread; the handler delivers the message on the main thread.
			Message message = Message.obtain(mHandler, id);
			mHandler.sendMessage(message);
		}
	}
	public class DownLoadJSON extends AsyncTask<String, String, String> 
	{
	
		@Override
		protected void onPostExecute(String result)
		{
			// Runs on the main thread after doInBackground. If the tick already came, both flags
			// are reset and the next screen starts here; otherwise the next tick sees
			// loadcompleted.
			synchronized (WelcomeAty.this) {
				loadcompleted=true;
			 }
			synchronized (WelcomeAty.this) {
				if(animcompleted)
				{
						animcompleted=false;
						loadcompleted=false;
						Intent intent= new Intent(WelcomeAty.this,MyHelper.share.getInt("notfirst",0)==2?MainActivity.class:GuidActivity.class);
						intent.putExtra("bannercount", MyHelper.banneritems.size());
						for(int i=0;i<MyHelper.banneritems.size();i++)
						{
							intent.putExtra("title"+i,MyHelper.banneritems.get(i).title);
							intent.putExtra("iphonezimg"+i,MyHelper.banneritems.get(i).iphonezimg);
							intent.putExtra("linkurl"+i,MyHelper.banneritems.get(i).link);
						}
						startActivity(intent); 
						finish();
				  }
			}
		}
	
		@Override
		protected String doInBackground(String... params) 
		{
			// Runs off the main thread; its result is not used, and onPostExecute receives null.
			MyHelper.GetAdFromDate(zhuti_url, 0, WelcomeAty.this);
			
			return null;
		}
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
    @Override
    protected void onDestroy() 
	{
	    // A splash left by back or a rotation must not open MainActivity later, so its tick and
	    // download end with it.
	    stopTimer();
	    mHandler.removeMessages(1);
	    if (mDownLoad != null)
	    	mDownLoad.cancel(false);
	    super.onDestroy();
	}
	
}
