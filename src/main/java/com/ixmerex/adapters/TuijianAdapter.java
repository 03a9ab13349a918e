/*
 * Supplies product rows in one of two display modes, read from the "displaymode" preference when
 * the adapter is built. In mode 0 each row holds one ProductBean (listitem_tuijian_list). In mode
 * 1 each row holds two (listitem_tuijian), so row p covers data indices 2p and 2p+1. getCount and
 * getView both apply this mapping. Each row's ProductBeanViews tag records the mode it was built
 * in. A recycled view is reused only when that recorded mode equals the current one; otherwise a
 * new layout is inflated. Taps go to an ItemClickListener that carries the product and clickmode.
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

public class TuijianAdapter extends BaseAdapter {
	
	private Context context=null;
	/**
	 * Public, so it can change after construction. Row views built under the old mode then fail
	 * the mode check in getView and are inflated again.
	 */
	public int mode = 0;
	public List<ProductBean> data=null;
	private int screenwith=0;
	private boolean isAdded=false;

	/**
	 * Passed to every ItemClickListener created in getView. setclickmode returns this so it can be
	 * chained onto the constructor, and only rows bound after the call get the new value.
	 */
	private int clickmode=0;
	
	public TuijianAdapter setclickmode(int clickmode){
		this.clickmode=clickmode;
		return this;
	}
	
	public TuijianAdapter(Context context,List<ProductBean> data){
		this.context=context;
		this.data=data;
		// A missing preference falls back to 0, the one-product-per-row mode.
		mode=MyHelper.share.getInt("displaymode", 0);
		// The width is copied once here and used for the grid image height.
		screenwith=MyHelper.screenwidth;
		
	}

	@Override
	public int getCount() {
		// With 5 products, mode 0 gives 5 rows and mode 1 gives (5+1)/2 = 3 rows, the last of
		// which holds only index 4. An empty list gives 0 rows in either mode.
		return mode==0?data.size():(data.size()+1)/2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The tag is cast for any non-null convertView, so every view returned to this list must
		// carry a ProductBeanViews tag.
		if (convertView != null&&((ProductBeanViews)convertView.getTag()).displaymode==mode) {
			if(mode==1){
				ProductBeanViews temp=(ProductBeanViews)convertView.getTag();
				
				ImageLoader.getInstance().displayImage(data.get(position*2).picURL, temp.img1);
				temp.mone1.setText(data.get(position*2).nowPrice);
				temp.title1.setText(data.get(position*2).title);
				temp.discount1.setText(data.get(position*2).discount);
				temp.orgPrice1.setText(data.get(position*2).orgPrice);
				// A new listener is attached on each bind because the recycled view may now show a
				// different product.
				temp.item1.setOnClickListener(new ItemClickListener(context,data.get(position*2)).setclickmode(clickmode,0));
				
				// The second slot has a product only when 2p+1 is inside the list. With 5
				// products, row 2 has index 5 >= 5, so that slot is empty.
				if(position*2+1<data.size()){
					ImageLoader.getInstance().displayImage(data.get(position*2+1).picURL, temp.img2);
					temp.mone2.setText(data.get(position*2+1).nowPrice);
					temp.title2.setText(data.get(position*2+1).title);
					temp.discount2.setText(data.get(position*2+1).discount);
					temp.orgPrice2.setText(data.get(position*2+1).orgPrice);
					temp.item2.setOnClickListener(new ItemClickListener(context,data.get(position*2+1)).setclickmode(clickmode,0));
				}else{
					// When the second slot is empty, its views are filled from the first product
					// so they hold valid content, and the slot is then hidden below.
					ImageLoader.getInstance().displayImage(data.get(0).picURL, temp.img2);
					temp.mone2.setText(data.get(0).nowPrice);
					temp.title2.setText(data.get(0).title);
					temp.discount2.setText(data.get(0).discount);
					temp.orgPrice2.setText(data.get(0).orgPrice);
					temp.item2.setOnClickListener(new ItemClickListener(context,data.get(0)).setclickmode(clickmode,0));
				}
				
				if(position*2+1<data.size()){
					temp.item2.setVisibility(View.VISIBLE);
				}else{
					// INVISIBLE, unlike GONE, keeps the empty slot's space in the layout.
					temp.item2.setVisibility(View.INVISIBLE);
				} 
			}else{
				ProductBeanViews temp=(ProductBeanViews)convertView.getTag();
				ImageLoader.getInstance().displayImage(data.get(position).picURL, temp.img1);
				temp.mone1.setText(data.get(position).nowPrice);
				temp.title1.setText(data.get(position).title);
				// List mode adds the suffix "/包邮" to the discount, while grid mode shows it
				// unchanged. The build branch at 293 does the same, so both must change together.
				temp.discount1.setText(data.get(position).discount+"/包邮");
				temp.orgPrice1.setText(data.get(position).orgPrice);
				temp.item1.setOnClickListener(new ItemClickListener(context,data.get(position)).setclickmode(clickmode,0));
			}
			
			
        } else {
        	if(mode==1){
        		convertView = LayoutInflater.from(context).inflate(R.layout.listitem_tuijian,parent,false);
    			ProductBeanViews pbv=new ProductBeanViews();
    			
    			ImageView img1=(ImageView) convertView.findViewById(R.id.itemimg1);
    			// Image height is half the screen width minus 10 px, so 1080 gives 530. The same
    			// params object is applied to both images.
    			RelativeLayout.LayoutParams nfparam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, screenwith/2-10);
    			img1.setLayoutParams(nfparam);
    			ImageLoader.getInstance().displayImage(data.get(position*2).picURL, img1);
    			pbv.img1=img1;
    			TextView title1=(TextView) convertView.findViewById(R.id.itemtitle1);
    			title1.setText(data.get(position*2).title);
    			pbv.title1=title1;
    			TextView price1=(TextView) convertView.findViewById(R.id.itemprice1);
    			price1.setText(data.get(position*2).nowPrice);
    			pbv.mone1=price1;
    			TextView orgprice1=(TextView) convertView.findViewById(R.id.itemorgprice1);
    			orgprice1.setText(data.get(position*2).orgPrice);
    			pbv.orgPrice1=orgprice1;
    			TextView discount1=(TextView) convertView.findViewById(R.id.itemdiscount1);
    			discount1.setText(data.get(position*2).discount);
    			pbv.discount1=discount1;
    			View item1=(View) convertView.findViewById(R.id.item1);
    			item1.setOnClickListener(new ItemClickListener(context,data.get(position*2)).setclickmode(clickmode,0));
    			pbv.item1=item1;
    			// Both branches set every item2 holder field, so the reuse path never meets a null
    			// view.
    			if(position*2+1<data.size()){
    				ImageView img2=(ImageView) convertView.findViewById(R.id.itemimg2);
    				img2.setLayoutParams(nfparam);
    				 ImageLoader.getInstance().displayImage(data.get(position*2+1).picURL, img2);
    				pbv.img2=img2;
    				TextView title2=(TextView) convertView.findViewById(R.id.itemtitle2);
    				title2.setText(data.get(position*2+1).title);
    				pbv.title2=title2;
    				TextView price2=(TextView) convertView.findViewById(R.id.itemprice2);
    				price2.setText(data.get(position*2+1).nowPrice);
    				pbv.mone2=price2;
    				TextView orgprice2=(TextView) convertView.findViewById(R.id.itemorgprice2);
    				orgprice2.setText(data.get(position*2+1).orgPrice);
    				pbv.orgPrice2=orgprice2;
    				TextView discount2=(TextView) convertView.findViewById(R.id.itemdiscount2);
    				discount2.setText(data.get(position*2+1).discount);
    				pbv.discount2=discount2;
    				View item2=(View) convertView.findViewById(R.id.item2);
    				item2.setOnClickListener(new ItemClickListener(context,data.get(position*2+1)).setclickmode(clickmode,0));
    				pbv.item2=item2;
    			}else{
    				ImageView img2=(ImageView) convertView.findViewById(R.id.itemimg2);
    				img2.setLayoutParams(nfparam);
    				ImageLoader.getInstance().displayImage(data.get(0).picURL, img2);
    				pbv.img2=img2;
    				TextView title2=(TextView) convertView.findViewById(R.id.itemtitle2);
    				title2.setText(data.get(0).title);
    				pbv.title2=title2;
    				TextView price2=(TextView) convertView.findViewById(R.id.itemprice2);
    				price2.setText(data.get(0).nowPrice);
    				pbv.mone2=price2;
    				TextView orgprice2=(TextView) convertView.findViewById(R.id.itemorgprice2);
    				orgprice2.setText(data.get(0).orgPrice);
    				pbv.orgPrice2=orgprice2;
    				TextView discount2=(TextView) convertView.findViewById(R.id.itemdiscount2);
    				discount2.setText(data.get(0).discount);
    				pbv.discount2=discount2;
    				View item2=(View) convertView.findViewById(R.id.item2);
    				item2.setOnClickListener(new ItemClickListener(context,data.get(0)).setclickmode(clickmode,0));
    				pbv.item2=item2;
    			}
    			// Visibility is set after both slots are bound, using the same test as the reuse
    			// branch.
    			if(position*2+1<data.size()){
    				pbv.item2.setVisibility(View.VISIBLE);
    			}else{
    				pbv.item2.setVisibility(View.INVISIBLE);
    			}
    			// Records the layout's mode for the reuse check at the top of getView.
    			pbv.displaymode=mode;
    			convertView.setTag(pbv);
        	}else{
        		convertView = LayoutInflater.from(context).inflate(R.layout.listitem_tuijian_list,parent,false);
    			ProductBeanViews pbv=new ProductBeanViews();
    			ImageView img1=(ImageView) convertView.findViewById(R.id.itemimg);
    			ImageLoader.getInstance().displayImage(data.get(position).picURL, img1);
    			pbv.img1=img1;
    			TextView title1=(TextView) convertView.findViewById(R.id.itemtitle);
    			title1.setText(data.get(position).title);
    			pbv.title1=title1;
    			TextView price1=(TextView) convertView.findViewById(R.id.itemprice);
    			price1.setText(data.get(position).nowPrice);
    			pbv.mone1=price1;
    			TextView orgprice1=(TextView) convertView.findViewById(R.id.itemorgprice);
    			orgprice1.setText(data.get(position).orgPrice);
    			pbv.orgPrice1=orgprice1;
    			TextView discount1=(TextView) convertView.findViewById(R.id.itemdiscount);
    			discount1.setText(data.get(position).discount+"/包邮");
    			pbv.discount1=discount1;
    			pbv.displaymode=mode;
    			// In list mode the whole row is the clickable item, so the reuse branch's listener
    			// on item1 lands on the row view itself.
    			pbv.item1=convertView;
    			convertView.setOnClickListener(new ItemClickListener(context,data.get(position)).setclickmode(clickmode,0));
    			convertView.setTag(pbv);
    			
        	}
        } 
		return convertView;
	}
	
}
