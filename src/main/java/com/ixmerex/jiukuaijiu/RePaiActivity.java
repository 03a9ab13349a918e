/*
 * Shows a product list with a header of four shortcut tiles and a bottom bar of three buttons,
 * each opening a store web page. Data comes from the DownLoadJSON task, which replaces mAlldata in
 * the background, then hands the new list to the adapter and ends the pull-to-refresh state. Every
 * shortcut checks access_token, which onResume reloads from the "configuration" preferences: with
 * a token the page opens in ItemDetailActivity with the token appended, and with the "none"
 * default LoginActivity gets the same page without it. A looping loading animation shows until the
 * first load ends, then either the list or the empty picture pic appears.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.nineproject.R;
import com.alnolio.NFListView;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NetworkDetector;

import java.util.ArrayList;
import java.util.List;

public class RePaiActivity extends Activity {
  private NFListView homenflistview = null;
  private ListView list = null;
  /**
   * Replaced, not filled, by each DownLoadJSON run, so the adapter must be handed the new list
   * after every load.
   */
  private List<ProductBean> mAlldata = new ArrayList<ProductBean>();// 所有的数据
  private GeneralAdapter adp = null;
  private ImageView pic = null;
  /**
   * Holds the loading animation; it is hidden once any load completes.
   */
  private ImageView searchResultIsGoingTips = null;
  private AnimationDrawable draw = null;
  private ImageView itemlistback;
  private ImageView btn_cart1, btn_mine, btn_store;
  private RelativeLayout mTopContainer = null;
  private LinearLayout llqiandao,llyifenqian,llhaohuo,lllingqian;
  private ImageView mTop = null;
  /**
   * Holds "none" when no token is stored; onResume sets it before any click can arrive, so the
   * handlers compare it without a null check.
   */
  private String access_token;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.repai_activity);
    this.homenflistview = (NFListView) findViewById(R.id.homelist);
    this.itemlistback = (ImageView) findViewById(R.id.itemlistback);
    this.mTopContainer = (RelativeLayout) findViewById(R.id.generallistbtntopcontainer);
    this.mTop = (ImageView) findViewById(R.id.generallistbtntop);
    this.pic = (ImageView) findViewById(R.id.pic);
    this.searchResultIsGoingTips = (ImageView) findViewById(R.id.searchResultIsGoingTips);
    this.searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
    this.draw = (AnimationDrawable) this.searchResultIsGoingTips.getBackground();
    // Not one-shot, so the frames loop until the view is hidden.
    this.draw.setOneShot(false);
    // The animation is started from a pre-draw callback because an AnimationDrawable started
    // before its view is attached to a window does not run; returning true lets the frame draw.
    ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        RePaiActivity.this.draw.start();
        return true;
      }
    };
    this.itemlistback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    btn_cart1 = (ImageView) findViewById(R.id.btn_cart1);
    btn_mine = (ImageView) findViewById(R.id.btn_mine);
    btn_store = (ImageView) findViewById(R.id.btn_store);
    btn_mine.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // All seven shortcuts follow this pattern: with a token the page opens with access_token
        // appended, otherwise LoginActivity receives the token-free URL and isweb 0.
        if (!access_token.equalsIgnoreCase("none")) {
          Intent it = new Intent(RePaiActivity.this, ItemDetailActivity.class);
          it.putExtra("url","https://m.shop.example/act/myself/appkey/APP_KEY/?access_token=" + access_token);
          it.putExtra("title", "");
          it.putExtra("type", 1);
          startActivity(it);
        } else {
          Intent intent = new Intent(RePaiActivity.this,LoginActivity.class);
          intent.putExtra("url","https://m.shop.example/act/myself/appkey/APP_KEY/");
          intent.putExtra("isweb", 0);
          startActivity(intent);
        }
      }
    });
    btn_store.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (!access_token.equalsIgnoreCase("none")) {
          Intent it = new Intent(RePaiActivity.this, ItemDetailActivity.class);
          it.putExtra("url","https://m.shop.example/vip/collect/appkey/APP_KEY/?access_token=" + access_token);
          it.putExtra("title", "");
          it.putExtra("type", 1);
          startActivity(it);
        } else {
          Intent intent = new Intent(RePaiActivity.this,LoginActivity.class);
          intent.putExtra("url","https://m.shop.example/vip/collect/appkey/APP_KEY/");
          intent.putExtra("isweb", 0);
          startActivity(intent);
        }
      }
    });
    btn_cart1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (!access_token.equalsIgnoreCase("none")) {
          Intent it = new Intent(RePaiActivity.this, ItemDetailActivity.class);
          it.putExtra("url","https://m.shop.example/item/cart?&appkey=APP_KEY&access_token="+ access_token);
          it.putExtra("title", "");
          it.putExtra("type", 1);
          startActivity(it);
        } else {
          Intent intent = new Intent(RePaiActivity.this,LoginActivity.class);
          intent.putExtra("url","https://m.shop.example/item/cart?&appkey=APP_KEY");
          intent.putExtra("isweb", 0);
          startActivity(intent);
        }
      }
    });
    this.searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);

    this.homenflistview.init(R.drawable.refresh_bg,R.drawable.pulltorefresh_down_arrow,
        R.drawable.pulltorefresh_up_arrow, new ProgressBar(
            RePaiActivity.this), new View(RePaiActivity.this),
        new View(RePaiActivity.this), new NFListView.NFListRefreshInterface() {
          @Override
          public void loadmore() {
            // There is no paging: a load-more gesture only shows this message.
            Toast.makeText(RePaiActivity.this, "没有更多数据了！", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void refresh() {
            // Without a network the refresh is ended at once, so the pull header does not stay in
            // its refreshing state.
            boolean networkState = NetworkDetector.detect(RePaiActivity.this);
            if (networkState) {
              // refresh 1 and mode 1 mark a user refresh; the first load in onCreate uses mode 0
              // and refresh 0.
              new DownLoadJSON(1, 1).execute(new String[] { "0" });
            } else {
              Toast.makeText(RePaiActivity.this, "无网络连接，刷新功能不可用！",
                  Toast.LENGTH_LONG).show();
              RePaiActivity.this.homenflistview.notifyRefreshCompleted();
            }
          }

          @Override
          public void onup() {
          }

          @Override
          public void ondown() {
          }

          @Override
          public void onscroll() {
            // The back-to-top button hides while the list scrolls and reappears when it settles.
            mTopContainer.setVisibility(View.INVISIBLE);
          }

          @Override
          public void onstable() {
            mTopContainer.setVisibility(View.VISIBLE);
          }
        });
    // Header holding the four shortcut tiles; it is inflated without a parent and later added to
    // the list.
    View view = LayoutInflater.from(this).inflate(R.layout.repai_top, null);
    llqiandao = (LinearLayout) view.findViewById(R.id.llqiandao);
    llyifenqian = (LinearLayout) view.findViewById(R.id.llyifenqian);
    llhaohuo = (LinearLayout) view.findViewById(R.id.llhaohuo);
    lllingqian = (LinearLayout) view.findViewById(R.id.lllingqian);
    llqiandao.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!access_token.equalsIgnoreCase("none")) {
          Intent it = new Intent(RePaiActivity.this, ItemDetailActivity.class);
          it.putExtra("url","https://m.shop.example/weibo/signeveryday?httpno=1&appkey=APP_KEY&access_token="+ access_token);
          it.putExtra("title", "");
          it.putExtra("type", 1);
          startActivity(it);
        } else {
          Intent intent = new Intent(RePaiActivity.this, LoginActivity.class);
          intent.putExtra("url","https://m.shop.example/weibo/signeveryday?httpno=1&appkey=APP_KEY");
          intent.putExtra("isweb", 0);
          startActivity(intent);
        }
      }
    });
    llyifenqian.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!access_token.equalsIgnoreCase("none")) {
          Intent it = new Intent(RePaiActivity.this, ItemDetailActivity.class);
          it.putExtra("url","https://m.shop.example/yiyuan/?appkey=APP_KEY&target=push&access_token="+ access_token);
          it.putExtra("title", "");
          it.putExtra("type", 1);
          startActivity(it);
        } else {
          Intent intent = new Intent(RePaiActivity.this, LoginActivity.class);
          intent.putExtra("url","https://m.shop.example/yiyuan/?appkey=APP_KEY&target=push");
          intent.putExtra("isweb", 0);
          startActivity(intent);
        }
      }
    });
    llhaohuo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!access_token.equalsIgnoreCase("none")) {
          Intent it = new Intent(RePaiActivity.this, ItemDetailActivity.class);
          it.putExtra("url","https://m.shop.example/act/?appkey=APP_KEY&target=push&access_token="+ access_token);
          it.putExtra("title", "");
          it.putExtra("type", 1);
          startActivity(it);
        } else {
          Intent intent = new Intent(RePaiActivity.this, LoginActivity.class);
          intent.putExtra("url","https://m.shop.example/act/?appkey=APP_KEY&target=push");
          intent.putExtra("isweb", 0);
          startActivity(intent);
        }
      }
    });
    lllingqian.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!access_token.equalsIgnoreCase("none")) {
          Intent it = new Intent(RePaiActivity.this, ItemDetailActivity.class);
          it.putExtra("url","https://m.shop.example/act/yhq_centre_0?target=push&access_token="+ access_token);
          it.putExtra("title", "");
          it.putExtra("type", 1);
          startActivity(it);
        } else {
          Intent intent = new Intent(RePaiActivity.this, LoginActivity.class);
          intent.putExtra("url","https://m.shop.example/act/yhq_centre_0?target=push");
          intent.putExtra("isweb", 0);
          startActivity(intent);
        }
      }
    });
    // The header, divider and adapter are set on the ListView that homenflistview returns.
    this.list = this.homenflistview.getListView();
    // Opaque light grey divider, 2 pixels high.
    this.list.setDivider(new ColorDrawable(0xfff6f6f6));
    this.list.setDividerHeight(2);
    this.adp = new GeneralAdapter(this, this.mAlldata);
    // The header is added before setAdapter, which older platform ListView versions require.
    this.list.addHeaderView(view);
    this.list.setAdapter(this.adp);
    // Initial load: refresh stays 0, so onPostExecute also makes the list visible.
    new DownLoadJSON(0).execute(new String[] { "0" });
    this.mTop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Position 0 is the header view, so this jumps to the very top.
        list.setSelection(0);
        mTopContainer.setVisibility(View.INVISIBLE);
      }
    });
  }
