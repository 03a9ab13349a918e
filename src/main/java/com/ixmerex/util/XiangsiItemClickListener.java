/*
 * Click handler that opens the item detail screen for a similar-item view, passing the ID-based
 * shop URL, the title and an isopensimilar flag of 1, without checking the network.
 */
package com.ixmerex.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixmerex.bean.ProductBean;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;

public class XiangsiItemClickListener implements View.OnClickListener {
	private String url = "http://cloud.shop.example/goto/item.php?app_id=YOUR_APP_ID&sche=ceshi&app_version=Andorid4.0.0&app_channel=baidu&id=";
	private Context context = null;
	private ProductBean mItem = null;
	private int mode = 0;
	public XiangsiItemClickListener(Context context, ProductBean item) {
		this.context = context;
		this.mItem = item;
		// Appends the product ID once, so each listener's URL is fixed at construction.
		this.url = url + item.ID;
	}
	
	public XiangsiItemClickListener setclickmode(int mode){
		this.mode = mode;
		return this;
	}

	@Override
	public void onClick(View v) {
				Intent intent = new Intent(context, ItemDetailActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", mItem.title);
				intent.putExtra("isopensimilar", 1);
				context.startActivity(intent);
	}
}
