package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class NFScrollableLinearLayout extends LinearLayout									//可以滑动的线性布局
{
	private Scroller mScroller = null;														//自动滚动的工具
	private boolean flag = true;

	public NFScrollableLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	/**
	 * 瞬间移动至指定位置
	 * 
	 * @param x
	 *            X轴
	 * @param y
	 *            Y轴
	 */
	public void NFScrollTo(int x, int y){
		scrollTo(x, y);
	}
	
	/**
	 * 启动滚动
	 * 
	 * @param startX
	 *            起始X
	 * @param startY
	 *            起始Y
	 * @param dx
	 *            需要移动的X
	 * @param dy
	 *            需要移动的Y
	 * @param duration
	 *            移动的时长
	 */
	public void NFScroll(int startX, int startY, int dx, int dy, int duration){
		// The flag is written under the same lock computeScroll holds while reading it.
		synchronized(this){
			flag = true;
		}
		mScroller.startScroll(startX, startY, dx, dy, duration);
		invalidate();
	}
	
	/**
	 * 停止滚动
	 */
	public void NFStopScroll(){
		// Only stops applying offsets; the scroller is not aborted. The view keeps its last
		// position until NFScroll starts a new scroll.
		synchronized(this){
			flag = false;
		}
	}

	@Override
	public void computeScroll()
	{
		synchronized(this){
			if(flag){
				if (this.mScroller.computeScrollOffset())
				{
					scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
					invalidate();
				}
			}
		}
	}
	
	
}
