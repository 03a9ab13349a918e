/*
 * Shows a ranking of hot search keywords fetched through MyHelper.getHotwords and turns a tapped
 * keyword into a mode 6 search in SortItemListActivity. onCreate sets the shared MyHelper fields,
 * starts a looping loading animation, configures the pull-to-refresh NFListView and launches the
 * first DownloadJSON. DownloadJSON fetches into the mData field on a background thread. Back on
 * the UI thread it either builds the adapter on the first load or swaps the adapter's data and
 * ends the refresh on a pull-to-refresh. An empty or null result hides the animation and shows the
 * pic placeholder instead of the list.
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
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.alnolio.NFListView;
import com.alnolio.NFListView.NFListRefreshInterface;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.adapters.SearchRankingAdapter;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.List;

public class SearchRankingActivity extends Activity
{
	private NFListView nfRankinglist = null;
	private ListView mNFInnerListView = null;
	private List<String> mData = null;
	private ImageView pic = null;
	private ImageView searchResultIsGoingTips = null;
	private ImageView itemlistback = null;
	private AnimationDrawable draw = null;
	private SearchRankingAdapter adp = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.aty_searchranking);
		
		MainActivity.initImageLoader(this);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;
		MyHelper.share = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager)this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		
		this.itemlistback = (ImageView) super.findViewById(R.id.itemlistback);
		this.pic = (ImageView) super.findViewById(R.id.pic);
		this.searchResultIsGoingTips = (ImageView) super.findViewById(R.id.searchResultIsGoingTips);
		this.itemlistback.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		this.searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		// The cast relies on R.anim.loading being a frame animation. It is set to loop and is
		// started from a pre-draw listener, so it begins once the view is actually being drawn;
		// returning true lets every frame draw.
		draw = (AnimationDrawable) searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener()
		{
			public boolean onPreDraw()
			{
				draw.start();
				return true;
			}
		};
		this.searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		
		// 初始化NFListView
		this.nfRankinglist = (NFListView)super.findViewById(R.id.searchrankinglist);
		this.nfRankinglist.init(R.drawable.refresh_bg, R.drawable.pulltorefresh_down_arrow, R.drawable.pulltorefresh_up_arrow, new ProgressBar(this), new View(this), new View(this), new NFListRefreshInterface()
		{
			@Override
			public void refresh()
			{
				// With no network no fetch is made, but notifyRefreshCompleted still runs so the
				// pull indicator is released.
				boolean networkState = NetworkDetector.detect(SearchRankingActivity.this);
				if(networkState)
				{
					// The first 1 makes onPostExecute reuse the existing adapter and end the
					// refresh; the second 1 is passed on to getHotwords.
					new DownloadJSON(1, 1).execute();
				}
				else
				{
					Toast.makeText(SearchRankingActivity.this, "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
					nfRankinglist.notifyRefreshCompleted();
				}
			}

			@Override
			public void loadmore()
			{
				// Loading more fetches nothing and only tells the user there is no more data.
				Toast.makeText(SearchRankingActivity.this, "没有更多数据了", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onstable()
			{
				
			}

			@Override
			public void onscroll()
			{
				
			}

			@Override
			public void ondown()
			{
			}

			@Override
			public void onup()
			{
			}
		});
		this.mNFInnerListView = this.nfRankinglist.getListView();
		mNFInnerListView.setDivider(new ColorDrawable(Color.LTGRAY));
		mNFInnerListView.setDividerHeight(1);
		mNFInnerListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				Intent it = new Intent(SearchRankingActivity.this, SortItemListActivity.class);
				// The inner list's positions run one ahead of adp.data, so arg2-1 picks the tapped
				// keyword; position 1 maps to data index 0.
				it.putExtra("keywords", adp.data.get(arg2-1));
				it.putExtra("title", adp.data.get(arg2-1));
				it.putExtra("mode", 6);
				startActivity(it);
				finish();
			}
		});
		
		
		// Mode 0 builds the adapter when this first fetch finishes. The item click handler above
		// reads adp, so it depends on this load having completed.
		new DownloadJSON(0, 0).execute("");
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

	/**
	 * mode selects how onPostExecute applies the result: 0 creates the adapter, and 1 updates it
	 * and completes the refresh. mRfmode is only forwarded to getHotwords.
	 */
	class DownloadJSON extends AsyncTask<String, String, String>
	{
		private int mode = 0;
		private int mRfmode = 0;

		public DownloadJSON(int mode, int nfmode)
		{
			this.mRfmode = nfmode;
			this.mode = mode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Null and empty data both stop showing the animation and show pic; only a non-empty
			// list makes the NFListView visible.
			if(mData != null)
			{
				if(mData.size() <= 0)
				{
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					pic.setVisibility(View.VISIBLE);
				}
				else
				{
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					nfRankinglist.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				searchResultIsGoingTips.setVisibility(View.INVISIBLE);
				pic.setVisibility(View.VISIBLE);
			}
			
			
			if(mode == 0)
			{
				adp = new SearchRankingAdapter(SearchRankingActivity.this, mData);
				mNFInnerListView.setAdapter(adp);
			}
			else if(mode == 1)
			{
				adp.data = mData;
				adp.notifyDataSetChanged();
				nfRankinglist.notifyRefreshCompleted();
			}
		}

		@Override
		protected String doInBackground(String... params)
		{
			// The result is stored in the activity's mData rather than returned, and onPostExecute
			// reads it from that field.
			mData = MyHelper.getHotwords(mRfmode, SearchRankingActivity.this);
			return null;
		}

		@Override
		protected void onPreExecute()
		{
			// Hides the empty-state picture before each fetch, so a later successful refresh does
			// not leave it showing over the list.
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}
	}
}
