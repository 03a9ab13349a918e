/*
 * Runs the main tabbed screen. Five fragments are created up front in an array indexed by tab tag,
 * and the radio group switches between them by hiding the previous one and showing the new one,
 * adding it on first use. onCreate starts update, feedback and push services, fills the MyHelper
 * statics and configures the shared image loader. The list/image display mode is stored under
 * "displaymode" in the config preferences and pushed to the open list tabs when toggled. A header
 * slides out of view or back when the first three tabs call up() or down() on the shared callback;
 * flag records which way it last moved.
 */
package com.ixmerex.jiukuaijiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.alnolio.NFScrollableLinearLayout;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.ixmerex.fragment.BrandFrg;
import com.ixmerex.fragment.HomeFrameFrg;
import com.ixmerex.fragment.NewButiqueFrg;
import com.ixmerex.fragment.PersonalFrg;
import com.ixmerex.fragment.ValueFrg;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.ImageDisplayer;
import com.ixmerex.util.MyHelper;

public class MainActivity extends FragmentActivity {
	private RadioGroup rdg = null;
	private TextView maintitile = null;
	/**
	 * Index into fragments of the tab currently shown, which the next tab switch hides.
	 */
	private int tabIndex = 0;
	/**
	 * Tab picked by the latest check change. Its initial 0 also selects the first fragment shown
	 * in onCreate.
	 */
	private int tag = 0;
	/** 控制图片切换 */
	private int isSearchShow = 0, isSwitcherShow = 0, isTitleShow = 0, isHeaderShow = 0;

	/** 标题 */
	private String titile = "";

	/** 控制ListView类型 */
	private boolean displaymode = true;

	/**
	 * Time in ms of the last back press that armed the exit. It starts at 0, so the first press
	 * always counts as more than 2000 ms since the last one.
	 */
	private long lastesttime = 0;
	private boolean mIsCanfinish = false;
	private ImageView mainchangemode = null, mainsearch = null;
	private View mainheader = null;
	/**
	 * Header height measured in onCreate before layout. Its negative is used as bottom padding,
	 * giving room for the header to be scrolled away.
	 */
	private int mHeaderHight = 0;
	private NFScrollableLinearLayout nfscroll = null;
	public static ImageLoader mImageLoader;

	/**
	 * 0 while the header is visible, 1 once it is scrolled up. nfup and nfdown each act only from
	 * the opposite state, so repeated up() or down() calls do not stack scrolls.
	 */
	private int flag = 0;

	private void nfup() {
		if (flag == 0) {
			int mianheaderheight = mainheader.getHeight();
			// Moves by the header's current height with duration 800. nfdown later passes the
			// negative of that height to move back.
			nfscroll.NFScroll(0, 0, 0, mianheaderheight, 800);
			flag = 1;
		}
	};
	private void nfdown() {
		if (flag == 1) {
			int mianheaderheight = mainheader.getHeight();
			nfscroll.NFScroll(0, mianheaderheight, 0,-mianheaderheight,800);
			flag = 0;
		}
	}

