/*
 * Shows a web page (usually a product page) in an NFWebView inside a LayerFrame, whose drawer
 * holds a list of related products, with share, like, guarantee and "same" banner controls around
 * it. onCreate reads the launching Intent's extras, wires the views, starts DownLoadJSON1 for the
 * banner and DownLoadJSON for the drawer list, then loads the page. After each page finishes,
 * injected JavaScript calls back into JSHandler under the name "repai". That callback fills
 * shareproduct, checks NFDBAdapter for a saved row and only then shows the share and like buttons
 * again. The callbacks share url, isDrawOpen, isLike, isTuisong and shareproduct, while the two
 * tasks assign mAlldata and datas from background threads.
 */
package com.ixmerex.jiukuaijiu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.alnolio.LayerFrame;
import com.alnolio.NFWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.adapters.XiangSiAdapter;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.bean.QualityClassificationFirst;
import com.ixmerex.util.MyHelper;
import com.ixmerex.util.NFDBAdapter;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 封装的WebView显示商品详情
 * 
 **/

public class ItemDetailActivity extends Activity {

	/**
	 * Read once in onCreate from the "configuration" preferences ("none" when absent);
	 * shouldOverrideUrlLoading uses it to decide whether a login URL goes to LoginActivity.
	 */
	private String access_token;

	/**
	 * Starts as the launch URL (or the push page URL) and keeps that value while url follows
	 * navigation; onActivityResult builds the payment URL from it.
	 */
	private String originalUrl;

	// 主webview控件
	private NFWebView webView = null;

	// 返回按钮、分享按钮
	private ImageView imgBack = null;

	private ImageView imgShare = null;

	// 双层FrameLayout的管理控件
	LayerFrame allviews = null;

	// 浏览器后退、前进、更新按钮
	private ImageView imgWebBack = null;

	private ImageView imgWebForward = null;

	private ImageView imgWebUpdate = null;

	// 收藏按钮
	private ImageView imglike = null;

	// 关闭推荐商品TXT事件源
	private ImageView imgtipsdel = null;

	// 保障返回按钮、保障图片按钮、QQ
	private ImageView rp_back = null;

	private ImageView rp_tipsimg = null;

	private ImageView rp_qqbtn = null;

	// 保障提示container
	private View baozhangtips = null;

	// 收藏图片
	private ImageView like = null;

	private ImageView like1 = null;

	// 推荐商品tips container
	private View tipscontainer = null;

	// 打开推荐TXT事件源
	private View taobaotipsimg = null;

	// url
	private String url = "";

	// title
	private String title = "";

	// id
	private String id = "";

	// 商品价格价格
	private String price = "";

	// 商品图片
	private String picture = "";

	// 页面加载前传进来的type
	private int type = 0;

	// 保障图片的mode 100、101、102显示对应的保障图片 103为不显示保障
	private int tipsmode = 103;

	// 是否是通过推送进入
	private boolean isTuisong = false;

	// 是否是商品详情模式
	private boolean isDetail = false;

	// 收藏数据库
	private NFDBAdapter db;

	/**
	 * Created on the UI thread in onCreate; JSHandler posts to it because JavascriptInterface
	 * methods are called on a WebView background thread, not the UI thread.
	 */
	private Handler mHandler = null;

	// 相似商品列表
	private ListView xiangsilist = null;

	/**
	 * Filled by JSHandler.show from the page's share_info() data; it is the row saved or deleted
	 * by the like button and the source of the share text for type 4 and push launches.
	 */
	private ProductBean shareproduct = new ProductBean();

	// 相似商品抽屉是否已经打开了
	private boolean isDrawOpen = false;

	/**
	 * Assigned by DownLoadJSON.doInBackground; null or empty makes onPostExecute show the pic
	 * placeholder instead of the list.
	 */
	private List<ProductBean> mAlldata = null;

	/**
	 * Assigned by DownLoadJSON1.doInBackground; only the first entry is read, for the banner text,
	 * its status and the keyword passed on by same_btn.
	 */
	private List<QualityClassificationFirst> datas = null;

	private ImageView pic = null;

	// 搜索gif
	private ImageView searchResultIsGoingTips = null;

