/*
 * Supplies a four-cell grid of selectable personas, each an image from picIDs paired with the
 * label at the same index of names. The cell whose position equals the int read under "personid"
 * from MyHelper.share is marked with a different background and white text.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nineproject.R;
import com.ixmerex.util.MyHelper;

public class PersonalIDSelectAdapter extends BaseAdapter {

	private Context context=null;
	private int[] picIDs=new int[]{
			R.drawable.btn_sex_girl,
			R.drawable.btn_sex_hostess,
			R.drawable.btn_find_boy,
			R.drawable.btn_find_loser
	};
	
	private String[] names=new String[]{
			"美女","辣妈","帅哥","屌丝"
	};
	
	public PersonalIDSelectAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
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
		// A fresh view is inflated on every call and convertView is ignored, so the highlight is
		// recomputed from the stored value each time the grid draws.
		View view=LayoutInflater.from(context).inflate(R.layout.idselect_griditem, parent,false);
		ImageView img=(ImageView)view.findViewById(R.id.searchfenleiPic);
		TextView txt=(TextView)view.findViewById(R.id.searchfengleiName);
		// With no stored value, the default 0 highlights the first cell; a stored value outside 0
		// to 3 leaves every cell unhighlighted.
		if(position==MyHelper.share.getInt("personid", 0)){
			txt.setBackgroundResource(R.drawable.btn_find_dis);
			txt.setTextColor(Color.rgb(255, 255, 255));
		}
		else{
			txt.setBackgroundResource(R.drawable.btn_find_nor);
			txt.setTextColor(Color.rgb(0, 0, 0));			
		}
		img.setImageResource(picIDs[position]);
		txt.setText(names[position]);
		return view;
	}

}
