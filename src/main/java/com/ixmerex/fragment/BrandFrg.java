/*
 * Hosts a tabbed pager of nine WorthListFrg pages, each built with a type number and the callback
 * given to setCallback. Titles in data and pages in ZDMFragment are paired by index, so both lists
 * must keep the same order and length. setCallback has to be called before onCreateView, because
 * the callback reaches each page only when the pages are built there. When the fragment detaches,
 * its private child fragment manager field is cleared by reflection.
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

public class BrandFrg extends Fragment 
{

	private NFViewPager viewPager;
	private ViewPager vp;
	private IGeneralCallback callback = null;

	/**
	 * Returns this so it can be chained, as in new BrandFrg().setCallback(cb).
	 */
	public BrandFrg setCallback(IGeneralCallback callback)
	{
		this.callback = callback;
		return this;
	}

	private List<Fragment> ZDMFragment = null;
	private List<String> data = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frg_value, container, false);
		viewPager = (NFViewPager) view.findViewById(R.id.chaozhigoucontent);
		// Both lists are rebuilt on every view creation, so each new view gets fresh page
		// instances.
		ZDMFragment = new ArrayList<Fragment>();
		data = new ArrayList<String>();

		data.add("最新上架");
		data.add("臭美妞");
		data.add("生活家");
		data.add("骚包男");
		data.add("吃不胖");
		data.add("魔法镜");
		data.add("爱运动");
		data.add("熊孩子");
		data.add("数码控");

		// Type numbers do not follow list order: the first page gets -1 and the last gets 1.
		ZDMFragment.add(new WorthListFrg().settype(-1).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(5).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(2).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(4).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(3).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(7).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(6).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(8).setCallback(callback));
		ZDMFragment.add(new WorthListFrg().settype(1).setCallback(callback));

		// Sizes come from MyHelper's screen dimensions with integer math; for example, a width of
		// 1080 gives 1080*3/100 = 32, and a height of 1920 gives (int)(1.5*1920/200) = 14. The
		// pages are managed by the child fragment manager, so they are nested in this fragment.
		viewPager.init(5001, data, ZDMFragment, getChildFragmentManager(), 2, MyHelper.screenwidth * 3 / 100,
				MyHelper.screenwidth * 3 / 100, (int) (1.5 * MyHelper.screenheight / 200),
				(int) (1.5 * MyHelper.screenheight / 200), Color.rgb(222, 241, 253), Color.rgb(51, 158, 226),
				Color.rgb(102, 102, 102), Color.rgb(51, 158, 226), 16f);

		vp = viewPager.getViewPager();

		return view;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		try
		{
			// Targets the support Fragment's private field "mChildFragmentManager" by name, and
			// sets it on this instance to null after super.onDetach().
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		}
		catch (NoSuchFieldException e)
		{
			// Either reflection failure is rethrown unchecked, so onDetach itself then throws.
			throw new RuntimeException(e);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}
}
