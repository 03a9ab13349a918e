/*
 * Opens one list screen. onCreate reads title, type, typecode, mode, clickmode and keywords from
 * the launching Intent and hands them to a GeneralListFrg built with chained setters, then places
 * it in the list container. Before that it fills the MyHelper statics (screen size, "config"
 * preferences, connectivity manager) and configures the shared image loader. The mode extra, kept
 * in mMode, later decides which options menu appears and which clear action runs. The header
 * buttons either close the screen or flip the fragment's display mode.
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
import com.ixmerex.fragment.GeneralListFrg;
import com.ixmerex.util.MyHelper;

public class JiuKuaiJiuActivity extends FragmentActivity {

	private ImageView imgBack = null, imgchangemode = null;
	private TextView txtTitle = null;
	/**
	 * Copy of the "mode" extra. Only 8 and 17 get an options menu and a clear action.
	 */
	private int mMode = 0;
	/**
	 * Created once in onCreate. The click listeners and menu callbacks all reach it through this
	 * field, so they depend on onCreate having run.
	 */
	private GeneralListFrg chaozhifrg = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiukuaijiu);
		// Static setup of the shared ImageLoader singleton, the same setup MainActivity runs.
		MainActivity.initImageLoader(this);
		//获得屏宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// MainActivity.onCreate fills the same statics, so they are set whichever of the two
		// screens is created first.
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;
		MyHelper.share = this.getSharedPreferences("config", MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		PushAgent.getInstance(this).onAppStart();
		this.txtTitle = (TextView) super.findViewById(R.id.itemlisttitile);
		this.imgBack = (ImageView) super.findViewById(R.id.itemlistback);
		this.imgchangemode = (ImageView) super.findViewById(R.id.itemlistchangemode);

		this.imgchangemode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment's current mode decides the toggle: 0 becomes 1, and any other value
				// becomes 0.
				if (chaozhifrg.getdisplaymode() == 0) {
					setDisplayMode(1);
				} else {
					setDisplayMode(0);
				}
			}
		});
		this.imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JiuKuaiJiuActivity.this.finish();
			}
		});
		Intent it = super.getIntent();
		String title = it.getStringExtra("title");
		String typecode = it.getStringExtra("typecode");
		this.txtTitle.setText(title);
		int type = it.getIntExtra("type", 0);
		// Without the extra, mode is 99. That matches neither 8 nor 17, so no options menu
		// appears.
		int mode = it.getIntExtra("mode", 99);
		int clickmode = it.getIntExtra("clickmode", 0);
		mMode = mode;
		String keywords = it.getStringExtra("keywords");
		chaozhifrg = new GeneralListFrg().setmode(mode).setclickmode(clickmode).settype(type).settypecode(typecode)
				.setkeywords(keywords);
		// replace, not add: a recreated screen drops the restored list, which lost its settings
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.listContainer, chaozhifrg).commit();
	}

	public void setDisplayMode(int mode) {
		this.chaozhifrg.setTempDisplayMode(mode);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is not checked. Any item in these menus triggers the clear that fits the
		// current mode, followed by the toast.
		if (mMode == 8) {
			this.chaozhifrg.cleanOfflineShoppingByke();
		} else if (mMode == 17) {
			this.chaozhifrg.cleanCollection();
		}
		Toast.makeText(JiuKuaiJiuActivity.this, "清除成功！", Toast.LENGTH_LONG).show();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu follows mMode. Returning true makes the inflated menu visible.
		if (mMode == 8) {
			getMenuInflater().inflate(R.menu.offlinesbmenu, menu);
			return true;
		} else if (mMode == 17) {
			getMenuInflater().inflate(R.menu.collectionmenu, menu);
			return true;
		} else {
			return super.onCreateOptionsMenu(menu);
		}
	}

	@Override
	public void onResume() {
		// Both analytics agents are told the screen resumed; they pair with the onPause calls
		// below for session tracking.
		super.onResume();
		// 百度统计
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	};

	@Override
	public void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	};
}
