/*
 * Shows a swipeable guide of four full-screen images inside an NFImageSwitcher, which the activity
 * builds in code and adds to a layout container. Creation first refreshes the shared static fields
 * on MyHelper: the screen size, the "config" preferences and the connectivity service. It then
 * builds the fragment list and hands it to the switcher. The "mode" extra from the starting intent
 * is passed only to the fourth image's fragment. Resume and pause forward to the two analytics
 * libraries.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.alnolio.NFImageSwitcher;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.fragment.GuidSwitcherFrg;
import com.ixmerex.util.MyHelper;

import java.util.ArrayList;
import java.util.List;

public class GuidActivity extends FragmentActivity {

    private LinearLayout imageSwitcherContainer = null;
    private NFImageSwitcher mImageSwitcher = null;
    /**
     * Filled in onCreate before the switcher's init call receives it, and the order of the adds is
     * the order of the pages.
     */
    private List<Fragment> mImageSwitcherFrgs = new ArrayList<Fragment>();

    private int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_newversionguid);

        MainActivity.initImageLoader(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyHelper.screenwidth = dm.widthPixels;
        MyHelper.screenheight = dm.heightPixels;
        MyHelper.share = this.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        MyHelper.manager = (ConnectivityManager) this.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Defaults to 0 when the starting intent carries no "mode" extra.
        mode = super.getIntent().getIntExtra("mode", 0);

        mImageSwitcherFrgs.add(new GuidSwitcherFrg()
                .setImage(R.drawable.newversionguid_01));
        mImageSwitcherFrgs.add(new GuidSwitcherFrg()
                .setImage(R.drawable.newversionguid_02));
        mImageSwitcherFrgs.add(new GuidSwitcherFrg()
                .setImage(R.drawable.newversionguid_03));
        mImageSwitcherFrgs.add(new GuidSwitcherFrg()
                .setImage(R.drawable.newversionguid_04).setmode(mode));

        imageSwitcherContainer = (LinearLayout) super
                .findViewById(R.id.imgswitchercontainer);
        mImageSwitcher = new NFImageSwitcher(this);
        mImageSwitcher.setmode(1);
        mImageSwitcher.setduration(150);
        // Takes the two indicator drawables, the support fragment manager and the page list. The
        // 15 and 30 dip sizes are turned into pixels for this screen's density before they are
        // passed in.
        mImageSwitcher.init(R.drawable.indicator_guid_n,
                R.drawable.indicator_guid_s,
                super.getSupportFragmentManager(), mImageSwitcherFrgs,
                new int[] { 12, 9 }, MyHelper.dip2px(this, 15.0F),
                0, 0, 0, MyHelper.dip2px(this, 30.0F));

        // Without this call the switcher is built but never shown.
        imageSwitcherContainer.addView(mImageSwitcher);

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

}
