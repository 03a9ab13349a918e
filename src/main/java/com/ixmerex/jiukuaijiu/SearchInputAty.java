/*
 * Lets the user type a search keyword or pick one from a saved history, then opens
 * SortItemListActivity in mode 6 with that keyword as both query and title and closes itself.
 * onCreate fills shared MyHelper fields (screen size, preferences, connectivity manager), wires
 * the input box and the clear, back and search controls, and calls initHistory last. History lives
 * in the list field. initHistory loads it from his.txt, the search button and history rows change
 * it, and onPause writes it back through saveHistory, so changes only reach disk when the activity
 * pauses.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.adapters.SearchHistoryListAdapter;
import com.ixmerex.bean.SearchHistoryItem;
import com.ixmerex.util.MyHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class SearchInputAty extends Activity
{

	private List<SearchHistoryItem> list = null;
	private TextView txtHaveNoHis = null;
	private SearchHistoryListAdapter adp = null;
	private ListView historyList = null;
	private TextView txtSearch = null;
	private EditText keywordsInput = null;
	private ImageView imgBack = null;
	
	private ImageView imghot = null; 
	private ImageView imgmryugao = null; 
	private ImageView imgjrshangxin = null; 
	private ImageView imgssrebang = null; 
	
	private boolean isHotLoadCompleted = false;
	private boolean isJinRiLoadCompleted = false;

	private ImageView searchCleanInput = null;
	
	private ProgressBar hotprogress = null;
	private ProgressBar newprogress = null;
	
	private boolean ishotclicked = false;
	
	private boolean isjinriclicked = false;
	
	private List<String> listdate = null;
	private List<String> listhot = null;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.aty_searchinput);
		
		MainActivity.initImageLoader(this);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// These static MyHelper fields are shared across activities, and each activity here
		// overwrites them in onCreate, so they hold the values of whichever one was created last.
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;
		MyHelper.share = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		MyHelper.manager = (ConnectivityManager)this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		
		
		// 推送相关
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		
		

		this.txtHaveNoHis = (TextView) super.findViewById(R.id.searchHaveNoHis);
		this.historyList = (ListView) super.findViewById(R.id.searchhistory);
		this.keywordsInput = (EditText) super.findViewById(R.id.searchinputbox);
		this.txtSearch = (TextView) super.findViewById(R.id.searchgo);
		this.imgBack = (ImageView) super.findViewById(R.id.searchback);
		this.searchCleanInput = (ImageView) super.findViewById(R.id.searchCleanInput);
		
		
		
		this.keywordsInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The clear icon is shown only while the box holds at least one character; typing
				// "a" shows it and deleting back to an empty box hides it.
				if(s.length() > 0)
				{
					searchCleanInput.setVisibility(View.VISIBLE);
				}
				else
				{
					searchCleanInput.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
		});
		
		this.searchCleanInput.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Setting empty text fires onTextChanged with length 0, which hides this icon
				// again.
				keywordsInput.setText("");
			}
		});
		
		this.imgBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		this.txtSearch.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only a zero-length input is rejected; a keyword made only of spaces passes, is
				// searched and is saved.
				if(keywordsInput.getText().toString().length() == 0)
				{
					Toast.makeText(SearchInputAty.this, "输入内容不能为空！", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The entry is built from the keywords, the value 1 and the current time in
					// milliseconds. addHistory appends it without merging it with an earlier entry
					// that has the same keywords.
					SearchHistoryItem tmp = new SearchHistoryItem(keywordsInput.getText().toString(), 1, System.currentTimeMillis());
					addHistory(tmp);
					Intent it = new Intent(SearchInputAty.this, SortItemListActivity.class);
					it.putExtra("keywords", keywordsInput.getText().toString());
					it.putExtra("title", keywordsInput.getText().toString());
					it.putExtra("mode", 6);
					startActivity(it);
					// finish() leads to onPause, which is where the appended entry is written to
					// his.txt.
					finish();
				}
			}
		});

		this.initHistory();
	}

	/**
	 * Relies on list having been set by initHistory, which onCreate calls before any click can
	 * arrive.
	 */
	public void addHistory(SearchHistoryItem item)
	{
		list.add(item);
	}

	protected void onPause()
	{
		// list is null only if initHistory has not run; otherwise the in-memory history, including
		// a cleared one, is written out on each pause.
		if(list != null)
		{
			this.saveHistory();
		}

		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	/**
	 * Serializes the whole list with MyHelper.putAllSearchItem and overwrites his.txt. The two
	 * steps are caught separately, so a failed serialization is only logged and the write is still
	 * attempted.
	 */
	public void saveHistory()
	{
		String JSONStr = null;
		try
		{
			JSONStr = MyHelper.putAllSearchItem(list);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			MyHelper.writeFileAllText("his.txt", JSONStr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads his.txt. An empty string starts an empty list; otherwise the content is parsed into
	 * list. The visible history, its footer and the click handlers are built only when the parsed
	 * list has entries; with none, the list view gets no adapter.
	 */
	public void initHistory()
	{
		String JSONStr = null;

		try
		{
			JSONStr = MyHelper.readFileAllText("his.txt");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if("".equals(JSONStr))
		{
			list = new ArrayList<SearchHistoryItem>();
		}
		else
		{
			try
			{
				list = MyHelper.getAllSearchItem(JSONStr);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				// an unreadable his.txt counts as no history
				list = new ArrayList<SearchHistoryItem>();
			}

			if(list.size() > 0)
			{
				txtHaveNoHis.setVisibility(View.GONE);
				SearchHistoryItem comp = new SearchHistoryItem();
				// Entries are ordered by the comparator that SearchHistoryItem implements before
				// the adapter receives them, so adapter positions match list indices.
				Collections.sort(list, comp);

				adp = new SearchHistoryListAdapter(SearchInputAty.this, list);
				adp.changeMode(0);

				// The inflated footer row serves as the clear-history button and sits after all
				// entries.
				View clearbtn = LayoutInflater.from(SearchInputAty.this).inflate(R.layout.historyfooter, null);

				clearbtn.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Dialog dialog = new AlertDialog.Builder(SearchInputAty.this).setTitle("九块九包邮").setMessage("将彻底删除历史记录并且不能恢复！\n是否删除？").setPositiveButton("是", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								// Clearing only empties the in-memory list and hides the view;
								// his.txt is overwritten with the empty list on the next onPause.
								list.clear();
								historyList.setVisibility(View.GONE);
								txtHaveNoHis.setVisibility(View.VISIBLE);
							}
						}).setNegativeButton("否", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
							}
						}).create();
						dialog.show();
					}
				});

				// A transparent selector removes the pressed highlight, and a cache colour hint of
				// 0 keeps the list background from turning solid while scrolling.
				historyList.setSelector(android.R.color.transparent);
				historyList.setCacheColorHint(0);

				historyList.setFooterDividersEnabled(false);
				historyList.addFooterView(clearbtn);
				historyList.setAdapter(adp);

				historyList.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
					{
						// Entries come before the footer, so arg2 indexes list directly. The
						// raised searchCount is persisted by onPause after finish().
						list.get(arg2).searchCount++;
						Intent it = new Intent(SearchInputAty.this, SortItemListActivity.class);
						it.putExtra("keywords", list.get(arg2).keywords);
						it.putExtra("title", list.get(arg2).keywords);
						it.putExtra("mode", 6);
						startActivity(it);
						finish();
					}
				});
			}
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}
}
