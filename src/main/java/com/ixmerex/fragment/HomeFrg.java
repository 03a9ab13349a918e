/*
 * Builds the home screen: a pull-to-refresh product list whose header holds a timed banner
 * switcher and a row of shortcut images, each opening another screen. Banner entries come from
 * indexed extras on the hosting activity's intent, and each one becomes an ImgSwitcherFrg page.
 * DownLoadJSON fetches the list data off the main thread, replaces mAlldata, and then hands the
 * new list to the shared GeneralAdapter. The refresh interface reruns that task and forwards up
 * and down gestures to the optional callback. The switcher timer runs from onCreateView until
 * onDestroyView.
 */
package com.ixmerex.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.nineproject.R;
import com.alnolio.NFImageSwitcher;
import com.alnolio.NFListView;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.bean.BannerItem;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.jiukuaijiu.HuodongLoginWebActivity;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;
import com.ixmerex.jiukuaijiu.JinRiShangXinAty;
import com.ixmerex.jiukuaijiu.JiuKuaiJiuActivity;
import com.ixmerex.jiukuaijiu.RePaiActivity;
import com.ixmerex.jiukuaijiu.SortItemListActivity;
import com.ixmerex.jiukuaijiu.TuijianItemListActivity;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Views, list and adp are only filled in onCreateView, so they are null before it; setDisplayMode
 * guards on adp for that reason.
 */
public class HomeFrg extends Fragment {
	private NFImageSwitcher mImageSwitcher=null;
	private List<Fragment> mImageSwitcherFrgs=null;
	private LinearLayout imageSwitcherContainer=null;
	private RelativeLayout relativeheader=null;
	private ImageView jinrishangxin=null,shoujichongzhi=null,linqian=null,mingriyugao=null,lingyuanchoujiang=null,ershifengding=null,jingpinxuangou=null;
	private NFListView homenflistview=null;
	private ListView list=null;
	/**
	 * Starts empty and is never appended to: each DownLoadJSON run replaces the whole object from
	 * its worker thread, and the adapter is then pointed at the new list.
	 */
	private List<ProductBean> mAlldata=new ArrayList<ProductBean>();
	private GeneralAdapter adp=null;
	private ImageView pic=null;
	private ImageView searchResultIsGoingTips=null;
	private AnimationDrawable draw=null;
	private RelativeLayout mTopContainer=null;
	private ImageView mTop=null;
	private boolean isDangjiLoadCompleted=false;
	/**
	 * Filled by DownloadDangjiTitleJSON; each string becomes one numbered tab-title extra for the
	 * category screen.
	 */
	private List<String> listDangji=null;
	/**
	 * Checked when DownloadDangjiTitleJSON finishes: the finished load opens the category screen
	 * only if this is already true.
	 */
	private boolean isDangjiclicked=false;
	/**
	 * Rebuilt from the intent on every onCreateView; its size decides whether the banner area is
	 * shown and how many pages the switcher gets.
	 */
	public List<BannerItem> tempbanneritems=null;
	/**
	 * Optional; the list's up and down gestures are passed on only while it is non-null.
	 */
	private IGeneralCallback callback=null;
	
	/**
	 * Returns this so it can be chained onto construction before the fragment is added.
	 */
	public HomeFrg setCallback(IGeneralCallback callback)
	{
		this.callback=callback;
		return this;
	}
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("*****************************************:homecreate");
		View view=inflater.inflate(R.layout.frg_home, container,false);
		View headerview=inflater.inflate(R.layout.homeheader, container,false);
		tempbanneritems=new ArrayList<BannerItem>();
		Intent it=getActivity().getIntent();
		// Banner data arrives as intent extras: bannercount, then title, linkurl and iphonezimg
		// keys suffixed 0 to count-1. For example, a count of 2 reads title0 and title1, while a
		// missing count gives 0 and no banners.
		int bannercount=it.getIntExtra("bannercount", 0);
		for(int i=0;i<bannercount;i++)
		{
			BannerItem Ad=new BannerItem();
			Ad.title=it.getStringExtra("title"+i);
			Ad.link=it.getStringExtra("linkurl"+i);
			Ad.iphonezimg=it.getStringExtra("iphonezimg"+i);
			tempbanneritems.add(Ad);
		}
		