	// 动画
	private AnimationDrawable draw = null;

	// 匹配结果
	private RelativeLayout same;

	private ImageView same_btn;

	private ImageView same_close_btn;

	private ImageView same_mirror_bg;

	private TextView same_tv;

	// 返回图片
	private RelativeLayout mTopContainer = null;

	private ImageView mTop = null;

	// 相似商品的Adapter
	private XiangSiAdapter mAdp = null;

	// 跳转到此页面后是否需要打开相似商品列表
	private int isopensimilar = 0;
	
	/**
	 * Mirrors whether shareproduct.ID has a row in db; set after each page load in JSHandler.show
	 * and flipped by the like button.
	 */
	private boolean isLike = false;

	/**
	 * Device id from TelephonyManager, appended as app_oid to the payment URL in onActivityResult.
	 */
	private String app_oid;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.aty_webview);
		
		// A missing token reads as "none", the value shouldOverrideUrlLoading treats as logged
		// out.
		access_token = this.getSharedPreferences("configuration",
				Context.MODE_PRIVATE).getString("token", "none");

		// 相似商品收藏数据库
		db = new NFDBAdapter(ItemDetailActivity.this);

		// UniversalImageLoader图片加载配置
		MainActivity.initImageLoader(this);

		// 读取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		// Screen size goes into MyHelper statics; the width is also handed to LayerFrame.init
		// below.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyHelper.screenwidth = dm.widthPixels;
		MyHelper.screenheight = dm.heightPixels;

		// A separate preference file from the "configuration" one that holds the token.
		MyHelper.share = getSharedPreferences("config", Context.MODE_PRIVATE);

		MyHelper.manager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Handler初始化
		mHandler = new Handler();

		// 友盟推送
		PushAgent.getInstance(this).onAppStart();

		// 设备标识，用于拼接支付页面网址
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		app_oid = tm.getDeviceId();

		// 初始化LayerFrame动画管理控件
		allviews = (LayerFrame) super.findViewById(R.id.nframe);
		// onClosing resets isDrawOpen so the back key stops treating the drawer as open after it
		// closes itself.
		allviews.init(MyHelper.screenwidth, 0.8f, 100,
				new LayerFrame.LayerCallback() {
					public void onClosing() {
						// 回调代码，关闭相似商品列表的时候会调用到这里
						isDrawOpen = false;
					}
				});

		mTopContainer = (RelativeLayout) super
				.findViewById(R.id.generallistbtntopcontainer);

		mTop = (ImageView) super.findViewById(R.id.generallistbtntop);

		pic = (ImageView) super.findViewById(R.id.pic);

		searchResultIsGoingTips = (ImageView) super
				.findViewById(R.id.searchResultIsGoingTips);

		// The loading animation is looped and started from a pre-draw listener, because an
		// AnimationDrawable started before its view is attached does not run.
		searchResultIsGoingTips.setBackgroundResource(R.anim.loading);

		draw = (AnimationDrawable) searchResultIsGoingTips.getBackground();
		draw.setOneShot(false);

		ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				// The listener stays registered, so start is called before every draw;
				// AnimationDrawable.start does nothing while already running.
				draw.start();
				return true;
			}
		};

		searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(opdl);

		// 相似list listview初始化
		xiangsilist = (ListView) super.findViewById(R.id.xiangsilist);

		// webview初始化
		webView = (NFWebView) super.findViewById(R.id.webItemDetail);

		// 返回按钮初始化
		imgBack = (ImageView) super.findViewById(R.id.backimg);

		// 分享按钮初始化
		imgShare = (ImageView) super.findViewById(R.id.webshareimg);

		// 关闭推荐按钮初始化
		imgtipsdel = (ImageView) super.findViewById(R.id.taobaotipsdel);

		// 后退按钮初始化
		imgWebBack = (ImageView) super.findViewById(R.id.webbackimg);

		// 前进按钮初始化
		imgWebForward = (ImageView) super.findViewById(R.id.webforwardimg);

		// 刷新按钮初始化
		imgWebUpdate = (ImageView) super.findViewById(R.id.webupdateimg);

		// like按钮初始化
		like = (ImageView) super.findViewById(R.id.like);

		like1 = (ImageView) super.findViewById(R.id.like1);

		// 推荐商品TXT tips 初始化
		tipscontainer = (View) super.findViewById(R.id.tipscontainer);

		// 推荐商品TXT tips打开TXT事件源initial
		taobaotipsimg = (View) super.findViewById(R.id.taobaotipsimg);

		// like按钮initial
		imglike = (ImageView) super.findViewById(R.id.like);

		rp_back = (ImageView) super.findViewById(R.id.rp_back);

		rp_tipsimg = (ImageView) super.findViewById(R.id.rp_tipsimg);

		rp_qqbtn = (ImageView) super.findViewById(R.id.rp_qqbtn);

		// 保障提示container initial
		baozhangtips = (View) super.findViewById(R.id.baozhangtips);

		same = (RelativeLayout) findViewById(R.id.same);

		same_btn = (ImageView) findViewById(R.id.same_btn);

		same_close_btn = (ImageView) findViewById(R.id.same_close_btn);

		same_mirror_bg = (ImageView) findViewById(R.id.same_mirror_bg);

		same_tv = (TextView) findViewById(R.id.same_tv);

		same_close_btn.setOnClickListener(new OnClickListener() {

            // Only hides the banner; it is made visible again solely by
            // DownLoadJSON1.onPostExecute.
            public void onClick(View v){
				same.setVisibility(View.GONE);
			}
		});

		same_btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// The keyword comes from the first entry DownLoadJSON1 loaded; this button sits in
				// the banner that task's onPostExecute reveals.
				Intent intent = new Intent(ItemDetailActivity.this,
						SameInformationActivity.class);
				intent.putExtra("picture", picture);
				intent.putExtra("title", title);
				intent.putExtra("price", price);
				intent.putExtra("keyword", datas.get(0).getKeyword());
				startActivity(intent);
			}
		});

		rp_back.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				finish();
			}
		});

		rp_qqbtn.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Opened through ACTION_VIEW; when no installed app handles this scheme the catch
				// below shows a toast instead.
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=10001";
				try {

					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(url)));
				} catch (ActivityNotFoundException e) {

					Toast.makeText(ItemDetailActivity.this, "请安装QQ！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		rp_tipsimg.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				String url = "http://ssg.shop.example/index/repai/shouhou?ttid=201200@taobao_iphone_3.3.0&app_id=10000";
				// Opens a new instance of this activity with type 4 and an empty title, so it
				// hides share and tips and later loads related items from the page's own data.
				Intent it = new Intent(ItemDetailActivity.this,
						ItemDetailActivity.class);
				it.putExtra("type", 4);
				it.putExtra("url", url);
				it.putExtra("title", "");
				ItemDetailActivity.this.startActivity(it);
			}
		});

		// Hands the current url, which follows in-page navigation, to an external viewer.
		like1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent();

				intent.setAction("android.intent.action.VIEW");

				Uri content_url = Uri.parse(url);

				intent.setData(content_url);

				startActivity(intent);
			}
		});

		// like and imglike are the same view (both R.id.like); db is opened and closed around each
		// click so no connection stays open between clicks.
		like.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (isLike) {

					db.open();

					// On a failed delete the icon and isLike stay as they were, so the next click
					// retries the delete.
					if (db.deleteProduct(shareproduct.ID)) {

						Toast.makeText(ItemDetailActivity.this, "已取消收藏！",
								Toast.LENGTH_SHORT).show();

						like.setImageResource(R.drawable.dislike);

						isLike = false;
					} else {

						Toast.makeText(ItemDetailActivity.this, "取消收藏失败，请重试！",
								Toast.LENGTH_SHORT).show();
					}

					db.close();
				} else {

					db.open();

					db.insertProduct(shareproduct.ID, shareproduct.title,
							shareproduct.nowPrice, shareproduct.picURL,
							shareproduct.discount, shareproduct.orgPrice);

					Toast.makeText(ItemDetailActivity.this, "收藏成功！",
							Toast.LENGTH_SHORT).show();

					like.setImageResource(R.drawable.like);

					isLike = true;

					db.close();
				}
			}
		});

		// 打开推荐商品按钮事件绑定
		taobaotipsimg.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// isDrawOpen records the open drawer so onKeyDown closes it rather than
						// leaving the page.
						allviews.NFOpenDrawer();

						isDrawOpen = true;
					}
				});

		// 关闭推荐商品按钮事件绑定
		imgtipsdel.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						tipscontainer.setVisibility(View.GONE);
					}
				});

		// 获取网址
		Intent intent = super.getIntent();
		originalUrl = intent.getStringExtra("url");
		url = intent.getStringExtra("url");
		// Masks the access_token query value before printing; String.valueOf turns a missing url
		// into "null" instead of throwing.
		System.out.println("**************************url:"+String.valueOf(url).replaceAll("access_token=[^&]*", "access_token=***"));
		title = intent.getStringExtra("title");
		id = intent.getStringExtra("id");
		price = intent.getStringExtra("price");
		picture = intent.getStringExtra("pic");
		// Types 1, 2 and 4 suppress share and tips below, and type 4 also switches sharing and
		// related-item loading to shareproduct.
		type = intent.getIntExtra("type", 0);
		tipsmode = intent.getIntExtra("tipsmode", 103);
		
		// The banner lookup runs on every launch that lacks an "istype" extra, using the id and
		// title extras.
		if(intent==null||intent.getStringExtra("istype")==null){
			new DownLoadJSON1(0).execute("");
		}

		// 100 to 102 show the guarantee strip with matching artwork and 103 (the default) hides
		// it; any other value leaves the layout's visibility unchanged.
		switch (tipsmode) {

		case 100:

			baozhangtips.setVisibility(View.VISIBLE);

			rp_tipsimg.setImageResource(R.drawable.repai_goods);
			break;

		case 101:

			baozhangtips.setVisibility(View.VISIBLE);

			rp_tipsimg.setImageResource(R.drawable.taobao_goods);
			break;

		case 102:

			baozhangtips.setVisibility(View.VISIBLE);

			rp_tipsimg.setImageResource(R.drawable.tmall_goods);
			break;

		case 103:

			baozhangtips.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// A value of 1 opens the related-items drawer at the end of onCreate.
		isopensimilar = intent.getIntExtra("isopensimilar", 0);

		// 这几种情况下不显示分享按钮和推荐商品的TXT按钮
		if (type == 1 || type == 2 || url == null || type == 4) {

			// Reached for types 1, 2 and 4 or when there is no url extra, which is taken as a push
			// launch.
			tipscontainer.setVisibility(View.GONE);

			imgShare.setVisibility(View.GONE);

			if (url == null) {

				// A push launch falls back to a fixed push page unless the extras bundle holds any
				// key, in which case url becomes its "URL" string.
				isTuisong = true;

				url = "http://app.api.shopapp.example/sx/songshijie/jiuweb/tuisong.php";

				Bundle bun = getIntent().getExtras();

				if (bun != null) {

					Set<String> keySet = bun.keySet();

					for (String s : keySet) {
						url = bun.getString("URL");
					}
				}
				// Keeps originalUrl in step so a payment return rebuilds from the push page.
				originalUrl = url;
			}
		} else {

			// 根据网址中的商品id加载相似商品
			int index = url.indexOf("&id");

			// Looks for "&id" first, then "?id="; either way the id is assumed to start four
			// characters later, after the "=".
			if (index == -1) {

				index = url.indexOf("?id=");
			}

			// Takes at most 11 characters of id. Example: "x?id=123" has index 1, and 1+15=16
			// exceeds length 8, so "123" (to the end) is used; in a longer URL, substring(index+4,
			// index+15) is used.
			if (index != -1 && index + 15 > url.length()) {

				new DownLoadJSON(0).execute(url.substring(index + 4,
						url.length()));
			} else if (index != -1) {

				new DownLoadJSON(0).execute(url.substring(index + 4,
						index + 15));
			}
		}

		imgShare.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Normal pages share the page title and the current url; type 4 and push launches
				// share shareproduct's title with a fixed item link built from shareproduct.ID.
				if (type != 4 && !isTuisong) {

					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_SUBJECT, "九块九包邮分享");
					intent.putExtra(Intent.EXTRA_TEXT, "我在“九块九包邮”上面看到一款超值的宝贝："
							+ title + ";网址是：" + url
							+ " 欢迎关注九块九包邮官方微博：@示例商城官方 ");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(intent,getTitle()));
				} else {

					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_SUBJECT, "九块九包邮分享");
					intent.putExtra(
							Intent.EXTRA_TEXT,
							"我在“九块九包邮”上面看到一款超值的宝贝："
									+ shareproduct.title
									+ ";网址是："
									+ "http://cloud.shop.example/goto/item.php?"
									+ "app_id=YOUR_APP_ID&sche=ceshi&app_version=Andorid4.0.0"
									+ "&app_channel=baidu&id="
									+ shareproduct.ID
									+ "  欢迎关注九块九包邮官方微博：@示例商城官方 ");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(intent,getTitle()));
				}
			}
		});

		// webview具体设置
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDrawingCacheEnabled(true);
		webView.canGoBackOrForward(10);
		webView.clearHistory();
		webView.loadUrl(url);
		// Registers JSHandler as window.repai, the name onPageFinished's injected scripts call.
		webView.addJavascriptInterface(new JSHandler(), "repai");

		// 这个函数绑定所有的事件监听器
		allListener();

		// Must follow allListener and the page load so the drawer opens over a fully wired
		// activity.
		if (isopensimilar == 1) {
			allviews.NFOpenDrawer();

			isDrawOpen = true;
		}
	}

	@SuppressLint("ShowToast")
	// 监听返回键的处理函数
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never steps through WebView history (the arrow buttons do that); it closes the
		// drawer if open, otherwise leaves, going to WelcomeAty first after a push launch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (isDrawOpen) {

				isDrawOpen = false;

				allviews.NFCloseDrawer();
			} else {

				if (isTuisong) {
					Intent intent = new Intent(this, WelcomeAty.class);
				    startActivity(intent);	
				}
				
				finish();
			}

		}
		return false;
	}

	public void onResume() {
		super.onResume();
		// Both statistics services are notified in matching onResume and onPause pairs.
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	// 这个函数绑定所有的事件监听器
	private void allListener() {

		webView.setWebViewClient(new WebViewClient() {

			// Every navigation is handled here and the method returns true, so the WebView never
			// loads a URL on its own.
			public boolean shouldOverrideUrlLoading(WebView view, String urls) {

				Log.i("8888888888888888", urls);
				
								
				// Updating the field keeps the share text and like1 pointed at the page being
				// opened.
				url = urls;
				
				if(url.contains("https://m.shop.example/user/login?reffer")){ //判断是否为登录url
					// Without a saved token the login page is replaced by LoginActivity with
					// request code 1; onActivityResult then reacts to result code 1.
					if(access_token.equalsIgnoreCase("none")){
						
						Intent intent = new Intent(ItemDetailActivity.this, LoginActivity.class);
						Log.i("aaaaaaaaaaaaaaaaaaaaaa","2");
						intent.putExtra("isweb", 0);
						intent.putExtra("url", url);
						intent.putExtra("chose", 1);
						startActivityForResult(intent, 1);
						return true;
						
					}else{
						Log.i("aaaaaaaaaaaaaaaaaaaaaa","1");
						// With a token the login URL is loaded in place and this activity is
						// registered with MyApplication as its temp activity.
						view.loadUrl(url);
						MyApplication.getInstance().setTempActivity(ItemDetailActivity.this);
					}
				}
							
				else{	//支持跳转到外部
					
					
					
					Uri uri = Uri.parse(urls);
					if (uri.getScheme().equals("http")
							|| uri.getScheme().equals("https")) {
						// http(s) URLs load in this view unless they contain "tel:" anywhere, in
						// which case nothing loads.
						if (urls.indexOf("tel:") < 0)
							view.loadUrl(urls);
					} else {
						// Other schemes go to an external app and this activity finishes; if that
						// fails the exception is swallowed and the activity stays.
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(intent);
							finish();
						} // 这里捕获所有异常
						catch (Exception e) {
						}
					}
				}
				
				
				// Opening this specific login URL clears the stored token to "none"; the
				// access_token field read in onCreate is not changed.
				if(url.contains("https://m.shop.example/user/login?reffer=http%253A%252F%252Fm.shop.example%252Fact%252Fmyself")){
					Log.i("aaaaaaaaaaaaaaaaaaaaaa","3");
							SharedPreferences sharedPreferences= getSharedPreferences("configuration", Activity.MODE_PRIVATE); 
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString("token", "none");
							editor.commit();
				}
				
				// 上面已自行加载或交给外部应用，WebView不再重复加载
				return true;
				
			}
			

			// The share, tips and like controls are hidden on each finished page and only
			// JSHandler.show makes share and like visible again.
			public void onPageFinished(WebView view, String url) {

				if (imgShare.getVisibility() == View.VISIBLE) {
					imgShare.setVisibility(View.GONE);
				}

				tipscontainer.setVisibility(View.GONE);

				imglike.setVisibility(View.GONE);

				// Calls the page's share_info() and passes the result to repai.show, then sends
				// the whole HTML to repai.judgetips.
				view.loadUrl("javascript:window.repai.show(share_info());");
				view.loadUrl("javascript:window.repai.judgetips(document.getElementsByTagName('html')[0].innerHTML);");
				super.onPageFinished(view, url);
			}
		});

		webView.setDownloadListener(new DownloadListener() {

			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are not handled in the app; the URL is handed to an external
				// ACTION_VIEW handler.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);

				startActivity(intent);
			}
		});

		imgBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Same exit path as the back key when the drawer is closed.
				if (isTuisong) {
					Intent intent = new Intent(ItemDetailActivity.this, WelcomeAty.class);
				    startActivity(intent);	
				}
				
				finish();
			}
		});

		imgWebUpdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webView.reload();
			}
		});

		imgWebBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webView.goBack();
			}
		});

		imgWebForward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webView.goForward();
			}
		});
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Reacts to result code 1 regardless of request code.
		if (resultCode == 1) {

			if (data != null) {

				// The appended suffix has no "?", so this lookup finds the first "?" of
				// originalUrl itself.
				String urls = originalUrl+ "&app_oid="+app_oid+"&pay=weixin&collect_pay=1";
							
				int indexwenhao = urls.indexOf("?");
				
				String url = (indexwenhao < 0 ? originalUrl : urls.substring(0, indexwenhao)) + "?&app_oid="+app_oid+"&pay=weixin&collect_pay=1" + data.getStringExtra("url");
				
				webView.loadUrl(url);
			}

		}
	}

	/******************************* 相似商品及匹配结果的异步加载 ********************************************/

	public class DownLoadJSON extends AsyncTask<String, String, String> {

		/**
		 * Not read anywhere in this task; only mRfmode reaches MyHelper.
		 */
		private int refreshmode = 0;

		private int mRfmode = 0;

		public DownLoadJSON(int nfmode) {

			mRfmode = nfmode;
		}

		public DownLoadJSON(int refreshMode, int nfmode) {

			refreshmode = refreshMode;

			mRfmode = nfmode;
		}

		/**
		 * The spinner is always hidden; the list shows when mAlldata has items, the pic
		 * placeholder when it is null or empty.
		 */
		protected void onPostExecute(String result) {

			if (mAlldata != null) {

				if (mAlldata.size() <= 0) {
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					pic.setVisibility(View.VISIBLE);
				} else {
					searchResultIsGoingTips.setVisibility(View.INVISIBLE);
					xiangsilist.setVisibility(View.VISIBLE);
				}

			} else {
				searchResultIsGoingTips.setVisibility(View.INVISIBLE);
				pic.setVisibility(View.VISIBLE);
			}

			// An empty list still gets an adapter, replacing any earlier one.
			if (mAlldata != null) {

				mAdp = new XiangSiAdapter(ItemDetailActivity.this,mAlldata);

				xiangsilist.setAdapter(mAdp);
			}
		}

		/**
		 * Hides the placeholder while the lookup runs.
		 */
		protected void onPreExecute() {

			pic.setVisibility(View.INVISIBLE);
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			// params[0] is the id cut from the URL, or shareproduct.ID when JSHandler.show starts
			// the task.
			mAlldata = MyHelper.getXiangSiItems(params[0], mRfmode,ItemDetailActivity.this);

			return null;
		}
	}

	public class DownLoadJSON1 extends AsyncTask<String, String, String> {

		private int refreshmode = 0;

		private int mRfmode = 0;

		public DownLoadJSON1(int nfmode) {

			mRfmode = nfmode;
		}

		public DownLoadJSON1(int refreshMode, int nfmode) {

			refreshmode = refreshMode;

			mRfmode = nfmode;
		}

		/**
		 * The banner text is the first entry's scen value, and the banner shows only when its
		 * status equals "1", ignoring case.
		 */
		protected void onPostExecute(String result) {
			
			same_tv.setText(datas.get(0).getScen());
			
			if(datas.get(0).getStatus().equalsIgnoreCase("1"))
			{
				same.setVisibility(View.VISIBLE); 
			} else {
				
				same.setVisibility(View.GONE); 
			}
			
		}

		protected void onPreExecute() {
                    
			super.onPreExecute();
		}

		/**
		 * Spaces are stripped from the title before the lookup, e.g. "Red Cup" becomes "RedCup".
		 */
		protected String doInBackground(String... params) {

			// 推送进入时可能没有title
			datas = MyHelper.getShiFou(id, title == null ? "" : title.replaceAll(" ", ""),mRfmode,ItemDetailActivity.this);

			return null;
		}
	}
	
	/**
	 * Exposed to page JavaScript as window.repai; methods arrive on a WebView thread, so UI work
	 * is posted through mHandler.
	 */
	class JSHandler {

		@JavascriptInterface
		public void getJson(String data) {
		}

		/**
		 * Receives share_info()'s JSON after every finished page and updates shareproduct, the
		 * like state and the toolbar visibility on the UI thread.
		 */
		@JavascriptInterface
		public void show(final String data) {

			mHandler.post(new Runnable() {
				public void run() {

					try {

						JSONObject jsonobject = new JSONObject(data);
						
						// Only keys present overwrite shareproduct, so missing ones keep values
						// from an earlier page; a parse error skips all updates but the rest of
						// run still executes.
						if (jsonobject.has("num_iid")) {

							shareproduct.ID = jsonobject.getString("num_iid");
						}

						if (jsonobject.has("title")) {

							shareproduct.title = jsonobject.getString("title");
						}

						if (jsonobject.has("price")) {

							// The price gains a "￥" prefix, e.g. "9.9" becomes "￥9.9".
							shareproduct.nowPrice = "￥"
									+ jsonobject.getString("price");
						}

						if (jsonobject.has("pic_url")) {

							shareproduct.picURL = jsonobject
									.getString("pic_url");
						}

						// Fixed values stored with the product because the page data carries no
						// discount or original price.
						shareproduct.discount = "~";

						shareproduct.orgPrice = "";

					} catch (JSONException e) {
						e.printStackTrace();
					}

					// For type 4 and push launches the URL was never parsed for an id, so related
					// items load from the page-supplied ID instead.
					if (type == 4 || isTuisong) {

						new DownLoadJSON(0).execute(shareproduct.ID);
					}
                    
					db.open();

					Cursor c = db.getProduct(shareproduct.ID);

					// Any row for this ID means liked; the cursor is closed before the database.
					if (c.getCount() > 0) {

						imglike.setImageResource(R.drawable.like);
						
						isLike = true;
					}else{
						
						imglike.setImageResource(R.drawable.dislike);
						
						isLike = false;
					}
					c.close();
					db.close();

					// Re-shows the controls onPageFinished hid, now that shareproduct and isLike
					// match the loaded page.
					imgShare.setVisibility(View.VISIBLE);

					imglike.setVisibility(View.VISIBLE);
				}
			});
		}

		@JavascriptInterface
		public void judgetips(final String data) {

			if (data.contains("（拍下自动减价）")) {

				mHandler.post(new Runnable() {

					public void run() {
					}
				});
			}
		}
	}

}