	// 添加实例化fragment到数组内
	private IGeneralCallback mcallback = new IGeneralCallback() {
		@Override
		public void up() {
			nfup();
		}

		@Override
		public void down() {
			nfdown();
		}
	};
	/**
	 * Built as field initialisers, so each MainActivity instance gets its own five fragments. Only
	 * the first three receive the header callback. Array order must match the tag values set in
	 * the tab listener.
	 */
	private Fragment[] fragments = { new HomeFrameFrg().setCallback(mcallback), new ValueFrg().setCallback(mcallback),
			new BrandFrg().setCallback(mcallback), new NewButiqueFrg(), new PersonalFrg() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 自动更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		FeedbackAgent agent = new FeedbackAgent(MainActivity.this);
		agent.sync();
		PushAgent.getInstance(this).onAppStart();

		// 获得屏宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;

		// 设置滚动效果
		this.nfscroll = (NFScrollableLinearLayout) super.findViewById(R.id.nfscrollheader);

		// 初始化控件
		this.mainchangemode = (ImageView) super.findViewById(R.id.mainchangemode);
		this.mainsearch = (ImageView) super.findViewById(R.id.mainsearch);
		this.mainheader = super.findViewById(R.id.mainheader);
		// getHeight would still be 0 before layout, so the height is taken from this measure pass
		// through getMeasuredHeight.
		MyHelper.measureView(this.mainheader, 2);
		this.mHeaderHight = this.mainheader.getMeasuredHeight();
		// Tabs 0 to 2 keep this negative padding. The tab listener resets it to 0 for tabs 3 and
		// 4.
		this.nfscroll.setPadding(0, 0, 0, -this.mHeaderHight);

		// 初始化共享文件
		MyHelper.share = this.getSharedPreferences("config", MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		// The stored display mode: 0 shows nav_image, anything else nav_list.
		int mode = MyHelper.share.getInt("displaymode", 0);
		if (mode == 0) {
			this.mainchangemode.setImageResource(R.drawable.nav_image);
		} else {
			this.mainchangemode.setImageResource(R.drawable.nav_list);
		}
		PushAgent mPushAgent = PushAgent.getInstance(this);
		// A missing notifystate reads as 1, so push stays enabled by default.
		int notifystate = MyHelper.share.getInt("notifystate", 1);
		if (notifystate == 1) {
			mPushAgent.enable();
		} else {
			mPushAgent.disable();
		}

		// 添加点击事件
		this.mainsearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MainActivity.this, SearchAty.class);
				startActivity(it);
			}
		});
		this.initImageLoader(this);

		// 添加点击切换事件
		mainchangemode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = MyHelper.share.edit();
				// The stored value, not the icon, decides the toggle: 0 becomes 1 and anything
				// else becomes 0. The icon and the open list tabs then follow.
				int mode = MyHelper.share.getInt("displaymode", 0);
				if (mode == 0) {
					edit.putInt("displaymode", 1);
					edit.commit();
					mainchangemode.setImageResource(R.drawable.nav_list);
					((HomeFrameFrg) MainActivity.this.fragments[0]).setDisplayMode(1);
					// ValueFrg and NewButiqueFrg are updated only if the fragment manager already
					// holds them, which happens once their tab has been opened. The home fragment
					// is added in onCreate, so it is updated without a check.
					if (MainActivity.this.getSupportFragmentManager().getFragments().contains(fragments[1])) {
						((ValueFrg) MainActivity.this.fragments[1]).setDisplayMode(1);
					}
					if (MainActivity.this.getSupportFragmentManager().getFragments().contains(fragments[3])) {
						((NewButiqueFrg) MainActivity.this.fragments[3]).setDisplayMode(1);
					}
				} else {
					edit.putInt("displaymode", 0);
					edit.commit();
					mainchangemode.setImageResource(R.drawable.nav_image);
					((HomeFrameFrg) MainActivity.this.fragments[0]).setDisplayMode(0);
					if (MainActivity.this.getSupportFragmentManager().getFragments().contains(fragments[1])) {
						((ValueFrg) MainActivity.this.fragments[1]).setDisplayMode(0);
					}
					if (MainActivity.this.getSupportFragmentManager().getFragments().contains(fragments[3])) {
						((NewButiqueFrg) MainActivity.this.fragments[3]).setDisplayMode(0);
					}
				}
			}
		});

		this.rdg = (RadioGroup) super.findViewById(R.id.tab_menus);
		this.maintitile = (TextView) super.findViewById(R.id.maintitile);
		// 动态获计算布局高度
		int width = dm.widthPixels / 5;
		// Each tab is one fifth of the screen width, and the bar keeps a 144:110 width-to-height
		// ratio. For example, 720 px wide gives a width of 144 and a height of 144*110/144 = 110.
		int height = width * 110 / 144;
		LinearLayout.LayoutParams nfparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, height
				);
		this.rdg.setLayoutParams(nfparam);
		// 开始加载fragment页面; replace drops the tabs a recreated activity restores, which are not in fragments
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.maincontent, fragments[this.tag]).commit();
		this.rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case sets the tag, the title and the visibility of search, switcher, title
				// and header. The brand tab hides search and the switcher, and the personal tab
				// hides the header. An unknown id leaves tag unchanged.
				switch (checkedId) {
					case R.id.radio_home:
						tag = 0;
						titile = "九块九包邮";
						Log.i("xsg", titile);
						isSearchShow = View.VISIBLE;
						isSwitcherShow = View.VISIBLE;
						isTitleShow = View.VISIBLE;
						isHeaderShow = View.VISIBLE;
						MobclickAgent.onEvent(MainActivity.this, "shouye");
						break;
					case R.id.radio_value:
						tag = 1;
						titile = "超值购";
						Log.i("xsg", titile);
						isSearchShow = View.VISIBLE;
						isSwitcherShow = View.VISIBLE;
						isTitleShow = View.VISIBLE;
						isHeaderShow = View.VISIBLE;
						MobclickAgent.onEvent(MainActivity.this, "chaozhigou");
						break;
					case R.id.radio_brand:
						tag = 2;
						titile = "值得买";
						Log.i("xsg", titile);
						isSearchShow = View.INVISIBLE;
						isSwitcherShow = View.INVISIBLE;
						isTitleShow = View.VISIBLE;
						isHeaderShow = View.VISIBLE;
						MobclickAgent.onEvent(MainActivity.this, "zhidemai");
						break;
					case R.id.radio_boutique:
						tag = 3;
						titile = "精品搜";
						Log.i("xsg", titile);
						isSearchShow = View.VISIBLE;
						isSwitcherShow = View.VISIBLE;
						isTitleShow = View.VISIBLE;
						isHeaderShow = View.VISIBLE;
						MobclickAgent.onEvent(MainActivity.this, "jingpinsou");
						break;
					case R.id.radio_personal:
						tag = 4;
						titile = "个人中心";
						Log.i("xsg", titile);
						isSearchShow = View.VISIBLE;
						isSwitcherShow = View.VISIBLE;
						isTitleShow = View.VISIBLE;
						isHeaderShow = View.GONE;
						MobclickAgent.onEvent(MainActivity.this, "gerenzhongxin");
						break;
					default:
						break;
				}

				// 替换当前显示的fragment
				Fragment newFragment = fragments[tag];
				FragmentTransaction transaction = MainActivity.this
						.getSupportFragmentManager().beginTransaction();
				// Fragments are added only on their first visit and are hidden or shown
				// afterwards, so each keeps its views and state across tab switches.
				if (!MainActivity.this.getSupportFragmentManager().getFragments()
						.contains(newFragment)) {
					transaction.add(R.id.maincontent, newFragment);
				}
				if (tag == 4) {
					PersonalFrg pfrg = (PersonalFrg) fragments[tag];
					pfrg.refreshPersonId();
				}
				MainActivity.this.maintitile.setText(titile);
				MainActivity.this.maintitile.setVisibility(isTitleShow);
				MainActivity.this.mainsearch.setVisibility(isSearchShow);
				MainActivity.this.mainchangemode.setVisibility(isSwitcherShow);
				MainActivity.this.mainheader.setVisibility(isHeaderShow);
				// The old tab is hidden using tabIndex, which is updated only after the commit.
				// Changing that order would hide the new tab instead.
				transaction.hide(fragments[MainActivity.this.tabIndex]);
				transaction.show(newFragment);
				transaction.commit();
				MainActivity.this.tabIndex = tag;
				// Any running header scroll is stopped and reset to the top, and flag returns to 0
				// to match. Each new tab therefore starts with the header in place.
				nfscroll.NFStopScroll();
				nfscroll.NFScrollTo(0, 0);
				flag = 0;
				// Tabs 3 and 4 get no collapse padding because they are not given the scroll
				// callback. Tabs 0 to 2 get the negative header height back.
				if(tag>2){
					nfscroll.setPadding(0, 0, 0, 0);
				}else{
					nfscroll.setPadding(0, 0, 0, -mHeaderHight);
				}
			}
		});

	}

	public static void initImageLoader(Context context) {
		StorageUtils.getCacheDirectory(context);
		// Default options for display calls that pass none: img_list while loading or for an empty
		// URI, disk caching, and RGB_565, which uses two bytes per pixel against four for
		// ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.img_list)
				.showStubImage(R.drawable.img_list).cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new ImageDisplayer())
				.build();
		// Ten loader threads just below normal priority and a 1 MB (1*1024*1024 byte) LRU memory
		// cache. Only one decoded size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(10).threadPriority(Thread.NORM_PRIORITY - 1).memoryCache(new LruMemoryCache(1 * 1024 * 1024))
				.denyCacheImageMultipleSizesInMemory()
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	@SuppressLint("ShowToast")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key counts, so holding back does not trigger the exit.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Press twice to exit. A press more than 2000 ms after the last armed one only arms
			// the exit and shows a toast; a press within 2000 ms finishes. With presses at 10000
			// and 11500 the app exits, but with presses at 10000 and 12500 the second press just
			// re-arms.
			if(System.currentTimeMillis()-lastesttime>2000)
			{
				mIsCanfinish = true;
				lastesttime = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出！", Toast.LENGTH_LONG).show();
			}else{
				if (mIsCanfinish) {
					finish();
				} else {
					mIsCanfinish = true;
					lastesttime = System.currentTimeMillis();

					Toast toast = Toast.makeText(this, "再按一次退出应用程序！", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		}
		return false;
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu has no items.
		return true;
	}

	@Override
	public void onResume() {
		// Session start for both analytics agents, paired with onPause.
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
