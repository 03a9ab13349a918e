package com.ixmerex.util.app;

/**
 * 
 * 可设置是否可滑动 和 可滚动屏幕退出接口
 * 
 */
public interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout 
	 */
	public abstract SwipeBackLayout getSwipeBackLayout();

	/**
	 * 是否可拉动，true：可拉动；false：不可拉动
	 * 
	 * @param enable
	 */
	public abstract void setSwipeBackEnable(boolean enable);
	/**
	 * 可滚动屏幕退出
	 */
	public abstract void scrollToFinishActivity();

}
