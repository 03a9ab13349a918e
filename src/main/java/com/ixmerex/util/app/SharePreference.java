/*
 * Wraps the private "REPAI" preferences file with typed getters and setters for a boolean flag and
 * three login strings under numbered keys, with each setter committing at once through the editor
 * made in the constructor.
 */
package com.ixmerex.util.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.List;

public class SharePreference {
	
	SharedPreferences sharedata;
	Editor editor;
	public SharePreference(Activity mContext) {
		sharedata = mContext.getSharedPreferences("REPAI", Context.MODE_PRIVATE);
		editor = sharedata.edit();
	}

	public boolean getImg2list() {
		return sharedata.getBoolean("img2lsit", false);
	}
	
	public void setImg2list(boolean img2list) {
		editor.putBoolean("img2lsit", img2list).commit();
	}
	
	public void setLoginPhone(List<String> mList) {
		// Needs at least three entries; a shorter list throws only after the earlier keys are
		// committed.
		editor.putString("login0", mList.get(0)).commit();
		editor.putString("login1", mList.get(1)).commit();
		editor.putString("login2", mList.get(2)).commit();
	}
	
	public List<String> getLoginPhone() {
		List<String> mList = new ArrayList<String>();
		// Keys never set read back as "0", so the list always has three entries.
		mList.add(sharedata.getString("login0", "0"));
		mList.add(sharedata.getString("login1", "0"));
		mList.add(sharedata.getString("login2", "0"));
		
		return mList;
	}
}
