/*
 * Shows one product list in a pull-to-refresh list view and fills it from a background
 * DownLoadJSON task. The owner sets the data source, category and click mode through chained
 * setters before the view is created, because onCreateView starts the first load at once.
 * doInBackground picks a MyHelper loader by mode and stores the result in the shared field
 * mAlldata. onPostExecute then replaces the loading animation with either the list or the empty
 * picture, and binds or refreshes the GeneralAdapter. The adapter's display mode can later be
 * switched, either persisted or only for now, and the favourites list and the wantproducts.txt
 * list can be cleared in place.
 */
package com.ixmerex.fragment;

import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.nineproject.R;
import com.alnolio.NFListView;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.Collections;
import java.util.List;

/*
 * 通用显示数据的GridView或者ListView的Fragment
 * */
public class GeneralListFrg extends Fragment{
	
	/**
	 * Category code handed to the loaders, as params[0] for modes 0, 1 and 99 and as mType+""
	 * inside several other branches; settype sets it.
	 */
	private int mType=0;  //商品分类类型
	/**
	 * Picks which MyHelper loader doInBackground calls; 8 reads a local file instead, and 17 also
	 * makes onResume reload the list.
	 */
	private int mode=0;  //数据来源模式
	private String keywords=null;
	/**
	 * Read only by the mode 3 loader.
	 */
	private String typecode=null;
	private NFListView nflistview=null;   // ListView对象
	private List<ProductBean> mAlldata=null; //数据集
	private GeneralAdapter mAdp=null;  //列表显示的适配器
	private ListView mList=null;
	/**
	 * Handed to each GeneralAdapter this fragment creates.
	 */
	private int clickmode=0;
	/**
	 * Stays false until the first onResume in mode 17, so that resume does not repeat the load
	 * already started in onCreateView.
	 */
	private boolean isNotFirst=false;
	private ImageView pic=null;
	/**
	 * Looping loading animation that shows while a load runs; every onPostExecute hides it.
	 */
	private ImageView  searchResultIsGoingTips=null;
	private AnimationDrawable draw=null;
	/**
	 * Holds the back-to-top button: it shows when the list settles and hides while scrolling or
	 * after a jump to the top.
	 */
	private RelativeLayout mTopContainer=null;
	private ImageView mTop=null;
	
	private IGeneralCallback callback=null;
	
	public GeneralListFrg setCallback(IGeneralCallback callback){
		this.callback=callback;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_generallist,
				container, false);
		nflistview=(NFListView)view.findViewById(R.id.generallistview);
		mTopContainer=(RelativeLayout)view.findViewById(R.id.generallistbtntopcontainer);
		mTop=(ImageView)view.findViewById(R.id.generallistbtntop);
		pic=(ImageView)view.findViewById(R.id.pic);
		
