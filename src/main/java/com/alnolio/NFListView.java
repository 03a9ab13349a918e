/*
 * Pull-to-refresh container: a LinearLayout that holds a generated refresh header (arrows,
 * animated loading image, tip text) ahead of a ListView it owns, and hides that header by
 * scrolling itself by the header's measured height. init must run once before touches are handled;
 * until then dispatchTouchEvent passes everything straight through. A gesture that starts with the
 * list fully at its top and moves down scrolls this layout to reveal the header, and releasing
 * past the header height enters the refreshing state and calls refresh on the callback. The
 * Scroller, advanced in computeScroll, animates the header back out on an early release or after
 * notifyRefreshCompleted. The list's scroll listener and the release handling also report scroll
 * state and up/down swipes to the same callback.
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

public class NFListView extends LinearLayout {
	private boolean mIsInitaled = false;
	private ListView mListView = null;
	private ImageView mProgressBar = null;
	private NFListRefreshInterface inter = null;
	private Context context;
	/**
	 * Set by a release that starts a refresh and cleared only by notifyRefreshCompleted; while
	 * set, down, move and up events are refused by returning false.
	 */
	private boolean mIsRefreshing = false;
	/**
	 * 是否可以拖动：如果不是手指开始滑动的点是在可见的list顶部的第一个element的top则不能拖动
	 */
	private boolean mIsCanDragble = false;

	/**
	 * 是否正在拖动
	 */
	private boolean mIsDraging = false;
	private Scroller mScroller = null;

	/**
	 * 包裹刷新tips的linearlayout
	 */
	private LinearLayout mLinearLayoutHeader = null;

	// 手指拖拽的起始点
	private Point mOrgPoint = new Point();
	/**
	 * Set when the finger goes above its down point before a drag has begun; it then blocks
	 * dragging for the rest of that touch.
	 */
	private boolean mHasBackword = false;
	/**
	 * Set when a touch that may drag moves more than 5 px below its down point without having gone
	 * back up; from then on each move drags the header. Cleared on release.
	 */
	private boolean mNotFirstDraged = false;

	/**
	 * Caller's list header, added to the list unless setImageSwitcher supplied NFimgHeader first;
	 * whichever is added is the one tested on ACTION_DOWN.
	 */
	private View mHeader = null;
	private RelativeLayout NFimgHeader = null;
	private LinearLayout mArrowContainer = null;
	private View mFooter = null;

	/**
	 * 拖拽时是否显示下拉刷新tips
	 */
	private boolean mIsRefreshTipsShow = false;

	// 向下的箭头
	private ImageView arrow_down = null;

	// 向上的箭头
	private ImageView arrow_up = null;

	// 拖拽的距离
	private int mDragDistance = 0;
	/**
	 * Sum of upward finger moves during a drag, so zero or negative; reset on each ACTION_DOWN.
	 */
	private int mDragDistanceN = 0;

	// header的高度
	private int mHeaderHight = 0;

	// 回滚时是否已经将箭头转回
	private boolean mIsRotated = false;

	// 刷新的tips txt
	private TextView mTxtRefreshTips = null;

	// 列表是否已滚动到底部
	private boolean mIsLoadingNext = false;

	// 本次触摸是否拖拽过header
	private boolean mIsDraged = false;
	private MotionEvent movev = null;
	/**
	 * True while the list's first visible item is position 0, which is the header view added to
	 * the list; onstable is reported only when this is false.
	 */
	private boolean mIsTop = true;

	private boolean updatetips = false;
	private AnimationDrawable draw = null;
	/**
	 * Down point of the whole gesture, used for the up/down swipe test; unlike mOrgPoint it is not
	 * moved while dragging.
	 */
	private Point ogrdownpoint = new Point();

	/**
	 * 刷新回调接口
	 */
	public interface NFListRefreshInterface {
		/**
		 * Called on release when the release tip is showing; the header then stays open and
		 * touches are refused until notifyRefreshCompleted runs.
		 */
		public void refresh();

		public void loadmore();

		/**
		 * onscroll is reported for every scroll state other than idle, onstable for idle when the
		 * list is not at its top.
		 */
		public void onscroll();

		public void onstable();

		/**
		 * onup and ondown are reported on release or cancel when the finger ended more than 30 px
		 * above or below its down point.
		 */
		public void onup();

		public void ondown();
	}

	/**
	 * Only the views that do not depend on init's arguments are made here; nothing is added to the
	 * layout until init runs.
	 */
	public NFListView(Context contxt, AttributeSet attrs) {
		super(contxt, attrs);

		mScroller = new Scroller(contxt, new AccelerateInterpolator());
		mLinearLayoutHeader = new LinearLayout(contxt);
		mArrowContainer = new LinearLayout(contxt);
		mTxtRefreshTips = new TextView(contxt);
		mTxtRefreshTips.setTextColor(Color.rgb(109, 109, 109));
		mListView = new ListView(contxt);
		context = contxt;
	}

	public ListView getListView() {
		return this.mListView;
	}

	/**
	 * Takes effect only if called before init, which picks the list header; returns this so calls
	 * can be chained.
	 */
	public NFListView setImageSwitcher(RelativeLayout imgswitcher) {
		NFimgHeader = imgswitcher;
		return this;
	}

	public void init(final int refreshBgID, int refreshUpID, int refreshDownID,
			ProgressBar progressbar, View header, View footer,
			NFListRefreshInterface callbackInterface) {
		mFooter = footer;
		mHeader = header;
		inter = callbackInterface;
		// The loading image's frame animation is started from a pre-draw listener, so it is
		// running whenever it gets drawn.
		mProgressBar = new ImageView(context);
		mProgressBar.setBackgroundResource(R.anim.loading_update);
		draw = (AnimationDrawable) mProgressBar.getBackground();
		draw.setOneShot(false);
		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {

				draw.start();
				return true;
			}
		};
		mProgressBar.getViewTreeObserver().addOnPreDrawListener(opdl);

		mListView.addFooterView(mFooter);
		if (NFimgHeader == null) {
			mListView.addHeaderView(mHeader);
		} else {
			mListView.addHeaderView(NFimgHeader);
		}
		mListView.setFooterDividersEnabled(false);

		mLinearLayoutHeader.setGravity(Gravity.CENTER); // 调用setGravity的原因是为了让子view也垂直水平居中
		mLinearLayoutHeader.setBackgroundResource(refreshBgID);
		mLinearLayoutHeader.setOrientation(LinearLayout.HORIZONTAL);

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

		mLinearLayoutHeader.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mLinearLayoutHeader);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// 它可以实时对AbsListView的状态进行监控和处理
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (!mIsTop)
						inter.onstable();
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				default:
					inter.onscroll();
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// 下拉刷新
				if (firstVisibleItem > 0) {
					mIsTop = false;

				} else {
					mIsTop = true;
				}
				// 预加载 判断是否到达末尾
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					// True when the last visible row is the last item, footer included: rows 10 to
					// 14 visible out of 15 gives 10 + 5 == 15.
					mIsLoadingNext = true;
				} else {
					mIsLoadingNext = false;
				}
			}

		});
		mListView.setHeaderDividersEnabled(false);

		measureView(mLinearLayoutHeader, 2); // 如果想用LinearLayout.LayoutParams.WRAP_CONTENT这个属性来指定自己的高度，就必须在代码里手动地测量才能够获得它所占的高度和宽度
		mHeaderHight = mLinearLayoutHeader.getMeasuredHeight();
		setPadding(0, 0, 0, -mHeaderHight); // 这里是为了遮挡住最初化时候显示的header
		// This is the resting offset the drag and rollback code work from: at rest scrollY equals
		// mHeaderHight, and a drag of d gives mHeaderHight - d.
		scrollTo(0, mHeaderHight);

		LayoutParams listLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(0);
		addView(mListView, listLayoutParam);
		// Touch handling stays pass-through until this flag is set.
		mIsInitaled = true;
	}

	/**
	 * Measures a view that is not laid out yet so its natural height can be read. flag matters
	 * only when the view has no layout params: 1 fills both ways, 2 fills width and wraps height.
	 * A positive height is measured exactly; wrap or fill is measured unconstrained, so the
	 * WRAP_CONTENT header from init gets the height its content needs.
	 */
	private void measureView(View child, int flag) {
		ViewGroup.LayoutParams params = child.getLayoutParams();

		if (params == null) {
			if (flag == 1) {
				params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
			} else if (2 == flag) {
				params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) { // 如果child在xml是设置了height的那么就会走这个分支
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);

	}

	/**
	 * Called by the framework while drawing; each call advances the Scroller, applies its offset
	 * and invalidates again, so the rollback runs frame by frame until computeScrollOffset returns
	 * false.
	 */
	public void computeScroll() {
		// 判断scroller的滚动是否已完成
		if (mScroller.computeScrollOffset()) {
			// mScroller滚动的时候时刻都有计算偏移值
			if ((-1 * mScroller.getCurrY() < mHeaderHight) && (!mIsRotated)
					&& (mIsRefreshTipsShow)) {
				// Reached when a rollback runs with the release tip still showing, as after
				// notifyRefreshCompleted, since a refresh leaves mIsRefreshTipsShow set;
				// mIsRotated keeps the flip to one per rollback. Example: header 80, drag 100, the
				// rollback starts at currY -20, and 20 < 80.
				mIsRotated = true;

				mTxtRefreshTips.setText("下拉刷新");
				// 箭头旋转
				AnimationSet set = new AnimationSet(true);
				RotateAnimation rotateAnim = new RotateAnimation(0f, 180f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnim.setDuration(200);
				set.addAnimation(rotateAnim);

				set.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						arrow_up.setVisibility(View.GONE);
						arrow_down.setVisibility(View.VISIBLE);
						mIsRefreshTipsShow = false;
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {
					}
				});
				arrow_up.startAnimation(set);
			}
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ogrdownpoint.x = (int) ev.getX();
			ogrdownpoint.y = (int) ev.getY();
			// 判断第一个view是否可拉伸
			if (!mIsInitaled) {
				return super.dispatchTouchEvent(ev);
			} else if (mIsRefreshing) {
				return false; // 正在刷新时不处理touch事件
			} else {
				// mIsCanDragble is only raised below and is cleared on release, so each gesture
				// decides it afresh.
				mIsRotated = false;
				mIsRefreshTipsShow = false; // 显示了“松开后刷新”的话就将其先行恢复
				mDragDistanceN = 0;
				mOrgPoint.x = (int) ev.getX();
				mOrgPoint.y = (int) ev.getY();
				// Dragging is allowed only when position 0 is visible and the header's bottom
				// equals its height, meaning its top is at 0 and the list is fully scrolled up.
				if (NFimgHeader == null) {
					if (mListView.getFirstVisiblePosition() == 0
							&& mHeader.getBottom() == mHeader.getHeight()) {
						mIsCanDragble = true;
						mDragDistance = 0;
					}
				} else {
					if (mListView.getFirstVisiblePosition() == 0
							&& NFimgHeader.getBottom() == NFimgHeader
									.getHeight()) {
						mIsCanDragble = true;
						mDragDistance = 0;
					}
				}
				super.dispatchTouchEvent(ev);
				break;
			}
		case MotionEvent.ACTION_CANCEL: // 被父控件取消时按抬起处理
		case MotionEvent.ACTION_UP:
			// 上划下划的接口
			if (30 < ogrdownpoint.y - ev.getY()) {
				inter.onup();
			} else if (ev.getY() - ogrdownpoint.y > 30) {
				inter.ondown();
			}
			// The swipe report above runs before these checks, so it fires even during a refresh.
			if (!mIsInitaled) {
				return super.dispatchTouchEvent(ev);
			} else if (mIsRefreshing) {
				return false;
			} else {
				mIsCanDragble = false;
				mHasBackword = false;
				mNotFirstDraged = false;

				// 如果是下拉刷新状态 进入刷新
				if (mIsRefreshTipsShow) {
					// mIsDraging is left set here so notifyRefreshCompleted can later roll the
					// header back.
					mIsRefreshing = true;
					mArrowContainer.setVisibility(View.GONE);

					mProgressBar.setVisibility(View.VISIBLE);

					mTxtRefreshTips.setText("正在更新...");

					// 开始刷新
					inter.refresh();
				} else if (mIsDraging) { // 拖拽且没拖到tipsshow的区域就开始回滚
					mIsDraging = false;
					// Animates from the current offset back to rest: with header 80 and drag 50,
					// scrollY goes from 30 to 80 over 300 ms.
					mScroller.startScroll(0, (-1 * mDragDistance) + mHeaderHight, 0,
							mDragDistance, 300);
					invalidate();
				}

				if (mIsDraged) {
					super.dispatchTouchEvent(ev);
					mIsDraged = false;
				} else {
					super.dispatchTouchEvent(ev);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			movev = ev;
			if (!mIsInitaled) {
				return super.dispatchTouchEvent(ev);
			} else if (mIsRefreshing) {
				return false;
			} else {
				if (mNotFirstDraged) {
					// Once the drag reaches 10 px past the header height the header stops
					// following the finger; with a header of 80, scrolling stops at 90.
					if (mDragDistance >= mHeaderHight + 10) {
						// 只要mDragDistance>=mHeaderHight+10了就不拖了
						int templen = (int) (ev.getY() - mOrgPoint.y);
						mOrgPoint.y = (int) ev.getY();

						if (templen > 0) {// 只有向下的时候才向下移动
							ev.setLocation(ev.getX(), ev.getY()
									+ mDragDistance - mDragDistanceN);
							super.dispatchTouchEvent(ev);
						} else {
							// Upward moves here neither reach the list nor shrink the drag; they
							// only add to mDragDistanceN.
							mDragDistanceN += templen;
						}
						return false;
					} else {
						mIsDraging = true;
						mIsDraged = true;
						// The first drag move measures from the down point, since mOrgPoint is not
						// updated before dragging starts, so it includes the movement that began
						// the drag.
						mDragDistance += (int) (ev.getY() - mOrgPoint.y);

						scrollBy(0, -1 * (int) (ev.getY() - mOrgPoint.y));

						// 更新状态显示
						if (!mIsRefreshTipsShow && (mDragDistance >= mHeaderHight)) {
							// Crossing the header height shows the release tip and flips the
							// arrow; with header 80, reaching 80 shows it and falling back to 79
							// reverts it below.
							mIsRefreshTipsShow = true;

							// 箭头旋转
							AnimationSet set = new AnimationSet(true);
							RotateAnimation rotateAnim = new RotateAnimation(
									0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							rotateAnim.setDuration(200);
							set.addAnimation(rotateAnim);

							set.setAnimationListener(new Animation.AnimationListener() {
								public void onAnimationEnd(Animation animation) {
									arrow_down.setVisibility(View.GONE);
									arrow_up.setVisibility(View.VISIBLE);
									// 注意，动画结束之后，图片会恢复到原来的样子
								}
								public void onAnimationRepeat(Animation animation) {
								}
								public void onAnimationStart(Animation animation) {
								}
							});
							arrow_down.startAnimation(set);

							mTxtRefreshTips.setText("松开后刷新");
						}
						if (mIsRefreshTipsShow && (mDragDistance < mHeaderHight)) {
							// 箭头旋转
							AnimationSet set = new AnimationSet(true);
							RotateAnimation rotateAnim = new RotateAnimation(
									0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							rotateAnim.setDuration(200);
							set.addAnimation(rotateAnim);

							set.setAnimationListener(new Animation.AnimationListener() {
								public void onAnimationEnd(Animation animation) {
									arrow_up.setVisibility(View.GONE);
									arrow_down.setVisibility(View.VISIBLE);
									// 注意，动画结束之后，图片会恢复到原来的样子
								}
								public void onAnimationRepeat(Animation animation) {
								}
								public void onAnimationStart(Animation animation) {
								}
							});
							arrow_up.startAnimation(set);

							mIsRefreshTipsShow = false;
							mTxtRefreshTips.setText("下拉刷新");
						}

						// 记录拖拽的距离 mDragDistanceN:不被拖拽的距离 和
						// mDragDistance:拖拽的距离
						// 相互配合确保在手指切换前后相邻两次事件之间整个移动的长度都有被统计到
						int templen = (int) (ev.getY() - mOrgPoint.y);
						// templen equals the move already added to mDragDistance, because
						// mOrgPoint is updated only now.
						mOrgPoint.y = (int) ev.getY();

						if (templen > 0) {// 只有向下的时候才向下移动
							// Downward moves reach the list with y shifted by mDragDistance -
							// mDragDistanceN; upward ones are swallowed and counted in
							// mDragDistanceN.
							ev.setLocation(ev.getX(), ev.getY()
									+ mDragDistance - mDragDistanceN);
							super.dispatchTouchEvent(ev);
						} else {
							mDragDistanceN += templen;
						}

					}
				} else {
					// backword或者不能拖拽的情况
					if(mIsCanDragble && ev.getY() - mOrgPoint.y > 5){//手指向下
						// More than 5 px down from the down point starts a drag, unless the finger
						// went above it first.
						if(!mHasBackword){
							mNotFirstDraged = true;
						}
					}else if(mIsCanDragble && ev.getY() - mOrgPoint.y < 0){
						mHasBackword = true;
					}
						
					// Until a drag starts every move reaches the list, so it scrolls normally.
					super.dispatchTouchEvent(ev);
				}
				break;
			}
		default:
			// ev.getAction() keeps the pointer bits, so a second finger's events come here too.
			return super.dispatchTouchEvent(ev);
		}
		return true;// 消费掉该触摸事件
	}

	/**
	 * Ends a refresh by restoring the arrows and animating the header back out. It acts only while
	 * mIsDraging is set, which the refresh branch of the release leaves true, and computeScroll
	 * resets the tip text during that rollback.
	 */
	public void notifyRefreshCompleted() {
		if (mIsDraging) {
			mProgressBar.setVisibility(View.GONE);
			mArrowContainer.setVisibility(View.VISIBLE);
			mIsDraging = false;
			mIsRefreshing = false;

			mScroller.startScroll(0, -1 * mDragDistance + mHeaderHight, 0, mDragDistance, 300);
			invalidate();
		}
	}

}
