/*
 * Builds the home screen as a tabbed pager of product categories. Eleven titles are paired by
 * index with eleven pages. Index 0 is a HomeFrg, and every other index is a GeneralListFrg in mode
 * 1 with its own type code, all sharing the same callback. setDisplayMode passes a layout change
 * to the current page and its neighbours, casting each by index. onDetach clears the Fragment base
 * class's child manager field through reflection.
 */
package com.ixmerex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.nineproject.R;
import com.alnolio.NFViewPager;
import com.ixmerex.util.IGeneralCallback;
import com.ixmerex.util.MyHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFrameFrg extends Fragment{
	private NFViewPager viewpagercontent=null;
	private List<String> mData=null;
	private List<Fragment> mCZGFragment=null;
	private ViewPager viewPager=null;
	private IGeneralCallback callback=null;
	
	public HomeFrameFrg setCallback(IGeneralCallback callback)
	{
		this.callback=callback;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frg_value, container, false);
		viewpagercontent=(NFViewPager)view.findViewById(R.id.chaozhigoucontent);
		// mData and mCZGFragment must stay the same length and order, since title i labels
		// fragment i.
		mData=new ArrayList<String>();
		mCZGFragment=new ArrayList<Fragment>();
		mData.add("全部");
		mData.add("零食");
		mData.add("女装");
		mData.add("男装");
		mData.add("鞋包");
		mData.add("数码");
		mData.add("美妆");
		mData.add("配饰");
		mData.add("家居");
		mData.add("母婴");
		mData.add("其他");
		// Type codes do not follow tab order: for example "零食" at index 1 uses type 9, while "女装"
		// at index 2 uses type 2.
		mCZGFragment.add(new HomeFrg().setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(9).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(2).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(3).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(6).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(1).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(8).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(7).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(4).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(5).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().setmode(1).settype(10).setCallback(callback));
		// Sizes scale with the screen: a 1080 px width gives 1080*3/100 = 32, and a 1920 px height
		// gives (int)(1.5*1920/200.0) = 14.
		viewpagercontent.init(5001, mData, mCZGFragment, getChildFragmentManager(), 2, (MyHelper.screenwidth*3/100), MyHelper.screenwidth*3/100, (int)(1.5*MyHelper.screenheight/200.0), (int)(1.5*MyHelper.screenheight/200.0), Color.rgb(222, 241, 253), Color.rgb(51, 158, 226), Color.rgb(102, 102, 102), Color.rgb(51, 158, 226), 16.0F);
		// Kept so setDisplayMode can read the current tab index.
		viewPager=viewpagercontent.getViewPager();
		return view;
	}
	
	// 同时更新当前页及相邻页的显示模式
	public void setDisplayMode(int mode)
	{
		// Index 0 must be cast to HomeFrg and any other index to GeneralListFrg. On tab 0 this
		// updates tabs 0 and 1, and on tab 10 it updates tabs 10 and 9. A list page that has not
		// finished loading ignores the call.
		int currentIndex=viewPager.getCurrentItem();
		if(currentIndex==0)
		{
			((HomeFrg)mCZGFragment.get(currentIndex)).setDisplayMode(mode);
		}
		else
		{
			((GeneralListFrg)mCZGFragment.get(currentIndex)).setDisplayMode(mode);
		}
		
		if(currentIndex-1>=0)
		{
			if(currentIndex-1==0)
			{
				((HomeFrg)mCZGFragment.get(currentIndex-1)).setDisplayMode(mode);
			}
			else
			{
				((GeneralListFrg)mCZGFragment.get(currentIndex-1)).setDisplayMode(mode);
			}
		}
		if(currentIndex+1<mCZGFragment.size())
		{
			if(currentIndex+1==0)
			{
				((HomeFrg)mCZGFragment.get(currentIndex+1)).setDisplayMode(mode);
			}
			else
			{
				((GeneralListFrg)mCZGFragment.get(currentIndex+1)).setDisplayMode(mode);
			}
		}
	}
	
	@Override  
    public void onDetach() {  
        super.onDetach();  
        // 清除子FragmentManager，避免再次附加时使用已失效的实例
        try {  
            // The field is looked up by name, and a missing or inaccessible field is rethrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");  
            childFragmentManager.setAccessible(true);  
            childFragmentManager.set(this, null);  
        } catch (NoSuchFieldException e) {  
            throw new RuntimeException(e);  
        } catch (IllegalAccessException e) {  
            throw new RuntimeException(e);  
        }  
    } 
	
}
