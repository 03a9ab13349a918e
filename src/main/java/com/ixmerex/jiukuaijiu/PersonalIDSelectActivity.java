/*
 * Shows a grid of identity choices and records the one the user picks. onCreate also fills shared
 * MyHelper fields (screen size, the "config" preferences, the connectivity manager) that other
 * screens read. The "mode" extra picks the flow: with mode 1 the screen cannot be cancelled and a
 * pick opens MainActivity; otherwise a pick or a cancel just returns a result to the caller. A
 * pick is stored in the intent and in the "personid" preference, and is sent with the device ID to
 * a stats URL by a background task.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.adapters.PersonalIDSelectAdapter;
import com.ixmerex.util.MyHelper;

import java.io.IOException;

import org.apache.http.ParseException;

public class PersonalIDSelectActivity extends Activity{
  private GridView grid=null;
  private View selectcancel=null;
  /**
   * 1 marks first entry, where cancel is refused and a pick opens MainActivity; any other value,
   * default 0, lets the screen close.
   */
  private int mode = 0;
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.aty_personalidselect);
		MainActivity.initImageLoader(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;
		MyHelper.share = this.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager) this
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		mode = super.getIntent().getIntExtra("mode", 0);
		PushAgent.getInstance(this).onAppStart();
		grid=(GridView) super.findViewById(R.id.selectgrid);
		selectcancel=super.findViewById(R.id.selectcancel);
		selectcancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The cancel result is set even in mode 1, where the screen stays open; a later
				// pick replaces it with RESULT_OK.
				PersonalIDSelectActivity.this.setResult(RESULT_CANCELED, PersonalIDSelectActivity.this.getIntent());
				if(mode==1){
				Toast.makeText(PersonalIDSelectActivity.this, "首次进入请选择您的身份！",
						Toast.LENGTH_LONG).show();
				}else{
					PersonalIDSelectActivity.this.finish();
				}
			}
		});
		grid.setAdapter(new PersonalIDSelectAdapter(this));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// arg2 is the tapped grid position, so the first cell gives 0; the caller reads it
				// back as "selectedindex".
				PersonalIDSelectActivity.this.getIntent().putExtra("selectedindex", arg2);
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String deviceid=tm.getDeviceId();
				new SendToServer().execute(new String[]{"http://stats.shop.example/tongji/tj_lei.php?style=1&who="+arg2+"&type="+deviceid});
				PersonalIDSelectActivity.this.setResult(RESULT_OK, PersonalIDSelectActivity.this.getIntent());
				if(mode==1){
					Intent it=new Intent(PersonalIDSelectActivity.this,MainActivity.class);
					// Banner items are flattened into numbered extras: with two items this puts
					// bannercount 2 plus title0, iphonezimg0, linkurl0, title1, iphonezimg1 and
					// linkurl1.
					it.putExtra("bannercount", MyHelper.banneritems.size());
					for (int i = 0; i < MyHelper.banneritems.size(); i++) {
						it.putExtra("title" +i, MyHelper.banneritems.get(i).title);
						it.putExtra("iphonezimg" +i,MyHelper.banneritems.get(i).iphonezimg);
						it.putExtra("linkurl" +i, MyHelper.banneritems.get(i).link);
					}
					PersonalIDSelectActivity.this.startActivity(it);
				}
				// commit writes synchronously, so personid is stored before the screen finishes.
				SharedPreferences.Editor edit=MyHelper.share.edit();
				edit.putInt("personid", arg2);
				edit.commit();
				PersonalIDSelectActivity.this.finish();
			}
		});
	}
  @Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		//友盟
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		//友盟
		MobclickAgent.onPause(this);
	}
  //发送统计数量
	class SendToServer extends AsyncTask<String, String, String> {
		/**
		 * Runs the stats request off the main thread; the response is only printed, and failures
		 * are printed and dropped, so the selection flow never waits on it or depends on it.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			try {
				System.out.println("******************************"+MyHelper.sendtoserver(arg0[0]));
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
