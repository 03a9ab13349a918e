/*
 * Supplies a nine-cell grid of search categories, pairing each icon in picIDs with the label at
 * the same index in names; getItem returns that label.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nineproject.R;

public class SearchFenleiAdapter extends BaseAdapter {

	private Context context=null;
	private int[] picIDs=new int[]{
			R.drawable.btn_search_all,
			R.drawable.btn_search_skirt,
			R.drawable.btn_search_palus,
			R.drawable.btn_search_shoes,
			R.drawable.btn_search_omament,
			R.drawable.btn_search_furniture,
			R.drawable.btn_search_food,
			R.drawable.btn_search_digital,
			R.drawable.btn_search_fransnana
	};
	
	private String[] names=new String[]{
			"全部","女装","男装","鞋包","配饰","美妆","美食","数码","更多"
	};
	
	public SearchFenleiAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// picIDs and names must stay the same length, because the count comes from picIDs while
		// getView reads names with the same position.
		return picIDs.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new view and ignores convertView, and no click listener is set
		// here.
		View view=LayoutInflater.from(context).inflate(R.layout.searchfenlei_griditem, parent,false);
		ImageView img=(ImageView)view.findViewById(R.id.searchfenleiPic);
		TextView txt=(TextView)view.findViewById(R.id.searchfengleiName);
		img.setImageResource(picIDs[position]);
		txt.setText(names[position]);
		return view;
	}

}
