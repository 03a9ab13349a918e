/*
 * Builds a personal-center screen in a single onCreateView pass, where each row launches another
 * activity or library screen. Most rows open ItemDetailActivity with "type", "url" and "title"
 * extras, or ItemListActivity with "mode" and "title" extras. Other rows open the Umeng feedback
 * screen, start the Umeng update check, replay GuidActivity, open AboutUsActivity, or confirm and
 * clear a cache folder. Two values in MyHelper.share drive the screen: "notifystate" sets the push
 * toggle image and PushAgent state, and "personid" indexes names for the personid label. The label
 * is also updated by onActivityResult and refreshPersonId.
 */
package com.ixmerex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nineproject.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.ixmerex.jiukuaijiu.AboutUsActivity;
import com.ixmerex.jiukuaijiu.GuidActivity;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.PersonalIDSelectActivity;
import com.ixmerex.util.MyHelper;

import java.io.File;

public class PersonalFrg extends Fragment {
	private ImageView imgloginheader=null;
	private ImageView imgloginbtn=null;
	private View myorder=null;
	private View myshoppingbike=null;
	private View mylogistic=null;
	private View mycollection=null;
	private View myofflineshoppingbike=null;
	private View myidselector=null;
	private View personalcleancach=null;
	private View badfb=null;
	private View goodfb=null;
	private View softupdate=null;
	private View aboutus=null;
	private View shangjiabaoming=null;
	private View welcomereplay=null;
	private TextView updatestate=null;
	private ImageView notifystatechanger=null;
	private View problems=null;
	/**
	 * Labels indexed by the stored "personid" value and by the "selectedindex" result extra; index
	 * 0 is the default when neither value is present.
	 */
	private String[] names= new String[]{"美女","辣妈","帅哥","屌丝"};

