/*
 * Shows one banner picture in the home switcher and opens its link in the item detail screen when
 * tapped. HomeFrg sets the item through setItem; if the system recreates the page, the link and
 * image URL are restored from the saved state instead, while the title is not kept.
 */
package com.ixmerex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.nineproject.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.bean.BannerItem;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;

public class ImgSwitcherFrg extends Fragment {
	private BannerItem item=null;
	private ImageView img=null;
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.frg_imgswitcher, container,false);
		img=(ImageView)view.findViewById(R.id.switcherimg);
		// A page the system recreated has no item; its link and image come back from the saved state.
		if(item==null&&savedInstanceState!=null){
			item=new BannerItem();
			item.link=savedInstanceState.getString("link");
			item.iphonezimg=savedInstanceState.getString("iphonezimg");
		}
		if(item!=null){
			// The image goes through the shared ImageLoader instance; with no item the view is
			// left without a picture.
			ImageLoader.getInstance().displayImage(item.iphonezimg, img);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "lunbotu");
				Intent intent=new Intent(ImgSwitcherFrg.this.getActivity(),ItemDetailActivity.class);
				// Type 4 marks a banner link, whereas HomeFrg's shortcut images open the same
				// screen with type 1.
				intent.putExtra("type", 4);
				intent.putExtra("url", item.link);
				intent.putExtra("title", "");
				ImgSwitcherFrg.this.getActivity().startActivity(intent);
			}
		});
		return view;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(item!=null){
			outState.putString("link", item.link);
			outState.putString("iphonezimg", item.iphonezimg);
		}
	}
	/**
	 * Returns this for chaining; it must be called before the page's view is created, because
	 * onCreateView reads the item.
	 */
	public ImgSwitcherFrg setItem(BannerItem item){
		this.item=item;
		return this;
	}

}
