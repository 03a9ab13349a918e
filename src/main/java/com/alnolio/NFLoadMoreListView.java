/*
 * Wraps a ListView in a vertical LinearLayout with a refresh header row above it, adding
 * pull-down-to-refresh and a load-more signal at the bottom of the list. init builds the header
 * (arrow images, an animated progress image and tip text), measures it, and scrolls the layout by
 * the header height so the row sits off-screen; touches are only intercepted after init has run.
 * dispatchTouchEvent takes downward drags that begin with the list at its top, scrolls the layout
 * to reveal the header, and flips the arrow once the pull reaches the header height. On release it
 * either starts a refresh through the callback or animates the header away with the Scroller,
 * which computeScroll drives frame by frame. After a refresh the caller must call
 * notifyRefreshCompleted to hide the header again.
 */
package com.alnolio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.nineproject.R;

public class NFLoadMoreListView extends LinearLayout										//为ListView添加下拉刷新、上拉加载更多的支持
{
	private boolean mIsInitaled = false;													//是否在控件加载了数据
	private ListView mListView = null;														//作为载体的ListView
	private ImageView mProgressBar = null;																//下拉刷新过程中使用的进度条
	private NFListRefreshInterface inter = null;											//刷新更多和下拉刷新调用的事件
	private boolean mIsRefreshing = false;													//是否正在刷新
	private boolean mIsCanDragble = false;													//手势触屏滚动时ListView是否可以拖动
	private boolean mIsDraging = false;														//是否正在拖动
	private Scroller mScroller = null;														//自动滚动的工具
	private LinearLayout mLinearLayoutHeader = null;										//ListView上方的头部视图
	private Point mOrgPoint = new Point();													//用户触屏起点
	private boolean mHasBackword = false;													//是否反向移动过
	private boolean mNotFirstDraged = false;												//是否第一次拉动
	private View mHeader = null;																//头部视图
	private RelativeLayout NFimgHeader = null;												//头部视图(用于轮播)
	private LinearLayout mArrowContainer = null;											//刷新时的标志图标容器																
	private View mFooter = null;															//底部视图
	private boolean mIsRefreshTipsShow = false;												//是否显示刷新标志
	private ImageView arrow_down = null;													//下拉箭头
	private ImageView arrow_up = null;														//上拉箭头
	private int mDragDistance = 0;															//拖动距离
	/**
	 * Holds the summed upward finger movement (zero or negative) seen while dragging; it is
	 * subtracted from mDragDistance when shifting forwarded events.
	 */
	private int mDragDistanceN = 0;															//刷新时拖动距离
	private int mHeaderHight = 0;															//标准头部高度
	private boolean mIsRotated = false;														//标志图标是否翻转
	private TextView mTxtRefreshTips = null;												//刷新提示
	private boolean mIsLoadingNext = false;													//是否已滚动到列表底部
	private boolean mIsDraged = false;														//列表是否被拖动过
	@SuppressWarnings("unused")
	private MotionEvent movev = null;
	/**
	 * True while the list's first visible position is 0; updated in onScroll and read when
	 * scrolling goes idle.
	 */
	private boolean mIsTop = true;
	private boolean updatetips = false;
	/**
	 * The progress image's frame animation, restarted on each pre-draw of that image.
	 */
	private AnimationDrawable draw = null;
	/**
	 * Where the current gesture went down; compared with the release point to report swipes of
	 * more than 30 pixels.
	 */
	private Point ogrdownpoint = new Point();

