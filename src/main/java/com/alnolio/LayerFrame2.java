/*
 * Works like LayerFrame but inflates a second layout and reports closing in two steps. init must
 * run before opening or closing, since it looks up the layers, sizes the menu to the given
 * fraction of the width and parks the sliding layer a full width aside. A tap on the cover starts
 * the close and calls onClosing at once. onClosed follows only when the cover's fade ends, and it
 * fires on every close, including a direct call to NFCloseDrawer that never triggered onClosing.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.nineproject.R;

/**********************
 *
 * Layer滑动view
 *
 */
public class LayerFrame2 extends FrameLayout {

    private LayerOne One = null;  //background
    private LayerTwo Two = null;  //dis
    private LayerThree Three = null; //touch

    private LinearLayout four = null; //menu
    private int mScreenwidth = 0;   //屏幕宽度
    private int mDuration = 150;    //Animation time
    private float mPercent = 0.5f;  //宽度百分比

    private Context context = null;

    private View mView = null;

    private LayerCallback mInter = null;

    public LayerFrame2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init(int screenwidth, float percent, int duration, LayerCallback inter) {
        this.mInter = inter;
        // Kept negative so the open and close offsets below come out signed consistently: 1080
        // becomes -1080.
        this.mScreenwidth = -screenwidth;
        this.mPercent = percent;
        this.mDuration = duration;

        mView = LayoutInflater.from(context).inflate(R.layout.ningfeng2, null);
        One = (LayerOne) mView.findViewById(R.id.one);
        Two = (LayerTwo) mView.findViewById(R.id.two);
        Three = (LayerThree) mView.findViewById(R.id.three);
        four = (LinearLayout) mView.findViewById(R.id.four);

        Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NFCloseDrawer();
                mInter.onClosing(); //inter
            }
        });
        // Registering a listener makes the menu clickable, so its taps stop there rather than
        // falling through to the cover.
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        android.widget.LinearLayout.LayoutParams param =
                (android.widget.LinearLayout.LayoutParams) four.getLayoutParams();
        // Flips the sign back: -(-1080) * 0.5 gives a menu 540 wide. four's parent must be a
        // LinearLayout for this cast.
        param.width = (int) (-mScreenwidth * mPercent);
        four.setLayoutParams(param);


        addView(mView);

        Three.scrollTo(mScreenwidth, 0);
    }

    public void NFCloseDrawer() {
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation aa = new AlphaAnimation(1f, 0f);
        aa.setDuration(mDuration);
        as.addAnimation(aa);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fill-after the cover would reappear at full opacity after the fade, so
                // it is hidden before onClosed is reported.
                Two.setVisibility(View.INVISIBLE);
                mInter.onClosed();
            }
        });
        Two.startAnimation(as);
        // For -1080 and 0.5 the values are -540 and -540, the reverse of opening's -1080 and 540.
        Three.NFScroll((int) (mScreenwidth * (1 - mPercent)), 0,
                (int) (mScreenwidth * mPercent), 0, mDuration);
    }

    public void NFOpenDrawer() {
        Two.setVisibility(View.VISIBLE);

        AnimationSet as = new AnimationSet(true);
        AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
        aa.setDuration(mDuration);
        as.addAnimation(aa);
        // Holds the cover at full opacity once the fade-in finishes.
        as.setFillAfter(true);
        Two.startAnimation(as);
        Three.NFScroll(mScreenwidth, 0, -(int) (mScreenwidth * mPercent), 0, mDuration);
    }

    /**************
     *
     * Inter for drawer close!
     *
     */
    public interface LayerCallback {
        public void onClosing();

        public void onClosed();
    }
}
