/*
 * Shows one page of the first-run guide with the image set through setImage. Only the page showing
 * newversionguid_04 gets the enter button. In mode 0, tapping that button opens
 * PersonalIDSelectActivity with mode 1 and updates the stored first-run flags. In every mode the
 * tap then finishes the host activity.
 */
package com.ixmerex.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.nineproject.R;
import com.alnolio.NFImageSwitcher;
import com.ixmerex.jiukuaijiu.PersonalIDSelectActivity;
import com.ixmerex.util.MyHelper;

public class GuidSwitcherFrg extends Fragment{
	private ImageView img=null;
	private ImageView guidbottom=null;
	/**
	 * Drawable resource id of the page image; it is saved with the instance state.
	 */
	private int imgid=0;
	private int mode=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.frg_guidswitcher, container, false);
		// A page the system recreated gets its image and mode back from the saved state.
		if(savedInstanceState!=null){
			imgid=savedInstanceState.getInt("imgid", imgid);
			mode=savedInstanceState.getInt("mode", mode);
		}
		img=(ImageView)view.findViewById(R.id.switcherimg);
		guidbottom=(ImageView)view.findViewById(R.id.enterimg);
		// 只有最后一页引导图显示进入按钮
		if(imgid==R.drawable.newversionguid_04)
		{
			guidbottom.setVisibility(View.VISIBLE);
		}
		else
		{
			guidbottom.setVisibility(View.GONE);
		}
		img.setImageResource(imgid);
		guidbottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mode 0 removes "notifystate" and stores "notfirst" as 2 after starting the
				// selection screen; other modes only close.
				if(mode==0)
				{
					Intent it=new Intent(getActivity(),PersonalIDSelectActivity.class);
					it.putExtra("mode", 1);
					getActivity().startActivity(it);
					SharedPreferences share=MyHelper.share;
					SharedPreferences.Editor edit=share.edit();
					edit.remove("notifystate");
					edit.remove("notfirst");
					edit.putInt("notfirst", 2);
					edit.commit();
				}
				getActivity().finish();
			}
		});
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("imgid", imgid);
		outState.putInt("mode", mode);
	}
	
	/**
	 * Keeps nothing from the switcher and only returns this for chaining.
	 */
	public GuidSwitcherFrg setNFImageSwitcher(NFImageSwitcher imgs)
	{
		return this;
	}
	
	public GuidSwitcherFrg setImage(int imgid)
	{
		this.imgid=imgid;
		return this;
	}
	
	public GuidSwitcherFrg setmode(int mode)
	{
		this.mode=mode;
		return this;
	}
}
