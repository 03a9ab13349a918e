/*
 * Shows one banner image per WorthBuy entry, loaded through ImageLoader from getBannerUrl. Each
 * image is set to a height of half the screen width. getView inflates a new worthbuy_item view on
 * every call and does not use convertView, so no holder tag is kept.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.nineproject.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.bean.WorthBuy;
import com.ixmerex.util.MyHelper;

import java.util.ArrayList;
import java.util.List;

public class WorthBuyAdapter extends BaseAdapter {

	private Context context = null;
	public int mode = 0;
	public List<WorthBuy> data = new ArrayList<WorthBuy>();
	private int screenwith = 0;
	private boolean isAdded = false;

	private int clickmode = 0;

	public WorthBuyAdapter setclickmode(int clickmode) {
		this.clickmode = clickmode;
		return this;
	}

	public WorthBuyAdapter(Context context, List<WorthBuy> data) {
		this.context = context;
		this.data = data;
		mode = MyHelper.share.getInt("displaymode", 0);
		screenwith = MyHelper.screenwidth;

	}

	@Override
	public int getCount() {
		// One row per entry; an empty list shows nothing.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the WorthBuy entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.worthbuy_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv);
		Log.i("11111111111111111", data.get(position).getBannerUrl() + "");
		// The existing params object is changed and then set again so the view lays out with the
		// new height.
		ViewGroup.LayoutParams para = iv.getLayoutParams();
		// Integer arithmetic, so a width of 1081 gives 540.
		para.height = MyHelper.screenwidth * 1 / 2;

		iv.setLayoutParams(para);
		ImageLoader.getInstance().displayImage(data.get(position).getBannerUrl(),
				iv);
		return view;
	}

}