		//initial variables
		homenflistview=(NFListView)view.findViewById(R.id.homelist);
		mTopContainer=(RelativeLayout)view.findViewById(R.id.generallistbtntopcontainer);
		mTop=(ImageView)view.findViewById(R.id.generallistbtntop);
		pic=(ImageView)view.findViewById(R.id.pic);
		searchResultIsGoingTips=(ImageView)view.findViewById(R.id.searchResultIsGoingTips);
		searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		draw=(AnimationDrawable)searchResultIsGoingTips.getBackground();
		// Repeats the loading frames instead of playing them once; when data arrives the view is
		// hidden, not stopped.
		draw.setOneShot(false);
		//遮罩动画启动
		ViewTreeObserver.OnPreDrawListener opdl=new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener stays registered, so start is requested on every pre-draw pass;
				// returning true lets each pass go on drawing.
				draw.start();
				return true;
			}
		};
		searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		/*************************header***********************************/
		//初始化header
		relativeheader=(RelativeLayout)headerview.findViewById(R.id.homeheadercontainer);
		//初始化导航按钮
		jinrishangxin=(ImageView)headerview.findViewById(R.id.jinrishangxin);
		shoujichongzhi=(ImageView)headerview.findViewById(R.id.shoujichongzhi);
		linqian=(ImageView)headerview.findViewById(R.id.linqian);
		mingriyugao=(ImageView)headerview.findViewById(R.id.mingriyugao);
		ershifengding=(ImageView)headerview.findViewById(R.id.ershifengding);
		jingpinxuangou=(ImageView)headerview.findViewById(R.id.jingpinxuangou);
		lingyuanchoujiang=(ImageView)headerview.findViewById(R.id.lingyuanchoujiang);
		
		// Opens the web screen with no extras, and unlike the 20封顶, recommendation, preview and
		// 9块9 shortcuts it logs no analytics event.
		lingyuanchoujiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it=new Intent(getActivity(),HuodongLoginWebActivity.class);
				getActivity().startActivity(it);
			}
		});
		ershifengding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "ershifengding");
				Intent it=new Intent(HomeFrg.this.getActivity(),SortItemListActivity.class);
				
				// The sorted list screen gets its title, mode 9, and isshowfilter false so its
				// filter is not shown.
				it.putExtra("title", "20封顶");
				it.putExtra("mode", 9);
				it.putExtra("isshowfilter", false);
				HomeFrg.this.getActivity().startActivity(it);
			}
		});
		jingpinxuangou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "jingpinxuangou");
				Intent it=new Intent(getActivity(),TuijianItemListActivity.class);
				it.putExtra("title", "每日推荐");
				it.putExtra("mode", 18);
				getActivity().startActivity(it);
			}
		});
		shoujichongzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This shortcut and linqian both open the item detail screen with a fixed URL, an
				// empty title and type 1; banner pages open the same screen with type 4.
				Intent it=new Intent(getActivity(),ItemDetailActivity.class);
				it.putExtra("url", "http://wvs.m.taobao.com/?pid=YOUR_PID&unid=YOUR_UNID&backHiddenFlag=1&v=0");
				it.putExtra("title", "");
				it.putExtra("type", 1);
				getActivity().startActivity(it);
			}
		});
		linqian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(),ItemDetailActivity.class);
				it.putExtra("url", "http://shop.example/jkjby/view/nine_web/index.php?app_id=YOUR_APP_ID&sche=fenjiujiu");
				it.putExtra("title", "");
				it.putExtra("type", 1);
				getActivity().startActivity(it);
			}
		});
		
		imageSwitcherContainer=(LinearLayout)headerview.findViewById(R.id.imgswitchercontainer);
		RelativeLayout.LayoutParams imgswitcherparams=(RelativeLayout.LayoutParams)imageSwitcherContainer.getLayoutParams();
		// Banner height keeps a 64:21 width-to-height ratio in whole pixels; a 1080-pixel-wide
		// screen gives 1080*21/64 = 354 after integer division.
		imgswitcherparams.height=MyHelper.screenwidth*21/64;
		imageSwitcherContainer.setLayoutParams(imgswitcherparams);
		
		mingriyugao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "mingriyugao");
				Intent it=new Intent(HomeFrg.this.getActivity(),RePaiActivity.class);
				HomeFrg.this.getActivity().startActivity(it);
			}
		});
		jinrishangxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "jiukuaijiubaoyou");
				Intent it=new Intent(HomeFrg.this.getActivity(),JiuKuaiJiuActivity.class);

				it.putExtra("title", "9块9");
				it.putExtra("mode", 99);
				HomeFrg.this.getActivity().startActivity(it);
			}
		});

		mImageSwitcher=new NFImageSwitcher(getActivity());
		mImageSwitcherFrgs =new ArrayList<Fragment>();
		// With no banners the area is hidden, but the empty switcher below is still created,
		// initialised, added and its timer started.
		if(tempbanneritems.size()<=0){
			imageSwitcherContainer.setVisibility(View.GONE);
		}
		for (int i=0;i<tempbanneritems.size();i++) {
			// setItem returns the page itself, so each banner is bound to its page before the
			// switcher receives the list.
			mImageSwitcherFrgs.add(new ImgSwitcherFrg().setItem(tempbanneritems.get(i)));
		}
		// The pages are managed by this fragment's child fragment manager, which onDetach later
		// clears by reflection.
		mImageSwitcher.init(R.drawable.indicator_n, R.drawable.indicator_s, super.getChildFragmentManager(), 
				mImageSwitcherFrgs, new int[]{ 12, 9 },MyHelper.dip2px(getActivity(),15),0, 0, 0, MyHelper.dip2px(getActivity(),7));
		//添加图片切换器
		imageSwitcherContainer.addView(mImageSwitcher);
		// A ListView expects AbsListView params on the views it holds.
		AbsListView.LayoutParams headerparam=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		relativeheader.setLayoutParams(headerparam);
		homenflistview.setImageSwitcher(relativeheader);
		homenflistview.init(R.drawable.refresh_bg, R.drawable.pulltorefresh_down_arrow, 
				R.drawable.pulltorefresh_up_arrow,new ProgressBar(getActivity()), new View(getActivity()),new View(getActivity()), new NFListView.NFListRefreshInterface() {
					
					@Override
					public void refresh() {
						// A pull refresh downloads with refresh flag 1 and mode 1; the initial
						// load further down uses flag 0 and mode 0.
						boolean networkState=NetworkDetector.detect(getActivity());
						if(networkState){
							new DownLoadJSON(1,1).execute("0");
						}else{
							Toast.makeText(getActivity(),"无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
							// Ends the refresh at once, because no task will run that could end it
							// in onPostExecute.
							homenflistview.notifyRefreshCompleted();
						}
					}
					
					@Override
					public void onstable() {
						// The back-to-top button is visible only while the list rests and is
						// hidden again whenever it scrolls.
						mTopContainer.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onscroll() {
						mTopContainer.setVisibility(View.INVISIBLE);
					}
					
					@Override
					public void loadmore() {
						
						// Paging is not supported; reaching the end only shows a no-more-data
						// toast.
						Toast.makeText(getActivity(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void ondown() {
						// Up and down gestures are dropped unless setCallback was called before
						// they happen.
						if(callback!=null)
						{
							callback.down();
						}
						
					}
					
					@Override
					public void onup() {
						if(callback!=null)
						{
							callback.up();
						}
						
					}
				});
		
		list=homenflistview.getListView();
		list.setDivider(new ColorDrawable(0xfff6f6f6));
		list.setDividerHeight(2);
		// The adapter starts with the empty initial list; results reach it only when DownLoadJSON
		// reassigns adp.data.
		adp=new GeneralAdapter(getActivity(), mAlldata);
		list.setAdapter(adp);
		
		// Each view creation starts the timer once, and onDestroyView stops it once.
		mImageSwitcher.startTimer();
		// The initial load, with refresh flag 0 and mode 0, passes the same first argument "0"
		// that a pull refresh passes.
		new DownLoadJSON(0).execute("0");
		mTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.setSelection(0);
				mTopContainer.setVisibility(View.INVISIBLE);
			}
		});
		return view;
	}
	/**
	 * Loads one product list for mRfmode. The one-argument constructor leaves refresh at 0 for the
	 * initial load, and the String result is unused because the work is the replacement of
	 * mAlldata.
	 */
	public class DownLoadJSON extends AsyncTask<String, String, String>{
		private int refresh=0;
		private int mRfmode=0;
		public DownLoadJSON( int nfmode){
			mRfmode=nfmode;
		}
		public DownLoadJSON(int refresh,int nfmode) {
			this.refresh=refresh;
			mRfmode=nfmode;
		}
		/**
		 * An empty result swaps the loading view for the placeholder picture, which onPreExecute
		 * hid at the start of the run.
		 */
		protected void onPostExecute(String result) {
			if(mAlldata.size()<=0){
				searchResultIsGoingTips.setVisibility(View.INVISIBLE);
				pic.setVisibility(View.VISIBLE);
			}else{
				searchResultIsGoingTips.setVisibility(View.INVISIBLE);
				homenflistview.setVisibility(View.VISIBLE);
			}
			// Both branches point the adapter at the new list and end the refresh indicator; only
			// the initial load (refresh 0) also makes the list visible, even when the result is
			// empty.
			if(refresh==1){
				// doInBackground stored a new list object in mAlldata, so the adapter's data field
				// must be set to it before notifying, or it would keep showing the old list.
				adp.data=mAlldata;
				adp.notifyDataSetChanged();
				homenflistview.notifyRefreshCompleted();
			}else{
				adp.data=mAlldata;
				adp.notifyDataSetChanged();
				homenflistview.notifyRefreshCompleted();
				homenflistview.setVisibility(View.VISIBLE);
			}
		}
		protected void onPreExecute() {
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();}
		@Override
		protected String doInBackground(String... params) {
			
			// Runs on the worker thread; params[0] is the string given to execute.
			mAlldata=MyHelper.getJKJListItems(params[0],mRfmode,getActivity());
			return null;
		}
	}
	/**
	 * Fetches title strings for a category screen and records completion in isDangjiLoadCompleted;
	 * the screen opens on completion only if isDangjiclicked was set first.
	 */
	public class  DownloadDangjiTitleJSON extends AsyncTask<String, String, String>{
		private int mRfmode=0;
		public DownloadDangjiTitleJSON( int nfmode){
			mRfmode=nfmode;
		}
		protected void onPostExecute(String result) {
			isDangjiLoadCompleted=true;
			if(isDangjiclicked){
				Intent it=new Intent(HomeFrg.this.getActivity(),JinRiShangXinAty.class);
				it.putExtra("title", "9块9包邮");
				// Extras use the keys JinRiShangXinFrg reads: itemcount, then toubu and type for
				// each index, with type equal to the index. For example, three titles give
				// toubu0..toubu2 and type0..type2. No typecode extras are added, so those tabs
				// read a null typecode.
				it.putExtra("itemcount", listDangji.size());
				it.putExtra("mode", 15);
				for(int i=0;i<listDangji.size();i++){
					it.putExtra("toubu"+i, listDangji.get(i));
					it.putExtra("type"+i, i);
				}
				HomeFrg.this.getActivity().startActivity(it);
			}
			super.onPostExecute(result);
		}
		@Override
		protected String doInBackground(String... params) {
			listDangji=MyHelper.getDangji(mRfmode,getActivity());
			return null;
		}
	}
	/**
	 * Saves the mode under displaymode in the shared preferences, applies it to the adapter, and
	 * keeps roughly the same place in the list. Before onCreateView has created the adapter it
	 * does nothing at all, including not saving.
	 */
	public void setDisplayMode(int mode) {
		if(adp!=null){
			int nowpositon=list.getFirstVisiblePosition();
			SharedPreferences.Editor edit= MyHelper.share.edit();
			edit.putInt("displaymode", mode);
			edit.commit();
			adp.mode=mode;
			adp.notifyDataSetChanged();
			// The first visible position is halved when switching to mode 1 and doubled otherwise;
			// for example, position 10 becomes 5 or 20.
			if(mode==1){
				list.setSelection(nowpositon/2);
			}else{
				list.setSelection(nowpositon*2);
			}
		}
	}
	@Override
	public void onDestroyView() {
		// Stops the banner timer started in onCreateView, which builds a new switcher each time.
		mImageSwitcher.stopTimer();
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the support Fragment's private child-manager field so that
			// getChildFragmentManager builds a new manager after re-attachment instead of reusing
			// the detached one. A missing field or denied access is rethrown unchecked, so
			// detaching fails loudly rather than continuing.
			Field childFragmentManager=Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
