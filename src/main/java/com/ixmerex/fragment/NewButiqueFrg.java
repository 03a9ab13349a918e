/*
 * Shows a pull-to-refresh product list under a header of eight category buttons. The chained
 * setters configure mode, mType, typecode and clickmode, and must be called before onCreateView,
 * because onCreateView starts the first loads. QualityClassification fills the types and cIDs
 * tables that header taps forward to the category screen. DownLoadJSON picks a MyHelper loader by
 * mode and stores its list in the shared mAlldata field. Its onPostExecute then shows either the
 * empty-state image or the list, and either builds a new adapter or swaps the data into the
 * existing one.
 */
package com.ixmerex.fragment;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.nineproject.R;
import com.alnolio.NFListView;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.JinRiShangXinAty;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewButiqueFrg extends Fragment implements View.OnClickListener{
	private int mType = 0;
	private int mode = 0;
	private String keywords = null;
	private String typecode = null;
	private NFListView nflistview = null;
	private List<ProductBean> mAlldata = null;
	private String data = "";
	private GeneralAdapter mAdp = null;
	private ListView mList = null;
	private int clickmode = 0;
	private boolean isNotFirst = false;//第一次进来不必刷新
	private View headerview = null;
	/**
	 * leibie holds the keys looked up in the classification JSON, and names holds the titles
	 * passed to the category screen; both are indexed 0 to 7 in the same order as viewids.
	 */
	private String leibie[] = {"女人", "男人", "零食", "居家", "美妆", "数码", "母婴", "推荐"};
	private String names[] = {"女人街", "男人装", "零食店", "居家屋", "美容院", "电器城", "母婴坊", "推荐"};
	/**
	 * Row m belongs to header button m and column i to its i-th subcategory; a null slot marks the
	 * end of the filled entries, which onClick relies on to count them.
	 */
	private String types[][] = new String[200][200];
	private String cIDs[][] = new String[200][200];
	private ImageView pic = null;
	private LinearLayout content = null;
	private ImageView searchResultIsGoingTips = null;
	private AnimationDrawable draw = null;
	private RelativeLayout mTopContainer = null;
	private ImageView mTop = null;
	private IGeneralCallback callback = null;
	/**
	 * The position of each id here is the index that onClick assigns to that button.
	 */
	private int[] viewids = new int[]{R.id.view1, R.id.view2, R.id.view3, R.id.view4,
  			 						R.id.view5, R.id.view6, R.id.view7, R.id.view8};
	
	/**
	 * Every setter returns this, so a caller can chain them after construction.
	 */
	public NewButiqueFrg setCallback(IGeneralCallback callback){
		this.callback = callback;
		return this;
	}
	
	public NewButiqueFrg() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.quality_frg, container, false);
		headerview = inflater.inflate(R.layout.header_butique, null);
		for (int i = 0; i < viewids.length; i++) {
			headerview.findViewById(viewids[i]).setOnClickListener(this);
		}
		content = (LinearLayout) headerview.findViewById(R.id.content);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) content.getLayoutParams();
		// The header height keeps a 665:720 ratio to the screen width; for example, a width of
		// 1080 gives 1080*665/720 = 997.5, truncated by the cast to 997.
		param.height = (int) (MyHelper.screenwidth * 665.0/720.0);
		System.out.println("******************:" + MyHelper.screenwidth + ":" + param.height);
		nflistview = (NFListView) view.findViewById(R.id.generallistview);
		mTopContainer = (RelativeLayout) view.findViewById(R.id.generallistbtntopcontainer);
		mTop = (ImageView) view.findViewById(R.id.generallistbtntop);
		pic = (ImageView) view.findViewById(R.id.pic);
		searchResultIsGoingTips = (ImageView) view.findViewById(R.id.searchResultIsGoingTips);
		searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		draw = (AnimationDrawable) searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		// Starting the animation on every pre-draw pass ensures it runs once the view is attached;
		// returning true lets each frame draw.
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				draw.start();
				return true;
			}
		};
		searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		nflistview.init(R.drawable.refresh_bg, R.drawable.pulltorefresh_down_arrow, R.drawable.pulltorefresh_up_arrow, 
				new ProgressBar(getActivity()),
				new View(getActivity()), new View(getActivity()), new NFListView.NFListRefreshInterface() {
					
					@Override
					public void refresh() {
						// Without a network, the refresh is marked complete immediately so the
						// pull-to-refresh indicator does not stay open.
						boolean networkState = NetworkDetector.detect(getActivity());
						if(networkState){
				      		// Refresh mode 1 makes onPostExecute put the new list into the
				      		// existing adapter and then end the refresh.
				      		new DownLoadJSON(1, 1).execute(mType + "");
				      	}else{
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
				    	Toast.makeText(getActivity(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void ondown() {
						if(callback != null){
							callback.down();
						}
					}

					@Override
					public void onup() {
						if(callback != null){
							callback.up();
						}
					}
				});
		mList = nflistview.getListView();
		mList.setDivider(new ColorDrawable(0xfff6f6f6));//通过颜色设置
		// The header is added here, before onPostExecute sets any adapter; on older platform
		// versions, ListView accepts header views only before setAdapter.
		mList.addHeaderView(headerview);
		mList.setDividerHeight(2);
		
		// Both loads start as the view is built: one fills the category tables for the header, and
		// the other fills the list for the current mode.
		new QualityClassification().execute("");
		new DownLoadJSON(0).execute(mType + "");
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
		// In favourites mode (17), each resume after the first reloads the list; the first resume
		// is skipped because onCreateView has just started a load.
		if(mode == 17){
			if(isNotFirst){
				new DownLoadJSON(0).execute(mType + "");
			}else{
				isNotFirst = true;
			}
		}
		super.onResume();
	}

	public void setDisplayMode(int mode){
		if(mAdp != null){
			// The mode is saved to preferences, and the first visible position is rescaled so the
			// view stays near the same products: position 10 becomes 5 when switching to mode 1,
			// and 20 otherwise.
			int nowpositon = mList.getFirstVisiblePosition();
			SharedPreferences.Editor edit = MyHelper.share.edit();
			edit.putInt("displaymode", mode);
			edit.commit();
			mAdp.mode = mode;
			mAdp.notifyDataSetChanged();
			if(mode == 1){
				mList.setSelection(nowpositon/2);
			}else{
				mList.setSelection(nowpositon*2);
			}
		}
	}
	
	/**
	 * Deletes the stored file, shows the empty-state image and empties the current list; any
	 * exception from the delete is only printed, and true is returned either way.
	 */
	public boolean cleanOfflineShoppingByke(){
		try {
			MyHelper.deleteFile("wantproducts.txt");
			pic.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(mAlldata != null){
			mAlldata.clear();
			mAdp.notifyDataSetChanged();
		}
		return true;
	}
	
	public boolean cleanCollection(){
		// Removes all stored items, then shows the empty-state image and empties the list in
		// place; always returns true.
		MyHelper.deleteAllItems(getActivity());
		pic.setVisibility(View.VISIBLE);
		if(mAlldata != null){
			mAlldata.clear();
			mAdp.notifyDataSetChanged();
		}
		return true;
	}
	/**
	 * Unlike setDisplayMode, this neither saves the mode to preferences nor moves the scroll
	 * position.
	 */
	public void setTempDisplayMode(int mode){
		if(mAdp != null){
			mAdp.mode = mode;
			mAdp.notifyDataSetChanged();
		}
	}
	
	//获取当前的显示模式
	public int getdisplaymode(){
		return mAdp.mode;
	}
	
	public NewButiqueFrg settype(int t){
		mType = t;
		return this;
	}
	
	public NewButiqueFrg setclickmode(int mode){
		clickmode = mode;
		return this;
	}
	
	/**
	 * 设置关键字
	 * */
	public NewButiqueFrg setkeywords(String keywords){
		this.keywords = keywords;
		return this;
	}
	
	/**
	 * 设置分类代码
	 * */
	public NewButiqueFrg settypecode(String typecode){
		this.typecode = typecode;
		return this;
	}
	
	public NewButiqueFrg setmode(int mode){
		this.mode = mode;
		return this;
	}
	
  	/**
   	 * 按当前模式加载商品列表
   	 * */
  	public class DownLoadJSON extends AsyncTask<String, String, String> {
		/**
		 * refreshmode decides how onPostExecute applies the result, while mRfmode is passed
		 * straight through to the MyHelper loader.
		 */
		private int refreshmode = 0;// 0：首次加载，1：下拉刷新
  		private int mRfmode = 0;
  		public DownLoadJSON(int rfmode) {
  			mRfmode = rfmode;
  		}
  		public DownLoadJSON(int refreshmode, int rfmode) {
  			this.refreshmode = refreshmode;
  			mRfmode = rfmode;
		}
		@Override
		protected String doInBackground(String... params) {
			// params[0] is mType as a string; some loaders ignore it and use typecode or no key at
			// all. The list goes into the field mAlldata rather than the return value. If no
			// branch matches, mAlldata keeps its previous value.
			if(mode == 0){
				mAlldata = MyHelper.getNewJingpinsouItems2(params[0], mRfmode, getActivity());
			}else if(mode == 1){//加载9块9的标题数据
				mAlldata = MyHelper.getJKJListItems(params[0], mRfmode, getActivity());
			}else if(mode == 2){
				mAlldata = MyHelper.getMingriItems(mRfmode, getActivity());
			}else if(mode == 3){//加载分类数据
				mAlldata = MyHelper.getFenleiItems(typecode, mRfmode, getActivity());
			}else if(mode == 4){
				mAlldata = MyHelper.getJutipinpaiItems(mType + "", mRfmode, getActivity());
			}else if(mode == 5){
				mAlldata = MyHelper.getTTtemaiItems(mRfmode, getActivity());
			}else if(mode == 6){
				
			}else if(mode == 7){//加载9块9包邮
				mAlldata = MyHelper.getJKJBaoyouItems(mType + "", mRfmode, getActivity());
			}else if(mode == 9){
				mAlldata = MyHelper.getXinTTtejiaItems(mRfmode, getActivity());
			}else if(mode == 10){//加载手机周边
				mAlldata = MyHelper.getShoujizhoubianItems(mRfmode, getActivity());
			}else if(mode == 11){//加载生活超市
				mAlldata = MyHelper.getShenghuochaoshiItems(mType + "", mRfmode, getActivity());
			}else if(mode == 12){//加载二十封顶
				mAlldata = MyHelper.getErshifengdingItems(mRfmode, getActivity());
			}else if(mode == 13){//清仓
				mAlldata = MyHelper.getQingcangItems(mType + "", mRfmode, getActivity());
			}else if(mode == 14){//整点抢
				mAlldata = MyHelper.getZhengdianqiangItems(mRfmode, getActivity());
			}else if(mode == 15){//热销
				mAlldata = MyHelper.getDangjihotItems(mType + "", mRfmode, getActivity());
			}else if(mode == 16){
				mAlldata = MyHelper.getZDMListItems(mType + "", mRfmode, getActivity());
			}else if(mode == 17){//加载收藏
				mAlldata = MyHelper.getCollectionItems(mType + "", mRfmode, getActivity());
			}else if(mode == 18){//加载天天推荐
				mAlldata = MyHelper.getTiantiantuijianItems(mRfmode, getActivity());
			}else if(mode == 8){
				try {
					mAlldata = MyHelper.getAllWantItem(MyHelper.readFileAllText("wantproducts.txt"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(mAlldata != null){
					ProductBean comp = new ProductBean();
					Collections.sort(mAlldata, comp);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The loading animation is hidden in every case; a null or empty result shows the
			// empty-state image, and a non-empty one reveals the list.
			if(mAlldata != null){
          		if(mAlldata.size() <= 0){
          			searchResultIsGoingTips.setVisibility(View.INVISIBLE);
          			pic.setVisibility(View.VISIBLE);
          		}else{
          			searchResultIsGoingTips.setVisibility(View.INVISIBLE);
          			nflistview.setVisibility(View.VISIBLE);
          		}
          	}else{
          		searchResultIsGoingTips.setVisibility(View.INVISIBLE);
          		pic.setVisibility(View.VISIBLE);
          	}
			if(mAlldata != null){
				// refreshmode 1 swaps data into the existing adapter and ends the pull-to-refresh.
				// Otherwise, or when no load has built an adapter yet, a new adapter is built with
				// the current clickmode.
				if(refreshmode == 1 && mAdp != null){
					mAdp.data = mAlldata;
					mAdp.notifyDataSetChanged();
					nflistview.notifyRefreshCompleted();
				}else{
					mAdp = new GeneralAdapter(getActivity(), mAlldata).setclickmode(clickmode);
					mList.setAdapter(mAdp);
					if(refreshmode == 1){
						nflistview.notifyRefreshCompleted();
					}
				}
			}else{
				if(refreshmode == 1){
					nflistview.notifyRefreshCompleted();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}
  	}
  	
	@Override
	public void onClick(View v) {
		// index stays -1 for any id that is not one of the eight header buttons.
		int index = -1;
		switch (v.getId()) {
			case R.id.view1:
				index = 0;
				break;
			case R.id.view2:
				index = 1;
				break;
			case R.id.view3:
				index = 2;
				break;
			case R.id.view4:
				index = 3;
				break;
			case R.id.view5:
				index = 4;
				break;
			case R.id.view6:
				index = 5;
				break;
			case R.id.view7:
				index = 6;
				break;
			case R.id.view8:
				index = 7;
				break;
	
			default:
				break;
		}
		if(index != -1){
			Intent it = new Intent(getActivity(), JinRiShangXinAty.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.putExtra("title", names[index]);
			// Mode 3 makes the category screen load by type code; the subcategories are passed as
			// numbered extra pairs with their count.
			it.putExtra("mode", 3);
			// len is the number of slots QualityClassification filled; none before it finishes.
			int len = 0;
			while (len < cIDs[index].length && cIDs[index][len] != null) len++;
			for (int j = 0 ; j < len; j++) {
				it.putExtra("toubu"+j, types[index][j]);
				it.putExtra("typecode"+j, cIDs[index][j]);
			}
			it.putExtra("itemcount", len);
			it.putExtra("currentindex", 0);
			getActivity().startActivity(it);
			return;
		}else{
			// Taps from views other than the eight header buttons open the 9.9 list in mode 1.
			Intent it = new Intent(getActivity(), ItemListActivity.class);
			it.putExtra("title", "9.9");
			it.putExtra("mode", 1);
			getActivity().startActivity(it);
		}
	}

	  /**
   	 * 加载精品分类
   	 * */
  	public class QualityClassification extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// The raw response is kept in the field data and is also passed on to onPostExecute as
			// result.
			data = MyHelper.getQualityClassificationFirst(params[0], 0, getActivity());
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// The response is one object with an array for each leibie key. A JSONException is
				// only printed and stops the parsing, so categories before the failing one keep
				// their filled slots.
				JSONObject json = new JSONObject(result);
				for (int m = 0; m < leibie.length; m++) {
					// a category missing from the answer stays empty; the others still load
					String data = json.optString(leibie[m], "[]");
					JSONArray jsonarray = new JSONArray(data);
					int length = jsonarray.length();
					Log.i("hehe", length+"");
					// 跳过每个分类的第一项
					for (int i = 0; i < length - 1; i++) {
						// An array of 4 elements fills slots 0 to 2 from elements 1 to 3; an empty
						// or one-element array fills none.
						JSONObject object = jsonarray.getJSONObject(i + 1);
						types[m][i] = object.getString("name");
						cIDs[m][i] = object.getString("cid");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
  	}
  	/**
  	 * After detaching, sets the support Fragment's private mChildFragmentManager field to null
  	 * through reflection. If the field is missing or cannot be written, the reflection error is
  	 * rethrown as a RuntimeException.
  	 */
  	@Override
  	public void onDetach() {
  		super.onDetach();
  		try {
  			Field childFragmentManagerField = Fragment.class
  					.getDeclaredField("mChildFragmentManager");
  			childFragmentManagerField.setAccessible(true);
  			childFragmentManagerField.set(this, null);
  
  		} catch (NoSuchFieldException e) {
  			throw new RuntimeException(e);
  		} catch (IllegalAccessException e) {
  			throw new RuntimeException(e);
  		}
  	}
}