	/**
	 * The int locals in onCreateView and refreshPersonId share this field's name, so those methods
	 * reach the field through this.
	 */
	private TextView personid=null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.frg_personal, container, false);
		imgloginheader=(ImageView) view.findViewById(R.id.loginheader);
		imgloginbtn=(ImageView) view.findViewById(R.id.loginbtn);
		myorder=view.findViewById(R.id.myorder);
		myshoppingbike=view.findViewById(R.id.myshoppingbike);
		mylogistic=view.findViewById(R.id.mylogistic);
		mycollection=view.findViewById(R.id.mycollecttion);
		myofflineshoppingbike=view.findViewById(R.id.myofflineshoppingbike);
		myidselector=view.findViewById(R.id.myidselector);
		personid=(TextView) view.findViewById(R.id.personid);
		personalcleancach=view.findViewById(R.id.personalcleancach);
		badfb=view.findViewById(R.id.badfb);
		goodfb=view.findViewById(R.id.goodfb);
		softupdate=view.findViewById(R.id.softupdate);
		updatestate=(TextView) view.findViewById(R.id.updatestate);
		aboutus=view.findViewById(R.id.aboutus);
		shangjiabaoming=view.findViewById(R.id.shangjiabaoming);
		problems=view.findViewById(R.id.problems);
		welcomereplay=view.findViewById(R.id.welcomereplay);
		// The shangjiabaoming row opens a web page in ItemDetailActivity with type 2 and an empty
		// title, the same way the problems row does.
		shangjiabaoming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(), ItemDetailActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("url", "http://app.api.vendor.example/c_admin/xz.html");
				intent.putExtra("title", "");
				getActivity().startActivity(intent);

			}
		});

		welcomereplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentguid=new Intent(getActivity(), GuidActivity.class);
				// GuidActivity gets mode 1. It is started from the fragment rather than through
				// getActivity(), but the result is the same.
				intentguid.putExtra("mode", 1);
				startActivity(intentguid);
			}
		});
		notifystatechanger=(ImageView) view.findViewById(R.id.notifystatechanger);
		// Defaulting to 1 means push counts as on until the user turns it off; the touch handler
		// reads with the same default so both stay in step.
		int notifystate=MyHelper.share.getInt("notifystate", 1);
		if (notifystate==1) {
			notifystatechanger.setImageResource(R.drawable.btn_center_on);
			
		}
		else notifystatechanger.setImageResource(R.drawable.btn_center_off);
		
		mycollection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), ItemListActivity.class);
				it.putExtra("title", "我的收藏");
				it.putExtra("mode",17);
				getActivity().startActivity(it);
				}
		});
		
		problems.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(), ItemDetailActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("url", "http://app.api.vendorapp.example/sx/staff/jiuweb/problem.php");
				intent.putExtra("title", "");
				getActivity().startActivity(intent);
				
			}
		});
		aboutus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), AboutUsActivity.class);
				getActivity().startActivity(it);	
			}
		});
		
		// Only ACTION_UP toggles, so each tap flips the state once. Returning true for every
		// action consumes down and move events too, so nothing else on this view receives them.
		notifystatechanger.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_UP) {
					PushAgent mPushAgent = PushAgent.getInstance(getActivity());
					// The handler re-reads the stored state instead of trusting the image. It
					// commits before calling PushAgent, so the preference is already written when
					// push changes. Example: stored 1 writes 0, shows the off image and disables
					// push; the next tap reads 0, writes 1 and enables push.
					SharedPreferences.Editor edit=MyHelper.share.edit();
					int notifystate=MyHelper.share.getInt("notifystate", 1);
					if (notifystate==1) {
						edit.putInt("notifystate", 0);
						edit.commit();
						notifystatechanger.setImageResource(R.drawable.btn_center_off);
						mPushAgent.disable();
					}
					else {
						edit.putInt("notifystate", 1);
						edit.commit();
						notifystatechanger.setImageResource(R.drawable.btn_center_on);
						mPushAgent.enable();
					}
				}
				return true;
			}
		});
		softupdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "checking" text shows until the listener below replaces it with the result.
				updatestate.setText("正在检测...");
				UmengUpdateAgent.forceUpdate(getActivity());
				// A new listener is registered on every click, after forceUpdate has been called.
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int updateStatus,
							UpdateResponse updateInfo) {
						// 0 means a newer version is available
						if (updateStatus==0) {
							updatestate.setText("发现新版本！");
						}
						else {
							updatestate.setText("已是最新版本，无需更新！");
						}
					}

				});

			}
		});
		
		goodfb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// goodfb and badfb behave identically: each click creates a new FeedbackAgent and
				// opens its feedback activity.
				FeedbackAgent agent = new FeedbackAgent(getActivity());
				agent.startFeedbackActivity();
				
			}
		});
		
		badfb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FeedbackAgent agent = new FeedbackAgent(getActivity());
				agent.startFeedbackActivity();
			}
		});
		
		personalcleancach.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is deleted until the positive button is pressed; the message warns that
				// offline data goes with the cache.
				Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("九块九包邮")
                .setMessage("将永久清除|缓存、离线购物车、搜索历史记录|里面的内容并且不能恢复！这会影响离线模式的正常使用！\n是否清除？")
                .setPositiveButton("是",new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int whichButton) {
                    	// The whole jkjby directory under external storage is passed to
                    	// MyHelper.NFDeleteAllFile. The toast appears once that call returns.
                    	File file=new File(Environment.getExternalStorageDirectory().toString()+File.separator+"jkjby");
                    	MyHelper.NFDeleteAllFile(file);
                    	Toast.makeText(getActivity(), "缓存已清除！", Toast.LENGTH_LONG).show();
                        
                    }
                })
                .setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            // The negative button runs no code; AlertDialog buttons dismiss the
                            // dialog on their own.
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {

                            }
                        }).create();
        dialog.show();
				
			}
		});
		
		// Fills the label from the stored index when the view is created. Later changes arrive
		// through onActivityResult or refreshPersonId.
		int personid=MyHelper.share.getInt("personid",0);
		this.personid.setText(names[personid]);
		myidselector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), PersonalIDSelectActivity.class);
				// Starting from the fragment routes the result to this fragment's
				// onActivityResult, with request code 1.
				startActivityForResult(it, 1);
			}
		});
		//离线购物车
		myofflineshoppingbike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), ItemListActivity.class);
				// The offline cart list gets mode 8, an empty title and clickmode 1.
				// ItemListActivity decides what these values mean.
				it.putExtra("mode", 8);
				it.putExtra("title","");
				it.putExtra("clickmode", 1);
				getActivity().startActivity(it);
			}
		});
		
		// The login button and the header image open the same page in ItemDetailActivity with type
		// 1.
		imgloginbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), ItemDetailActivity.class);
				it.putExtra("url", "http://my.m.taobao.com/myTaobao.htm?target=push&ttid=YOUR_TTID");
				it.putExtra("title", "");
				it.putExtra("type", 1);
				getActivity().startActivity(it);
			}
		});
		imgloginheader.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), ItemDetailActivity.class);
				it.putExtra("url", "http://my.m.taobao.com/myTaobao.htm?target=push&ttid=YOUR_TTID");
				it.putExtra("title", "");
				it.putExtra("type", 1);
				getActivity().startActivity(it);
			}
		});
		myorder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The myorder and mylogistic rows load the same page and differ only in the part
				// after '#'.
				Intent it=new Intent(getActivity(), ItemDetailActivity.class);
				it.putExtra("url", "http://h5.m.taobao.com/my/index.htm?target=present&ttid=YOUR_TTID#!orderList-4/-Z1");
				it.putExtra("title", "");
				it.putExtra("type", 1);
				getActivity().startActivity(it);
			}
		});
		myshoppingbike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), ItemDetailActivity.class);
				it.putExtra("url", "http://d.m.taobao.com/my_bag.htm?target=present&ttid=YOUR_TTID");
				it.putExtra("title", "");
				it.putExtra("type", 1);
				getActivity().startActivity(it);
			}
		});
		mylogistic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(), ItemDetailActivity.class);
				it.putExtra("url", "http://h5.m.taobao.com/my/index.htm?target=present&ttid=YOUR_TTID#!orderList-5/-Z1");
				it.putExtra("title", "");
				it.putExtra("type", 1);
				getActivity().startActivity(it);
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK changes the label; a cancelled selector leaves it unchanged. Example:
		// selectedindex 2 shows names[2], and a missing extra falls back to names[0].
		if (resultCode==Activity.RESULT_OK) {
			int selectindex=data.getIntExtra("selectedindex", 0);
			personid.setText(names[selectindex]);
		}
		// The superclass call runs after the label update, whatever the result code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Re-reads "personid" from MyHelper.share so another screen can refresh the label. The null
	 * check skips the update when onCreateView has not yet run.
	 */
	public void refreshPersonId(){
		if (this.personid!=null) {
			int personid=MyHelper.share.getInt("personid",0);
			this.personid.setText(names[personid]);
		}
	}
}
