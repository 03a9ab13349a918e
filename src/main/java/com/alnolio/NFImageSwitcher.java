/*
 * Shows a list of fragments in a ViewPager with a row of clickable indicator dots laid over it. In
 * mode 0 a Timer fires every 4 seconds and posts a message to a Handler, which moves the pager to
 * the next page on the Handler's thread. Direction reverses at either end, so pages go 0,1,2,1,0
 * and on. A replaced scroller makes every page change last mDuration. The page listener tracks the
 * current position, repaints the dots and picks the next page when scrolling settles, and in mode
 * 0 restarts the timer on each selection.
 */
package com.alnolio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/************************
 * 
 * ImageSwitcher View Class
 *
 */
public class NFImageSwitcher extends FrameLayout {
	
	private Context context = null; //上下文句柄
	private List<Fragment> frglist = null; //图片列表
	private ViewPager mViewpager = null; //ViewPager
	private LinearLayout mLinearLayout = null; //Linear
	
	private int unselected = 0; //显示点
	private int selected = 0;  //显示点
	
	/**
	 * Timer tasks run on a background thread, so they post here and the page change runs on the
	 * thread that called init.
	 */
	private Handler mHandler = null; //影响TimerTask
	
	private boolean backwords = true; //true --向左 false--向右
	
	/**
	 * Next page the timer will show; it starts at 1 so the first tick moves off page 0.
	 */
	private int currentitem = 1; //设置当前视图
	
	private Timer mTimer = null;  //定时器
	private TimerTask mTimerTask = null; //定时
	
	private List<ImageView> pointers = null; //指示器
	
	private FixedSpeedScroller mScroller = null;  //自定义Scroller
	
	private int mode = 0; //默认是轮播，1是普通
	
	/**
	 * Read by FixedSpeedScroller on every scroll, so changing it takes effect on the next page
	 * change.
	 */
	private int mDuration = 300; //默认
	
	public NFImageSwitcher(Context context) {
		super(context);
		this.context = context;
	}
	
	public NFImageSwitcher(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}
	
	public void setmode(int mode) {
		this.mode = mode;
	}
	
	public void setduration(int time) {
		mDuration = time;
	}
	
	/**
	 * 初始化！
	 * @param unselectedPointer unselected resource
	 * @param selectedPointer selected resource
	 * @param fm frgmanager
	 * @param frgs list of fragment
	 * @param align the layout of Linear
	 * @param distanceBetweenPointers the distance between two pointers!
	 */
	public NFImageSwitcher init(int unselectedPointer, int selectedPointer, FragmentManager fm, 
			List<Fragment> frgs, int[] align, int distanceBetweenPointers, 
			int pointersMaginLeft, int pointersMaginRight, int pointersMaginTop, 
			int pointersMaginBottom) {
		// With a null list nothing is built and the view stays empty.
		if(frgs != null) { 
			
			this.frglist = frgs;
			this.selected = selectedPointer;
			this.unselected = unselectedPointer;
			
			mViewpager = new ViewPager(context);
			// FragmentStatePagerAdapter attaches fragments to the container by its id, so the
			// pager needs one.
			mViewpager.setId(456);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mViewpager.setAdapter(new ISWFragmentPagerAdapter(fm, frglist));
			
			
			 // Swaps ViewPager's private scroller for one with a fixed duration. If the field
			 // lookup fails the error is printed and the pager keeps its own scroll timing.
			 try {
	                Field mField =ViewPager.class.getDeclaredField("mScroller");

	                mField.setAccessible(true);

	                mScroller = new FixedSpeedScroller(mViewpager.getContext(),
	                        new AccelerateInterpolator());

	                mField.set(mViewpager, mScroller);

	            }catch(Exception e){

	                e.printStackTrace();

	            }  
			 // Registered after frglist is set, since the listener reads the list size when it is
			 // built.
			 mViewpager.setOnPageChangeListener(new NFViewPagerOnPageChangeListener());
			 
			 LinearLayout linearViewpager = new LinearLayout(context);
			 LinearLayout.LayoutParams paramsviewpager = 
					 new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
			 linearViewpager.addView(mViewpager, paramsviewpager);
			 
			 addView(linearViewpager, params);
			
			mLinearLayout = new LinearLayout(context);
			mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
			mLinearLayout.setGravity(Gravity.CENTER);
			
			pointers = new ArrayList<ImageView>();
			for(int i = 0; i < frglist.size(); i ++) {
				LinearLayout.LayoutParams tempparams = 
						new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tempparams.leftMargin = distanceBetweenPointers;
				
				ImageView unspointer = new ImageView(context);
				// Only the first dot starts selected, matching the pager's initial page 0.
				if(i == 0) {
					unspointer.setImageResource(selectedPointer);
				} else {
					unspointer.setImageResource(unselectedPointer);
				}
				unspointer.setOnClickListener(new ItemClickListener(i));
				pointers.add(unspointer);
				mLinearLayout.addView(unspointer, tempparams);
			}
			
			RelativeLayout.LayoutParams params2 = 
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params2.setMargins(pointersMaginLeft, pointersMaginTop, pointersMaginRight, pointersMaginBottom);
			// Each entry is a RelativeLayout rule placing the dot row, such as aligning it to the
			// parent's bottom.
			for(int i = 0; i < align.length; i ++)
				params2.addRule(align[i]);
			
			RelativeLayout rel = new RelativeLayout(context);
			rel.addView(mLinearLayout, params2);
			
			// Added after the pager, so the dot row is drawn above it.
			addView(rel, params);
			
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch(msg.what) {
					case 1:
						mViewpager.setCurrentItem(currentitem);
						break;
					}
				}
			};
			
