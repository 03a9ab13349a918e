/*
 * Fetches JSON from many HTTP endpoints and maps each response into lists or beans for the app's
 * screens, and keeps small local stores on external storage. Nearly every fetcher calls
 * getJsonString, which in rfmode 0 answers from a file under the "jkjby" directory when that file
 * is under ten minutes old or the device is offline, and otherwise downloads and rewrites it.
 * Fetchers swallow network and JSON errors, so callers receive an empty list, a default bean or
 * null. The want-list and search-history helpers read and write one {"data":[...]} shape, and
 * GetAdFromDate refills the shared banneritems list.
 */
package com.ixmerex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerex.bean.BannerItem;
import com.ixmerex.bean.BrandBean;
import com.ixmerex.bean.ChoujiangBean;
import com.ixmerex.bean.InfoBean;
import com.ixmerex.bean.IsCanChoujiangBean;
import com.ixmerex.bean.LoginBean;
import com.ixmerex.bean.LoginresultBean;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.bean.QualityClassificationFirst;
import com.ixmerex.bean.SameInfo;
import com.ixmerex.bean.SearchBean;
import com.ixmerex.bean.SearchHistoryItem;
import com.ixmerex.bean.ShopBean;
import com.ixmerex.bean.WorthBuy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and keeps no per-call state. The only data carried between calls are the
 * static fields and the files written to external storage.
 */
public class MyHelper {

	/** 当前线路状态 */
	public static int mLineState = 0;
	/** 当前屏幕单位像素 */
	public static int screenwidth = 0;
	public static int screenheight = 0;

	/** 当前屏密度 */
	public float screendensity = 1.0f;
	/** 连接管理器 */
	public static ConnectivityManager manager = null;
	/** 共享首选项 */
	public static SharedPreferences share = null;

	/** 首页Bannericon 列表 */
	public static List<BannerItem> banneritems = new ArrayList<BannerItem>();

	// dip转换为px
	public static int dip2px(Context context, float dipValue) {
		// density is the display scale factor taken from the Context's resources. It is 1.0 on a
		// baseline-density screen and larger on denser screens.
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 3dp at density 1.5 is 4.5, plus 0.5 gives 5.0 and so 5, where plain truncation would
		// give 4.
		return (int) (dipValue * scale + 0.5f);
	}