		searchResultIsGoingTips=(ImageView)view.findViewById(R.id.searchResultIsGoingTips);
		searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		draw=(AnimationDrawable)searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		// The animation is started from a pre-draw listener, so start() runs once the view is
		// about to draw; the listener stays registered and returns true, so each draw goes ahead.
		ViewTreeObserver.OnPreDrawListener opdl= new  ViewTreeObserver.OnPreDrawListener() {
	    	public boolean onPreDraw() {
	    		draw.start();
	    		return true;
	    	}
	    };
	    searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		
		// The refresh callback only starts a task when the network check passes.
		nflistview.init(R.drawable.refresh_bg, R.drawable.pulltorefresh_down_arrow, R.drawable.pulltorefresh_up_arrow, new ProgressBar(getActivity()), new View(getActivity()), new View(getActivity()), new NFListView.NFListRefreshInterface() {
			
			@Override
			public void refresh() {
				boolean networkState=NetworkDetector.detect(getActivity());
				if(networkState==true)
				{
					// refreshmode 1 makes onPostExecute reuse an existing adapter and end the
					// pull-to-refresh; nfmode 1 is passed on to the loader.
					new DownLoadJSON(1,1).execute(mType+""); 
				}
				else
				{
					// Offline, no task runs, so the refresh is ended here because nothing else
					// would end it.
					Toast.makeText(getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
					nflistview.notifyRefreshCompleted();
				}
			}
			
			@Override
			public void onstable() {
				mTopContainer.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onscroll() {
				mTopContainer.setVisibility(View.INVISIBLE);
			}

			@Override
			public void loadmore() {
				// Nothing more is ever loaded from here.
				Toast.makeText(getActivity(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void ondown() {
				// The callback is optional, so scroll direction events are dropped when none was
				// set.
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
		mList=nflistview.getListView();
		mList.setDivider(new ColorDrawable(0xfff6f6f6));
		mList.setDividerHeight(2);
		
		// First load: refreshmode 0 always builds a new adapter, and nfmode 0 goes to the loader.
		new DownLoadJSON(0).execute(mType+"");
		
		mTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mList.setSelection(0);
				mTopContainer.setVisibility(View.INVISIBLE);
			}
		});
		
		return view;
	}
	
	@Override
	public void onResume() {
		// 收藏列表在再次显示时重新加载
		if(mode==17)
		{
			// Only the second and later resumes in mode 17 reload.
			if(isNotFirst)
			{
				new DownLoadJSON(0).execute(mType+""); 
			}
			else
			{
				isNotFirst=true;
			}
		}
		super.onResume();
	}
	
	
	/**
	 * Loads one batch of items: refreshmode chooses how onPostExecute binds them, and mRfmode is
	 * passed to whichever loader runs.
	 */
	public class DownLoadJSON extends AsyncTask<String, String, String>{
		private int refreshmode=0;
		private int mRfmode=0;
		public DownLoadJSON(int nfmode)
		{
			mRfmode=nfmode;
		}
		public DownLoadJSON(int refreshMode,int nfmode)
		{
			refreshmode=refreshMode;
			mRfmode=nfmode;
		}
		@Override
		protected void onPostExecute(String result) {
			
				// Null or empty data shows the empty picture, and a non-empty list shows the list
				// view; the loading animation is hidden in every case.
				if(mAlldata!=null)
				{
					if(mAlldata.size()<=0)
					{ 
						searchResultIsGoingTips.setVisibility(View.INVISIBLE);
						pic.setVisibility(View.VISIBLE);
					}
					else
					{
						searchResultIsGoingTips.setVisibility(View.INVISIBLE);
						nflistview.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					pic.setVisibility(View.VISIBLE);
				}
			if(mAlldata!=null)
			{
				// On a refresh with an adapter already in place, the new list replaces the
				// adapter's data instead of building a new adapter.
				if (refreshmode == 1 && mAdp != null) {
					mAdp.data = mAlldata;
					mAdp.notifyDataSetChanged();
					nflistview.notifyRefreshCompleted();
				} 
				else 
				{
					// A first load, or a refresh before any adapter exists, builds a new adapter
					// with the current click mode.
					mAdp = new GeneralAdapter(getActivity(), mAlldata)
							.setclickmode(clickmode);
					mList.setAdapter(mAdp);
					if (refreshmode == 1) {
						nflistview.notifyRefreshCompleted();
					}
				}
			}
			else
			{
				// With no data the refresh indicator is still ended, so a failed pull-to-refresh
				// does not stay open.
				if (refreshmode == 1) {
					nflistview.notifyRefreshCompleted();
				}
			}
			}



		@Override
		protected void onPreExecute() {
			// Hides the empty picture before each load, so a reload that finds data does not leave
			// it shown.
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}


		@Override
		protected String doInBackground(String... params) {
			 Log.i("xsggsx", mode+"");
			// The result travels only through mAlldata. A mode with no loader call here leaves
			// mAlldata as it was.
			if(mode==0)
			{
				mAlldata=MyHelper.getChaoZhiListItems(params[0],mRfmode,getActivity());
			}
			else if(mode==1)
			{
				mAlldata=MyHelper.getJKJListItems(params[0],mRfmode,getActivity());
			}
			else if(mode==2)
			{
				mAlldata=MyHelper.getMingriItems(mRfmode,getActivity());
			}
			else if(mode==3)
			{
				mAlldata=MyHelper.getFenleiItems(typecode, mRfmode, getActivity());
			}
			else if(mode==4)
			{
				mAlldata=MyHelper.getJutipinpaiItems(mType+"",mRfmode,getActivity());
			}
			else if(mode==5)
			{
				mAlldata=MyHelper.getTTtemaiItems(mRfmode,getActivity());
			}
			else if(mode==6)
			{
				
			}
			else if(mode==7)
			{
				mAlldata=MyHelper.getJKJBaoyouItems(mType+"",mRfmode,getActivity());
			}
			else if(mode==9)
			{
				mAlldata=MyHelper.getXinTTtejiaItems(mRfmode,getActivity());
			}
			else if(mode==10)
			{
				mAlldata=MyHelper.getShoujizhoubianItems(mRfmode,getActivity());
			}
			else if(mode==11)
			{
				mAlldata=MyHelper.getShenghuochaoshiItems(mType+"",mRfmode,getActivity());
			}
			else if(mode==12)
			{
				mAlldata=MyHelper.getErshifengdingItems(mRfmode,getActivity());
			}
			else if(mode==13)
			{
				mAlldata=MyHelper.getQingcangItems(mType+"",mRfmode,getActivity());
			}
			else if(mode==14)
			{
				mAlldata=MyHelper.getZhengdianqiangItems(mRfmode,getActivity());
			}
			else if(mode==15)
			{
				mAlldata=MyHelper.getDangjihotItems(mType+"",mRfmode,getActivity());
			}
			else if(mode==16)
			{
				mAlldata=MyHelper.getZDMListItems(mType+"",mRfmode,getActivity());
			}
			else if(mode==17)
			{
				mAlldata=MyHelper.getCollectionItems(mType+"",mRfmode,getActivity());
			}
			else if(mode==18)
			{
				mAlldata=MyHelper.getTiantiantuijianItems(mRfmode,getActivity());
			}
			else if(mode==99)
			{
				mAlldata=MyHelper.getJKJListItems2(params[0],mRfmode,getActivity());
			}
			else if(mode==8)
			{
				try {
					// If reading or parsing the file throws, mAlldata keeps its earlier value and
					// the stack trace is only printed.
					mAlldata=MyHelper.getAllWantItem(MyHelper.readFileAllText("wantproducts.txt"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(mAlldata!=null)
				{
					// ProductBean serves as the Comparator, and null data is not sorted.
					ProductBean comp = new ProductBean();  
					Collections.sort(mAlldata, comp);  
				}
			}
			// The returned string is unused, since onPostExecute reads mAlldata.
			return null;
		}
		
	}
	
	/**
	 * Stores the mode under "displaymode" and keeps roughly the same rows on screen. Before the
	 * first load finishes there is no adapter, and nothing is stored. With first visible position
	 * 10, mode 1 selects 5 and any other mode selects 20.
	 */
	public void setDisplayMode(int mode)
	{
		if(mAdp!=null)
		{
			int nowpositon=mList.getFirstVisiblePosition();
			SharedPreferences share=MyHelper.share;
			SharedPreferences.Editor edit=share.edit();
			edit.putInt("displaymode", mode);
			edit.commit();
			mAdp.mode=mode;
			mAdp.notifyDataSetChanged();
			if(mode==1)
			{
				mList.setSelection(nowpositon/2);
			}else
			{
				mList.setSelection(nowpositon*2);
			}
			
		}
	}
	
	/**
	 * Deletes the file and shows the empty picture; if the delete throws, the picture is not
	 * shown. The list is cleared in place, and the method returns true in every case.
	 */
	public boolean cleanOfflineShoppingByke()
	{
		try {
			MyHelper.deleteFile("wantproducts.txt");
			pic.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(mAlldata!=null)
		{
			mAlldata.clear();
			mAdp.notifyDataSetChanged();
		}
		
		return true;
	}
	
	/**
	 * Removes all stored items through MyHelper, then empties the shown list in place.
	 */
	public boolean cleanCollection()
	{
		MyHelper.deleteAllItems(getActivity());
		pic.setVisibility(View.VISIBLE);
		if(mAlldata!=null)
		{
			mAlldata.clear();
			mAdp.notifyDataSetChanged();
		}
		
		return true;
	}
	
	/**
	 * Changes only the adapter's mode and stores nothing, unlike setDisplayMode.
	 */
	public void setTempDisplayMode(int mode)
	{
		if(mAdp!=null)
		{
			mAdp.mode=mode;
			mAdp.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the mode from the adapter, so a load must have finished first.
	 */
	public int getdisplaymode()
	{
		return mAdp.mode;
	}
	
	public GeneralListFrg settype(int type)
	{
		this.mType=type;
		return this;
	}
	
	public GeneralListFrg setclickmode(int clickmode)
	{
		this.clickmode=clickmode;
		return this;
	}
	
	public GeneralListFrg setkeywords(String value)
	{
		this.keywords=value;
		return this;
	}
	
	public GeneralListFrg settypecode(String typecode)
	{
		this.typecode=typecode;
		return this;
	}
	
	public GeneralListFrg setmode(int value)
	{
		 this.mode=value;
		 return this;
	}
}
