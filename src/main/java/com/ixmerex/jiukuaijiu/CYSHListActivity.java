/*
 * Shows a pull-to-refresh list of products from MyHelper.getCYSHItems, under a title taken from
 * the launching Intent. onCreate stores screen metrics, preferences and the connectivity manager
 * in static MyHelper fields, wires the views, and executes the first DownLoadJSON. Each pull
 * refresh executes another task with both modes set to 1. The background step writes the shared
 * mAlldata field, and onPostExecute replaces the loading animation with the list or the empty
 * picture and creates or updates mAdp. No row click handler is set, so the list is display-only.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.alnolio.NFListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.adapters.CyshAdapter;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.List;

public class CYSHListActivity extends Activity {
	private int mType=0; 
	/**
	 * If this is null or empty after a fetch, onPostExecute shows pic instead of the list.
	 */
	private List<ProductBean> mAlldata = null;
	private CyshAdapter mAdp = null;
	private ImageView imgBack = null;
	private ImageView pic = null;
	private ImageView searchResultIsGoingTips = null;
	private TextView txtTitle=null;
	private ListView mList = null;
	private NFListView cyshlistview = null;
	private AnimationDrawable draw = null;
	private RelativeLayout mTopContainer = null;
	private ImageView mTop = null;

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		super.setContentView(R.layout.aty_chuangyishenghuolist);
	
		MainActivity.initImageLoader(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;
		MyHelper.share = getSharedPreferences("config", Context.MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		
		txtTitle=(TextView)super.findViewById(R.id.itemlisttitile);
		imgBack=(ImageView)super.findViewById(R.id.itemlistback);
		cyshlistview=(NFListView)super.findViewById(R.id.cyshlistview);
		mTopContainer=(RelativeLayout)super.findViewById(R.id.generallistbtntopcontainer);
		mTop=(ImageView)super.findViewById(R.id.generallistbtntop);
		pic=(ImageView) super.findViewById(R.id.pic);
		searchResultIsGoingTips=(ImageView) super.findViewById(R.id.searchResultIsGoingTips);
		searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		
		// R.anim.loading makes the background an AnimationDrawable; setOneShot(false) keeps it
		// looping until the view is hidden.
		draw=(AnimationDrawable)searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		
		// The animation is started from a pre-draw callback because the view is not drawn yet in
		// onCreate; returning true lets each draw proceed.
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener(){
			@Override
			public boolean onPreDraw() {
				draw.start();
				return true;
			}
		};
		searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		
		// A launch without a "title" extra yields null, which TextView.setText shows as empty
		// text.
		String title = super.getIntent().getStringExtra("title");
		txtTitle.setText(title);
		
		cyshlistview.init(R.drawable.refresh_bg,R.drawable.pulltorefresh_down_arrow,R.drawable.pulltorefresh_up_arrow,
				new ProgressBar(this),new View(this),new View(this),new NFListView.NFListRefreshInterface(){						
			@Override
			public void refresh() {
				// With no connection no task runs, so notifyRefreshCompleted is called here to end
				// the pull.
				boolean networkState = NetworkDetector.detect(CYSHListActivity.this);
				if(networkState){					
					// refreshmode 1 makes onPostExecute reuse mAdp and end the refresh; nfmode 1
					// is passed to getCYSHItems.
					new DownLoadJSON(1,1).execute(mType+"");
				}else{
					Toast.makeText(CYSHListActivity.this, "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
					cyshlistview.notifyRefreshCompleted();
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
			public void onup() {
				
			}					
			@Override
			public void ondown() {
				
			}					
			@Override
			public void loadmore() {
				// There is no paging: one fetch returns the whole list.
				Toast.makeText(CYSHListActivity.this,"没有更多数据了！",Toast.LENGTH_SHORT).show();
			}				
		});
		mList=cyshlistview.getListView();
		
		mList.setDivider(new ColorDrawable(Color.rgb(246, 246, 246)));
		mList.setDividerHeight(2);
		 
		// The first load keeps refreshmode 0, so onPostExecute builds a new adapter; nfmode 0 goes
		// to getCYSHItems.
		new DownLoadJSON(0).execute(mType+"");
		imgBack.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView) {
				finish();
			}
		});
		 
		mTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Scrolls to the first row and hides the button until onstable shows it again.
				mList.setSelection(0);
				mTopContainer.setVisibility(View.INVISIBLE);
			}
		});
		 
	}

	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	    MobclickAgent.onPause(this);
	}
	
	/**
	 * Fetches products off the UI thread and applies them on it; refreshmode chooses how the
	 * adapter is handled, and mRfmode is forwarded to the loader.
	 */
	public class DownLoadJSON extends AsyncTask<String, String, String> {
		
		private int refreshmode=0; 
		private int mRfmode=0;
		
		public DownLoadJSON(int nfmode){
			this.mRfmode=nfmode;
		}
		
		public DownLoadJSON(int refreshMode,int nfmode) {
			 refreshmode=refreshMode;
			 mRfmode=nfmode;
		}

		protected void onPostExecute(String result) {
			if(mAlldata!=null){
				// Example: an empty refresh result shows pic, and the refresh branch below still
				// puts the empty list into mAdp, so the list shows no rows.
				if(mAlldata.size()<=0){
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					pic.setVisibility(View.VISIBLE);
				}else{
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					cyshlistview.setVisibility(View.VISIBLE); 
				}
			}else{
				searchResultIsGoingTips.setVisibility(View.INVISIBLE);
				pic.setVisibility(View.VISIBLE);
			}
			if(mAlldata!=null){
				if(refreshmode==1){
					// the first load may have failed and left no adapter
					if(mAdp==null){
						mAdp=new CyshAdapter(CYSHListActivity.this, mAlldata);
						mList.setAdapter(mAdp);
					}else{
						// Updating the existing adapter keeps the current scroll position, whereas
						// setAdapter would reset it.
						mAdp.data=mAlldata;
						mAdp.notifyDataSetChanged();
					}
					cyshlistview.notifyRefreshCompleted();
				}else{
					mAdp=new CyshAdapter(CYSHListActivity.this, mAlldata);
					mList.setAdapter(mAdp);
				}
			}else{
				// A failed refresh must still end the pull gesture.
				if(refreshmode==1){
					cyshlistview.notifyRefreshCompleted();
				}
			}
		}

		protected void onPreExecute() {
			// Hides the empty-state picture left by an earlier failed load while this load runs.
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The data reaches onPostExecute through mAlldata, not through the return value.
			mAlldata = MyHelper.getCYSHItems(mRfmode,CYSHListActivity.this);
			return null;
		}
	}
}
