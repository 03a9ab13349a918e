/*
 * Shows one item list, built by a GeneralListFrg configured from the starting intent, under a
 * title bar with back and display-mode buttons. onCreate refreshes MyHelper's shared static fields
 * and reads the extras "title", "typecode", "type", "mode", "clickmode" and "keywords". It then
 * places the fragment in the list container. The mode value is also kept in mMode. Modes 8 and 17
 * add an options menu whose selection clears the offline shopping list or the collection. Resume
 * and pause forward to both analytics libraries.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.fragment.GeneralListFrg;
import com.ixmerex.util.MyHelper;

public class ItemListActivity extends FragmentActivity {

    private ImageView imgBack = null;
    private ImageView imgchangemode = null;
    private TextView txtTitle = null;
    /**
     * Copy of the "mode" extra, read later by the menu methods; the list fragment gets the same
     * value.
     */
    private int mMode = 0;
    private GeneralListFrg chaozhifrg = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.aty_itemlist);

        MainActivity.initImageLoader(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyHelper.screenwidth = dm.widthPixels;
        MyHelper.screenheight = dm.heightPixels;
        MyHelper.share = this.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        MyHelper.manager = (ConnectivityManager) this.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        PushAgent.getInstance(this).onAppStart();
        txtTitle = (TextView) super.findViewById(R.id.itemlisttitile);
        imgBack = (ImageView) super.findViewById(R.id.itemlistback);
        imgchangemode = (ImageView) super
                .findViewById(R.id.itemlistchangemode);
        imgchangemode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles by asking the fragment for its current display mode. A mode of 0
                // switches to 1, and any other value, not only 1, switches to 0.
                if (chaozhifrg.getdisplaymode() == 0) {
                    setDisplayMode(1);
                } else {
                    setDisplayMode(0);
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ItemListActivity.this.finish();
            }
        });

        Intent it = super.getIntent();
        String title = it.getStringExtra("title");
        String typecode = it.getStringExtra("typecode");
        txtTitle.setText(title);
        int type = it.getIntExtra("type", 0);
        // Defaults to 2 when absent, while "type" and "clickmode" default to 0.
        int mode = it.getIntExtra("mode", 2);
        int clickmode = it.getIntExtra("clickmode", 0);
        mMode = mode;
        String keywords = it.getStringExtra("keywords");
        chaozhifrg = new GeneralListFrg().setmode(mode)
                .setclickmode(clickmode).settype(type).settypecode(typecode)
                .setkeywords(keywords);
        // replace, not add: a recreated screen drops the restored list, which lost its settings
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.listContainer, chaozhifrg).commit();
    }

    /**
     * Passes the mode to the fragment's setTempDisplayMode and keeps no copy here.
     */
    public void setDisplayMode(int mode) {
        chaozhifrg.setTempDisplayMode(mode);
    }

    // 右上角菜单设计
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item itself is not checked, so any selection triggers the clear for the
        // current mode. For modes 8 and 17 the menu shown is the one inflated below.
        if (mMode == 8) {
            chaozhifrg.cleanOfflineShoppingByke();// 清空购物车
        } else if (mMode == 17) {
            chaozhifrg.cleanCollection(); // 清空收藏夹

        }
        Toast.makeText(this, "清除成功！", Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true for modes 8 and 17 shows the inflated menu. Any other mode falls through
        // to the default behaviour.
        if (mMode == 8) {
            getMenuInflater().inflate(R.menu.offlinesbmenu, menu);
            return true;
        } else if (mMode == 17) {
            getMenuInflater().inflate(R.menu.collectionmenu, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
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
