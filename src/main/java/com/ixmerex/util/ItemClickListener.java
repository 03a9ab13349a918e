/*
 * Click handler for a product view. With a network it opens the item detail screen, using either
 * the product's own web URL plus a stored access token or a shop URL built from the product ID.
 * Offline, it shows a toast or a dialog that saves a copy of the product into an offline cart
 * through MyHelper.
 */
package com.ixmerex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixmerex.bean.ProductBean;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;

public class ItemClickListener implements View.OnClickListener {
	private String url = "http://cloud.shop.example/goto/item.php?app_id=YOUR_APP_ID&sche=ceshi&app_version=Andorid4.0.0&app_channel=baidu&id=";
	private Context context = null;
	private ProductBean mItem = null;
	private int mode = 0; //=100 代表点击商品后关闭activity，否则不关闭
	private int type = 0;
	private String token;
	public ItemClickListener(Context context, ProductBean item) {
		this.context = context;
		this.mItem = item;
		// The ID is appended once here; for ID 42, url ends in "id=42".
		this.url = url + item.ID;
	}
	
	/**
	 * Returns this so it can be chained onto the constructor. Mode 100 closes the host after
	 * navigation, and mode 1 swaps the offline dialog for a toast.
	 */
	public ItemClickListener setclickmode(int mode,int type){
		this.mode = mode;
		this.type = type;
		return this;
	}

	@Override
	public void onClick(View v) {
		boolean network = NetworkDetector.detect(context);
		if (network == true) {
			// A non-null is_web, whatever its value, selects the web branch, which uses item_urls
			// instead of the ID-based url.
			if (mItem.is_web != null) {
				SharedPreferences sp = context.getSharedPreferences(
						"configuration", Context.MODE_PRIVATE);
				token = sp.getString("token", "none");
				Log.i("token", token.equalsIgnoreCase("none") ? "none" : "present");
				Intent intent = new Intent(context, ItemDetailActivity.class);
				// A missing token reads as "none", and that literal is still appended, giving
				// "...&access_token=none".
				intent.putExtra("url", mItem.item_urls+"&access_token="+token);
				intent.putExtra("tipsmode", mItem.tipsmode);
				intent.putExtra("title", "");
				intent.putExtra("id", "");
				intent.putExtra("istype", "1");
				context.startActivity(intent);
				// When mode is 100 the context must be an Activity, or the cast throws; finish is
				// called after startActivity, so the detail screen still launches.
				if (mode == 100) {
					((Activity) context).finish();
				}
			}
			else{
				Intent intent = new Intent(context, ItemDetailActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("tipsmode", mItem.tipsmode);
				intent.putExtra("title", mItem.title);
				intent.putExtra("id", mItem.ID);
				intent.putExtra("price", mItem.nowPrice);
				intent.putExtra("pic", mItem.picURL);// 商品图片
				context.startActivity(intent);
				if (mode == 100) {
					((Activity) context).finish();
				}
			}
		} else {
			if (mode == 1) {
				Toast.makeText(context, "暂无网络连接，请您打开网络连接之后再试...",
						Toast.LENGTH_LONG).show();
			} else {
				Dialog dialog = new AlertDialog.Builder(context)
						.setTitle("九块九包邮")
						.setMessage("系统检测到无网络连接，您可以添加到“离线购物车”？")
						.setPositiveButton("添加",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// Only display fields are copied. A null discount or
										// orgPrice becomes an empty string, and lastestUseTime is
										// stamped with the current time.
										ProductBean temp = new ProductBean();
										if (mItem.discount == null) {
											temp.discount = "";
										} else {
											temp.discount = mItem.discount;
										}
										temp.ID = mItem.ID;
										temp.lastestUseTime = System
												.currentTimeMillis();
										temp.nowPrice = mItem.nowPrice;
										if (mItem.orgPrice == null) {
											temp.orgPrice = "";
										} else {
											temp.orgPrice = mItem.orgPrice;
										}
										temp.picURL = mItem.picURL;
										temp.title = mItem.title;
										// The boolean from writeProductsAt picks the toast, and
										// any exception also reports failure rather than escaping
										// the dialog callback.
										try {
											boolean saved = MyHelper.writeProductsAt(MyHelper
													.GetItemString(temp));
											Toast.makeText(context, saved ? "添加成功" : "添加失败",
													Toast.LENGTH_LONG).show();
										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(context, "添加失败", Toast.LENGTH_LONG).show();
										}
									}
								})
						.setNegativeButton("放弃",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).create();
				dialog.show();
			}
		}

	}
}
