/*
 * Lists recommended shops from MyHelper.getFaxianhaodianItems in a pull-to-refresh NFListView and
 * opens a tapped shop's url in ItemDetailActivity with type 2. onCreate sets the shared MyHelper
 * fields, starts the push agent, titles the screen, starts a looping loading animation and wires
 * the refresh and scroll callbacks, then runs the first DownLoadJSON. DownLoadJSON writes mAlldata
 * on a background thread. On the UI thread it hides the animation, shows either the list or the
 * pic placeholder, and creates or updates mAdp. A back-to-top button appears when scrolling
 * settles and is hidden while the list moves.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.alnolio.NFListView;
import com.alnolio.NFListView.NFListRefreshInterface;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.adapters.ShopAdapter;
import com.ixmerex.bean.ShopBean;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.List;

public class ShopListActivity extends Activity
{
	private ImageView imgBack = null;
	private TextView txtTitle = null;

	private NFListView nflistview = null;
	private List<ShopBean> mAlldata = null;
	private ShopAdapter mAdp = null;
	private ListView mList = null;
	
	private int clickmode = 0;
	
	private ImageView pic = null;
	private ImageView searchResultIsGoingTips = null;
	private AnimationDrawable draw = null;

	private RelativeLayout mTopContainer = null;
	private ImageView mTop = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.aty_shoplist);

		MainActivity.initImageLoader(this);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;
		MyHelper.share = this
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager) this
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// 推送相关
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		this.txtTitle = (TextView) super.findViewById(R.id.itemlisttitile);
		this.imgBack = (ImageView) super.findViewById(R.id.itemlistback);
		this.imgBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		this.txtTitle.setText("发现好店");

		this.nflistview = (NFListView) super.findViewById(R.id.generallistview);
		this.mTopContainer = (RelativeLayout) super.findViewById(R.id.generallistbtntopcontainer);
		this.mTop = (ImageView) super.findViewById(R.id.generallistbtntop);
		this.pic = (ImageView) super.findViewById(R.id.pic);
		this.searchResultIsGoingTips = (ImageView) super.findViewById(R.id.searchResultIsGoingTips);
		
		this.searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		// The cast depends on R.anim.loading being a frame animation. It loops and is started from
		// a pre-draw listener, once the view is being drawn.
		draw = (AnimationDrawable) this.searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener()
		{
			public boolean onPreDraw()
			{
				draw.start();
				return true;
			}
		};
		this.searchResultIsGoingTips.getViewTreeObserver()
				.addOnPreDrawListener(opdl);

		this.nflistview.init(R.drawable.refresh_bg,
				R.drawable.pulltorefresh_down_arrow,
				R.drawable.pulltorefresh_up_arrow, new ProgressBar(this),
				new View(this), new View(this), new NFListRefreshInterface()
				{
					@Override
					public void refresh()
					{
						boolean networkState = NetworkDetector
								.detect(ShopListActivity.this);
						// Without network no fetch is made, but notifyRefreshCompleted is still
						// called so the pull-down header is released.
						if(networkState)
						{
							// refreshmode 1 makes onPostExecute update the existing adapter and
							// finish the refresh; nfmode 1 goes to getFaxianhaodianItems.
							new DownLoadJSON(1, 1).execute("");
						}
						else
						{
							Toast.makeText(ShopListActivity.this,
									"无网络连接，刷新功能不可用！", Toast.LENGTH_LONG)
									.show();
							nflistview.notifyRefreshCompleted();
						}
					}

					@Override
					public void loadmore()
					{
						Toast.makeText(ShopListActivity.this, "没有更多数据了！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onstable()
					{
						// Shows the back-to-top button once scrolling stops; onscroll hides it
						// again while the list moves.
						mTopContainer.setVisibility(View.VISIBLE);
					}

					@Override
					public void onscroll()
					{
						mTopContainer.setVisibility(View.INVISIBLE);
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
		this.mList = this.nflistview.getListView();
		this.mList.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				Intent intent = new Intent(ShopListActivity.this,
						ItemDetailActivity.class);
				intent.putExtra("type", 2);
				// Positions in the inner list run one ahead of mAdp.data, so arg2 - 1 is the
				// tapped shop; position 1 opens data index 0. mAdp exists only after a load has
				// delivered non-null data.
				intent.putExtra("url", mAdp.data.get(arg2 - 1).url);
				intent.putExtra("title", mAdp.data.get(arg2 - 1).title);
				startActivity(intent);
			}
		});
		this.mList.setDivider(new ColorDrawable(0xFFF6F6F6));
		this.mList.setDividerHeight(2);

		// The one-argument constructor leaves refreshmode at 0, so this initial load always builds
		// a new adapter and never calls notifyRefreshCompleted.
		new DownLoadJSON(0).execute("");
		
		this.mTop.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// setSelection(0) jumps to the first row, and the button is hidden at once instead
				// of waiting for onscroll.
				mList.setSelection(0);
				mTopContainer.setVisibility(View.INVISIBLE);
			}
		});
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
	 * refreshmode tells a pull-to-refresh (1) from the initial load (0); mRfmode is only forwarded
	 * to getFaxianhaodianItems.
	 */
	public class DownLoadJSON extends AsyncTask<String, String, String>
	{
		private int refreshmode = 0;
		private int mRfmode = 0;

		public DownLoadJSON(int nfmode)
		{
			this.mRfmode = nfmode;
		}

		public DownLoadJSON(int refreshmode, int nfmode)
		{
			this.refreshmode = refreshmode;
			this.mRfmode = nfmode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			if(mAlldata != null)
			{
				if(mAlldata.size() <= 0)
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
			
			if(ShopListActivity.this.mAlldata != null)
			{
				// A refresh with an existing adapter swaps in the new data. If no adapter exists
				// yet, a refresh builds one instead, and in both cases the refresh is completed.
				if(this.refreshmode == 1 && ShopListActivity.this.mAdp != null)
				{
					ShopListActivity.this.mAdp.data = ShopListActivity.this.mAlldata;
					ShopListActivity.this.mAdp.notifyDataSetChanged();
					ShopListActivity.this.nflistview.notifyRefreshCompleted();
				}
				else
				{
					ShopListActivity.this.mAdp = new ShopAdapter(
							ShopListActivity.this,
							ShopListActivity.this.mAlldata);
					ShopListActivity.this.mList
							.setAdapter(ShopListActivity.this.mAdp);
					if(this.refreshmode == 1)
					{
						ShopListActivity.this.nflistview.notifyRefreshCompleted();
					}
				}
			}
			else
			{
				// With null data the adapter keeps its old rows, but a refresh must still be
				// completed so the header does not stay in its loading state.
				if(this.refreshmode == 1)
				{
					ShopListActivity.this.nflistview.notifyRefreshCompleted();
				}
			}
		}

		@Override
		protected void onPreExecute()
		{
			// pic is hidden before each fetch; onPostExecute shows it again if the data is null or
			// empty.
			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			mAlldata = MyHelper.getFaxianhaodianItems(this.mRfmode,
					ShopListActivity.this);
			return null;
		}
	}
}
