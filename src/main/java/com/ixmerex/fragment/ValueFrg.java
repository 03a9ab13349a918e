/*
 * Hosts a tabbed pager of eleven GeneralListFrg pages, one per category label, each built with its
 * own type code and the same callback. onCreateView fills the label list and the page list in
 * matching order, so label i titles page i. setDisplayMode uses the pager's current index into
 * that same page list. onDetach clears the support Fragment's private child manager field by
 * reflection.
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

public class ValueFrg extends Fragment{
	private NFViewPager viewpagercontent=null;
	private List<String> mData=null;
	private List<Fragment> mCZGFragment=null;
	private ViewPager viewPager=null;
	/**
	 * Passed to each page when onCreateView builds it, so setCallback must be called before the
	 * view is created.
	 */
	private IGeneralCallback callback=null;
	public ValueFrg() {
	}
	public ValueFrg setCallback(IGeneralCallback callback){
		this.callback=callback;
		return this;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frg_value,container,false);
		viewpagercontent=(NFViewPager) view.findViewById(R.id.chaozhigoucontent);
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
		// Type codes do not follow tab order: the second tab uses type 9 and the last uses type
		// 10.
		mCZGFragment.add(new GeneralListFrg().settype(0).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(9).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(2).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(3).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(6).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(1).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(8).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(7).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(4).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(5).setCallback(callback));
		mCZGFragment.add(new GeneralListFrg().settype(10).setCallback(callback));
		// The child fragment manager makes the pages nested fragments of this one. The sizes scale
		// with the screen: 3% of a 1080-pixel width is 32, and 1.5 × 1920 / 200 truncates to 14.
		viewpagercontent.init(5001, mData, mCZGFragment, getChildFragmentManager(), 2,MyHelper.screenwidth*3/100,MyHelper.screenwidth*3/100,(int)(1.5*MyHelper.screenheight/200.0),(int)(1.5*MyHelper.screenheight/200.0),Color.rgb(222, 241, 253), Color.rgb(	51, 158, 226), Color.rgb(102, 102, 102), Color.rgb(51, 158, 226),16.0f);
		viewPager=viewpagercontent.getViewPager();
		return view;
	}
	
	/**
	 * Updates the current page and its immediate neighbours. At index 0 only pages 0 and 1 change,
	 * and at index 10 only pages 9 and 10; pages further away keep their old mode.
	 */
	public void setDisplayMode(int mode){
		int currentIndex=this.viewPager.getCurrentItem();
		((GeneralListFrg)mCZGFragment.get(currentIndex)).setDisplayMode(mode);
		if(currentIndex-1>=0){
			((GeneralListFrg)mCZGFragment.get(currentIndex-1)).setDisplayMode(mode);
		}
		if(currentIndex+1<mCZGFragment.size()){
			((GeneralListFrg)mCZGFragment.get(currentIndex+1)).setDisplayMode(mode);
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Sets the support library's private mChildFragmentManager field to null after detaching,
		// so a later attach does not keep the earlier manager. A missing or inaccessible field
		// surfaces as a RuntimeException.
		try {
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
