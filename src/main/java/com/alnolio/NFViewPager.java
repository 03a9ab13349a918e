/*
 * Builds a tabbed pager as one vertical layout: a horizontally scrollable header of tappable text
 * titles with an underline indicator, and a ViewPager below it that shows the given fragments. The
 * constructor only creates empty containers, so init must be called once before the view is used.
 * During a swipe, the page change listener slides and resizes the indicator and scrolls the
 * header. It recolours the titles only after the pager settles on the page it recorded as
 * selected. Tapping a title moves the pager to that page, and setNFCurrentItem does the same but
 * recolours at once.
 */
package com.alnolio;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Child tree after init: mScrollViewHeader holds mHeaderContainer, which stacks mTitleContainer
 * (the titles) over mIndecatorContainer (holding the mIndecator bar). mViewPager sits below the
 * header and takes the rest of the height.
 */
public class NFViewPager extends LinearLayout
{
	private HorizontalScrollView mScrollViewHeader = null;
	private LinearLayout		 mHeaderContainer;
	private LinearLayout		 mTitleContainer;
	private LinearLayout		 mIndecatorContainer;
	private LinearLayout		 mIndecator;
	/**
	 * One TextView per title, in page order; the listeners index it with page positions, so there
	 * must be a title for every fragment.
	 */
	private List<TextView>		 mTitleList;
	/**
	 * Holds the same list object passed to init, which the adapter also reads.
	 */
	List<Fragment>				 mFragmentList;
	private int					 mHorizontialMargin = 0;

	private ViewPager			 mViewPager;

	/**
	 * Colours are ints set by init and stay 0 until then.
	 */
	private int					 titleSelectedColor = 0;
	private int					 titleUnselectedColor = 0;

	private Context				 context = null;

