/*
 * Binds a list of ProductBean entries to rows showing title, type, update time, picture,
 * description and a count, and wires two kinds of click. The first bind of a row inflates the
 * layout and stores its views in a NewBrandBeanViews tag; later binds of a recycled row read that
 * tag and overwrite the same fields. Pictures load from picURL through the shared
 * MainActivity.mImageLoader. The more field picks the action button: "0" opens the product through
 * ItemClickListener, and any other value opens ItemListActivity with that value parsed as a
 * numeric type.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nineproject.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.bean.NewBrandBeanViews;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.util.ItemClickListener;

import java.util.List;

public class NewBrandAdapter extends BaseAdapter {

	private Context context=null;
	/**
	 * Public and read directly by getCount and getView, so it must be non-null, and a change to it
	 * should be followed by a refresh of the list.
	 */
	public List<ProductBean> data=null;
	
	public NewBrandAdapter(Context context,List<ProductBean> data)
	{
		this.context=context;
		this.data=data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so code that needs the product must read data by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(null!=convertView)
		{
			// The cast relies on every recycled view having come from the inflate branch below,
			// which sets the tag at its end.
			NewBrandBeanViews temp=(NewBrandBeanViews)convertView.getTag();
			temp.title.setText(data.get(position).title);
			temp.type.setText(data.get(position).type);
			temp.updatetime.setText(data.get(position).updatetime);
			
			ImageLoader mImageLoader = MainActivity.mImageLoader;
			// getInstance is static, so the call goes to the library's shared loader whatever
			// mImageLoader holds. The image is loaded asynchronously.
			mImageLoader.getInstance().displayImage(data.get(position).picURL,temp.itemimg);
			
			temp.discription.setText(data.get(position).description);
			temp.sold.setText(data.get(position).favcount);
			// Listeners are replaced on each bind so a recycled row acts on its new product rather
			// than the one it showed before.
			if("0".equals(data.get(position).more))
			{
				temp.more.setText("立即购买");
				temp.more.setOnClickListener(new ItemClickListener(context,data.get(position)));
			}
			else
			{
				temp.more.setText("更多推荐");
				temp.more.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context, ItemListActivity.class);
						it.putExtra("title", "更多推荐");
						it.putExtra("mode", 16);
						// If more is null or not a decimal integer, Integer.valueOf throws
						// NumberFormatException when the button is clicked. The value "0" never
						// reaches here because it takes the other branch.
						it.putExtra("type", Integer.valueOf(data.get(position).more));
						context.startActivity(it);
					}
				});
			}
			
			// The whole row opens the same product as the buy button.
			convertView.setOnClickListener(new ItemClickListener(context, data.get(position)));
		}
		else
		{
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_newbrand, parent,false);
			
			NewBrandBeanViews pbv=new NewBrandBeanViews();
			
			TextView title=(TextView)convertView.findViewById(R.id.title);
			title.setText(data.get(position).title);
			pbv.title=title;
			
			TextView type=(TextView)convertView.findViewById(R.id.type);
			type.setText(data.get(position).type);
			pbv.type=type;
			
			TextView updatetime=(TextView)convertView.findViewById(R.id.updatetime);
			updatetime.setText(data.get(position).updatetime);
			pbv.updatetime=updatetime;
			
			ImageView itemimg=(ImageView)convertView.findViewById(R.id.itemimg);
			ImageLoader mImageLoader = MainActivity.mImageLoader;
			mImageLoader.getInstance().displayImage(data.get(position).picURL,itemimg);
			pbv.itemimg=itemimg;
			
			TextView discription=(TextView)convertView.findViewById(R.id.discription);
			discription.setText(data.get(position).description);
			pbv.discription=discription;
			
			TextView sold=(TextView)convertView.findViewById(R.id.sold);
			sold.setText(data.get(position).favcount);
			pbv.sold=sold;
			
			TextView more=(TextView)convertView.findViewById(R.id.more);
			if("0".equals(data.get(position).more))
			{
				more.setText("立即购买");
				more.setOnClickListener(new ItemClickListener(context,data.get(position)));
			}
			else
			{
				more.setText("更多推荐");
				more.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context, ItemListActivity.class);
						it.putExtra("title", "更多推荐");
						it.putExtra("mode", 16);
						it.putExtra("type", Integer.valueOf(data.get(position).more));
						context.startActivity(it);
					}
				});
			}
			pbv.more=more;
			
			convertView.setOnClickListener(new ItemClickListener(context, data.get(position)));
			
			// Setting the tag is what lets the recycled branch above skip the findViewById
			// lookups.
			convertView.setTag(pbv);
		}
		return convertView;
	}
}
