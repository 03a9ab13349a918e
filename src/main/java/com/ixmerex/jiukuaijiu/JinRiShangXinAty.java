/*
 * Hosts a single JinRiShangXinFrg in its content container. Before that it refreshes the screen
 * size, "config" preferences and connectivity service kept in MyHelper's static fields, and tells
 * the push library that the app has started. Resume and pause forward to the two analytics
 * libraries.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.fragment.JinRiShangXinFrg;
import com.ixmerex.util.MyHelper;

public class JinRiShangXinAty extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.aty_jinrishangxin);

        MainActivity.initImageLoader(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overwrites whatever an earlier screen stored here. GuidActivity, HuodongDetailsActivity
        // and ItemListActivity set the same static fields in their onCreate too.
        MyHelper.screenwidth = dm.widthPixels;
        MyHelper.screenheight = dm.heightPixels;
        MyHelper.share = this.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        MyHelper.manager = (ConnectivityManager) this.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        PushAgent.getInstance(this).onAppStart();
        FragmentTransaction transaction = this.getSupportFragmentManager()
                .beginTransaction();
        // replace, not add: a recreated screen keeps one page, not the restored one under a new one
        transaction.replace(R.id.jinrishangxincontent, new JinRiShangXinFrg());
        // commit only schedules the transaction, so the fragment is attached later on the main
        // thread rather than at this line.
        transaction.commit();
    }

    public void setDisplayMode(int mode) {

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