	/**
	 * Only creates the views and sets their orientations; nothing is added as a child until init
	 * runs.
	 */
	public NFViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);

		mHeaderContainer = null;
		mTitleContainer = null;
		mIndecatorContainer = null;
		mIndecator = null;
		mTitleList = null;
		mFragmentList = null;

		// Must exist before init, which appends a title to it for each string.
		mTitleList = new ArrayList<TextView>();

		mScrollViewHeader = new HorizontalScrollView(context);
		mScrollViewHeader.setHorizontalScrollBarEnabled(false);

		mHeaderContainer = new LinearLayout(context);
		mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
		
		mViewPager = new ViewPager(context);

		mTitleContainer = new LinearLayout(context);
		mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);

		mIndecatorContainer = new LinearLayout(context);
		mIndecatorContainer.setOrientation(LinearLayout.HORIZONTAL);

		mIndecator = new LinearLayout(context);
		mIndecator.setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * @param id
	 *            		ViewPager id
	 * @param textList
	 *            		上部标题内容,使用字符串列表
	 * @param frgList
	 *            		所使用的Fragment的引用列表
	 * @param frm
	 * 			 	上下文的Fragment管理器
	 * @param indecatorHeight
	 *            下部指示标高度(px)
	 * @param titleMarginRight
	 *            标签右侧margin(px)
	 * @param titleMarginLeft
	 *            标签左侧margin(px)
	 * @param titleMarginTop
	 *            标签上侧margin(px)
	 * @param titleMarginBottom
	 *            标签下侧margin(px)
	 * @param indecatorBackgroundColor
	 *            指示器背景颜色
	 * @param indecatorColor
	 *            下部指示标颜色
	 * @param titleUnselectedColor
	 *            上部标题没有选中颜色
	 * @param titleSelectedColor
	 *            上部标题选中颜色
	 * @param titleTextSize
	 *            上部标题的字体大小(sp)
	 */
	public void init(int id,List<String> textList,List<Fragment> frgList,FragmentManager frm,int indecatorHeight,int titleMarginLeft,int titleMarginRight,
			int titleMarginTop,int titleMarginBottom,int indecatorBackgroundColor,int indecatorColor,int titleUnselectedColor,int titleSelectedColor,float titleTextSize)
	{
		// The fragment pager adapter places fragments into its container by id, so the pager needs
		// one before it gets an adapter.
		mViewPager.setId(id);
		//0.2 设置选中和未选中是的字体颜色
		this.titleSelectedColor = titleSelectedColor;
		this.titleUnselectedColor = titleUnselectedColor;
		//0.3 设置Fragment列表
		mFragmentList = frgList;
		//1.添加上部标题
		LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each title gets a click listener for its own index, so tapping title i shows page i.
		for (int i = 0; i < textList.size(); i++)
		{
			TextView texttitle = new TextView(context);
			texttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
			texttitle.setText(textList.get(i));
			texttitle.setOnClickListener(new NFOnClickListener(i));
			// The margin arguments become padding, so the spacing counts in each title's measured
			// width, and the indicator width follows it.
			texttitle.setPadding(titleMarginLeft, titleMarginTop, titleMarginRight, titleMarginBottom);
			// Only the first title starts selected, matching the setCurrentItem(0) call further
			// down.
			if (i == 0)
			{
				texttitle.setTextColor(titleSelectedColor);
			} else
			{
				texttitle.setTextColor(titleUnselectedColor);
			}
			mTitleList.add(texttitle);
			mTitleContainer.addView(texttitle, titleParam);
		}

		//2.添加标题内容容器
		LayoutParams titleContainerParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		mHeaderContainer.addView(mTitleContainer, titleContainerParam);

		//3.添加指标器
		mIndecator.setBackgroundColor(indecatorColor);
		//3.1推算控件宽度
		measureView(mTitleList.get(0),2);
		//3.2根据推算结果添加
		LayoutParams indecatorParam = new LayoutParams(mTitleList.get(0).getMeasuredWidth(),indecatorHeight);
		// The indicator starts as wide as the first title, measured with its wrap_content params.
		// Example: 60 px of text plus 20 px of padding on each side gives an 100 px bar. textList
		// must not be empty, because its first title is read here.
		mIndecatorContainer.addView(mIndecator, indecatorParam);
		//3.3设置组合容器背景色
		mIndecatorContainer.setBackgroundColor(indecatorBackgroundColor);

		//4.添加指示器到组合容器
		LayoutParams indecatorContainerParam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The indicator row spans the full header width; its height comes from the bar's
		// indecatorHeight.
		mHeaderContainer.addView(mIndecatorContainer, indecatorContainerParam);

		//5.添加标题组合到纵向水平组合容器(HorizontalScrolView)
		LayoutParams headerContainerParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The header wraps its content, so a wide set of titles can extend past the screen and be
		// scrolled.
		mScrollViewHeader.addView(mHeaderContainer, headerContainerParam);

		LayoutParams scrollViewHeaderParam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		addView(mScrollViewHeader, scrollViewHeaderParam);
		//6.添加ViewPager
		LayoutParams viewPagerParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		// The page count is the fragment list size. The listener is attached only after
		// setCurrentItem(0), so it does not react to that initial selection.
		mViewPager.setAdapter(new MyFragmentPagerAdapter(frm, mFragmentList));
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new NFViewPagerOnPageChangeListener());
		// The pager is added after the header, so it appears below it in this vertical layout.
		addView(mViewPager, viewPagerParam);
	}

	public ViewPager getViewPager()
	{
		return mViewPager;
	}

	/**
	 * Recolours the titles right away instead of waiting for the scroll to go idle. An index that
	 * matches no title leaves every title in the unselected colour.
	 */
	public void setNFCurrentItem(int index)
	{
		mViewPager.setCurrentItem(index);
		int len=mTitleList.size();
		for(int i=0;i<len;i++){
			if(index==i){
				mTitleList.get(i).setTextColor(titleSelectedColor);
			}else{
				mTitleList.get(i).setTextColor(titleUnselectedColor);
			}
		}
	}
	/**
	 * Measures a view to its natural size outside a layout pass, so getMeasuredWidth can be read
	 * before the view is laid out. The flag only matters when the view has no params: 1 falls back
	 * to MATCH_PARENT and 2 to WRAP_CONTENT.
	 */
	private void measureView(View child,int flag) {  
        ViewGroup.LayoutParams p = child.getLayoutParams();  
        if (p == null) {  
        	if(flag==1){
        		p = new ViewGroup.LayoutParams(  
                        ViewGroup.LayoutParams.MATCH_PARENT,  
                        ViewGroup.LayoutParams.MATCH_PARENT);  
        	}else if(2==flag){
        		p = new ViewGroup.LayoutParams(  
                        ViewGroup.LayoutParams.WRAP_CONTENT,  
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        	}  
        }  
  
        // The parent spec is 0, which is UNSPECIFIED with size 0. A positive width such as 120
        // becomes EXACTLY 120, while WRAP_CONTENT or MATCH_PARENT leaves the width unbounded.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,  
                                                           0, p.width);  
        int lpHeight = p.height;  
        int childHeightSpec;  
        // Only a positive height is exact; WRAP_CONTENT (-2), MATCH_PARENT (-1) and 0 all measure
        // with an UNSPECIFIED height.
        if (lpHeight > 0) {  
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);  
        } else {  
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        }  
        child.measure(childWidthSpec, childHeightSpec);  
    }  
	/**
	 * Serves fragments from a caller-owned list by position. As a state adapter, it can destroy
	 * off-screen pages and keep their saved state.
	 */
	public static class MyFragmentPagerAdapter extends
			FragmentStatePagerAdapter
	{
		public List<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list)
		{
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount()
		{
			return this.list.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			// Returns the existing instance from the list instead of creating a new one, so each
			// position always maps to the same fragment object.
			return this.list.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Prints each destroyed position to standard output before normal removal.
			System.out.println("**********************************position Destory" + position);
			super.destroyItem(container, position, object);
		}
	}

	/**
	 * Remembers the page chosen in onPageSelected and applies the title colours only when
	 * scrolling becomes idle, so colours don't flicker mid-drag.
	 */
	public class NFViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * Starts at 0 to match the pager's initial item.
		 */
		private int	position	= 0;

		@Override
		public void onPageScrollStateChanged(int state)
		{
			// Colours change only once the page settles, not during a drag.
			if (state == ViewPager.SCROLL_STATE_IDLE)
			{
				int len = mTitleList.size();
				for (int i = 0; i < len; i++)
				{
					if (position == i)
					{
						mTitleList.get(i).setTextColor(titleSelectedColor);
					} else
					{
						mTitleList.get(i).setTextColor(titleUnselectedColor);
					}
				}
			}
		}

		/**
		 * position is the page at the left of the visible area, and positionOffset is the
		 * fraction, from 0 up to 1, of the way to the next page.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels)
		{
			// A negative scroll shifts the container's content to the right, so the bar, which
			// sits at x 0, lines up under the current title. Example: title left 200, width 100,
			// offset 0.5 gives scrollTo(-250), drawing the bar from x 250.
			mIndecatorContainer.scrollTo(-mTitleList.get(position).getLeft()-(int)(mTitleList.get(position).getWidth()*positionOffset), 0);
			
			int tempwidth = 0;
			// Interpolates the bar width toward the next title. Example: widths 100 and 140 at
			// offset 0.25 give 100 + 40 × 0.25 = 110. On the last page there is no next title, so
			// the width is left as it is.
			if(position<mTitleList.size()-1){
				tempwidth=mTitleList.get(position).getWidth()+(int)((mTitleList.get(position+1).getWidth()-mTitleList.get(position).getWidth())*positionOffset);
				LayoutParams indecatorParam = (LayoutParams) mIndecator.getLayoutParams();
				indecatorParam.width=tempwidth;
				mIndecator.setLayoutParams(indecatorParam);
			}
			// Scrolls the header so the previous title starts at its left edge, shifted by the
			// offset share of that title's width. Example: previous title left 100, width 80,
			// offset 0.5 gives scrollTo(140). Page 0 leaves the header scroll unchanged.
			if(position>0){
				mScrollViewHeader.scrollTo(mTitleList.get(position-1).getLeft()+(int)(mTitleList.get(position-1).getWidth()*positionOffset), 0);
			}
		}

		@Override
		public void onPageSelected(int position)
		{
			// Only records the page; the colours follow in onPageScrollStateChanged once the
			// scroll goes idle.
			this.position=position;
		}
	}
	
	/**
	 * Holds the index of one title; a click asks the pager for that page, and the page change
	 * listener then updates the indicator and colours.
	 */
	public class NFOnClickListener implements OnClickListener{
		int position=0;
		public NFOnClickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(position);
		}
		
	}
}
