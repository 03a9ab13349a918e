/*
 * Click handler that always assumes there is no network. Each click shows a dialog offering to add
 * the product to an offline cart. On confirmation, a copy of its display fields is serialized by
 * MyHelper.GetItemString and stored with writeProductsAt, and a toast reports the result.
 */
package com.ixmerex.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.ixmerex.bean.ProductBean;

public class ItemClickNoInternetListener implements View.OnClickListener {
	private ProductBean mItem = null;
	private Context context = null;
	public ItemClickNoInternetListener(Context context,ProductBean item){
		this.context = context;
		this.mItem = item;
	}
	@Override
	public void onClick(View v) {
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("穿衣搭配")
				.setMessage("系统检测到无网络连接，您可以添加到“离线购物车”？")
				.setPositiveButton("添加",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								// A null discount or orgPrice is stored as an empty string;
								// lastestUseTime records when the item was added.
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
								// A false return and a thrown exception both show the failure
								// toast; the negative button only dismisses the dialog.
								try {
									boolean saved = MyHelper
											.writeProductsAt(MyHelper
													.GetItemString(temp));
									Toast.makeText(
											context,
											saved ? "添加成功" : "添加失败",
											Toast.LENGTH_LONG)
											.show();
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
