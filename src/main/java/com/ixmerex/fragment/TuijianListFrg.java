/*
 * Shows a pull-to-refresh list of ProductBean items that the inner DownLoadJSON task loads off the
 * UI thread. A looping loading animation shows until a result arrives, and a placeholder image
 * replaces the list when the result is null or empty. onCreateView wires the NFListView callbacks
 * and starts the first load; a pull refresh starts a second task that reuses the adapter. Results
 * pass through the shared field mAlldata: doInBackground writes it and onPostExecute reads it. The
 * chained setters are read when the view is built, when a task finishes or on resume, so they
 * should be called before the fragment is shown.
 */
package com.ixmerex.fragment;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.nineproject.R;
import com.alnolio.NFListView;
import com.ixmerex.adapters.TuijianAdapter;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.List;

public class TuijianListFrg extends Fragment{
	private int mType=0;
	/**
	 * Only the value 17 makes onResume reload the list when the user returns to this fragment.
	 */
	private int mode=0;
	private String keywords=null;
	private String typecode=null;
	private NFListView nflistview=null;
	private List<ProductBean> mAlldata=null;
	private TuijianAdapter mAdp=null;
	private ListView mList=null;
	private int clickmode=0;
	/**
	 * Lets onResume skip the first resume, which follows onCreateView's own load, and reload on
	 * each later one.
	 */
	private boolean isNotFirst=false;
	private ImageView pic=null;
	private ImageView searchResultIsGoingTips=null;
	private AnimationDrawable draw=null;
	private RelativeLayout mTopContainer=null;
	private ImageView mTop=null;
	/**
	 * Optional receiver for the list's down and up events; while it is null those events are
	 * dropped.
	 */
	private IGeneralCallback callback=null;
	public TuijianListFrg() {
		
	}
	public TuijianListFrg setCallback(IGeneralCallback callback){
		this.callback=callback;
		return this;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frg_generallist, container,false);
		nflistview=(NFListView) view.findViewById(R.id.generallistview);
		mTopContainer=(RelativeLayout)view.findViewById(R.id.generallistbtntopcontainer);
		mTop=(ImageView)view.findViewById(R.id.generallistbtntop);
		pic=(ImageView) view.findViewById(R.id.pic);
		searchResultIsGoingTips=(ImageView) view.findViewById(R.id.searchResultIsGoingTips);
		searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		// The cast needs R.anim.loading to be an animation-list drawable.
		draw=(AnimationDrawable) searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		// Starting from a pre-draw listener runs the animation once the view is about to be drawn.
		// Returning true lets each frame draw, and the listener stays registered, so start is
		// called again on later frames.
		ViewTreeObserver.OnPreDrawListener opdl=new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				draw.start();
				return true;
			}
		};
		searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		
		nflistview.init(R.drawable.refresh_bg, R.drawable.pulltorefresh_down_arrow, R.drawable.pulltorefresh_up_arrow, new ProgressBar(getActivity()), new View(getActivity()), new View(getActivity()),new NFListView.NFListRefreshInterface() {
			@Override
			public void refresh() {
				// Without a network the header is closed at once, because no task will run to
				// close it.
				boolean networkState=NetworkDetector.detect(getActivity());
				if(networkState){
					// refreshmode 1 makes onPostExecute reuse the adapter and close the header,
					// and nfmode 1 goes to the loader.
					new DownLoadJSON(1,1).execute(mType+"");
				}else{
					Toast.makeText(getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
					nflistview.notifyRefreshCompleted();
				}
			}
			
			@Override
			public void onstable() {
				// The back-to-top button shows only while the list is still and hides during
				// scrolling.
				mTopContainer.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onscroll() {
				mTopContainer.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void loadmore() {
				// Only one batch is loaded, so asking for more only reports that there is nothing
				// left.
				Toast.makeText(getActivity(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void ondown() {
				if(callback!=null){
					callback.down();
				}
			}

			@Override
			public void onup() {
				if(callback!=null){
					callback.up();
				}
			}
		});
		mList=nflistview.getListView();
		mList.setDivider(new ColorDrawable(0xFFF6F6F6));
		mList.setDividerHeight(2);
		// refreshmode stays 0 here, so onPostExecute builds a fresh adapter with the current
		// clickmode.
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
		if(this.mode==17){
			if(isNotFirst){
				new DownLoadJSON(0).execute(mType+"");
			}else{
				isNotFirst=true;
			}
		}
		super.onResume();
	}
	/**
	 * Saves the mode under "displaymode", updates the adapter, then rescales the first visible
	 * position. For example, row 10 becomes 5 under mode 1 and 20 under any other mode. It does
	 * nothing until a load has built mAdp.
	 */
	public void setDisplayMode(int mode){
        if(mAdp!=null){
        	int nowpositon=mList.getFirstVisiblePosition();
        	SharedPreferences.Editor edit = MyHelper.share.edit();
     	    edit.putInt("displaymode", mode);
     	    // commit writes the preference synchronously before the list changes.
     	    edit.commit();
            mAdp.mode=mode;
            mAdp.notifyDataSetChanged();
        	if(mode==1){
        		mList.setSelection(nowpositon/2);
        	}else{
        		mList.setSelection(nowpositon*2);
        	}
        }
	}
	/**
	 * The placeholder shows only if deleting the file did not throw. The list is then emptied in
	 * place; it is the same list object the adapter was built with. The method returns true in
	 * every case.
	 */
	public boolean cleanOfflineShoppingByke(){
		try {
			MyHelper.deleteFile("wantproducts.txt");
			pic.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(mAlldata!=null){
			mAlldata.clear();
			mAdp.notifyDataSetChanged();
		}
		return true;
	}
	public boolean cleanCollection(){
		MyHelper.deleteAllItems(getActivity());
		pic.setVisibility(View.VISIBLE);
		if(mAlldata!=null){
			mAlldata.clear();
			mAdp.notifyDataSetChanged();
		}
		return true;
	}
	/**
	 * Unlike setDisplayMode, this neither saves the preference nor moves the selection.
	 */
	public void setTempDisplayMode(int mode){
        if(mAdp!=null){
            mAdp.mode=mode;
            mAdp.notifyDataSetChanged();
        }
	}
	/**
	 * Reads the mode from the adapter, so a load must already have finished.
	 */
	public int getdisplaymode(){
		return this.mAdp.mode;
	}
	/**
	 * refreshmode decides whether the adapter is reused and the refresh header closed; mRfmode is
	 * handed to the loader.
	 */
	public class DownLoadJSON extends AsyncTask<String, String, String> {
		private int refreshmode=0;
		private int mRfmode=0;
		public DownLoadJSON(int nfmode) {
			this.mRfmode=nfmode;
		}
		public DownLoadJSON(int refreshmode,int nfmode) {
			this.refreshmode=refreshmode;
			this.mRfmode=nfmode;
		}
		@Override
		protected void onPostExecute(String result) {
			// The spinner hides in every branch. A null or empty result shows the placeholder;
			// otherwise the list view is shown.
			if(mAlldata!=null){
				if(mAlldata.size()<=0){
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
			if(mAlldata!=null){
				// A refresh reuses the existing adapter, if a load has built one, and must close
				// the refresh header, including when nothing came back.
				if(refreshmode==1&&mAdp!=null){
					mAdp.data=mAlldata;
					mAdp.notifyDataSetChanged();
					nflistview.notifyRefreshCompleted();
				}else{
					// Reached on a first load, or on a refresh that finishes before any adapter
					// exists; clickmode is read at this moment.
					mAdp=new TuijianAdapter(getActivity(), mAlldata).setclickmode(clickmode);
					mList.setAdapter(mAdp);
					if(refreshmode==1){
						nflistview.notifyRefreshCompleted();
					}
				}
			}else{
				if(refreshmode==1){
					nflistview.notifyRefreshCompleted();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Hides a placeholder left by an earlier empty result while loading runs.
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The result is stored in the shared field on the worker thread and null is returned,
			// so onPostExecute reads mAlldata, not its argument.
			mAlldata=MyHelper.getTiantiantuijianItems(mRfmode,getActivity());
			return null;
		}
	}
	public TuijianListFrg settype(int type){
		this.mType=type;
		return this;
	}
	
	public TuijianListFrg setclickmode(int clickmode){
		this.clickmode=clickmode;
		return this;
	}
	public TuijianListFrg setkeywords(String keywords){
		this.keywords=keywords;
		return this;
	}
	public TuijianListFrg settypecode(String typecode){
		this.typecode=typecode;
		return this;
	}
	public TuijianListFrg setmode(int mode){
		this.mode=mode;
		return this;
	}
}
