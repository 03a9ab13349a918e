/*
 * Binds a list of ShopBean records to list rows, each showing three images, a logo and a title,
 * with images loaded through the shared ImageLoader instance. getView inflates listitem_goodshop
 * only when no recycled view is offered and caches the child views in a ShopBeanViews tag. Later
 * calls read that tag back, so findViewById runs once per row view. The height of the image strip
 * is taken from MyHelper.screenwidth when a row view is first built.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nineproject.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.bean.ShopBean;
import com.ixmerex.bean.ShopBeanViews;
import com.ixmerex.util.MyHelper;

import java.util.List;

public class ShopAdapter extends BaseAdapter{
	
	private Context context=null;
	/**
	 * Held by reference, so getCount and getView always read the list's current contents.
	 */
	public List<ShopBean> data=null;

	public ShopAdapter(Context context,List<ShopBean> data){
		this.context=context;
		this.data=data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids change whenever the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView != null) {
			// The cast relies on every recycled view having been built by the else branch, which
			// is where the tag is set.
			ShopBeanViews temp=(ShopBeanViews)convertView.getTag();
			ImageLoader.getInstance().displayImage(data.get(position).imgl, temp.imgl);
			ImageLoader.getInstance().displayImage(data.get(position).imgc, temp.imgc);
			ImageLoader.getInstance().displayImage(data.get(position).imgr, temp.imgr);
			ImageLoader.getInstance().displayImage(data.get(position).logo, temp.logo);
			
			temp.title.setText(data.get(position).title);
			
        } else {
        	
        	convertView = LayoutInflater.from(context).inflate(R.layout.listitem_goodshop,parent,false);
        	ShopBeanViews bbv=new ShopBeanViews();
			
			 // The strip height is a third of the screen width. Because screenwidth is an int, the
			 // division truncates before widening to double, so 1000 gives 333.
			 double imgHeight=MyHelper.screenwidth/3;
			
			LinearLayout linerimg=(LinearLayout) convertView.findViewById(R.id.mainimgcontainer);
			ImageView imgl=(ImageView) convertView.findViewById(R.id.shopimgleft);
			ImageView imgc=(ImageView) convertView.findViewById(R.id.shopimgcenter);
			ImageView imgr=(ImageView) convertView.findViewById(R.id.shopimgright);
			ImageView logo=(ImageView) convertView.findViewById(R.id.shoplogo);
			TextView title=(TextView) convertView.findViewById(R.id.shoptitle);
			
			ImageLoader.getInstance().displayImage(data.get(position).imgl, imgl);
			ImageLoader.getInstance().displayImage(data.get(position).imgc, imgc);
			ImageLoader.getInstance().displayImage(data.get(position).imgr, imgr);
			ImageLoader.getInstance().displayImage(data.get(position).logo, logo);
			
			title.setText(data.get(position).title);
			
			// The cast requires mainimgcontainer's parent in the layout to be a RelativeLayout.
			// The height is set only here, and recycled rows keep it.
			RelativeLayout.LayoutParams paramimg=(RelativeLayout.LayoutParams) linerimg.getLayoutParams();
			paramimg.height=(int) imgHeight;
			linerimg.setLayoutParams(paramimg);
			
			
			bbv.title=title;
			bbv.imgl=imgl;
			bbv.imgc=imgc;
			bbv.imgr=imgr;
			bbv.logo=logo;
	
			// Stores the holder that the reuse branch reads back.
			convertView.setTag(bbv);
					
        }

		return convertView;
	}
	
}
