/*
 * Runs a shop screen with a search entry, a grid of category tiles and a row of radio tabs that
 * switch the grid's mode. When the view is created, two background loads start and fill title
 * lists. A tile tap either launches a listing activity with fixed extras, or, for two tiles,
 * passes the loaded titles as numbered "toubu"/"type" extras. A tap that comes before its load has
 * finished shows a wait message and sets a clicked flag, and that load's onPostExecute then opens
 * the screen itself. The completion flags, clicked flags and lists are shared between the click
 * handler and the tasks.
 */
package com.ixmerex.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nineproject.R;
import com.ixmerex.adapters.JingPinSouAdapter;
import com.ixmerex.jiukuaijiu.BrandListActivity;
import com.ixmerex.jiukuaijiu.CYSHListActivity;
import com.ixmerex.jiukuaijiu.JinRiShangXinAty;
import com.ixmerex.jiukuaijiu.SearchInputAty;
import com.ixmerex.jiukuaijiu.SortItemListActivity;
import com.ixmerex.util.JingPinSouInterface;
import com.ixmerex.util.MyHelper;

import java.util.List;

public class BoutiqueFrg extends Fragment implements View.OnKeyListener
{
	private LinearLayout gridLinearLayout;
	private GridView gridTypes;

	private static String[] Guang_Cats;

	private RadioGroup rg = null;

	private Resources res;
	private LinearLayout cats_view;

	public static int ImageSize;

	public static EditText guang_edit;

	private ImageView yiyuanqianggou = null;
	private ImageView jifenduihuan = null;
	private TextView search = null;

	// ----------今日精品------------
	private boolean isJinRiLoadCompleted = false;
	/**
	 * Starts null and is set only by DownloaddateJSON.doInBackground, so reading it is guarded by
	 * isJinRiLoadCompleted.
	 */
	private List<String> listdate = null;
	private boolean isjinriclicked = false;
	// ------------------------------
	
	// ----------清仓甩卖------------
	private boolean isQingcangLoadCompleted = false;
	/**
	 * Starts null and is set only by DownloadQingCangTitleJSON.doInBackground, so reading it is
	 * guarded by isQingcangLoadCompleted.
	 */
	private List<String> listQingcang = null;
	private boolean isQingcangclicked = false;
	// ------------------------------
	
	// ----------当季热门------------
	private boolean isDangjiLoadCompleted = false;
	private List<String> listDangji = null;
	private boolean isDangjiclicked = false;
	// ------------------------------
	
	private JingPinSouAdapter jingpinAdp;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 加载列表
		new DownloaddateJSON(0).execute("");
		// 清仓表题
		new DownloadQingCangTitleJSON(0).execute("");
		final View v = inflater.inflate(R.layout.frg_boutique, container, false);

