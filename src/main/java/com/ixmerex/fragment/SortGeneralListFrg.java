/*
 * Shows a product list that can be sorted, filtered by price and loaded one page at a time. The
 * query is picked by the "mode" Intent extra. onCreateView wires up the sort tabs, the price
 * drawer, the pull-to-refresh/load-more list and the back-to-top button. Each of these resets or
 * advances the shared page, sort and price fields and then starts a DownLoadJSON task. That task's
 * doInBackground calls a MyHelper query with those fields and stores the result in mResult.
 * onPostExecute then replaces, refreshes or appends the adapter data and switches the loading
 * animation, empty picture and footer.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nineproject.R;
import com.alnolio.LayerFrame2;
import com.alnolio.NFLoadMoreListView;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.bean.SearchBean;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

public class SortGeneralListFrg extends Fragment {

	private int mType=0;
	/**
	 * Chooses the query in doInBackground: 6 is a keyword search and 7, 9 and 10 are other
	 * MyHelper lists. It is read from the host Activity's Intent.
	 */
	private int mode=0;
	private String keywords=null;
	private String typecode=null;
	private RadioGroup rg=null;
	private LayerFrame2 nfframe=null;
	private ProgressBar progress=null;
	/**
	 * Zero-based page index sent to the query. Every sort, filter or refresh resets it to 0, and
	 * loadmore increments it.
	 */
	private int mNowpage=0;
	/**
	 * Sort code sent to the query: "s" for the renqi tab, "d" for the xiaoliang tab, and "p" or
	 * "pd" for price up or down.
	 */
	private String mSorttype="s";
	private String mPricestart="0";
	private String mPriceend="10000";	
	private TextView txtrenqi=null,txtxiaoliang=null,txtjiage=null;
	private View queding=null;
	/**
	 * Drawer state: openDrawer sets it to false, and only the LayerFrame2 onClosed callback sets
	 * it back to true.
	 */
	private boolean isClosed=true;
	private TextView footerview=null;
	private NFLoadMoreListView nflistview=null;
	/**
	 * Remembers the last price direction, so returning to the price tab from another tab keeps it.
	 */
	private boolean priceup=true;
	private SearchBean mResult=null;
	private GeneralAdapter mAdp=null;
	private ListView mList=null;
	private int clickmode=0;
	private boolean isFirst=false;
	/**
	 * Radio button last confirmed with queding. openDrawer re-checks it, so choices left
	 * unconfirmed are dropped.
	 */
	private int checkedid=R.id.radio5;
	private ImageView pic=null;
	private ImageView searchResultIsGoingTips=null;
	private AnimationDrawable draw=null;
	private RelativeLayout mTopContainer=null;
	private ImageView mTop=null;
	private IGeneralCallback callback=null;
	private View footerViewContainer=null;
	
	public SortGeneralListFrg setCallback(IGeneralCallback callback){
		this.callback=callback;
		return this;//返回这个对象，没有其它意思
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frg_sortgenerallist, container, false);
		mode=getActivity().getIntent().getIntExtra("mode",0);
		keywords=getActivity().getIntent().getStringExtra("keywords");
		nfframe=(LayerFrame2) view.findViewById(R.id.nfframe);
		nfframe.init(MyHelper.screenwidth, 0.7f, 150, new LayerFrame2.LayerCallback() {

			@Override
			public void onClosing() {
				
			}

			@Override
			public void onClosed() {
				isClosed=true;
			}
		});
		queding=view.findViewById(R.id.queding);
		rg=(RadioGroup) view.findViewById(R.id.jingpin_tabs_rg);
		nflistview=(NFLoadMoreListView) view.findViewById(R.id.generallistview);
		txtrenqi=(TextView) view.findViewById(R.id.renqi);
		txtxiaoliang=(TextView) view.findViewById(R.id.xiaoliang);
		txtjiage=(TextView) view.findViewById(R.id.jiage);
		txtrenqi.setSelected(true);
		queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no button is checked, the id is -1, index stays 0 and the range becomes 0 to
				// 50.
				checkedid=rg.getCheckedRadioButtonId();
				int index=0;
				switch (rg.getCheckedRadioButtonId()) {
					case R.id.radio0:
							index=0;
						break;
					case R.id.radio1:
							index=1;
						break;
					case R.id.radio2:
							index=2;
						break;
					case R.id.radio3:
							index=3;
						break;
					case R.id.radio4:
							index=4;
						break;
					case R.id.radio5:
							index=5;
						break;
				}
				// Example: radio2 gives index 2, so 100 to 150. radio4 gives 200 to 100000, and
				// radio5 gives 0 to 100000.
				if(index<4){//0--3  四档
					mPricestart=index*50+"";
					mPriceend=(index*50+50)+"";
				}else if(index==4){
					mPricestart="200";
					mPriceend="100000";
				}else{
					mPricestart="0";
					mPriceend="100000";
				}
				mNowpage=0;
				// loadmore stops paging while the footer reads "没有更多数据了", so resetting the text
				// here turns paging back on for the new query.
				footerview.setText("加载更多...");
				new DownLoadJSON(0,false).execute(""+mType);
				nfframe.NFCloseDrawer();
			}
		});
		txtrenqi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mNowpage=0;
				mSorttype="s";
				footerview.setText("加载更多...");
				new DownLoadJSON(0,false).execute(""+mType);
				txtrenqi.setSelected(true);
				txtxiaoliang.setSelected(false);
				txtjiage.setSelected(false);
			}
		});
		txtxiaoliang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mNowpage=0;
				mSorttype="d";
				footerview.setText("加载更多...");
				new DownLoadJSON(0,false).execute(""+mType);
				txtrenqi.setSelected(false);
				txtxiaoliang.setSelected(true);
				txtjiage.setSelected(false);
			}
		});
		txtjiage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mNowpage=0;
				// Clicking price while it is already selected flips the direction. Clicking it
				// from another tab reuses priceup: the first click after 人气 sends "p", and the
				// next sends "pd".
				if(txtjiage.isSelected()==true){
					if(priceup==true){
						mSorttype="pd";
						priceup=false;
						txtjiage.setText("价格 ↓");
					}else{
						mSorttype="p";
						priceup=true;
						txtjiage.setText("价格 ↑");
					}
				}else{
					if(priceup==false){
						mSorttype="pd";
						priceup=false;
						txtjiage.setText("价格 ↓");
					}else{
						mSorttype="p";
						priceup=true;
						txtjiage.setText("价格 ↑");
					}
				}
				footerview.setText("加载更多...");
				new DownLoadJSON(0,false).execute(""+mType);
				txtrenqi.setSelected(false);
				txtxiaoliang.setSelected(false);
				txtjiage.setSelected(true);
			}
		});
		mTopContainer=(RelativeLayout) view.findViewById(R.id.generallistbtntopcontainer);
		mTop=(ImageView) view.findViewById(R.id.generallistbtntop);
		pic=(ImageView)view.findViewById(R.id.pic);
		searchResultIsGoingTips = (ImageView) view.findViewById(R.id.searchResultIsGoingTips);
		// The loading animation starts on every pre-draw pass. Returning true lets the drawing go
		// ahead.
		searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		draw = (AnimationDrawable) searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				draw.start();
				return true;
			}
		};
		searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);
		footerViewContainer = LayoutInflater.from(getActivity()).inflate(R.layout.loadmorefooter,null);
		footerview=(TextView) footerViewContainer.findViewById(R.id.tips);
		progress=(ProgressBar) footerViewContainer.findViewById(R.id.progress);
		nflistview.init(R.drawable.refresh_bg, R.drawable.pulltorefresh_down_arrow, R.drawable.pulltorefresh_up_arrow,
				new ProgressBar(getActivity()),new View(getActivity()),footerViewContainer,new NFLoadMoreListView.NFListRefreshInterface(){
				
					@Override
					public void refresh() {
						boolean networkState=NetworkDetector.detect(getActivity());
						if(networkState){
							mNowpage=0;
							footerview.setText("加载更多...");
							// Refresh mode 1 makes onPostExecute swap data into the existing
							// adapter and end the refresh indicator. Without a network, the
							// refresh is ended at once.
							new DownLoadJSON(1,false).execute(""+mType);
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
						// The footer text is the only stop signal, and it is set once a page comes
						// back empty with result code 1.
						if(!("没有更多数据了".equals(footerview.getText().toString()))){
							mNowpage++;
							new DownLoadJSON(0,true).execute(""+mType);
						}else{
							progress.setVisibility(View.GONE);
						}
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
					}});
		mList=nflistview.getListView();
		mList.setDivider(new ColorDrawable(0xfff6f6f6));
		mList.setDividerHeight(2);
		// First load: page 0 with the default sort "s" and price range 0 to 10000.
		new DownLoadJSON(0,false).execute(""+mType);
		mTop.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mList.setSelection(0);
				mTopContainer.setVisibility(View.INVISIBLE);
			}
		});
		return view;
	}
	public boolean getDrawState(){
		return isClosed;
	}
    /**
     * Toggles the drawer. When it closes, isClosed is left for the onClosed callback to set.
     */
    public void openDrawer(){
    	if(isClosed==true){
    		nfframe.NFOpenDrawer();
    		rg.check(checkedid);
    		isClosed=false;
    	}else{
    		nfframe.NFCloseDrawer();
    	}
    }
    public void closeDrawer(){
    	nfframe.NFCloseDrawer();
    }
    /**
     * Saves the mode under "displaymode" in the shared preferences, then rescales the scroll
     * position. A first visible position of 10 becomes 5 in mode 1 and 20 in any other mode.
     * Nothing happens before the first page has created the adapter.
     */
    public void setDisplayMode(int mode){
    	if(mAdp!=null){
    		int nowpositon=mList.getFirstVisiblePosition();
    		SharedPreferences.Editor editor=MyHelper.share.edit();
    		editor.putInt("displaymode", mode);
    		editor.commit();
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
     * Same switch as setDisplayMode, but nothing is saved and the scroll position is kept.
     */
    public void setTempDisplayMode(int mode){
    	if(mAdp!=null){
    			mAdp.mode=mode;
    			mAdp.notifyDataSetChanged();
    	}
    }
    public int getdisplaymode(){
    	return mAdp.mode;
    }
	/**
	 * One fetch of one page. refreshmode 1 marks a pull-to-refresh and 0 a normal load, and
	 * isNextPage marks a load-more page to append.
	 */
	public class DownLoadJSON extends AsyncTask<String, String, Integer>{

		private int refreshmode=0;
		private boolean isNextPage=false;
		public DownLoadJSON(int nfmode,boolean isNextPage){
			refreshmode=nfmode;
			this.isNextPage=isNextPage;
		}
		@Override
		protected void onPostExecute(Integer result) {
			// Empty list: with result code 1 the footer shows "no more data", and on a first page
			// the footer is hidden too. A first page that is empty or has no list shows the empty
			// picture.
			if(mResult.data!=null){
				if(mResult.data.size()>0){
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					nflistview.setVisibility(View.VISIBLE);
				}else{
					if(1==result){
						footerview.setText("没有更多数据了");
						progress.setVisibility(View.GONE);
						// 当第一页没有数据的时候，界面显示详情为空
						if(isNextPage==false){
							footerview.setVisibility(View.GONE);
							progress.setVisibility(View.GONE);
						}
					}
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					if(!(isNextPage)){
						pic.setVisibility(View.VISIBLE);
					}
				}
			}else{
				searchResultIsGoingTips.setVisibility(View.INVISIBLE);
				pic.setVisibility(View.VISIBLE);
			}
			// mResult is written in doInBackground and read here on the main thread after the task
			// completes. A result without a list changes no adapter.
			if(mResult!=null&&mResult.data!=null){
				// Refresh keeps the adapter and only swaps its data. A first page builds a new
				// adapter carrying clickmode, and a later page appends to the current one.
				if(refreshmode==1){
					mAdp.data=mResult.data;
					mAdp.notifyDataSetChanged();
					nflistview.notifyRefreshCompleted();
				}else{
					if(!(isNextPage)){
						mAdp=new GeneralAdapter(getActivity(), mResult.data).setclickmode(clickmode);
						mList.setAdapter(mAdp);
					}else{
						mAdp.data.addAll(mResult.data);
						mAdp.notifyDataSetChanged();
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
			// Hides the empty picture before every load. The footer spinner is shown only when a
			// page is being appended.
			pic.setVisibility(View.INVISIBLE);
			if(isNextPage==true){
				footerview.setVisibility(View.VISIBLE);
				progress.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}
		@Override
		protected Integer doInBackground(String... params) {
			
			// Any other mode leaves mResult as it was, so the previous result is returned and
			// shown again.
			if(mode==6){
				System.out.println("****************************in");
					mResult=MyHelper.searchByKeywords(keywords,refreshmode,mSorttype,mNowpage,mPricestart,mPriceend,getActivity());
			}else if(mode==7){
				mResult=MyHelper.getShiDianShangXin(refreshmode,mSorttype,mNowpage,mPricestart,mPriceend,getActivity());
			}else if(mode==9){
				mResult=MyHelper.getErShiFengDing(refreshmode,mSorttype,mNowpage,mPricestart,mPriceend,getActivity());
			}else if(mode==10){
				mResult=MyHelper.getShouJiZhouBian(refreshmode,mSorttype,mNowpage,mPricestart,mPriceend,getActivity());
			}
			return mResult.resultcode;
		}
		
	}
	/**
	 * This and the setters below return this, so calls can be chained when the fragment is
	 * created.
	 */
	public SortGeneralListFrg settype(int type){
		mType=type;
		return this;
	}
	public SortGeneralListFrg setclickmode(int clickmode){
		this.clickmode=clickmode;
		return this;
	}
	//不起作用，搜索关键字取自Intent
	public SortGeneralListFrg setkeywords(String keywords){
		return this;
	}
	/**
	 * Stores typecode. No code in this class reads it back.
	 */
	public SortGeneralListFrg settypecode(String typecode){
		this.typecode=typecode;
		return this;
	}
	//不起作用，查询方式取自Intent
	public SortGeneralListFrg setmode(int mode){
		return this;
	}
	
}
