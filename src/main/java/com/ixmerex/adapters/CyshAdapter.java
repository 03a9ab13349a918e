/*
 * Shows products two per row, pairing items 2×position and 2×position+1, so the row count is half
 * the item count, rounded up. When a row's second slot has no product, it is filled with item 0
 * and made INVISIBLE, keeping its space. Each card gets a fresh ItemClickListener carrying the
 * current clickmode every time it is bound. New rows set each image to half the screen width minus
 * 10 px in height, and the views are cached in a ProductBeanViews tag that recycled rows rebind.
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
import com.ixmerex.bean.ProductBean;
import com.ixmerex.bean.ProductBeanViews;
import com.ixmerex.util.ItemClickListener;
import com.ixmerex.util.MyHelper;

import java.util.List;

public class CyshAdapter extends BaseAdapter
{

	private Context				context						= null;
	/**
	 * Read once at construction from MyHelper.share with key displaymode, defaulting to 0, and
	 * copied onto each new row's tag.
	 */
	public int					mode						= 0;
	public List<ProductBean>	data						= null;
	/**
	 * Screen width captured at construction; it sets the image heights of new rows.
	 */
	private int					screenwith					= 0;

	private boolean				isAdded						= false;
	/**
	 * Passed to every ItemClickListener; rows bound after a change use the new value. setclickmode
	 * returns this so it can be chained after the constructor.
	 */
	private int clickmode=0;//点击模式，默认为0
		
	public CyshAdapter(Context context, List<ProductBean> data)
	{
		this.context = context;
		this.data = data;
		mode = MyHelper.share.getInt("displaymode", 0);
		screenwith = MyHelper.screenwidth;
	}

	public CyshAdapter setclickmode(int clickmode){
		this.clickmode=clickmode;
		return this;
	}
	
	@Override
	public int getCount()
	{
		// Rounds up. Example: 5 items give 3 rows, 4 give 2, and 0 give 0.
		return (data.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// All rows share one layout, so any recycled view carries a ProductBeanViews tag.
		if (convertView != null)
		{
			ProductBeanViews temp = (ProductBeanViews) convertView.getTag();
			ImageLoader.getInstance().displayImage(data.get(position * 2).picURL, temp.img1);
			temp.mone1.setText(data.get(position * 2).nowPrice);
			temp.title1.setText(data.get(position * 2).title);
			temp.orgPrice1.setText(data.get(position * 2).favcount);
			temp.item1.setOnClickListener(new ItemClickListener(context, data.get(position * 2)).setclickmode(clickmode, 0));
			// Example: with 5 items, row 2 pairs index 4 with index 5, and since 5 is not below 5,
			// the placeholder is used.
			if (position * 2 + 1 < data.size())
			{

				ImageLoader.getInstance().displayImage(data.get(position * 2 + 1).picURL, temp.img2);
				temp.mone2.setText(data.get(position * 2 + 1).nowPrice);
				temp.title2.setText(data.get(position * 2 + 1).title);
				temp.orgPrice2.setText(data.get(position * 2 + 1).favcount);
				temp.item2.setOnClickListener(new ItemClickListener(context, data.get(position * 2 + 1)).setclickmode(clickmode, 0));
			} else
			{
				// The placeholder reuses item 0, which exists whenever at least one row is shown.
				ImageLoader.getInstance().displayImage(data.get(0).picURL, temp.img2);
				// 最后一个如果不够放置第二个，那么就显示第一个的内容
				temp.mone2.setText(data.get(0).nowPrice);
				temp.title2.setText(data.get(0).title);
				temp.orgPrice2.setText(data.get(0).favcount);
				temp.item2.setOnClickListener(new ItemClickListener(context, data.get(0)).setclickmode(clickmode, 0));
			}
			// INVISIBLE rather than GONE keeps the second slot's space in the layout.
			if (position * 2 + 1 < data.size())
			{
				temp.item2.setVisibility(View.VISIBLE);
			} else
			{
				temp.item2.setVisibility(View.INVISIBLE);
			}

		} else
		{

			// 这个位置上没有项目布局
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_chuangyishenghuo, parent, false);
			ProductBeanViews pbv = new ProductBeanViews();

			ImageView img1 = (ImageView) convertView.findViewById(R.id.itemimg1);
			// One params object is shared by both images. Example: a screen width of 1080 gives an
			// image height of 530.
			RelativeLayout.LayoutParams nfparam = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, screenwith / 2 - 10);
			img1.setLayoutParams(nfparam);
			ImageLoader.getInstance().displayImage(data.get(position * 2).picURL, img1);
			pbv.img1 = img1;
			TextView title1 = (TextView) convertView.findViewById(R.id.itemtitle1);
			title1.setText(data.get(position * 2).title);
			pbv.title1 = title1;

			TextView price1 = (TextView) convertView.findViewById(R.id.itemprice1);
			price1.setText(data.get(position * 2).nowPrice);
			pbv.mone1 = price1;
			TextView orgprice1 = (TextView) convertView.findViewById(R.id.itemorgprice1);
			orgprice1.setText(data.get(position * 2).favcount);
			pbv.orgPrice1 = orgprice1;
			View item1 = (View) convertView.findViewById(R.id.item1);
			item1.setOnClickListener(new ItemClickListener(context, data.get(position * 2)).setclickmode(clickmode, 0));
			pbv.item1 = item1;

			// New rows fill the second slot the same way recycled rows do, storing its views in
			// the tag in both cases.
			if (position * 2 + 1 < data.size())
			{
				ImageView img2 = (ImageView) convertView.findViewById(R.id.itemimg2);
				img2.setLayoutParams(nfparam);

				ImageLoader.getInstance().displayImage(data.get(position * 2 + 1).picURL, img2);
				pbv.img2 = img2;

				TextView title2 = (TextView) convertView.findViewById(R.id.itemtitle2);
				title2.setText(data.get(position * 2 + 1).title);
				pbv.title2 = title2;

				TextView price2 = (TextView) convertView.findViewById(R.id.itemprice2);
				price2.setText(data.get(position * 2 + 1).nowPrice);
				pbv.mone2 = price2;

				TextView orgprice2 = (TextView) convertView.findViewById(R.id.itemorgprice2);
				orgprice2.setText(data.get(position * 2 + 1).favcount);
				pbv.orgPrice2 = orgprice2;

				View item2 = (View) convertView.findViewById(R.id.item2);
				item2.setOnClickListener(new ItemClickListener(context, data.get(position * 2 + 1)).setclickmode(clickmode, 0));
				pbv.item2 = item2;
			} else
			{
				ImageView img2 = (ImageView) convertView.findViewById(R.id.itemimg2);
				img2.setLayoutParams(nfparam);

				ImageLoader.getInstance().displayImage(data.get(0).picURL, img2);
				pbv.img2 = img2;

				// 最后一个如果不够放置第二个，那么就显示第一个的内容
				TextView title2 = (TextView) convertView.findViewById(R.id.itemtitle2);
				title2.setText(data.get(0).title);
				pbv.title2 = title2;

				TextView price2 = (TextView) convertView.findViewById(R.id.itemprice2);
				price2.setText(data.get(0).nowPrice);
				pbv.mone2 = price2;

				TextView orgprice2 = (TextView) convertView.findViewById(R.id.itemorgprice2);
				orgprice2.setText(data.get(0).favcount);
				pbv.orgPrice2 = orgprice2;

				View item2 = (View) convertView.findViewById(R.id.item2);
				item2.setOnClickListener(new ItemClickListener(context, data.get(0)).setclickmode(clickmode, 0));
				pbv.item2 = item2;
			}
			if (position * 2 + 1 < data.size())
			{
				pbv.item2.setVisibility(View.VISIBLE);
			} else
			{
				pbv.item2.setVisibility(View.INVISIBLE);
			}
			// Records on the row's tag the mode read when the adapter was built.
			pbv.displaymode = mode;
			convertView.setTag(pbv);
		}
		return convertView;
	}
}