		// 搜索框
		search = (TextView) v.findViewById(R.id.butiquesearch);
		search.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent it =new Intent(getActivity(),SearchInputAty.class);
				getActivity().startActivity(it);			
			}
		});

		gridTypes = (GridView) v.findViewById(R.id.jingpinfengleigrid);

		yiyuanqianggou = (ImageView) v.findViewById(R.id.yiyuanqianggou);
		jifenduihuan = (ImageView) v.findViewById(R.id.jifenduihuan);
		rg = (RadioGroup) v.findViewById(R.id.jingpin_tabs_rg);
		
		// Tile taps arrive by position through JingPinSouInterface; positions 0 to 6 each pick one
		// destination below, and any other position does nothing.
		jingpinAdp = new JingPinSouAdapter(getActivity().getApplicationContext(), 
				new JingPinSouInterface()
		{
			
			@Override
			public void OnNFItemClick(int position)
			{
				switch (position)
				{
				case 0://十点上新
				{
					Intent intent = new Intent(getActivity(), SortItemListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("title", "十点上新");
					intent.putExtra("isshowfilter", false);
					intent.putExtra("mode", 7);
					getActivity().startActivity(intent);
				}
					break;
				case 1://清仓甩卖
				{
					// The flag is checked before size() because listQingcang is still null until
					// the load has run.
					if(isQingcangLoadCompleted)
					{
						if(listQingcang.size()>0)
						{
							Intent it = new Intent(getActivity(), JinRiShangXinAty.class);
							it.putExtra("title", "清仓甩卖");
							it.putExtra("itemcount", listQingcang.size());
							it.putExtra("mode", 13);
							// Each title goes out as "toubu"+i, with its index as "type"+i,
							// alongside itemcount; for example, three titles give toubu0 to toubu2
							// and type0 to type2 holding 0, 1 and 2.
							for (int i = 0; i < listQingcang.size(); i++)
							{
								it.putExtra("toubu" + i, listQingcang.get(i));
								it.putExtra("type" + i, i);
							}
							getActivity().startActivity(it);
						}						
						else
						{
							Toast.makeText(getActivity(), "没查询到数据！", Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						Toast.makeText(getActivity(), "数据加载中，请稍后...", Toast.LENGTH_LONG).show();					
						// Records the tap so DownloadQingCangTitleJSON.onPostExecute opens this
						// screen once the titles arrive.
						isQingcangclicked = true;
					}
				}
					
					break;
				case 2://手机周边
				{					
					Intent intent = new Intent(getActivity(), SortItemListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("title", "手机周边");
					intent.putExtra("isshowfilter", false);
					intent.putExtra("mode", 10);
					getActivity().startActivity(intent);
				}
					
					break;
				case 3://人气单品
				{
					// Follows the same wait-or-open pattern as case 1, but with listdate and mode
					// 7.
					if(isJinRiLoadCompleted)
					{
						if(listdate.size()>0)
						{
							Intent it = new Intent(getActivity(), JinRiShangXinAty.class);
							it.putExtra("title", "人气单品");
							it.putExtra("itemcount", listdate.size());
							it.putExtra("mode", 7);
							for (int i = 0; i < listdate.size(); i++)
							{
								it.putExtra("toubu" + i, listdate.get(i));
								it.putExtra("type" + i, i);
							}
							getActivity().startActivity(it);
						}						
						else
						{
							Toast.makeText(getActivity(), "没查询到数据！", Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						Toast.makeText(getActivity(), "数据加载中，请稍后...", Toast.LENGTH_LONG).show();					
						// Picked up by DownloaddateJSON.onPostExecute, which then opens the screen
						// with the loaded titles.
						isjinriclicked = true;
					}
				}
					
					break;
				case 4://创意生活
				{
					Intent intent33 = new Intent(getActivity(), CYSHListActivity.class);
					intent33.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent33.putExtra("title", "创意生活");
					getActivity().startActivity(intent33);
				}
				
					break;
				case 5://生活超市
				{
					Intent it = new Intent(getActivity(), JinRiShangXinAty.class);
					it.putExtra("title", "生活超市");
					// The six titles and types are fixed here, so no load is needed, and itemcount
					// must stay equal to the number of toubu/type pairs written below.
					it.putExtra("itemcount", 6);
					it.putExtra("mode", 11);
					it.putExtra("toubu" + 0, "进口食品");
					it.putExtra("toubu" + 1, "食品饮料");
					it.putExtra("toubu" + 2, "粮油副食");
					it.putExtra("toubu" + 3, "美容洗护");
					it.putExtra("toubu" + 4, "家具用品");
					it.putExtra("toubu" + 5, "家庭清洁");
					
					it.putExtra("type" + 0, 0);
					it.putExtra("type" + 1, 1);
					it.putExtra("type" + 2, 2);
					it.putExtra("type" + 3, 3);
					it.putExtra("type" + 4, 4);
					it.putExtra("type" + 5, 5);
					
					getActivity().startActivity(it);		
				}
				
					break;
				case 6://品牌列表
				{	
					Intent intent = new Intent(getActivity(), BrandListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity().startActivity(intent);
				}
					
					break;
				}
			}
		});
		// The grid starts in mode 0, the same index that radio_jingri_01 maps to.
		jingpinAdp.changeMode(0);

		// A transparent selector hides the default highlight drawn on a tapped tile.
		gridTypes.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridTypes.setAdapter(jingpinAdp);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// The eight tab ids map to modes 0 to 7, and an unlisted id keeps 0;
				// notifyDataSetChanged is needed so the grid redraws in the new mode.
				int index = 0;
				switch(checkedId)
				{
				case R.id.radio_jingri_01:
					index = 0;
					break;
				case R.id.radio_jingri_02:
					index = 1;
					break;
				case R.id.radio_jingri_03:
					index = 2;
					break;
				case R.id.radio_jingri_04:
					index = 3;
					break;
				case R.id.radio_jingri_05:
					index = 4;
					break;
				case R.id.radio_jingri_06:
					index = 5;
					break;
				case R.id.radio_jingri_07:
					index = 6;
					break;
				case R.id.radio_jingri_08:
					index = 7;
					break;
				}
				
				jingpinAdp.changeMode(index);
				jingpinAdp.notifyDataSetChanged();
			}
		});

		return v;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Returning false leaves every key event to other handlers.
		return false;
	}

	/*加载今日信息的列表字符串*/
	public class DownloaddateJSON extends AsyncTask<String, String, String>
	{
		/**
		 * Passed to MyHelper.getDate; the load started in onCreateView uses 0.
		 */
		private int mRfmode =0;
		public DownloaddateJSON(int nfmode)
		{
			mRfmode = nfmode;
		}
		@Override
		protected void onPostExecute(String result)
		{
			// Setting the flag first lets later taps open the screen directly. onPostExecute runs
			// on the UI thread, the same thread as the click handler. A screen left meanwhile has no
			// activity to open it from.
			isJinRiLoadCompleted = true;	
			if(isjinriclicked && getActivity() != null)
			{
				Intent it = new Intent(getActivity(), JinRiShangXinAty.class);
				it.putExtra("title", "人气单品");
				it.putExtra("itemcount", listdate.size());
				it.putExtra("mode", 7);
				for (int i = 0; i < listdate.size(); i++)
				{
					it.putExtra("toubu" + i, listdate.get(i));
					it.putExtra("type" + i, i);
				}
				getActivity().startActivity(it);
			}			
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params)
		{
			// This runs off the UI thread, and the result is handed over through the field rather
			// than the return value, which is always null.
			listdate = MyHelper.getDate(mRfmode,getActivity());
			return null;
		}
	}
	
	/*清仓甩卖的标题加载*/
	public class DownloadQingCangTitleJSON extends AsyncTask<String, String, String>
	{
		private int mRfmode =0;
		public DownloadQingCangTitleJSON(int nfmode)
		{
			mRfmode = nfmode;
		}
		@Override
		protected void onPostExecute(String result)
		{
			// The flag is set before the check so that any later tap reads listQingcang directly.
			isQingcangLoadCompleted = true;	
			// The null check skips the launch if the fragment has left its activity while loading.
			if(isQingcangclicked && getActivity() != null)
			{
				Intent it = new Intent(getActivity(), JinRiShangXinAty.class);
				it.putExtra("title", "清仓甩卖");
				it.putExtra("itemcount", listQingcang.size());
				it.putExtra("mode", 13);
				for (int i = 0; i < listQingcang.size(); i++)
				{
					it.putExtra("toubu" + i, listQingcang.get(i));
					it.putExtra("type" + i, i);
				}
				getActivity().startActivity(it);
			}			
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params)
		{
			// This runs off the UI thread, and the titles reach onPostExecute and the tile handler
			// through listQingcang.
			listQingcang = MyHelper.getQingcang(mRfmode,getActivity());
			return null;
		}
	}
	
	/*当季热门的标题加载*/
	public class DownloadDangjiTitleJSON extends AsyncTask<String, String, String>
	{
		private int mRfmode =0;
		public DownloadDangjiTitleJSON(int nfmode)
		{
			mRfmode = nfmode;
		}
		@Override
		protected void onPostExecute(String result)
		{
			// Follows the same pattern as the other two tasks, with listDangji, mode 15 and the
			// title "9块9包邮".
			isDangjiLoadCompleted = true;	
			if(isDangjiclicked)
			{
				Intent it = new Intent(getActivity(), JinRiShangXinAty.class);
				it.putExtra("title", "9块9包邮");
				it.putExtra("itemcount", listDangji.size());
				it.putExtra("mode", 15);
				for (int i = 0; i < listDangji.size(); i++)
				{
					it.putExtra("toubu" + i, listDangji.get(i));
					it.putExtra("type" + i, i);
				}
				getActivity().startActivity(it);
			}			
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params)
		{
			listDangji = MyHelper.getDangji(mRfmode,getActivity());
			return null;
		}
	}
}