	// 根据url地址获取json数据
	public static String getJsonString(String url, int rfmode, Context context)
			throws ClientProtocolException, IOException {
		// result stays "" whenever no branch sets it. Every caller in this class tests for "" to
		// mean that no data arrived.
		String result = "";
		Log.i("rfmode", rfmode + "");
		// Only mode 0 uses the file cache. Mode 1 always downloads and never writes a cache file,
		// and any other value skips both branches and returns "".
		if (rfmode == 0) {// 采用普通连接的方式
			// 先判断是否存在缓存文件
			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {
				// The cache file is named after the decimal url.hashCode(), for example "-123".
				// Two requests share one cache entry only when their full URL strings, query
				// included, are identical.
				String finame = Environment.getExternalStorageDirectory()
						.toString() + File.separator + "jkjby"
						+ File.separator + (url.hashCode());
				File file = new File(finame);
				// The cache is used when the file is at most 600000 ms (10 × 60 × 1000) old, or
				// whenever NetworkDetector reports no connection, whatever the file's age. A file
				// written 9 minutes ago is read back, while one written 11 minutes ago triggers a
				// fresh download if the device is online.
				boolean networkState = NetworkDetector
						.detectwithnocontext();
				// 如果有缓存文件，没有网络以缓存文件为主，或存在缓存文件且缓存时间<10分钟则用缓存文件
				if ((file.exists() && (System.currentTimeMillis() - file
						.lastModified()) <= 10 * 60 * 1000) || !networkState) {
					// This second existence check is needed because the offline case enters the
					// branch even when no cache file exists. In that case result stays "" and the
					// caller sees no data.
					if (file.exists()) {
						try {
							// Only the file name is passed. readFileAllText rebuilds the same
							// "jkjby" path, so this name must match the one written below.
							result = readFileAllText((url.hashCode()) + "");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// 实例化浏览器
					DefaultHttpClient httpClient = new DefaultHttpClient();
					// 实例化httpGet请求
					HttpGet httpGet = new HttpGet(url);
					Log.i("111111", url);
					// 执行请求httpResponse
					HttpResponse httpResponse = httpClient.execute(httpGet);
					// 从httpResponse获取返回信息
					result = EntityUtils.toString(httpResponse.getEntity());
					// 保存缓存
					if (result.length() > 0) {
						try {
							// Only a non-empty body is cached, so an empty response never
							// overwrites an older cached copy. A write failure is logged, and the
							// downloaded result is still returned.
							writeFileAllText((url.hashCode()) + "", result);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				// 实例化浏览器
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// 实例化httpGet请求
				HttpGet httpGet = new HttpGet(url);
				// 执行请求httpResponse
				HttpResponse httpResponse = httpClient.execute(httpGet);
				// 从httpResponse获取返回信息
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} else if (rfmode == 1) {// 采用SSL连接
			// 实例化浏览器
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// 实例化httpGet请求
			HttpGet httpGet = new HttpGet(url);
			// 执行请求httpResponse
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// 从httpResponse获取返回信息
			result = EntityUtils.toString(httpResponse.getEntity());
		}
		// Network exceptions from the download branches propagate to the caller; only cache read
		// and write failures are caught here. When storage is not mounted, mode 0 downloads on
		// every call and writes nothing.
		return result;
	}

	// 向服务器发送请求
	public static String sendtoserver(String url) throws ParseException,
			IOException {
		// Unlike getJsonString, this always goes to the network and never reads or writes the
		// cache. ParseException and IOException reach the caller unhandled.
		String result = "";
		// 实例化浏览器
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// 实例化httpGet请求
		HttpGet httpGet = new HttpGet(url);
		// 执行请求httpResponse
		HttpResponse httpResponse = httpClient.execute(httpGet);
		// 从httpResponse获取返回信息
		result = EntityUtils.toString(httpResponse.getEntity());

		return result;
	}

	// 获取JKJ列表对象
	public static List<ProductBean> getJKJListItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Requests the list endpoint with the category passed as cid. With rfmode 0, each distinct
		// cid value gets its own ten-minute cache file.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://goods.example/jkjby/view/list_api.php?cid="
									+ type, rfmode, context);
			Log.i("xsg", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				// A body that is not a JSON object, or that lacks "list", throws JSONException
				// here, and the method returns the still-empty list.
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				// "list" is read as a string and parsed again as an array. This works whether the
				// server sends a real array or a string that holds one.
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("num_iid")) {
						// Each field is copied only when its key is present. Absent keys leave the
						// ProductBean defaults in place instead of the "" that optString would
						// give.
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url");
					}
					// 现价
					if (object.has("now_price")) {
						// Prices and discount are turned into display text here. now_price "19.9"
						// becomes "￥19.9" and discount "3.5" becomes "3.5折", so these fields hold
						// strings for display, not numbers.
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 标签类型
					if (object.has("rp_type")) {
						// optInt yields 0 when rp_type is not numeric, so such items get tipsmode
						// 0.
						goods.tipsmode = object.optInt("rp_type");
					}
					// 原价
					if (object.has("origin_price")) {
						goods.orgPrice = "￥" + object.optString("origin_price");
					}
					allItems.add(goods);
				}
				// If a later array element is not an object, the exception skips this return. The
				// final return then hands back the items parsed before that element, so a partial
				// list is possible.
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取JKJ列表对象（仅现价不超过9.9的商品）
	public static List<ProductBean> getJKJListItems2(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Uses the same request and parsing as getJKJListItems, but keeps only items whose
		// now_price exists and parses to at most 9.9.
		List<ProductBean> allItems = new ArrayList<ProductBean>();

		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://goods.example/jkjby/view/list_api.php?cid="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);

					// 现价
					if (object.has("now_price")) {

						// The price is compared as a double before any field is copied. "9.9" and
						// "5" pass, "9.91" and "10" are dropped, and items without now_price are
						// dropped entirely.
						if (Double.valueOf(object.optString("now_price")) <= 9.9) {
							// id
							if (object.has("num_iid")) {
								goods.ID = object.optString("num_iid");
							}
							// title
							if (object.has("title")) {
								goods.title = object.optString("title");
							}
							// pic
							if (object.has("pic_url")) {
								goods.picURL = object.optString("pic_url");
							}
							// 现价
							if (object.has("now_price")) {
								goods.nowPrice = "￥"
										+ object.optString("now_price");
							}
							// 折扣
							if (object.has("discount")) {
								goods.discount = object.optString("discount")
										+ "折";
							}
							// 标签类型
							if (object.has("rp_type")) {
								goods.tipsmode = object.optInt("rp_type");
							}
							// 原价
							if (object.has("origin_price")) {
								goods.orgPrice = "￥"
										+ object.optString("origin_price");
							}
							// Items that fail the price test are skipped without a placeholder.
							// The result can therefore be shorter than the array, or empty if no
							// item qualifies.
							allItems.add(goods);
						}
					}
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 测量view的宽度和高度
	public static void measureView(View child, int flag) {
		// Measures a view before it is laid out, so its size can be read from getMeasuredWidth and
		// getMeasuredHeight. When the view has no layout params, flag 1 supplies fill-parent for
		// both axes, and flag 2 supplies fill-parent width with wrap-content height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			if (flag == 1) {
				p = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
			} else if (2 == flag) {
				p = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}
		// A parent spec of 0 (UNSPECIFIED mode, size 0) with no padding gives an exact spec for a
		// fixed p.width. Fill-parent and wrap-content widths get an unspecified spec instead.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Height gets an exact spec only for a positive fixed height. Fill-parent (-1),
		// wrap-content (-2) and 0 all measure without a constraint, so the view reports its
		// natural height.
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec
					.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	// 获取收藏列表
	public static List<ProductBean> getCollectionItems(String type, int rfmode,
			Context context) {
		// 对返回结果进行解析
		List<ProductBean> allItems = new ArrayList<ProductBean>();

		// Opens NFDBAdapter for this call only and closes it before returning, so no adapter
		// outlives the call.
		NFDBAdapter db = new NFDBAdapter(context).open();
		// When the table is empty, moveToFirst returns false, the loop body never runs and an
		// empty list is returned.
		Cursor c = db.getAllProduct();
		// 读取查询结果并转换为item
		if (c.moveToFirst()) {
			do {
				ProductBean goods = new ProductBean();
				// Column 0 is skipped. Columns 1 to 6 are read by position as ID, title, nowPrice,
				// picURL, discount and orgPrice, so this order must match the column order of the
				// cursor that getAllProduct returns.
				goods.ID = c.getString(1);
				goods.title = c.getString(2);
				goods.nowPrice = c.getString(3);
				goods.picURL = c.getString(4);
				goods.discount = c.getString(5);
				goods.orgPrice = c.getString(6);
				allItems.add(goods);
			} while (c.moveToNext());
		}
		// The cursor is closed first and the adapter afterwards, the reverse of the order in which
		// they were opened.
		c.close();
		db.close();
		return allItems;
	}

	// 删除所有收藏夹记录
	public static boolean deleteAllItems(Context context) {
		// Returns whatever deleteAllProduct reports; the adapter is opened and closed around that
		// single call.
		NFDBAdapter db = new NFDBAdapter(context).open();
		boolean result = db.deleteAllProduct();
		db.close();
		return result;
	}

	// 获取值得买列表对象
	public static List<WorthBuy> getZXSJListItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Requests page 1 of the tab given by type. The page number is fixed in the query, so only
		// the first page is fetched here.
		List<WorthBuy> allItems = new ArrayList<WorthBuy>();

		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://discount.example/lws/team-c/index.php?control=tm&model=ws&page=1&tabId="
									+ type, rfmode, context);
			Log.i("xsg", type);
			Log.i("xsg", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			allItems.clear();
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取data字段值
				String data = jsonobject.getString("data");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					WorthBuy goods = new WorthBuy();
					JSONObject object = jsonarray.getJSONObject(i);

					if (object.has("backCover")) {
						// All WorthBuy fields are kept as raw strings, with none of the price or
						// image-size decoration that the ProductBean parsers add.
						goods.setBackCover(object.optString("backCover"));
					}
					if (object.has("bannerUrl")) {
						goods.setBannerUrl(object.optString("bannerUrl"));
					}
					if (object.has("bannerUrlForPad")) {
						goods.setBannerUrlForPad(object
								.optString("bannerUrlForPad"));
					}
					if (object.has("coverForPadUrl")) {
						goods.setCoverForPadUrl(object
								.optString("coverForPadUrl"));
					}
					if (object.has("introForPad")) {
						goods.setIntroForPad(object.optString("introForPad"));
					}
					if (object.has("textBg")) {
						goods.setTextBg(object.optString("textBg"));
					}
					if (object.has("title")) {
						goods.setTitle(object.optString("title"));
					}
					if (object.has("topicContentId")) {
						goods.setTopicContentId(object
								.optString("topicContentId"));
					}
					if (object.has("updateTime")) {
						goods.setUpdateTime(object.optString("updateTime"));
					}

					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取ZDM列表对象
	public static List<ProductBean> getZDMListItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Builds ProductBean items whose description, prices and discount are derived from
		// range-style price strings rather than copied unchanged.
		List<ProductBean> allItems = new ArrayList<ProductBean>();

		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-a/jiekou/chaozhigou/zhidemai_show.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取data字段值
				String data = jsonobject.getString("data");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// 是否有更多的价格区间
					if (object.has("more")) {
						// "more" is read before "discribe" because the description branch below
						// tests goods.more. Moving this assignment later would change which branch
						// each item takes.
						goods.more = object.optString("more");
					}
					// id
					if (object.has("num_iid")) {
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// 月销量
					if (object.has("sold")) {
						goods.favcount = object.optString("sold");
					}

					// 描述
					if (object.has("discribe")) {
						goods.description = object.optString("discribe");
						// When more is "0", the description is title_B followed by discribe.
						// Otherwise it is prefixed with price text: old_price "99" and
						// ixmerex_price "49" give "原价99元，现价49元。" before the description, with any
						// price range kept whole.
						if ("0".equals(goods.more)) {
							goods.description = object.optString("title_B")
									+ goods.description;
						} else {
							goods.description = "原价"
									+ object.optString("old_price")
									+ "元，现价"
									+ object.optString("ixmerex_price") + "元。"
									+ goods.description;
						}
					}

					// 类型
					if (object.has("type")) {
						goods.type = object.optString("type");
					}

					// 来源
					goods.source = "天猫";

					// 更新时间
					if (object.has("time")) {
						// updatetime is the raw time string with "更新于" placed before it.
						goods.updatetime = "更新于" + object.optString("time");
					}

					// pic
					if (object.has("pic_url")) {
						// The "_200x200.jpg" suffix is appended verbatim to the server's image
						// path. Most parsers below do the same, while getJKJListItems,
						// getChaoZhiListItems, searchByKeywords and the paged lists store pic_url
						// unchanged.
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}

					// 现价
					if (object.has("ixmerex_price")) {
						// Prices may be ranges such as "49-79". split("-")[0] keeps the lower
						// bound "49", and a plain "49" passes through unchanged.
						goods.nowPrice = "￥"
								+ object.optString("ixmerex_price").split("-")[0];
					}
					// 原价
					if (object.has("old_price")) {
						goods.orgPrice = "￥"
								+ object.optString("old_price").split("-")[0];
					}
					// 折扣
					if (object.has("old_price") && object.has("ixmerex_price")) {
						// The discount is computed locally from the lower bounds of both prices,
						// not taken from the server.
						float temporgprice = Float.valueOf(object.optString(
								"old_price").split("-")[0]);
						float tempnowprice = Float.valueOf(object.optString(
								"ixmerex_price").split("-")[0]);

						// The discount is expressed in tenths, as the 折 display uses. For example,
						// now 49 over old 98 gives 0.5 × 10 = 5.0.
						float tempdiscount = tempnowprice / temporgprice * 10;
						// 格式化为小数点后两位
						DecimalFormat decimalFormat = new DecimalFormat(".00");
						String d = decimalFormat.format(tempdiscount);

						goods.discount = d + "折";
					}

					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 根据商品id和标题获取关键字信息
	public static List<QualityClassificationFirst> getShiFou(String id,
			String title, int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Returns a list with at most one element, built from the top-level status, keyword and
		// scen fields.
		List<QualityClassificationFirst> allItems = new ArrayList<QualityClassificationFirst>();

		// 通过url获取json数据
		try {
			// The title is URL-encoded as UTF-8 so that non-ASCII titles fit in the path; the id
			// is inserted as given.
			data1 = MyHelper.getJsonString(
					"http://m.shop.example/act/get_keywords/num_iid/" + id
							+ "/title/" + URLEncoder.encode(title, "UTF-8"), rfmode, context);
			Log.i("xsg", ("http://m.shop.example/act/get_keywords/num_iid/" + id
					+ "/title/" + title));
			Log.i("xsggsx", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {

			try {
				JSONObject jsonobject = new JSONObject(data1);

				QualityClassificationFirst goods = new QualityClassificationFirst();
				// getString throws when any of the three keys is missing. A partial response
				// therefore yields an empty list rather than a half-filled element.
				goods.setStatus(jsonobject.getString("status"));
				goods.setKeyword(jsonobject.getString("keyword"));
				goods.setScen(jsonobject.getString("scen"));
				allItems.add(goods);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return allItems;
	}

	// 获取相似信息详情列表
	public static List<SameInfo> getXiangSiInformation(String keyword,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Searches by keyword and returns SameInfo items holding the server's raw strings; no
		// currency sign, image suffix or 折 is added.
		List<SameInfo> allItems = new ArrayList<SameInfo>();

		// 通过url获取json数据
		try {
			// The keyword is UTF-8 URL-encoded. With rfmode 0 the encoded URL also names the cache
			// file, so the same keyword within ten minutes is answered from the cache.
			data1 = MyHelper.getJsonString(
					"http://search.example/jkjby/view/tmzk_api.php?keyword="
							+ URLEncoder.encode(keyword, "UTF-8"), rfmode, context);
			Log.i("xsg", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					SameInfo goods = new SameInfo();
					JSONObject object = jsonarray.getJSONObject(i);
					// title
					if (object.has("title")) {
						goods.setTitle(object.optString("title"));
					}
					// 月销量
					if (object.has("sold")) {
						goods.setSold(object.optString("sold"));
					}
					// pic
					if (object.has("pic_path")) {
						goods.setPic_path(object.optString("pic_path"));
					}
					// 现价
					if (object.has("price")) {
						goods.setPrice(object.optString("price"));
					}
					// 折后价
					if (object.has("price_with_rate")) {
						goods.setPrice_with_rate(object
								.optString("price_with_rate"));
					}
					// 折扣
					if (object.has("discount")) {
						goods.setDiscount(object.optString("discount"));
					}
					// 商品ID
					if (object.has("item_id")) {
						goods.setItem_id(object.optString("item_id"));
					}

					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取相似商品对象
	public static List<ProductBean> getXiangSiItems(String id, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Looks up items related to the given id. The "chajia" price difference is stored in
		// favcount, because ProductBean is reused for these items.
		List<ProductBean> allItems = new ArrayList<ProductBean>();

		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/chajia/cha.php?id="
									+ id, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("num_iid")) {
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						// Unlike most parsers here, discount is stored without the "折" suffix.
						goods.discount = object.optString("discount");
					}
					// 差价
					if (object.has("chajia")) {
						goods.favcount = object.optString("chajia");
					}
					// 原价
					if (object.has("origin_price")) {
						goods.orgPrice = "￥" + object.optString("origin_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取JKJ包邮列表对象
	public static List<ProductBean> getJKJBaoyouItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// This endpoint names its fields id, n_price and o_price instead of num_iid, now_price and
		// origin_price. Otherwise the mapping onto ProductBean is the same.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/tejia/qu.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获得抽奖目标商品的描述
	public static ChoujiangBean getChoujiangBean(String url, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Always returns a ChoujiangBean. On a failed fetch or an unparsable body, its fields keep
		// their defaults.
		ChoujiangBean goods = new ChoujiangBean();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(url, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// The response is one flat object, read with has() guards so that each field is
				// set only when it is present.
				if (jsonobject.has("discount")) {
					goods.discount = jsonobject.optString("discount");
				}

				if (jsonobject.has("isJoin")) {
					goods.isJoin = jsonobject.optString("isJoin");
				}

				if (jsonobject.has("item_count")) {
					goods.item_count = jsonobject.optString("item_count");
				}

				if (jsonobject.has("joinNum")) {
					goods.joinNum = jsonobject.optString("joinNum");
				}

				if (jsonobject.has("nick")) {
					goods.nick = jsonobject.optString("nick");
				}

				if (jsonobject.has("now_price")) {
					goods.now_price = jsonobject.optString("now_price");
				}

				if (jsonobject.has("num_iid")) {
					goods.num_iid = jsonobject.optString("num_iid");
				}

				if (jsonobject.has("origin_price")) {
					goods.origin_price = jsonobject.optString("origin_price");
				}

				if (jsonobject.has("phone")) {
					goods.phone = jsonobject.optString("phone");
				}
				if (jsonobject.has("pic_url")) {
					// pic_url gets the "_200x200.jpg" suffix here as well.
					goods.pic_url = jsonobject.optString("pic_url")
							+ "_200x200.jpg";
				}

				if (jsonobject.has("read")) {
					goods.read = jsonobject.optString("read");
				}

				if (jsonobject.has("statu")) {
					goods.statu = jsonobject.optString("statu");
				}

				if (jsonobject.has("times")) {
					goods.times = jsonobject.optString("times");
				}

				if (jsonobject.has("title")) {
					goods.title = jsonobject.optString("title");
				}

				if (jsonobject.has("ixmerex_price")) {
					goods.ixmerex_price = jsonobject.optString("ixmerex_price");
				}
				if (jsonobject.has("startTime")) {
					// startTime is copied element by element into a String array of the same
					// length. optString converts non-string entries, so a number 1200 becomes
					// "1200".
					JSONArray starttimes = jsonobject.optJSONArray("startTime");
					goods.startTime = new String[starttimes.length()];
					for (int i = 0; i < starttimes.length(); i++)
						goods.startTime[i] = starttimes.optString(i);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return goods;
	}

	/**
	 * Returns 1 when the response has hasJoin set to true. It returns 0 in every other case:
	 * hasJoin false, the key missing, an unparsable body or no response.
	 */
	public static Integer getChoujiangResult(String phone, int rfmode,
			Context context) {
		// The phone number is appended to the query as given.
		String url = "http://api.mall.example/sx/team-a/h5gai/chouJiangIndex/chouJiangDB.php?from=android&app_id=YOUR_APP_ID&app_oid=YOUR_APP_OID&phone="
				+ phone;

		// 请求返回json数据
		String data1 = "";
		int result = 0;
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(url, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 是否已参与抽奖
				if (jsonobject.has("hasJoin")) {
					// optBoolean also accepts the strings "true" and "false"; any other value
					// falls back to the default false.
					if (jsonobject.optBoolean("hasJoin", false))
						return 1;
					else
						return 0;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Returns 0 if the package lookup fails. The value is the integer versionCode, not the display
	 * version name.
	 */
	public static int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo pi;
		int versionCode = 0;
		try {
			pi = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static IsCanChoujiangBean getIsCanChoujiang(String version,
			int rfmode, Context context) {
		// A new bean is built on each call. networkerr is set only when no body came back, and
		// choujiang is set only when the body parsed.
		IsCanChoujiangBean result = new IsCanChoujiangBean();
		String url = "http://api.mall.example/sx/team-a/h5gai/chouJiangIndex/chouJiangSwitch.php?app_id=YOUR_APP_ID&app_version="
				+ version;
		// 请求返回json数据
		String data1 = "";
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(url, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// Missing keys leave both flags false. choujiang therefore becomes true only when
				// the server sends both "continue" and "Switch" as true.
				boolean tiaojian1 = false;
				boolean tiaojian2 = false;
				// 启动前判断
				if (jsonobject.has("continue")) {
					tiaojian1 = jsonobject.optBoolean("continue");
				}
				if (jsonobject.has("Switch")) {
					tiaojian2 = jsonobject.optBoolean("Switch");
				}

				if (jsonobject.has("openTime")) {
					result.isshoujiangtime = jsonobject.optBoolean("openTime");
				}

				// Both conditions must hold: continue true with Switch false gives false, and only
				// true with true gives true.
				result.choujiang = (tiaojian1 && tiaojian2) ? true : false;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// An empty body marks networkerr. This covers a network error, an offline call with no
			// cache file, and an rfmode other than 0 or 1.
			result.networkerr = true;
		}

		return result;
	}

	// 获取生活超市列表对象
	public static List<ProductBean> getShenghuochaoshiItems(String type,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// The category is passed as type. Items use id, n_price and o_price, with the image suffix
		// added.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/chaoshi/get.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						// n_price and o_price are this endpoint's current and original prices;
						// both get the ￥ prefix.
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取当季热卖列表对象
	public static List<ProductBean> getDangjihotItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Parses like getShenghuochaoshiItems, but this endpoint uses now_price and ori_price.
		// getDJremaiItems requests the same URL and parses it the same way.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/tejia/get.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("ori_price")) {
						goods.orgPrice = "￥" + object.optString("ori_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取清仓列表对象
	public static List<ProductBean> getQingcangItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Fetches clearance items by type, using the fields id, n_price and o_price.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/qingcang/get.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取新T台列表对象
	public static List<ProductBean> getXinTTtejiaItems(int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Requests the same fixed URL as getTTtemaiItems. With rfmode 0 both share one cache file,
		// so within ten minutes one can return the body the other downloaded.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/tejia/online.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取正点抢列表对象
	public static List<ProductBean> getZhengdianqiangItems(int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// The URL is fixed and has no parameters. With rfmode 0, every caller within ten minutes
		// gets the same cached list.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/juhuasuan/catch.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取发现好店列表对象
	public static List<ShopBean> getFaxianhaodianItems(int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Shop entries map name to title and href to url. The logo gets "_100x100.jpg", while the
		// three preview pictures get "_200x200.jpg".
		List<ShopBean> allItems = new ArrayList<ShopBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/dianputb/get.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ShopBean goods = new ShopBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// 店名
					if (object.has("name")) {
						goods.title = object.optString("name");
					}
					// logo
					if (object.has("logo")) {
						goods.logo = object.optString("logo") + "_100x100.jpg";
					}
					// href
					if (object.has("href")) {
						goods.url = object.optString("href");
					}
					// l_pic
					if (object.has("f_pic")) {
						goods.imgl = object.optString("f_pic") + "_200x200.jpg";
					}
					// c_pic
					if (object.has("t_pic")) {
						goods.imgc = object.optString("t_pic") + "_200x200.jpg";
					}
					// r_pic
					if (object.has("th_pic")) {
						goods.imgr = object.optString("th_pic") + "_200x200.jpg";
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取二十封顶列表对象
	public static List<ProductBean> getErshifengdingItems(int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// A fixed-URL list whose prices are named now_price and ori_price.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/fromten/get.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("ori_price")) {
						goods.orgPrice = "￥" + object.optString("ori_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取天天推荐列表对象
	public static List<ProductBean> getTiantiantuijianItems(int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// A fixed-URL list using id, n_price and o_price, with the image suffix added.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/goods/get.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取彩艺生活列表对象
	public static List<ProductBean> getCYSHItems(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Parses like the other n_price/o_price lists, and also stores the "fav" count in
		// favcount.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/colorlife/get.php",
							rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 喜欢数量
					if (object.has("fav")) {
						goods.favcount = object.optString("fav");
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取手机周边列表对象
	public static List<ProductBean> getShoujizhoubianItems(int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// A fixed-URL list. getShouJiZhouBian reads the paged variant, which uses the same field
		// names but adds no image suffix.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/forphone/get.php",
							rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取广告列表
	public static void GetAdFromDate(String url, int rfmode, Context context) {
		// Unlike the list fetchers, this returns nothing. Its result is the contents of the shared
		// banneritems list.
		String json = "";
		try {
			json = MyHelper.getJsonString(url, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// 获取返回文字不为空则开始处理
		if (!json.equals("")) {
			// The list is cleared only after a non-empty body arrives, so a failed fetch keeps the
			// previous banners. A body that then fails to parse leaves the list empty, or holding
			// only the entries read before the error.
			MyHelper.banneritems.clear();
			try {
				JSONObject jsonobject = new JSONObject(json);
				// 获取data列表
				String data = jsonobject.getString("data");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					BannerItem Ad = new BannerItem();
					JSONObject object = jsonarray.getJSONObject(i);
					// iphonemimg
					if (object.has("iphonemimg")) {
						// The JSON key "iphonemimg" is stored in the field iphonezimg; the two
						// names differ, so a search for one will not find the other.
						Ad.iphonezimg = object.optString("iphonemimg");
					}
					// title
					if (object.has("title")) {
						Ad.title = object.optString("title");
					}
					// link
					if (object.has("link")) {
						Ad.link = object.optString("link");
					}
					// target
					if (object.has("target")) {
						Ad.target = object.optString("target");
					}
					MyHelper.banneritems.add(Ad);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 获取超值购列表
	public static List<ProductBean> getChaoZhiListItems(String type,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Uses the same field mapping as getJKJListItems, rp_type included, against a different
		// list endpoint keyed by cid. Images are stored without a size suffix.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://goods.example/jkjby/view/tmzk19_9_api.php?cid="
									+ type, rfmode, context);
			Log.i("xsg", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("num_iid")) {
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url");
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 标签类型
					if (object.has("rp_type")) {
						goods.tipsmode = object.optInt("rp_type");
					}
					// 原价
					if (object.has("origin_price")) {
						goods.orgPrice = "￥" + object.optString("origin_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 质量分类第一判定
	public static String getQualityClassificationFirst(String type,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";

		// 通过url获取json数据
		try {
			// Returns the raw response text, or "" when the fetch fails. The request URL is fixed.
			data1 = MyHelper.getJsonString(
					"http://discount.example/lws/view/zhou_if2.php?", rfmode,
					context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		return data1;
	}

	// 获取最新精品淘新版v5列表对象
	public static List<ProductBean> getNewJingpinsouItems(String type,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// The URL is fixed. Besides the usual fields, this copies item_urls and is_web as plain
		// strings.
		List<ProductBean> allItems = new ArrayList<ProductBean>();

		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://discount.example/jkjby/view/rp_b2c_list_v5.php?",
					rfmode, context);
			Log.i("xsggsx", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("num_iid")) {
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url");
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 标签类型
					if (object.has("rp_type")) {
						goods.tipsmode = object.optInt("rp_type");
					}
					// 原价
					if (object.has("origin_price")) {
						goods.orgPrice = "￥" + object.optString("origin_price");
					}
					// 商品链接
					if (object.has("item_urls")) {
						goods.item_urls = object.optString("item_urls");
					}

					// 是否网页
					if (object.has("is_web")) {
						goods.is_web = object.optString("is_web");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取精品淘广告列表对象
	public static List<ProductBean> getNewJingpinsouItems2(String type,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Parses the same way as getNewJingpinsouItems against a different fixed URL. Because the
		// URLs differ, the two lists are cached in separate files.
		List<ProductBean> allItems = new ArrayList<ProductBean>();

		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://discount.example/jkjby/view/list_api_ad.php?",
					rfmode, context);
			Log.i("xsggsx", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("num_iid")) {
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url");
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 标签类型
					if (object.has("rp_type")) {
						goods.tipsmode = object.optInt("rp_type");
					}
					// 原价
					if (object.has("origin_price")) {
						goods.orgPrice = "￥" + object.optString("origin_price");
					}
					// 商品链接
					if (object.has("item_urls")) {
						goods.item_urls = object.optString("item_urls");
					}

					// 是否网页
					if (object.has("is_web")) {
						goods.is_web = object.optString("is_web");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取聚划算品牌列表对象
	public static List<ProductBean> getJutipinpaiItems(String type,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Fetches brand-group items by type, using id, n_price and o_price with the image suffix.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/brand_group/get.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取天天特卖列表对象
	public static List<ProductBean> getTTtemaiItems(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Uses the same URL and parsing as getXinTTtejiaItems, and shares its cache file under
		// rfmode 0.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/tejia/online.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取品牌列表对象
	public static List<BrandBean> getPinpaiItems(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Builds BrandBean entries. The show image gets "_400x400.jpg", the logo "_100x100.jpg"
		// and the two small pictures "_200x200.jpg".
		List<BrandBean> allItems = new ArrayList<BrandBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/brand_group/show.php",
							rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					BrandBean brand = new BrandBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// href
					if (object.has("url")) {
						brand.url = object.optString("url");
					}
					if (object.has("logo_text")) {
						brand.title = object.optString("logo_text");
					}
					// pic
					if (object.has("img_url")) {
						brand.show_img = object.optString("img_url")
								+ "_400x400.jpg";
					}
					// logo
					if (object.has("logo_url")) {
						brand.logo = object.optString("logo_url")
								+ "_100x100.jpg";
					}
					// o_pic
					if (object.has("o_pic")) {
						brand.o_pic = object.optString("o_pic") + "_200x200.jpg";
					}
					// t_pic
					if (object.has("t_pic")) {
						brand.t_pic = object.optString("t_pic") + "_200x200.jpg";
					}
					// discount
					if (object.has("discount")) {
						// The discount becomes a phrase: "3" gives "全场3折起".
						brand.discount = "全场"
								+ object.optString("discount") + "折起";
					}
					allItems.add(brand);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 根据品牌id获取列表对象
	public static List<ProductBean> getBrandItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Fetches items for one brand, passed as type. Here the id key is num_iid and the
		// original-price key is ori_price.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/pinnv/get.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("num_iid")) {
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("ori_price")) {
						goods.orgPrice = "￥" + object.optString("ori_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取分类列表对象
	public static List<ProductBean> getFenleiItems(String typecode,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// This endpoint gives the discounted price as price_with_rate and the list price as price.
		// nowPrice comes from the former and orgPrice from the latter.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://catalog.example/jkjby/view/tmzk_api.php?cid="
							+ typecode, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("item_id")) {
						goods.ID = object.optString("item_id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_path")) {
						goods.picURL = object.optString("pic_path")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("price_with_rate")) {
						goods.nowPrice = "￥" + object.optString("price_with_rate");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 标签类型
					if (object.has("rp_type")) {
						goods.tipsmode = object.optInt("rp_type");
					}
					// 原价
					if (object.has("price")) {
						goods.orgPrice = "￥"
								+ object.optString("price");
					}

					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 根据关键字搜索商品，并实现分页处理
	public static SearchBean searchByKeywords(String keywords, int rfmode,
			String sorttype, int page, String pricestart, String priceend,
			Context context) {
		// Returns a SearchBean whose data list is always set, and empty on failure. resultcode
		// comes from the server's is_end.
		String json = "";
		// 请求返回json数据
		SearchBean searchresult = new SearchBean();
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 对关键字进行编码
		String encodedKeywords = null;
		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run.
			encodedKeywords = URLEncoder.encode(keywords, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 获取网络数据并解析
		try {
			// Pages are 60 items apart: page 0 starts at 0 and page 2 at 120. The price filter is
			// sent as "start,end", for example "10,50". With rfmode 0, each combination of page,
			// sort and price is cached separately.
			json = MyHelper
					.getJsonString(
							"http://search.example/jkjby/view/tmzk_api.php?keyword="
									+ encodedKeywords
									+ "&start="
									+ page
									* 60
									+ "&sort="
									+ sorttype
									+ "&price="
									+ pricestart + "," + priceend, rfmode,
							context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!json.equals("")) {
			try {
				// getInt("is_end") throws when the key is missing or not numeric. In that case
				// data stays empty and resultcode keeps its default.
				JSONObject jsonobject = new JSONObject(json);
				// 是否结束
				searchresult.resultcode = jsonobject.getInt("is_end");
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("item_id")) {
						goods.ID = object.optString("item_id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_path")) {
						goods.picURL = object.optString("pic_path");
					}
					// 现价
					if (object.has("price_with_rate")) {
						goods.nowPrice = "￥"
								+ object.optString("price_with_rate");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("price")) {
						goods.orgPrice = "￥" + object.optString("price");
					}

					allItems.add(goods);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This is assigned after the try, so data is set even when nothing was parsed.
		searchresult.data = allItems;
		return searchresult;
	}

	// 获取十点上新列表对象，并实现分页处理
	public static SearchBean getShiDianShangXin(int rfmode, String sorttype,
			int page, String pricestart, String priceend, Context context) {
		// Fetches a paged list filtered by price range and sort. resultcode is derived from page
		// counts instead of an is_end flag.
		String json = "";
		// 请求返回json数据
		SearchBean searchresult = new SearchBean();
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		try {
			URLEncoder.encode("鞋", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 获取网络数据并解析
		try {
			// Unlike searchByKeywords, the page number is sent as given, not multiplied.
			json = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/tejia/check_get.php?p_start="
									+ pricestart + "&p_end=" + priceend
									+ "&sort=" + sorttype + "&page=" + page,
							rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!json.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(json);
				// 是否结束
				int totalpage = jsonobject.getInt("total_page");
				int curpage = jsonobject.getInt("now_page");
				// resultcode 1 means there are no more pages. now_page 3 with total_page 3 gives
				// 1, now_page 2 gives 0, and total_page 0 always gives 1.
				if (curpage >= totalpage) {
					searchresult.resultcode = 1;
				} else {
					searchresult.resultcode = 0;
				}
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						// The paged lists keep pic_url unchanged, with no size suffix.
						goods.picURL = object.optString("pic_url");
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("ori_price")) {
						goods.orgPrice = "￥" + object.optString("ori_price");
					}
					allItems.add(goods);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		searchresult.data = allItems;
		return searchresult;
	}

	// 获取二十封顶列表对象，并实现分页处理
	public static SearchBean getErShiFengDing(int rfmode, String sorttype,
			int page, String pricestart, String priceend, Context context) {
		// Follows the same flow and fields as getShiDianShangXin against a different endpoint,
		// with the same page-count rule.
		String json = "";
		// 请求返回json数据
		SearchBean searchresult = new SearchBean();
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		try {
			URLEncoder.encode("鞋", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 获取网络数据并解析
		try {
			json = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/fromten/check_get.php?p_start="
									+ pricestart + "&p_end=" + priceend
									+ "&sort=" + sorttype + "&page=" + page,
							rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!json.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(json);
				// 是否结束
				int totalpage = jsonobject.getInt("total_page");
				int curpage = jsonobject.getInt("now_page");
				if (curpage >= totalpage) {
					searchresult.resultcode = 1;
				} else {
					searchresult.resultcode = 0;
				}
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url");
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("ori_price")) {
						goods.orgPrice = "￥" + object.optString("ori_price");
					}
					allItems.add(goods);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		searchresult.data = allItems;
		return searchresult;
	}

	// 获取手机周边列表对象，并实现分页处理
	public static SearchBean getShouJiZhouBian(int rfmode, String sorttype,
			int page, String pricestart, String priceend, Context context) {
		// Uses the same paging rule as getShiDianShangXin, but this endpoint names its prices
		// n_price and o_price.
		String json = "";
		// 请求返回json数据
		SearchBean searchresult = new SearchBean();
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		try {
			URLEncoder.encode("鞋", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 获取网络数据并解析
		try {
			json = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/forphone/check_get.php?p_start="
									+ pricestart + "&p_end=" + priceend
									+ "&sort=" + sorttype + "&page=" + page,
							rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!json.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(json);
				// 是否结束
				int totalpage = jsonobject.getInt("total_page");
				int curpage = jsonobject.getInt("now_page");
				if (curpage >= totalpage) {
					searchresult.resultcode = 1;
				} else {
					searchresult.resultcode = 0;
				}
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url");
					}
					// 现价
					if (object.has("n_price")) {
						goods.nowPrice = "￥" + object.optString("n_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("o_price")) {
						goods.orgPrice = "￥" + object.optString("o_price");
					}
					allItems.add(goods);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		searchresult.data = allItems;
		return searchresult;
	}

	// 获取明日预告列表对象
	public static List<ProductBean> getMingriItems(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// A fixed-URL list in the num_iid/now_price/origin_price format, with rp_type and the
		// image suffix.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://goods.example/jkjby/view/tomorrow_api.php",
							rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("num_iid")) {
						goods.ID = object.optString("num_iid");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 标签类型
					if (object.has("rp_type")) {
						goods.tipsmode = object.optInt("rp_type");
					}
					// 原价
					if (object.has("origin_price")) {
						goods.orgPrice = "￥" + object.optString("origin_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取当季热卖列表对象
	public static List<ProductBean> getDJremaiItems(String type, int rfmode,
			Context context) {
		// 请求返回json数据
		String data1 = "";
		// Identical in request and parsing to getDangjihotItems. With rfmode 0 the two share one
		// cache entry per type.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/tejia/get.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic_url")) {
						goods.picURL = object.optString("pic_url")
								+ "_200x200.jpg";
					}
					// 现价
					if (object.has("now_price")) {
						goods.nowPrice = "￥" + object.optString("now_price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("ori_price")) {
						goods.orgPrice = "￥" + object.optString("ori_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取今日上新列表对象
	public static List<ProductBean> getJRshangxinItems(String type,
			int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// This endpoint names the image "pic" and the current price "price", with the image suffix
		// still added; the original price is ori_price.
		List<ProductBean> allItems = new ArrayList<ProductBean>();
		// 通过url获取json数据
		try {
			data1 = MyHelper
					.getJsonString(
							"http://api.mall.example/sx/team-b/xin/get.php?type="
									+ type, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					ProductBean goods = new ProductBean();
					JSONObject object = jsonarray.getJSONObject(i);
					// id
					if (object.has("id")) {
						goods.ID = object.optString("id");
					}
					// title
					if (object.has("title")) {
						goods.title = object.optString("title");
					}
					// pic
					if (object.has("pic")) {
						goods.picURL = object.optString("pic") + "_200x200.jpg";
					}
					// 现价
					if (object.has("price")) {
						goods.nowPrice = "￥" + object.optString("price");
					}
					// 折扣
					if (object.has("discount")) {
						goods.discount = object.optString("discount") + "折";
					}
					// 原价
					if (object.has("ori_price")) {
						goods.orgPrice = "￥" + object.optString("ori_price");
					}
					allItems.add(goods);
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取热词列表
	public static List<String> getHotwords(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Returns only the titles, in response order.
		List<String> allItems = new ArrayList<String>();

		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/paiming.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				// The response here is a bare JSON array, not an object wrapping "list". Entries
				// without "title" are skipped.
				JSONArray jsonarray = new JSONArray(data1);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = jsonarray.getJSONObject(i);
					// title
					if (object.has("title")) {
						allItems.add(object.optString("title"));
					}
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取清仓分类列表
	public static List<String> getQingcang(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Collects category titles from the "list" array. Entries without a title are skipped, so
		// the result can be shorter than the array.
		List<String> allItems = new ArrayList<String>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/qingcang/type.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = jsonarray.getJSONObject(i);
					// title
					if (object.has("title")) {
						allItems.add(object.optString("title"));
					}
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取当季热卖分类列表
	public static List<String> getDangji(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Requests the same URL as gethot, so the two return the same titles.
		List<String> allItems = new ArrayList<String>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/tejia/type.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = jsonarray.getJSONObject(i);
					// title
					if (object.has("title")) {
						allItems.add(object.optString("title"));
					}
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取特色活动分类数据
	public static List<String> getDate(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Collects titles from the "list" array of a fixed endpoint, skipping entries without one.
		List<String> allItems = new ArrayList<String>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/tejia/quchu.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = jsonarray.getJSONObject(i);
					// title
					if (object.has("title")) {
						allItems.add(object.optString("title"));
					}
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取当季热卖分类列表
	public static List<String> gethot(int rfmode, Context context) {
		// 请求返回json数据
		String data1 = "";
		// Gives the same request and result as getDangji, and also prints the raw list to standard
		// output.
		List<String> allItems = new ArrayList<String>();
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(
					"http://api.mall.example/sx/team-b/tejia/type.php",
					rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 若有值
		if (!data1.equals("")) {
			try {
				JSONObject jsonobject = new JSONObject(data1);
				// 获取list字段值
				String data = jsonobject.getString("list");
				System.out.println("******************************************"
						+ data);
				JSONArray jsonarray = new JSONArray(data);
				int length = jsonarray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = jsonarray.getJSONObject(i);
					// title
					if (object.has("title")) {
						allItems.add(object.optString("title"));
					}
				}
				return allItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allItems;
	}

	// 获取注册返回结果
	public static String getRegister(int rfmode, Context context, String url) {
		// 请求返回json数据
		String data1 = "";
		// 通过url获取json数据
		try {
			// Returns the raw body, or "" on failure. With rfmode 0 the ten-minute cache applies
			// to this URL like any other.
			data1 = MyHelper.getJsonString(url, rfmode, context);
			Log.i("data", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return data1;
	}

	// 获取登录返回结果
	public static LoginBean getLoginBean(int rfmode, Context context, String url) {
		// 请求返回json数据
		String data1 = "";
		// Returns null when no body arrives or the body is not a JSON object. Otherwise optString
		// turns missing keys into "", so a bean exists even when every field is blank.
		LoginBean loginBean = null;
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(url, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (!data1.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(data1);
				// The constructor arguments are all strings, in the order reason, access token,
				// phone, uid, status. Swapping two of them would still compile, so this order must
				// follow LoginBean's parameters.
				loginBean = new LoginBean(jsonObject.optString("reason"),
						jsonObject.optString("rp_access_token"),
						jsonObject.optString("rp_phone"),
						jsonObject.optString("rp_uid"),
						jsonObject.optString("status"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return loginBean;
	}

	// 获取用户信息返回结果
	public static InfoBean getInfo(int rfmode, Context context, String url) {
		// 请求返回json数据
		String data1 = "";
		// Returns null when there is no body, when is_login is the string "false", or when
		// is_login is missing. A parse error after the InfoBean is built returns the partly filled
		// bean.
		InfoBean infoBean = null;
		JSONObject jsonObject = null;
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(url, rfmode, context);
			Log.i("data1", data1);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (!data1.equals("")) {
			try {
				jsonObject = new JSONObject(data1);
				// getString also turns a boolean false into "false", so both a boolean and a
				// string false take this branch.
				if ("false".equals(jsonObject.getString("is_login"))) {
					infoBean = null;
				} else {
					// user_info must be present; if it is missing, the exception leaves infoBean
					// null.
					JSONObject obinfo = jsonObject.getJSONObject("user_info");
					// The 23 user_info values are passed by position and are all strings. This
					// order must match InfoBean's constructor parameters.
					infoBean = new InfoBean(obinfo.optString("rp_uid"),
							obinfo.optString("rp_phone"),
							obinfo.optString("rp_phonestatus"),
							obinfo.optString("rp_coin"),
							obinfo.optString("rp_grade"),
							obinfo.optString("rp_isp"),
							obinfo.optString("rp_province"),
							obinfo.optString("rp_city"),
							obinfo.optString("rp_lastip"),
							obinfo.optString("rp_ipaddr"),
							obinfo.optString("rp_isseller"),
							obinfo.optString("rp_realname"),
							obinfo.optString("rp_idcard"),
							obinfo.optString("rp_lasttime"),
							obinfo.optString("rp_weibo_uid"),
							obinfo.optString("rp_regtime"),
							obinfo.optString("rp_nick"),
							obinfo.optString("rp_sex"),
							obinfo.optString("rp_birthday"),
							obinfo.optString("cachetime"),
							obinfo.optString("user_integral"),
							obinfo.optString("today_rp_coin"),
							obinfo.optString("order_count"));

					// growth is read after the bean exists. A missing growth object therefore
					// returns the bean with only the user_info fields set.
					JSONObject growthinfo = jsonObject.getJSONObject("growth");
					infoBean.setGrowth_info(growthinfo
							.optString("growth_info"));
					infoBean.setGrowth_level(growthinfo
							.optString("growth_level"));
					infoBean.setGrowth_opic(growthinfo
							.optString("growth_opic"));
					infoBean.setGrowth_pic(growthinfo.optString("growth_pic"));
					infoBean.setGrowth_purl(growthinfo.optString("growth_purl"));
					infoBean.setGrowth_url(growthinfo.optString("growth_url"));

					// appfamily is expected to hold at least two entries, each with icon, name and
					// url. The first fills icon, name and url, the second fills icon1, name1 and
					// url1.
					JSONArray appfamily = jsonObject
							.optJSONArray("appfamily");
					infoBean.setIcon(appfamily.optJSONObject(0).getString(
							"icon"));
					infoBean.setName(appfamily.optJSONObject(0).getString(
							"name"));
					infoBean.setUrl(appfamily.optJSONObject(0).getString(
							"url"));

					infoBean.setIcon1(appfamily.optJSONObject(1).getString(
							"icon"));
					infoBean.setName1(appfamily.optJSONObject(1).getString(
							"name"));
					infoBean.setUrl1(appfamily.optJSONObject(1).getString(
							"url"));

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return infoBean;
	}

	// 获取发送验证码返回结果
	public static HashMap<String, String> getCodeStatus(int rfmode,
			Context context, String url) {
		// 请求返回json数据
		String data1 = "";
		// Returns an empty map on failure. Once the body parses, both status and reason are
		// present, as "" when missing from the response.
		HashMap<String, String> map = new HashMap<String, String>();

		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(url, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (!data1.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(data1);
				map.put("status", jsonObject.optString("status"));
				map.put("reason", jsonObject.optString("reason"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return map;
	}

	// 获取密码找回返回结果
	public static LoginBean getResetBean(int rfmode, Context context, String url) {
		// 请求返回json数据
		String data1 = "";
		// Parses the same five fields as getLoginBean and returns null in the same cases.
		LoginBean loginBean = null;
		// 通过url获取json数据
		try {
			data1 = MyHelper.getJsonString(url, rfmode, context);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (!data1.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(data1);
				loginBean = new LoginBean(jsonObject.optString("reason"),
						jsonObject.optString("rp_access_token"),
						jsonObject.optString("rp_phone"),
						jsonObject.optString("rp_uid"),
						jsonObject.optString("status"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return loginBean;
	}

	// 根据图片流解码图片（参数be未使用）
	public static Bitmap compress(InputStream input, int be) {
		// Decodes the stream at full size. BitmapFactory returns null for data it cannot decode,
		// so the result may be null.
		Bitmap bmp = null;
		bmp = BitmapFactory.decodeStream(input);
		return bmp;
	}

	// 根据图像的url获取图片
	public static Bitmap getBitmapByURL(String url, int be)
			throws ClientProtocolException, IOException {
		// 实例化浏览器
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// 实例化httpGet请求
		HttpGet httpGet = new HttpGet(url);
		// 执行请求httpResponse
		HttpResponse httpResponse = httpClient.execute(httpGet);
		// The stream is closed after decoding. If execute or decoding throws, the exception goes
		// to the caller.
		InputStream inputStream = httpResponse.getEntity().getContent();
		Bitmap result = compress(inputStream, be);
		inputStream.close();
		return result;
	}

	// 读取文件
	public static String readFileAllText(String fileName) throws Exception {
		// Returns null when external storage is not mounted and "" when the file is missing.
		// Callers must handle both values.
		String result = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory()
					.toString() + File.separator + "jkjby" + File.separator
					+ fileName);

			// 如果文件不存在，则读取为空
			if (!file.exists()) {
				result = "";
			} else {
				FileInputStream inStream = new FileInputStream(file);

				// Allocates available() bytes and reads once, then decodes with the platform
				// default charset, the same one writeFileAllText uses for getBytes.
				byte[] inB = new byte[inStream.available()];
				inStream.read(inB);
				result = new String(inB);
				inStream.close();
			}
		}
		return result;
	}

	// 保存文件
	public static boolean writeFileAllText(String fileName, String content)
			throws Exception {
		// Returns false, without writing anything, when storage is not mounted.
		boolean result = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Uses the same path scheme as readFileAllText; the given name becomes the last path
			// segment.
			File file = new File(Environment.getExternalStorageDirectory()
					.toString() + File.separator + "jkjby" + File.separator
					+ fileName);

			// Creates the "jkjby" directory on first use.
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			// Opening with append false truncates the file, so it always holds exactly the last
			// content written.
			FileOutputStream outStream = new FileOutputStream(file, false);

			outStream.write(content.getBytes());
			outStream.close();
			result = true;
		}
		return result;
	}

	// 返回所有数据
	public static List<SearchHistoryItem> getAllSearchItem(String content)
			throws JSONException {
		// Parses {"data":[{"keywords","lastestUseTime","searchCount"}]}, the shape
		// putAllSearchItem writes. A missing key in any entry throws JSONException to the caller.
		JSONObject alldata = new JSONObject(content);
		JSONArray shItems = alldata.getJSONArray("data");
		List<SearchHistoryItem> result = new ArrayList<SearchHistoryItem>();
		int len = shItems.length(), i = 0;
		for (i = 0; i < len; i++) {
			SearchHistoryItem tempItem = new SearchHistoryItem();
			tempItem.keywords = shItems.getJSONObject(i).getString("keywords");
			tempItem.lastestUseTime = shItems.getJSONObject(i).getLong(
					"lastestUseTime");
			tempItem.searchCount = shItems.getJSONObject(i).getInt(
					"searchCount");
			result.add(tempItem);
		}

		return result;
	}

	// 保存数据
	public static String putAllSearchItem(List<SearchHistoryItem> items)
			throws JSONException {
		// The inverse of getAllSearchItem; an empty list yields {"data":[]}.
		int len = items.size(), i = 0;
		JSONObject alldata = new JSONObject();
		JSONArray allItems = new JSONArray();
		JSONObject temp;
		for (i = 0; i < len; i++) {
			temp = new JSONObject();
			temp.put("keywords", items.get(i).keywords);
			temp.put("searchCount", items.get(i).searchCount);
			temp.put("lastestUseTime", items.get(i).lastestUseTime);
			allItems.put(temp);
		}

		alldata.put("data", allItems);

		return alldata.toString();
	}

	// 增量添加产品想要列表
	public static boolean writeProductsAt(String content) throws Exception {
		// Appends one JSON object, such as GetItemString produces, to wantproducts.txt in place,
		// without parsing the existing file.
		boolean result = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// 文件结构：{"data":[{内容},{内容},{内容},{内容},{内容},{内容},{内容},{内容},{内容}]}

			File file2 = new File(Environment.getExternalStorageDirectory()
					.toString() + File.separator + "jkjby" + File.separator
					+ "wantproducts.txt");

			if (!file2.getParentFile().exists()) {
				file2.getParentFile().mkdirs();
			}
			// A new file starts as {"data":[]}, which is 11 bytes long.
			if (!file2.exists()) {
				RandomAccessFile accessfile2 = new RandomAccessFile(file2, "rw");
				accessfile2.write("{\"data\":[]}".getBytes());
				accessfile2.close();
			}

			RandomAccessFile accessfile = new RandomAccessFile(file2, "rw");
			// Seeking to length − 2 puts the write position on the closing "]}". The new text
			// overwrites them, and they are written again at the end.
			accessfile.seek(accessfile.length() - 2);// 跳过"]}"
			// Only the empty skeleton is exactly 11 bytes, so a longer file already holds an entry
			// and needs a comma first. The first call turns {"data":[]} into {"data":[X]}, and the
			// second into {"data":[X,Y]}.
			if (accessfile.length() > 11) {
				accessfile.write(new byte[] { ',' });
			}
			accessfile.write(content.getBytes());
			accessfile.write("]}".getBytes());
			accessfile.close();
			result = true;
		}
		return result;
	}

	// 返回所有想买数据
	public static List<ProductBean> getAllWantItem(String content)
			throws JSONException {
		// Reads the wantproducts shape. Each entry must carry all seven keys, or getString or
		// getLong throws to the caller.
		List<ProductBean> result = new ArrayList<ProductBean>();
		JSONObject alldata = new JSONObject(content);
		JSONArray shItems = alldata.getJSONArray("data");
		int len = shItems.length(), i = 0;

		for (i = 0; i < len; i++) {
			ProductBean tempItem = new ProductBean();
			tempItem.discount = shItems.getJSONObject(i).getString("discount");
			tempItem.ID = shItems.getJSONObject(i).getString("ID");
			tempItem.nowPrice = shItems.getJSONObject(i).getString("nowPrice");
			tempItem.orgPrice = shItems.getJSONObject(i).getString("orgPrice");
			tempItem.picURL = shItems.getJSONObject(i).getString("picURL");
			tempItem.title = shItems.getJSONObject(i).getString("title");
			// lastestUseTime is read as a long, so every stored entry must carry a number under
			// that key.
			tempItem.lastestUseTime = shItems.getJSONObject(i).getLong(
					"lastestUseTime");
			result.add(tempItem);
		}

		return result;
	}

	// 解析登录时返回的信息
	public static LoginresultBean parseLoginResult(String content)
			throws JSONException {
		// All keys are optional. reason and status are guarded, and reffer is stored as
		// redirectURL.
		JSONObject alldata = new JSONObject(content);

		LoginresultBean tempItem = new LoginresultBean();
		if (alldata.has("reason")) {
			tempItem.reason = alldata.optString("reason");
		}
		if (alldata.has("status")) {
			// optBoolean gives false for any value other than true or "true".
			tempItem.status = alldata.optBoolean("status");
		}

		if (alldata.has("reffer")) {
			tempItem.redirectURL = alldata.getString("reffer");
		}
		return tempItem;
	}

	// 将想买列表转为JSON字符串
	public static String putAllWantItem(List<ProductBean> items)
			throws JSONException {
		// Writes the same seven keys per item that getAllWantItem reads, so the two round-trip; an
		// empty list gives {"data":[]}.
		int len = items.size(), i = 0;
		JSONObject alldata = new JSONObject();
		JSONArray allItems = new JSONArray();
		JSONObject temp;
		for (i = 0; i < len; i++) {
			temp = new JSONObject();
			temp.put("discount", items.get(i).discount);
			temp.put("ID", items.get(i).ID);
			temp.put("nowPrice", items.get(i).nowPrice);
			temp.put("orgPrice", items.get(i).orgPrice);
			temp.put("picURL", items.get(i).picURL);
			temp.put("title", items.get(i).title);
			temp.put("lastestUseTime", items.get(i).lastestUseTime);
			allItems.put(temp);
		}

		alldata.put("data", allItems);

		return alldata.toString();
	}

	// 删除文件
	public static boolean deleteFile(String fileName) throws Exception {

		// Returns true whether or not the file existed or the delete succeeded.
		File file = new File(Environment.getExternalStorageDirectory()
				.toString() + File.separator + "jkjby" + File.separator
				+ fileName);
		if (file.exists()) {
			file.delete();
		}
		return true;

	}

	// 删除对应文件夹下所有文件
	public static void NFDeleteAllFile(File file) {
		// Deletes depth-first: children go before their directory, because File.delete fails on a
		// directory that is not empty. A path that is neither a file nor a directory, such as a
		// missing one, is left alone.
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			// listFiles returns null when the directory cannot be listed. That case, like an empty
			// directory, goes straight to deleting the directory itself.
			if (childFile == null || childFile.length == 0) {
				file.delete();
			} else {
				for (File f : childFile) {
					NFDeleteAllFile(f);
				}
				// By this point every child has been handled, so the directory delete succeeds
				// unless one of those child deletes failed.
				file.delete();
			}
		}

	}

	// 存储JSON片段
	public static String GetItemString(ProductBean item) {
		// Builds the single-item object that writeProductsAt appends, with the keys getAllWantItem
		// expects. A put failure is logged, and the object built so far is returned.
		JSONObject temp = new JSONObject();
		try {
			temp.put("discount", item.discount);
			temp.put("ID", item.ID);
			temp.put("nowPrice", item.nowPrice);
			temp.put("orgPrice", item.orgPrice);
			temp.put("picURL", item.picURL);
			temp.put("title", item.title);
			temp.put("lastestUseTime", item.lastestUseTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp.toString();
	}
}
