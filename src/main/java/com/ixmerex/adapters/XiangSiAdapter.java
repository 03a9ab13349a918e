/*
 * Binds ProductBean entries to listitem_xiangsi rows showing an image, title, current and original
 * price, and a badge whose text and background depend on the sign of favcount. A new row caches
 * its views in a ProductBeanViews holder tag. Recycled rows reuse that holder and rebind the same
 * fields. Every row, new or recycled, gets a new ItemClickListener for its current product with
 * the fixed click mode 100.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.bean.ProductBeanViews;
import com.ixmerex.util.ItemClickListener;

import java.util.List;

public class XiangSiAdapter extends BaseAdapter {
	
	private Context context=null;
	public List<ProductBean> data=null;

	public XiangSiAdapter(Context context,List<ProductBean> data){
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
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		if (convertView == null) {
			// With a null root, the inflated layout's own layout_ attributes are not applied
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_xiangsi, null);
			ProductBeanViews pbv=new ProductBeanViews();
			ImageView img=(ImageView)convertView.findViewById(R.id.itemimg);
			pbv.img1=img;
			TextView title=(TextView)convertView.findViewById(R.id.itemtitle);
			pbv.title1=title;
			TextView nowprice=(TextView)convertView.findViewById(R.id.nowprice);
			pbv.mone1=nowprice;
			TextView orgprice=(TextView)convertView.findViewById(R.id.orgprice);
			pbv.orgPrice1=orgprice;
			TextView bijiao=(TextView)convertView.findViewById(R.id.bijiao);
			pbv.discount1=bijiao;
			
			ImageLoader.getInstance().displayImage(data.get(position).picURL, pbv.img1);
			pbv.mone1.setText(data.get(position).nowPrice);
			pbv.title1.setText(data.get(position).title);
			// The sign of favcount picks the badge. A value of 12.5 gives "省12.5" on bijiao_low, 0
			// gives "价格持平" on bijiao_equal, and -3 gives "贵3.0" on bijiao_hight. Double's string
			// form always prints a decimal part.
			Double tempchajia=Double.valueOf(data.get(position).favcount);
			String tempdiscount;
			if(tempchajia>0){
				tempdiscount="省"+tempchajia;
				pbv.discount1.setBackgroundResource(R.drawable.bijiao_low);
			}else if(tempchajia==0){
				tempdiscount="价格持平";
				pbv.discount1.setBackgroundResource(R.drawable.bijiao_equal);
			}else{
				// Negating the value turns the badge number into a positive amount.
				tempdiscount="贵"+-tempchajia;
				pbv.discount1.setBackgroundResource(R.drawable.bijiao_hight);
			}
			pbv.discount1.setText(tempdiscount);
			pbv.orgPrice1.setText(data.get(position).orgPrice);		
			convertView.setTag(pbv);
				    
        } else {
        	
			// This branch repeats the binding from the build branch, so any change to how a row
			// looks must be made in both.
			ProductBeanViews temp=(ProductBeanViews)convertView.getTag();
			ImageLoader.getInstance().displayImage(data.get(position).picURL, temp.img1);
			temp.mone1.setText(data.get(position).nowPrice);
			temp.title1.setText(data.get(position).title);
			Double tempchajia=Double.valueOf(data.get(position).favcount);
			String tempdiscount;
			if(tempchajia>0){
				tempdiscount="省"+tempchajia;
				temp.discount1.setBackgroundResource(R.drawable.bijiao_low);
			}else if(tempchajia==0){
				tempdiscount="价格持平";
				temp.discount1.setBackgroundResource(R.drawable.bijiao_equal);
			}else{
				tempdiscount="贵"+-tempchajia;
				temp.discount1.setBackgroundResource(R.drawable.bijiao_hight);
			}
			temp.discount1.setText(tempdiscount);
			temp.orgPrice1.setText(data.get(position).orgPrice);
					
        }
		// Set outside both branches so it is applied whether the row is new or recycled, and
		// always points at the product now shown.
		convertView.setOnClickListener(new ItemClickListener(context,data.get(position)).setclickmode(100, 0));

		return convertView;
	}
	
}
