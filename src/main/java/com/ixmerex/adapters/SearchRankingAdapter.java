/*
 * Binds a list of hot-search strings to listitem_searchranking rows, numbering each row from its
 * position and showing the string beside it.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nineproject.R;

import java.util.List;

/**
 * One row per hot keyword: its rank and the word. Rows set no click listener; the screen handles
 * clicks by position.
 */
public class SearchRankingAdapter extends BaseAdapter {

	private Context context=null;
	/**
	 * Public, so a caller can replace or edit the list directly; the change shows on the next
	 * getCount or getView.
	 */
	public List<String> data=null;

	public SearchRankingAdapter(Context context,List<String> data){
		this.context=context;
		this.data=data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows until data is set.
		return data==null?0:data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_searchranking, null);
		}
		TextView rank=(TextView) convertView.findViewById(R.id.rank);
		TextView word=(TextView) convertView.findViewById(R.id.word);
		// The rank comes from the position, not from the data: position 0 shows "1" and position 9
		// shows "10".
		rank.setText(String.valueOf(position+1));
		word.setText(data.get(position));
		return convertView;
	}
}
