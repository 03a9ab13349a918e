/*
 * Shows a pull-to-refresh list of brands loaded by MyHelper.getPinpaiItems, and opens
 * ItemListActivity for a tapped row. onCreate stores screen size, preferences and the connectivity
 * manager in static MyHelper fields, wires the views, and starts the first DownLoadJSON load. Each
 * pull refresh starts another DownLoadJSON with both modes set to 1. Each task writes its result
 * into the shared mAlldata field. onPostExecute then replaces the loading animation with either
 * the list or the empty picture, and creates or updates mAdp, whose data the row click reads for
 * the title.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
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
import com.ixmerex.adapters.BrandAdapter;
import com.ixmerex.bean.BrandBean;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.List;

public class BrandListActivity extends Activity {
	/**
	 * Passed as the task's only execute argument; nothing in this class changes it from 0.
	 */
	private int mType=0; 
	/**
	 * If this is null or empty after a fetch, onPostExecute shows pic instead of the list.
	 */
	private List<BrandBean> mAlldata = null;
	private BrandAdapter mAdp = null;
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
		super.setContentView(R.layout.aty_brandlist);
		
		MainActivity.initImageLoader(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// These are static MyHelper fields, so code outside this activity can read them; they are
		// set before the first DownLoadJSON is executed below.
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
		
		// The background is only an AnimationDrawable once setBackgroundResource above has loaded
		// R.anim.loading; setOneShot(false) makes it loop until the view is hidden.
		draw=(AnimationDrawable)searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		
		// start() is deferred to a pre-draw callback because the view is not yet drawn during
		// onCreate; returning true lets every draw go ahead.
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener(){
			@Override
			public boolean onPreDraw() {
				draw.start();
				return true;
			}
		};
		searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		
		cyshlistview.init(R.drawable.refresh_bg,R.drawable.pulltorefresh_down_arrow,R.drawable.pulltorefresh_up_arrow,
				new ProgressBar(this),new View(this),new View(this),new NFListView.NFListRefreshInterface(){						
			@Override
			public void refresh() {
				// With no connection no task runs, so notifyRefreshCompleted must be called here
				// to end the pull, because no onPostExecute will do it.
				boolean networkState = NetworkDetector.detect(BrandListActivity.this);
				if(networkState){					
					// The mode pair (1,1) marks a pull refresh: refreshmode 1 makes onPostExecute
					// reuse mAdp and end the refresh, and nfmode 1 is passed to getPinpaiItems.
					new DownLoadJSON(1,1).execute(mType+"");
				}else{
					Toast.makeText(BrandListActivity.this, "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
					cyshlistview.notifyRefreshCompleted();
				}
			}							
			@Override
			public void onstable() {
				// The back-to-top button is shown once scrolling settles; onscroll hides it again.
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
				// The whole list comes from one fetch, so loading more only shows this notice.
				Toast.makeText(BrandListActivity.this,"没有更多数据了！",Toast.LENGTH_SHORT).show();
			}				
		});
		mList=cyshlistview.getListView();
		
		mList.setDivider(new ColorDrawable(Color.rgb(246, 246, 246)));
		mList.setDividerHeight(2);
		 
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View view,int arg2, long arg3) {				
				Intent intent=new Intent(BrandListActivity.this,ItemListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				// Row positions are one ahead of the shown data's indices, so position 1 maps to index 0;
				// that index, not a brand id, is sent as "type".
				intent.putExtra("type", arg2-1);
				intent.putExtra("title", mAdp.data.get(arg2-1).title);
				intent.putExtra("mode", 4);
				startActivity(intent);
			}
		});
		 
		// The one-argument constructor leaves refreshmode at 0, so onPostExecute builds a fresh
		// adapter; nfmode 0 goes to getPinpaiItems.
		new DownLoadJSON(0).execute(mType+"");
		imgBack.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView) {
				finish();
			}
		});
		 
		mTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the first row and hides the button until the list reports it is stable
				// again.
				mList.setSelection(0);
				mTopContainer.setVisibility(View.INVISIBLE);
			}
		});
		 
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // The Baidu and Umeng page statistics rely on these resume calls being paired with the
	    // pause calls in onPause.
	    StatService.onResume(this);
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	    MobclickAgent.onPause(this);
	}
	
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
			// Example: a refresh that returns an empty list hides the spinner and shows pic, yet
			// the branch below still hands the empty list to mAdp, so the old rows disappear.
			if(mAlldata!=null){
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
						mAdp=new BrandAdapter(BrandListActivity.this, mAlldata);
						mList.setAdapter(mAdp);
					}else{
						// Updating the existing adapter avoids setAdapter, which would reset the
						// list to its top.
						mAdp.data=mAlldata;
						mAdp.notifyDataSetChanged();
					}
					cyshlistview.notifyRefreshCompleted();
				}else{
					mAdp=new BrandAdapter(BrandListActivity.this, mAlldata);
					mList.setAdapter(mAdp);
				}
			}else{
				// A failed refresh still has to end the pull gesture; a failed first load leaves
				// mAdp null, which the refresh branch above handles.
				if(refreshmode==1){
					cyshlistview.notifyRefreshCompleted();
				}
			}
		}

		protected void onPreExecute() {
			// Clears any empty-state picture left by an earlier failed load while this task runs.
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The result is handed over through mAlldata rather than the return value; AsyncTask
			// makes this write visible to onPostExecute on the UI thread.
			mAlldata = MyHelper.getPinpaiItems(mRfmode,BrandListActivity.this);
			return null;
		}
	}

}
