/*
 * Shows a list of products in one of two layouts, chosen by the "displaymode" value read from
 * MyHelper.share when the adapter is built. In mode 0 each row shows one product; in mode 1 each
 * row pairs two consecutive products. getView reuses a recycled row only if the ProductBeanViews
 * holder in its tag was built for the current mode. Otherwise it inflates the layout for that
 * mode, fills it, and stores a new holder in the tag. Each bind attaches a fresh ItemClickListener
 * that carries the product and the adapter's clickmode.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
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
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.util.ItemClickListener;
import com.ixmerex.util.MyHelper;

import java.util.List;

public class GeneralAdapter extends BaseAdapter{
	private Context context=null;
	/**
	 * Read once from the saved preference, with 0 as the default. getCount and getView read it on
	 * every call, so changing this public field changes both the row count and which layout is
	 * bound.
	 */
	public int mode=0;
	public List<ProductBean> data=null;
	/**
	 * Copied once from MyHelper.screenwidth and used only to size the product images in the
	 * two-per-row layout.
	 */
	private int screenwith=0;
	private boolean isAdded=false;
	/**
	 * Passed with a fixed 0 to every ItemClickListener created in getView.
	 */
	private int clickmode=0;
	public GeneralAdapter(Context context,List<ProductBean>data){
		this.context=context;
		this.data=data;
		mode=MyHelper.share.getInt("displaymode", 0);
		screenwith=MyHelper.screenwidth;
	}
	/**
	 * Returns this so it can be chained after the constructor. It only affects listeners created
	 * by later getView calls.
	 */
	public GeneralAdapter setclickmode(int m){
		this.clickmode=m;
		return this;
	}
	/**
	 * Row count for each mode: with 5 products, mode 0 gives 5 rows and mode 1 gives (5+1)/2 = 3
	 * rows. The last of those 3 rows holds only product 4.
	 */
	@Override
	public int getCount() {
		// mode 1 shows two products per row
		return mode==0?data.size():(data.size()+1)/2;
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	/**
	 * Returns the row position, which in mode 1 is not the product index.
	 */
	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertview, ViewGroup parent) {
		
			// The two modes inflate different layouts with different child views. A recycled row
			// built for the other mode, or a null convertview, goes to the inflate branch below
			// instead of being rebound.
			if(convertview!=null&&((ProductBeanViews)convertview.getTag()).displaymode==mode){
				if(mode==1){
					Log.i("xsg", "1");
					ProductBeanViews temp=(ProductBeanViews)convertview.getTag();
					// Row index maps to product indices index*2 and index*2+1, so row 1 shows
					// products 2 and 3.
					ImageLoader.getInstance().displayImage(data.get(index*2).picURL, temp.img1);
					temp.mone1.setText(data.get(index*2).nowPrice);
					temp.title1.setText(data.get(index*2).title);
					temp.discount1.setText(data.get(index*2).discount);
					temp.orgPrice1.setText(data.get(index*2).orgPrice);
					// The listener is replaced on every bind so that a recycled row opens the
					// product it now shows, not the one it was first built for.
					temp.item1.setOnClickListener(new ItemClickListener(context,data.get(index*2)).setclickmode(clickmode,0));
					if(index*2+1<data.size()){
						Log.i("xsg", "2");
						ImageLoader.getInstance().displayImage(data.get(index*2+1).picURL, temp.img2);
						temp.mone2.setText(data.get(index*2+1).nowPrice);
						temp.title2.setText(data.get(index*2+1).title);
						temp.discount2.setText(data.get(index*2+1).discount);
						temp.orgPrice2.setText(data.get(index*2+1).orgPrice);
						temp.item2.setOnClickListener(new ItemClickListener(context,data.get(index*2+1)).setclickmode(clickmode,0));
					}else{
						Log.i("xsg", "3");
						ImageLoader.getInstance().displayImage(data.get(0).picURL, temp.img2);
						temp.mone2.setText(data.get(0).nowPrice);
						temp.title2.setText(data.get(0).title);
						temp.discount2.setText(data.get(0).discount);
						temp.orgPrice2.setText(data.get(0).orgPrice);
						temp.item2.setOnClickListener(new ItemClickListener(context,data.get(0)).setclickmode(clickmode,0));
					}
					// Visibility is reset on every bind because a recycled row may have been
					// hidden before. INVISIBLE keeps the slot's space in the layout, so the lone
					// first product keeps its place.
					temp.item2.setVisibility( (index*2+1)<data.size()? View.VISIBLE:View.INVISIBLE );
				}else{
					Log.i("xsg", "4");
					ProductBeanViews temp=(ProductBeanViews)convertview.getTag();
					ImageLoader.getInstance().displayImage(data.get(index).picURL, temp.img1);
					temp.mone1.setText(data.get(index).nowPrice);
					temp.title1.setText(data.get(index).title);
					// Only the one-per-row layout appends this fixed suffix to the discount text.
					temp.discount1.setText(data.get(index).discount+"/包邮");
					temp.orgPrice1.setText(data.get(index).orgPrice);
					temp.item1.setOnClickListener(new ItemClickListener(context,data.get(index)).setclickmode(clickmode,0));
				}
			}else{
				if(mode==1){
					Log.i("xsg", "5");
					convertview=LayoutInflater.from(context).inflate(R.layout.listitem_general,parent,false);
					ProductBeanViews pbv=new ProductBeanViews();
					ImageView img1=(ImageView)convertview.findViewById(R.id.itemimg1);
					// Image height is half the screen width minus 10 px; for example, a 1080 px
					// screen gives 530. The same params object is given to both images. It is set
					// only here at inflation, and recycled rows keep it.
					RelativeLayout.LayoutParams nfparam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,screenwith/2-10);
					img1.setLayoutParams(nfparam);
					MainActivity.mImageLoader.getInstance().displayImage(data.get(index*2).picURL, img1);
					pbv.img1=img1;
					
					TextView title1=(TextView)convertview.findViewById(R.id.itemtitle1);
					title1.setText(data.get(index*2).title);
					pbv.title1=title1;
					
					TextView price1=(TextView)convertview.findViewById(R.id.itemprice1);
					price1.setText(data.get(index*2).nowPrice);
					pbv.mone1=price1;
					
					TextView orgprice1=(TextView)convertview.findViewById(R.id.itemorgprice1);
					// Draws the original price struck through. This is set once per inflated view
					// and stays with the TextView when the row is recycled.
					orgprice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					orgprice1.setText(data.get(index*2).orgPrice);
					pbv.orgPrice1=orgprice1;
					
					TextView discount1=(TextView)convertview.findViewById(R.id.itemdiscount1);
					discount1.setText(data.get(index*2).discount);
					pbv.discount1=discount1;
					
					View item1=convertview.findViewById(R.id.item1);
					item1.setOnClickListener(new ItemClickListener(context,data.get(index*2)).setclickmode(clickmode,0));
					pbv.item1=item1;
					
					// Worked case: with 5 products, row 2 has index*2+1 = 5, which is not below 5,
					// so the else branch runs.
					if(index*2+1<data.size()){
						Log.i("xsg", "6");
						ImageView img2=(ImageView)convertview.findViewById(R.id.itemimg2);
						img2.setLayoutParams(nfparam);
						MainActivity.mImageLoader.getInstance().displayImage(data.get(index*2+1).picURL, img2);
						pbv.img2=img2;
						
						TextView title2=(TextView)convertview.findViewById(R.id.itemtitle2);
						title2.setText(data.get(index*2+1).title);
						pbv.title2=title2;
						
						TextView price2=(TextView)convertview.findViewById(R.id.itemprice2);
						price2.setText(data.get(index*2+1).nowPrice);
						pbv.mone2=price2;
						
						TextView orgprice2=(TextView)convertview.findViewById(R.id.itemorgprice2);
						orgprice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						orgprice2.setText(data.get(index*2+1).orgPrice);
						pbv.orgPrice2=orgprice2;
						
						TextView discount2=(TextView)convertview.findViewById(R.id.itemdiscount2);
						discount2.setText(data.get(index*2+1).discount);
						pbv.discount2=discount2;
						
						View item2=convertview.findViewById(R.id.item2);
						item2.setOnClickListener(new ItemClickListener(context,data.get(index*2+1)).setclickmode(clickmode,0));
						pbv.item2=item2;
					}else{
						// odd count: fill the second slot with the first product, it is hidden below
						Log.i("xsg", "7");
						ImageView img2=(ImageView)convertview.findViewById(R.id.itemimg2);
						img2.setLayoutParams(nfparam);
						MainActivity.mImageLoader.getInstance().displayImage(data.get(0).picURL, img2);
						pbv.img2=img2;
						
						TextView title2=(TextView)convertview.findViewById(R.id.itemtitle2);
						title2.setText(data.get(0).title);
						pbv.title2=title2;
						
						TextView price2=(TextView)convertview.findViewById(R.id.itemprice2);
						price2.setText(data.get(0).nowPrice);
						pbv.mone2=price2;
						
						TextView orgprice2=(TextView)convertview.findViewById(R.id.itemorgprice2);
						orgprice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						orgprice2.setText(data.get(0).orgPrice);
						pbv.orgPrice2=orgprice2;
						
						TextView discount2=(TextView)convertview.findViewById(R.id.itemdiscount2);
						discount2.setText(data.get(0).discount);
						pbv.discount2=discount2;
						
						View item2=convertview.findViewById(R.id.item2);
						item2.setOnClickListener(new ItemClickListener(context,data.get(0)).setclickmode(clickmode,0));
						
						pbv.item2=item2;
					}
					// The holder's item2 is set in both branches above, so this line can rely on
					// it.
					pbv.item2.setVisibility( (index*2+1)<data.size()? View.VISIBLE:View.INVISIBLE );
					// Recording the mode lets the reuse check at the top of getView match this row
					// to a later call.
					pbv.displaymode=mode;
					convertview.setTag(pbv);
				}else{
					Log.i("xsg", "8");
					// The one-per-row layout uses its own view ids and no image sizing. It also
					// has no separate item view: the whole row is the click target.
					convertview=LayoutInflater.from(context).inflate(R.layout.listitem_general_list,parent,false);
					ProductBeanViews pbv=new ProductBeanViews();
					
					ImageView img1=(ImageView)convertview.findViewById(R.id.itemimg);
					MainActivity.mImageLoader.getInstance().displayImage(data.get(index).picURL, img1);
					pbv.img1=img1;
					
					TextView title1=(TextView)convertview.findViewById(R.id.itemtitle);
					title1.setText(data.get(index).title);
					pbv.title1=title1;
					
					TextView price1=(TextView)convertview.findViewById(R.id.itemprice);
					price1.setText(data.get(index).nowPrice);
					pbv.mone1=price1;
					
					TextView orgprice1=(TextView)convertview.findViewById(R.id.itemorgprice);
					orgprice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					orgprice1.setText(data.get(index).orgPrice);
					pbv.orgPrice1=orgprice1;
					
					TextView discount1=(TextView)convertview.findViewById(R.id.itemdiscount);
					discount1.setText(data.get(index).discount+"/包邮");
					pbv.discount1=discount1;
					
					pbv.displaymode=mode;
					// item1 points to the whole row, so the rebind path replaces the row-level
					// click listener.
					pbv.item1=convertview;
					convertview.setOnClickListener(new ItemClickListener(context,data.get(index)).setclickmode(clickmode,0));
					convertview.setTag(pbv);
				}
			}
		
		
		// Returns either the rebound recycled view or the newly inflated one, and in both cases
		// its tag holds the holder for the current mode.
		return convertview;
	}
	
	
}
