/*
 * Binds a caller-owned list of SearchHistoryItem to rows inflated from search_history_item,
 * writing each entry's keywords into the row's keywords TextView; getCount and getItem read the
 * list live on every call.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nineproject.R;
import com.ixmerex.bean.SearchHistoryItem;

import java.util.List;

/**
 * One row per search history entry, showing its keywords. The list is the caller's own, so its
 * changes show on the next redraw. Rows set no click listener; the screen handles clicks by
 * position.
 */
public class SearchHistoryListAdapter extends BaseAdapter {

	private Context context=null;
	private List<SearchHistoryItem> list=null;
	/** 0 is the search history, the only mode there is. */
	private int mode=0;

	public SearchHistoryListAdapter(Context context,List<SearchHistoryItem> list){
		this.context=context;
		this.list=list;
	}

	/**
	 * 改变数据模式
	 * @param mode	模式【0为搜索历史】
	 * @return		以前的模式
	 */
	public int changeMode(int mode){
		int oldmode=this.mode;
		this.mode=mode;
		return oldmode;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id names a different entry once the caller's list is
		// reordered or shrinks.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as-is and only its keywords text is rewritten, so anything else
		// changed on a row view carries over to the next entry.
		if(convertView==null){
			// Inflated with no parent, so the root's layout_ attributes are not applied here and
			// the ListView gives the row its own layout parameters.
			convertView=LayoutInflater.from(context).inflate(R.layout.search_history_item, null);
		}
		TextView keywords=(TextView) convertView.findViewById(R.id.keywords);
		keywords.setText(list.get(position).keywords);
		return convertView;
	}
}