@Override
protected void onResume() {
	// Read on every resume, so a token stored while another screen was in front is picked up on
	// return.
	access_token = this.getSharedPreferences("configuration",
			Context.MODE_PRIVATE).getString("token", "none");
	// Logs only whether a token exists, never its value.
	Log.i("token", access_token.equalsIgnoreCase("none") ? "none" : "present");
	super.onResume();
}
  /**
   * Loads the product list off the main thread; params[0], always "0" here, is passed through as
   * the first argument of the fetch.
   */
  public class DownLoadJSON extends AsyncTask<String, String, String> {
    /**
     * 1 for a pull-to-refresh run, 0 for the initial load.
     */
    private int refresh = 0;
    /**
     * Passed to the fetch as its mode: 0 on the first load, 1 on refresh.
     */
    private int mRfmode = 0;
    public DownLoadJSON(int rfmode) {
      mRfmode = rfmode;
    }

    public DownLoadJSON(int rf, int rfmode) {
      this.refresh = rf;
      this.mRfmode = rfmode;
    }

    @Override
    protected void onPostExecute(String result) {
      // With no items the empty picture replaces the spinner; otherwise the list is shown.
      if (RePaiActivity.this.mAlldata.size() <= 0) {
        RePaiActivity.this.searchResultIsGoingTips.setVisibility(View.INVISIBLE);
        RePaiActivity.this.pic.setVisibility(View.VISIBLE);
      } else {
        RePaiActivity.this.searchResultIsGoingTips.setVisibility(View.INVISIBLE);
        RePaiActivity.this.homenflistview.setVisibility(View.VISIBLE);
      }
      if (refresh == 1) {
        // mAlldata now refers to a new list, so the adapter gets the new reference before it
        // redraws; the two branches differ only in the initial load also making the list visible.
        RePaiActivity.this.adp.data = RePaiActivity.this.mAlldata;
        RePaiActivity.this.adp.notifyDataSetChanged();
        RePaiActivity.this.homenflistview.notifyRefreshCompleted();
      } else {
        RePaiActivity.this.adp.data = RePaiActivity.this.mAlldata;
        RePaiActivity.this.adp.notifyDataSetChanged();
        // Also called on the initial load, where no refresh is in progress.
        RePaiActivity.this.homenflistview.notifyRefreshCompleted();
        RePaiActivity.this.homenflistview.setVisibility(View.VISIBLE);
      }
    }

    @Override
    protected void onPreExecute() {
      // Hides the empty picture left by an earlier empty load while the new one runs.
      RePaiActivity.this.pic.setVisibility(View.INVISIBLE);
      super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
      // Assigned on the worker thread; the UI reads it only in onPostExecute, which runs after
      // this returns.
      RePaiActivity.this.mAlldata = MyHelper.getNewJingpinsouItems(params[0], mRfmode,RePaiActivity.this);
      return null;
    }
  }
}
