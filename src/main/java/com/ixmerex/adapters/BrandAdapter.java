/*
 * Feeds a list of brand beans to a list view, alternating between two row layouts by position
 * parity. A new row inflates its layout and looks up its image, logo, title and discount views
 * once. It keeps them in a BrandBeanViews tag and sizes the main image from the screen width. A
 * recycled row reuses that tag and only rebinds the images, through ImageLoader, and the text.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nineproject.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.bean.BrandBean;
import com.ixmerex.bean.BrandBeanViews;
import com.ixmerex.util.MyHelper;

import java.util.List;

public class BrandAdapter extends BaseAdapter{
	private Context	context = null;
	/**
	 * Public and holding the caller's list, whose size drives getCount.
	 */
	public List<BrandBean> data = null;
	public BrandAdapter(Context context,List<BrandBean> data)
	{
		this.context = context;
		this.data = data;
	}
	
	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	// Even and odd rows use different layouts, so a row is recycled only for the same parity.
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Example: position 3 gives type 1, so it only receives recycled rows from other odd
		// positions, which use the right-hand layout.
		return position % 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Because recycling is split by type, a reused view already has the right layout and a
		// BrandBeanViews tag. It keeps the image size set when it was created.
		if(convertView != null){
			BrandBeanViews temp = (BrandBeanViews) convertView.getTag();
			ImageLoader.getInstance().displayImage(data.get(position).show_img, temp.img);
			ImageLoader.getInstance().displayImage(data.get(position).logo, temp.logo);
			temp.title.setText(data.get(position).title);
			temp.discount.setText(data.get(position).discount);
		}else{
			//如果该位置没有项目布局
			if(position%2 == 0)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.listitem_brand, parent, false);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.listitem_brand_right, parent, false);
			}
			
			BrandBeanViews bbv = new BrandBeanViews();//创建项目视图管理对象
			
			// The image spans the screen width at a 0.4 height ratio. Example: a width of 1080
			// gives a height of 432.
			double imgwidth = MyHelper.screenwidth;
			double imgHeight = imgwidth*.4;
			
			ImageView img = (ImageView) convertView.findViewById(R.id.brandimg);
			ImageView logo = (ImageView) convertView.findViewById(R.id.brandlogo);
			TextView title = (TextView) convertView.findViewById(R.id.brandtitle);
			TextView discount = (TextView) convertView.findViewById(R.id.branddiscount);
			
			ImageLoader.getInstance().displayImage(data.get(position).show_img, img);
			ImageLoader.getInstance().displayImage(data.get(position).logo, logo);
			title.setText(data.get(position).title);
			discount.setText(data.get(position).discount);
			
			// The cast requires the image's parent in both row layouts to be a RelativeLayout.
			RelativeLayout.LayoutParams paramimg = (android.widget.RelativeLayout.LayoutParams) img.getLayoutParams();
			paramimg.width = (int) imgwidth;
			paramimg.height = (int) imgHeight;
			img.setLayoutParams(paramimg);
			
			bbv.discount = discount;
			bbv.title = title;
			bbv.img = img;
			bbv.logo = logo;
			
			// Stores the looked-up views so later reuse skips findViewById.
			convertView.setTag(bbv);
		}
		return convertView;
	}
}