	public NFLoadMoreListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mScroller = new Scroller(context, new AccelerateInterpolator());
		mLinearLayoutHeader = new LinearLayout(context);
		mArrowContainer = new LinearLayout(context);
		mTxtRefreshTips = new TextView(context);
		mTxtRefreshTips.setTextColor(Color.rgb(109, 109, 109));
		mListView = new ListView(context);
		this.context = context;
	}

	public ListView getListView()
	{
		return this.mListView;
	}
	
	/**
	 *  设置头部轮播，一定要在Init之前调用
	 * @param imgswitcher
	 * @return
	 */
	public NFLoadMoreListView setImageSwitcher(RelativeLayout imgswitcher){
		// init uses this view as the list header instead of the header argument, and
		// dispatchTouchEvent measures this view to decide whether a pull may start, so it must be
		// set before init.
		this.NFimgHeader = imgswitcher;
		return this;
	}

	public void init(int refreshBgID, int refreshUpID, int refreshDownID, ProgressBar progressbar, View header, View footer, NFListRefreshInterface callbackInterface)
	{
		mFooter = footer;
		mHeader = header;
		inter = callbackInterface;
		// Uses the context stored by the constructor, so the constructor must have run before
		// init, which Java guarantees.
		mProgressBar = new ImageView(context);
		mProgressBar.setBackgroundResource(R.anim.loading_update);
		draw = (AnimationDrawable) mProgressBar.getBackground();
		draw.setOneShot(false);
		// Calls start() on every pre-draw of the progress image, so the looping animation runs
		// whenever the image is laid out and drawn.
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener()
		{
			
			@Override
			public boolean onPreDraw()
			{
					
				draw.start();
				
				
				return true;
			}
		};
		mProgressBar.getViewTreeObserver().addOnPreDrawListener(opdl);
		mListView.addFooterView(mFooter);
		
		if (this.NFimgHeader == null)
		{
			mListView.addHeaderView(mHeader);
		}
		else
		{
			mListView.addHeaderView(this.NFimgHeader);
		}
		mListView.setFooterDividersEnabled(false);
		mLinearLayoutHeader.setGravity(Gravity.CENTER);
		mLinearLayoutHeader.setBackgroundResource(refreshBgID);
		mLinearLayoutHeader.setOrientation(HORIZONTAL);
		arrow_down = new ImageView(context);
		arrow_up = new ImageView(context);
		arrow_down.setImageResource(refreshDownID);
		arrow_up.setImageResource(refreshUpID);
		arrow_up.setVisibility(View.GONE);
		mArrowContainer.addView(arrow_down);
		mArrowContainer.addView(arrow_up);
		mLinearLayoutHeader.addView(mArrowContainer);
		mProgressBar.setVisibility(View.GONE);
		mLinearLayoutHeader.addView(mProgressBar);
		mTxtRefreshTips.setPadding(50, 0, 0, 0);
		mTxtRefreshTips.setText("下拉刷新");	
		mLinearLayoutHeader.addView(mTxtRefreshTips);
		mLinearLayoutHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(mLinearLayoutHeader);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				
				// Idle fires loadmore when the last row was visible at the last onScroll, and
				// onstable when the list is not at its top; any other scroll state fires onscroll.
				switch (scrollState)
				{
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (mIsLoadingNext)
					{
						inter.loadmore();
					}
					if (!mIsTop)
					{
						inter.onstable();
					}
					break;

				default:
					inter.onscroll();
					break;
				}

			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				if (firstVisibleItem > 0)
				{
					mIsTop = false;
				}
				else
				{
					mIsTop = true;
				}
				// totalItemCount includes the header and footer views, so this becomes true once
				// the footer itself is in view.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount)
				{
					mIsLoadingNext = true;
				}
				else
				{
					mIsLoadingNext = false;
				}
			}
		});
		mListView.setHeaderDividersEnabled(false);
		// The header has no layout size yet, so it is measured by hand to get its natural height;
		// width is left unconstrained and height unspecified.
		measureView(mLinearLayoutHeader, 2);
		mHeaderHight = mLinearLayoutHeader.getMeasuredHeight();
		// Header and list are stacked vertically; the negative bottom padding plus scrolling down
		// by the header height leaves the list filling the view and the header just above it. For
		// example, with a 60 pixel header the scroll Y is 60 at rest.
		setPadding(0, 0, 0, -mHeaderHight);
		scrollTo(0, mHeaderHight);
		LinearLayout.LayoutParams listLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mListView.setSelector(android.R.color.transparent);   
		mListView.setCacheColorHint(0);
		addView(mListView, listLayoutParam);
		mIsInitaled = true;
	}

	// flag: 1 = 宽高都填满父容器, 2 = 宽填满、高自适应
	private void measureView(View child, int flag)
	{
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null)
		{
			if (flag == 1)
			{
				p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			else if (2 == flag)
			{
				p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}

		// With a parent spec of 0 the width mode is unspecified, so only an explicit positive
		// height in the layout params yields an exact height; otherwise the child reports its
		// natural size.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0)
		{
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		}
		else
		{
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void computeScroll()
	{
		// Each frame moves the layout to the Scroller's current position and invalidates to
		// request the next frame, until the scroll ends.
		if (mScroller.computeScrollOffset())
		{
			// The return scrolls run from Y = H - D back to H, so -Y stays under the header height
			// for most frames. For example, with H 60 and D 100 the first frame is Y = -40, and 40
			// < 60. When the arrow still points up from a finished refresh, it is turned back here
			// once.
			if (-mScroller.getCurrY() < mHeaderHight)
			{
				if (!mIsRotated)
				{
					if (mIsRefreshTipsShow)
					{
						mIsRotated = true;
						mTxtRefreshTips.setText("下拉刷新");
						AnimationSet set = new AnimationSet(true);
						RotateAnimation rotateAnim = new RotateAnimation(0.0F, 180.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
						rotateAnim.setDuration(200);
						set.addAnimation(rotateAnim);
						set.setAnimationListener(new Animation.AnimationListener()
						{
							public void onAnimationEnd(Animation animation)
							{
								arrow_up.setVisibility(View.GONE);
								arrow_down.setVisibility(View.VISIBLE);
								mIsRefreshTipsShow = false;
							}

							@Override
							public void onAnimationRepeat(Animation animation)
							{

								
							}

							@Override
							public void onAnimationStart(Animation animation)
							{

							}
						});
						arrow_up.startAnimation(set);
					}
				}
			}
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}

	
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				ogrdownpoint.x=(int)ev.getX();
				ogrdownpoint.y=(int)ev.getY();
				if (!mIsInitaled)
				{
					return super.dispatchTouchEvent(ev);
				}
				
				if (!mIsRefreshing)
				{
					
					
					mIsRotated = false;
					mIsRefreshTipsShow = false;
					mDragDistanceN = 0;
					mOrgPoint.x = (int) ev.getX();
					mOrgPoint.y = (int) ev.getY();

					if (NFimgHeader == null)
					{
						// A pull is allowed only when the first row is the header and the header's
						// bottom equals its height, meaning its top is at 0 and the list is fully
						// at the top.
						if (mListView.getFirstVisiblePosition() == 0 && mHeader.getBottom() == mHeader.getHeight())
						{
							mIsCanDragble = true;
							mDragDistance = 0;
						}
					}
					else
					{
						if (mListView.getFirstVisiblePosition() == 0 && NFimgHeader.getBottom() == NFimgHeader.getHeight())
						{
							mIsCanDragble = true;
							mDragDistance = 0;
						}
					}

					super.dispatchTouchEvent(ev);
				}
				else
				{
					// While a refresh runs, every touch is refused so the list cannot be scrolled
					// or pulled.
					return false;
				}
				
				break;
			case MotionEvent.ACTION_CANCEL: // 被父控件取消时按抬起处理
			case MotionEvent.ACTION_UP:
				// Screen Y grows downward, so a drop in Y of more than 30 pixels is an upward
				// swipe; these callbacks fire even while refreshing.
				if(30<(ogrdownpoint.y-ev.getY())){
				inter.onup();
				}else if((ev.getY()-ogrdownpoint.y)>30){
					inter.ondown();
				}
				if (!mIsInitaled)
				{
					return super.dispatchTouchEvent(ev);
				}
				
				if (!mIsRefreshing)
				{
					
					mIsCanDragble = false;
					mHasBackword = false;
					mNotFirstDraged = false;
					// The pull passed the header height, so the header stays open in refreshing
					// state and mIsDraging stays true, which notifyRefreshCompleted relies on.
					if (mIsRefreshTipsShow)
					{
						mIsRefreshing = true;
						mArrowContainer.setVisibility(View.GONE);
						mProgressBar.setVisibility(View.VISIBLE);
						mTxtRefreshTips.setText("正在更新...");
						inter.refresh();
					}
					else if (mIsDraging)
					{
						mIsDraging = false;
						// Scrolls from H - D back to H over 300 ms. For example, with H 60 and D
						// 100 it goes from -40 to 60, hiding the header.
						mScroller.startScroll(0, -mDragDistance + mHeaderHight, 0, mDragDistance, 300);
						invalidate();
					}
					if(!mIsDraged){
						super.dispatchTouchEvent(ev);
					}
					else{
						super.dispatchTouchEvent(ev);
						mIsDraged = false;
					}
				}
				else
				{
					return false;
				}
				
				
				break;
			case MotionEvent.ACTION_MOVE:
				this.movev = ev;
				if (!mIsInitaled)
				{
					return super.dispatchTouchEvent(ev);
				}
				
				if (!mIsRefreshing)
				{
					if (mNotFirstDraged)
					{
						// Once the pull reaches 10 pixels past the header height, mDragDistance
						// and the scroll stop changing for the rest of the gesture. Only downward
						// moves still reach the children.
						if (mDragDistance >= mHeaderHight + 10)
						{
							int templen = (int) (ev.getY() - mOrgPoint.y);
							mOrgPoint.y = (int) ev.getY();
							if (templen > 0)
							{
								ev.setLocation(ev.getX(), ev.getY() + mDragDistance - mDragDistanceN);
								super.dispatchTouchEvent(ev);
							}
							else
							{
								mDragDistanceN += templen;
							}
							return false;
						}
					}
					else
					{
						// The drag starts only after the finger moves more than 5 pixels down
						// without having moved up first; this event itself still goes to the list,
						// and dragging begins on the next move.
						if (mIsCanDragble && (ev.getY() - mOrgPoint.y) > 5)
						{
							if (!mHasBackword)
							{
								mNotFirstDraged = true;
							}

						}
						else if (mIsCanDragble && (ev.getY() - mOrgPoint.y) < 0)
						{
							// Any upward motion before the drag starts marks the gesture, so it
							// can no longer become a pull.
							mHasBackword = true;
						}
						super.dispatchTouchEvent(ev);
						break;
					}

					mIsDraging = true;
					mIsDraged = true;
					// The distance is measured from the previous move, since mOrgPoint.y is
					// updated only further down; the layout scrolls the same amount to pull the
					// header into view.
					mDragDistance += (int) (ev.getY() - mOrgPoint.y);
					scrollBy(0, -(int) (ev.getY() - mOrgPoint.y));

					// Crossing the header height flips the arrow from down to up and switches the
					// tip to release-to-refresh; falling back below it reverses both.
					if (!mIsRefreshTipsShow && mDragDistance >= mHeaderHight)
					{
						mIsRefreshTipsShow = true;
						AnimationSet set = new AnimationSet(true);
						RotateAnimation rotateAnim = new RotateAnimation(0.0F, 180.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
						rotateAnim.setDuration(200);
						set.addAnimation(rotateAnim);
						set.setAnimationListener(new Animation.AnimationListener()
						{
							public void onAnimationEnd(Animation animation)
							{
								arrow_down.setVisibility(View.GONE);
								arrow_up.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationRepeat(Animation animation)
							{

							}

							@Override
							public void onAnimationStart(Animation animation)
							{

							}
						});
						arrow_down.startAnimation(set);
						mTxtRefreshTips.setText("松开后刷新");
					}

					if (mIsRefreshTipsShow && (mDragDistance < mHeaderHight))
					{
						AnimationSet set = new AnimationSet(true);
						RotateAnimation rotateAnim = new RotateAnimation(0.0F, 180.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
						rotateAnim.setDuration(200);
						set.addAnimation(rotateAnim);
						set.setAnimationListener(new Animation.AnimationListener()
						{
							public void onAnimationEnd(Animation animation)
							{
								arrow_up.setVisibility(View.GONE);
								arrow_down.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationRepeat(Animation animation)
							{

							}

							@Override
							public void onAnimationStart(Animation animation)
							{

							}
						});
						arrow_up.startAnimation(set);
						mIsRefreshTipsShow = false;
						mTxtRefreshTips.setText("下拉刷新");
					}
					int templen = (int) (ev.getY() - mOrgPoint.y);
					mOrgPoint.y = (int) ev.getY();
					// Downward moves are forwarded with Y shifted by mDragDistance minus the
					// upward total. For example, with D 80, N -10 and Y 300, the child sees 370.
					// Upward moves are not forwarded and only add to mDragDistanceN.
					if (templen > 0)
					{
						ev.setLocation(ev.getX(), ev.getY() + mDragDistance - mDragDistanceN);
						super.dispatchTouchEvent(ev);
					}
					else
					{
						mDragDistanceN += templen;
					}
				}
				else
				{
					return false;
				}
				break;

			default:
				return super.dispatchTouchEvent(ev);
		}
		return true;
	}

	public void notifyRefreshCompleted()
	{
		// Acts only if a pull is still open; a release that started a refresh leaves mIsDraging
		// true, so this then restores the arrows and scrolls the header away.
		if (this.mIsDraging)
		{
			mProgressBar.setVisibility(View.GONE);
			mArrowContainer.setVisibility(View.VISIBLE);
			mIsDraging = false;
			mIsRefreshing = false;		
			mScroller.startScroll(0, -mDragDistance + mHeaderHight, 0, mDragDistance, 300);	
			invalidate();
		}
	}

	/**
	 * Callbacks the host must supply to init. refresh fires on release past the header height,
	 * loadmore when scrolling stops with the footer in view, onup and ondown for swipes over 30
	 * pixels, onscroll on non-idle scroll states, and onstable on idle away from the top.
	 */
	public interface NFListRefreshInterface
	{
		public void loadmore();
		public void refresh();
		public void ondown();
		public void onup();
		public void onscroll();
		public void onstable();
	}
	
	/**
	 * Set in the constructor and used by init to create the progress image and arrow images.
	 */
	private Context context;
}