			return this;
			
		} else {
			
			return this;
		}
	}
	
	public void hideindecator(int style) {
		// style goes straight to setVisibility, so it should be VISIBLE, INVISIBLE or GONE.
		mLinearLayout.setVisibility(style);
	}
	
	/************
	 * 
	 * adapter For fragmentviewpager!
	 *
	 */
	public static class ISWFragmentPagerAdapter extends FragmentStatePagerAdapter {

		public List<Fragment> list;
		
		public ISWFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int index) {
			return list.get(index);
		}

	}
	
	/************
	 * 
	 * OnClickListener After Loading pointer!
	 *
	 */
	public class ItemClickListener implements OnClickListener {
		
		private int position = 0;
		
		public ItemClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			mViewpager.setCurrentItem(position);
		}
		
	}
	
	/***********************
	 * 
	 * PageChangeListener For ViewPager FixView!
	 *
	 */
	public class NFViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

		private int position = 1;
		/**
		 * Captures the size once, so later changes to the list are not seen here.
		 */
		private int len = frglist.size();
		
		@Override
		public void onPageScrollStateChanged(int s) {
			
			// Acts only once scrolling settles, when position holds the final page. For 3 pages:
			// at 0 the direction turns forward and the next page is 1; at 2 it turns back and the
			// next page is 1.
			if(s == ViewPager.SCROLL_STATE_IDLE) {
				if(position == 0) {
					backwords = true;
				}
				
				if(position == len - 1) {
					backwords = false;
				}
				
				if(backwords == true) 
					currentitem = position + 1;
				else 
					currentitem = position - 1;
				
				for(int i = 0; i < len; i ++) {
					if(position == i) {
						pointers.get(i).setImageResource(selected);
					} else {
						pointers.get(i).setImageResource(unselected);
					}
				}
			
			}
	
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// arg0 is the leftmost page being shown, so once scrolling stops it equals the settled
			// page.
			position = arg0;
			
			// In modes other than 0 the dots are hidden on the last page.
			if(mode != 0) {
				if(arg0 == frglist.size() - 1) {
					mLinearLayout.setVisibility(INVISIBLE);
				} else {
					mLinearLayout.setVisibility(VISIBLE);
				}
			}
		}

		@Override
		public void onPageSelected(int arg0) {
			if(mode == 0) {
				// Cancels and reschedules the timer, so each page change, by hand or by tick,
				// restarts the 4-second wait.
				stopTimer();
				startTimer(); //滑动后需要重新计时
			}
		}

	}
	
	/*********************
	 * 
	 * Start timerTask coming
	 *
	 */
	public void startTimer() {
		if(mTimer == null) {
			mTimer = new Timer();
		}
		if(mTimerTask == null) {
			mTimerTask = new TimerTask() {

				@Override
				public void run() {
					sendMessage(1);
				}
			};
		} 
		// A TimerTask can be scheduled only once, so stopTimer must run between two calls.
		if(mTimer != null && mTimerTask != null) {
			// First tick after 4 seconds, then every 4 seconds.
			mTimer.schedule(mTimerTask, 4000, 4000);
		}
	}
	
	/*******************
	 * 
	 * Stop timer coming!
	 *
	 */
	public void stopTimer() {
		if(mTimer != null) {
			// A cancelled Timer or TimerTask cannot be reused, so both are dropped and startTimer
			// builds new ones.
			mTimer.cancel();
			mTimer = null;
		}
		if(mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}
	
	/***************
	 * 
	 * handler send message !
	 *
	 */
	public void sendMessage(int id) {
		// Before init builds the Handler, ticks are dropped.
		if (mHandler != null) {
			Message message = Message.obtain(mHandler, id);
			mHandler.sendMessage(message);
		}
	}
	
	/**************
	 * 
	 * Fixed Speed Scroller For UI Tools !
	 *
	 */
	public class FixedSpeedScroller extends Scroller {

	
        public FixedSpeedScroller(Context context) {  
                super(context);  
        }  
  
        public FixedSpeedScroller(Context context, Interpolator interpolator) {  
                super(context, interpolator);  
        }  
  
  

        @Override  
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {  
                // Ignore received duration, use fixed one instead  
                super.startScroll(startX, startY, dx, dy, mDuration);  
        }  
  
        @Override  
        public void startScroll(int startX, int startY, int dx, int dy) {  
                // Ignore received duration, use fixed one instend  
                super.startScroll(startX, startY, dx, dy, mDuration);  
        }  
		
        /**
         * Writes the enclosing switcher's field, the same one setduration sets.
         */
        public void setmDuration(int time) {  
        	mDuration = time;  
        }  
  
        public int getmDuration() {  
                return mDuration;  
        }  
	}
	
	
}
