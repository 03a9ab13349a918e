/*
 * Builds a tabbed list screen from the launching intent: one tab title and one GeneralListFrg per
 * index up to itemcount. All tabs share the mode extra, and each gets its own type and typecode.
 * The tabs report scroll direction through mcallback, which moves the title header by scrolling
 * the outer layout. flag records which way it last moved, so repeated gestures in the same
 * direction do nothing.
 */
package com.ixmerex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nineproject.R;
import com.alnolio.NFScrollableLinearLayout;
import com.alnolio.NFViewPager;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.MyHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JinRiShangXinFrg extends Fragment {
	private ImageView imgBack=null;
	private ImageView imgchangemode=null;
	private TextView txtTitle=null;
	private NFViewPager nfViewPager=null;
	private ViewPager viewPager=null;
	private FrameLayout header;
	private int mHeaderHight=0;
	/**
	 * 0 before nfup has run, or after nfdown; 1 after nfup. Each method acts only from the other
	 * state.
	 */
	private int flag=0;
	private List<String> mTempData=new ArrayList<String>();
	private List<Fragment> mTempFragments=new ArrayList<Fragment>();
	private NFScrollableLinearLayout nfscroll=null;
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frg_jinrishangxin, container,false);
		Intent intent=getActivity().getIntent();
		int itemcount=intent.getIntExtra("itemcount", 0);
		// Missing extras default to mode 15, no tabs and the first tab selected. HomeFrg's
		// category download sends mode 15 and itemcount but no currentindex.
		int mode=intent.getIntExtra("mode", 15);
		int currentindex=intent.getIntExtra("currentindex", 0);
		for(int i=0;i<itemcount;i++){
			mTempData.add(intent.getStringExtra("toubu"+i));
			mTempFragments.add(new GeneralListFrg().setmode(mode)
					.settype(intent.getIntExtra("type"+i, 0)).settypecode(intent.getStringExtra("typecode"+i)).setCallback(mcallback));
		}
		nfscroll=(NFScrollableLinearLayout)view.findViewById(R.id.nfscroller);
		//initial variables
		header=(FrameLayout)view.findViewById(R.id.itemlistheader);
		txtTitle=(TextView)view.findViewById(R.id.itemlisttitile);
		imgBack=(ImageView)view.findViewById(R.id.itemlistback);
		imgchangemode=(ImageView)view.findViewById(R.id.itemlistchangemode);
		nfViewPager=(NFViewPager)view.findViewById(R.id.fenleiviewpager);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		Intent it=getActivity().getIntent();
		String title=it.getStringExtra("title");
		txtTitle.setText(title);

		// Size arguments scale with the screen: on a 1080 by 1920 pixel screen, width*6/100 gives
		// 64, and (int)(1.5*1920/200) gives 14, the latter computed in floating point and then
		// truncated.
		nfViewPager.init(5000, mTempData,mTempFragments,getChildFragmentManager(),
				2, MyHelper.screenwidth*6/100,MyHelper.screenwidth*6/100,(int)(1.5*MyHelper.screenheight/200),(int)(1.5*MyHelper.screenheight/200),Color.rgb(222, 241, 253),Color.rgb(51, 158, 226),Color.rgb(102, 102, 102),Color.rgb(51, 158, 226), 16);
		viewPager=nfViewPager.getViewPager();
		
		nfViewPager.setNFCurrentItem(currentindex);
		
		MyHelper.measureView(header, 2);
		mHeaderHight=header.getMeasuredHeight();
		// A negative bottom padding equal to the measured header height gives the scrolling
		// content that much extra room below.
		nfscroll.setPadding(0, 0, 0, -mHeaderHight);
		return view;
	}
	/**
	 * Field initialisers run before onCreateView, so this callback is already set when the tab
	 * fragments receive it above.
	 */
	private IGeneralCallback mcallback=new IGeneralCallback() {
		@Override
		public void up() {
			nfup();
		}
		@Override
		public void down() {
			nfdown();
		}
	};
	private void nfup(){
		if(flag==0){
			int mianheaderheight=header.getHeight();
			// Both moves use the header's current height and 800 as the last argument; nfdown
			// starts from that height and passes its negative, mirroring this call.
			nfscroll.NFScroll(0, 0, 0, mianheaderheight, 800);
			flag=1;
		}
	}
	private void nfdown(){
		if(flag==1){
			int mianheaderheight=header.getHeight();
			nfscroll.NFScroll(0, mianheaderheight, 0, -mianheaderheight, 800);
			flag=0;
		}
	}
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager=Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
