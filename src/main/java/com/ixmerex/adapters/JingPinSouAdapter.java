/*
 * Feeds a grid of shopping categories in one of eight modes. Mode 0 shows a fixed set of seven
 * featured entries, and each mode from 1 to 7 shows the sub-categories of one group taken from
 * matching rows of types, picIDs and cIDs. changeMode switches the mode, and getCount, getItem and
 * getView all read it, so the grid shows the new set once it is redrawn. A click in mode 0 is
 * handed to the JingPinSouInterface callback with the position. A click in any other mode opens
 * JinRiShangXinAty with the whole group's labels and codes, starting at the clicked one.
 */
package com.ixmerex.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nineproject.R;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.JinRiShangXinAty;
import com.ixmerex.util.JingPinSouInterface;

public class JingPinSouAdapter extends BaseAdapter {

	/**
	 * Receives clicks in mode 0. It is not checked for null, so a null passed to the constructor
	 * fails only when a mode-0 cell is clicked.
	 */
	private JingPinSouInterface jinpininter=null;
	
	/**
	 * Group titles, one per mode from 1 to 7; names[mode - 1] becomes the title extra sent to
	 * JinRiShangXinAty.
	 */
	private String[] names=new String[]{"女人街","男人装","美容院","母婴坊","零食店","电器城","居家屋"};
	
	/**
	 * Holds the rows of types joined in order, 62 entries in all, so index i lines up with
	 * randomcIDs[i] and randompicIDs[i].
	 */
	private String[] randomtypes=new String[]{"连衣裙","半身裙","T恤","针织衫",
			"衬衫","雪纺衫","牛仔裤","打底裤",
			"女士内裤","文胸","套装","中老年",
			"大码女装","围巾丝巾","腰带腰链","女鞋","女包","女士钱包",
			"T恤","衬衫","POLO衫","背心","牛仔裤","休闲裤","工装裤","夹克","中老年",
			"男式内裤","男士皮带","男鞋","男包","男士钱包","眼镜配饰",
			"面部护肤","时尚彩妆","身体护理","香水","精油芳疗","假发美容","个人洗护",
			"男士护肤",
			"婴儿食品","婴儿用品","儿童玩具","童装童鞋",
			"孕妈专区",
			"进口食品","酒水","茶叶","饮料","粮油干货",
			"生活电器","厨房电器","影音视听","个人护理","移动电源","耳机耳麦","数码配件",
			"家纺布艺","家居饰品","厨房餐饮","宠物用品"};
	
	/**
	 * Labels for mode 0. This must stay the same length as randomResultIDs, because getCount takes
	 * its size from this array and getView indexes both arrays with the same position.
	 */
	private String[] randomResultTypes=new String[]{"9块9包邮","清仓甩卖","手机周边","人气单品","创意生活","生活超市","品牌团"};
	
	private int[] randomResultIDs=new int[]{R.drawable.btn_find_hot,R.drawable.btn_find_clearance,
			R.drawable.btn_find_ambitus,R.drawable.btn_find_9,R.drawable.btn_find_found,R.drawable.btn_find_supermarket,
			R.drawable.btn_find_brand};
	
	private String[] randomResultCids=new String[12];
	
	private String[] randomcIDs=new String[]{
			"50025145",		"50025258",		"50029627",		"50025783",		
			"50025265",		"50025233",		"50025227",		"50100711",
			"50026191",		"50025984",		"50025827",		"50025825",		
			"50102773",		"50548037",		"50522046",		"50025829",		
			"51052003",		"50067127",		"50105438",		"50037921",	
		   	"50037920",	 	"50074114",		"50026245",		"50026259",		
		   	"50776001",		"50026329",		"50100128",		"50026192",		
		   	"50540046",		"50026637",		"51042006",		"50067132",		
		   	"50023064",		"50026502",		"50026391",		"50026504",		
		   	"50026393",		"50026505",		"50026426",		"50043479",		
		   	"50026506",		"50025137",		"50024803",		"50033500",		
		   	"50023647",		"50029253",		"50099289",		"50099887",		
		   	"50099890",		"50099888",		"50099300",		"50902003",		
		   	"50892008",		"50894004",		"50886005",		"50095168",		
		   	"50918007",		"50024407",		"50024531",		"50067926",		
		   	"50036640",		"50034368"		
	};
	
	private int[] randompicIDs=new int[]{
			R.drawable.t0101,R.drawable.t0102,R.drawable.t0103,R.drawable.t0104,R.drawable.t0105,
			R.drawable.t0106,R.drawable.t0107,R.drawable.t0108,R.drawable.t0109,R.drawable.t0110,
			R.drawable.t0111,R.drawable.t0112,R.drawable.t0113,R.drawable.t0114,R.drawable.t0115,
			R.drawable.t0116,R.drawable.t0117,R.drawable.t0118,
			R.drawable.t0201,R.drawable.t0202,R.drawable.t0203,R.drawable.t0204,R.drawable.t0205,
			R.drawable.t0206,R.drawable.t0207,R.drawable.t0208,R.drawable.t0209,R.drawable.t0210,
			R.drawable.t0211,R.drawable.t0212,R.drawable.t0213,R.drawable.t0214,R.drawable.t0215,
			R.drawable.t0301,R.drawable.t0302,R.drawable.t0303,R.drawable.t0304,R.drawable.t0305,
			R.drawable.t0306,R.drawable.t0307,R.drawable.t0308,
			R.drawable.t0401,R.drawable.t0402,R.drawable.t0403,R.drawable.t0404,R.drawable.t0405,
			R.drawable.t0501,R.drawable.t0502,R.drawable.t0503,R.drawable.t0504,R.drawable.t0505,
			R.drawable.t0601,R.drawable.t0602,R.drawable.t0603,R.drawable.t0604,R.drawable.t0605,
			R.drawable.t0606,R.drawable.t0607,
			R.drawable.t0701,R.drawable.t0702,R.drawable.t0703,R.drawable.t0704
	};

	/**
	 * Row k holds the labels for mode k + 1. The rows of picIDs and cIDs must have exactly the
	 * same lengths (18, 15, 8, 5, 5, 7, 4), because getView and the click handler index all three
	 * tables with the same row and column.
	 */
	private String[][] types=new String[][]{
			{"连衣裙","半身裙","T恤","针织衫",
			"衬衫","雪纺衫","牛仔裤","打底裤",
			"女士内裤","文胸","套装","中老年",
			"大码女装","围巾丝巾","腰带腰链","女鞋","女包","女士钱包"},
			{"T恤","衬衫","POLO衫","背心","牛仔裤","休闲裤","工装裤","夹克","中老年",
			"男式内裤","男士皮带","男鞋","男包","男士钱包","眼镜配饰"},
			{"面部护肤","时尚彩妆","身体护理","香水","精油芳疗","假发美容","个人洗护",
			"男士护肤"},
			{"婴儿食品","婴儿用品","儿童玩具","童装童鞋",
			"孕妈专区"},
			{"进口食品","酒水","茶叶","饮料","粮油干货"
			},
			{"生活电器","厨房电器","影音视听","个人护理","移动电源","耳机耳麦","数码配件"},
			{"家纺布艺","家居饰品","厨房餐饮","宠物用品"
			},			
	};
	
	private int [][] picIDs=new int[][]{
			{R.drawable.t0101,R.drawable.t0102,R.drawable.t0103,R.drawable.t0104,R.drawable.t0105,
				R.drawable.t0106,R.drawable.t0107,R.drawable.t0108,R.drawable.t0109,R.drawable.t0110,
				R.drawable.t0111,R.drawable.t0112,R.drawable.t0113,R.drawable.t0114,R.drawable.t0115,
				R.drawable.t0116,R.drawable.t0117,R.drawable.t0118
			},
			{R.drawable.t0201,R.drawable.t0202,R.drawable.t0203,R.drawable.t0204,R.drawable.t0205,
				R.drawable.t0206,R.drawable.t0207,R.drawable.t0208,R.drawable.t0209,R.drawable.t0210,
				R.drawable.t0211,R.drawable.t0212,R.drawable.t0213,R.drawable.t0214,R.drawable.t0215
			},
			{R.drawable.t0301,R.drawable.t0302,R.drawable.t0303,R.drawable.t0304,R.drawable.t0305,
				R.drawable.t0306,R.drawable.t0307,R.drawable.t0308
			},
			{R.drawable.t0401,R.drawable.t0402,R.drawable.t0403,R.drawable.t0404,R.drawable.t0405
			},
			{R.drawable.t0501,R.drawable.t0502,R.drawable.t0503,R.drawable.t0504,R.drawable.t0505
			},
			{R.drawable.t0601,R.drawable.t0602,R.drawable.t0603,R.drawable.t0604,R.drawable.t0605,
				R.drawable.t0606,R.drawable.t0607
			},
			{R.drawable.t0701,R.drawable.t0702,R.drawable.t0703,R.drawable.t0704
			},			
	};
	
	/**
	 * Codes sent as typecode extras. The click loop takes its length from this row but reads types
	 * with the same index, so a longer row here would run past the end of the matching types row.
	 */
	private String[][] cIDs=new String[][]{
			{"50025145",	"50025258",	"50029627",		"50025783",		
			"50025265",		"50025233",		"50025227",		"50100711",
			"50026191",		"50025984",		"50025827",		"50025825",		
			"50102773",		"50548037",		"50522046",		"50025829",		
			"51052003",		"50067127"},
			{"50105438",		"50037921",		"50037920",		"50074114",		
			"50026245",		"50026259",		"50776001",		"50026329",		
			"50100128",		"50026192",		"50540046",		"50026637",		
			"51042006",		"50067132",		"50023064"},
			{"50026502",		"50026391",		"50026504",		"50026393",		
			"50026505",		"50026426",		"50043479",		"50026506"},
			{"50025137",		"50024803",		"50033500",		"50023647",		
			"50029253"},
			{"50099289",		"50099887",		"50099890",		"50099888",		
			"50099300"},
			{"50902003",		"50892008",		"50894004",		"50886005",		
			"50095168",		"50918007",		"50024407"},
			{"50024531",		"50067926",		"50036640",		"50034368"		},			
	};	

	private Context context=null;
	/**
	 * 0 selects the featured set; 1 to 7 select rows 0 to 6 of the grouped tables. Any other value
	 * makes getCount throw ArrayIndexOutOfBoundsException.
	 */
	private int mode=0;
	
	public JingPinSouAdapter(Context context,JingPinSouInterface jinpininterface){
		this.jinpininter=jinpininterface;
		this.context=context;
	}
	
	/**
	 * 改变数据模式
	 * @param mode	模式【0为默认，1为女人街，2为男人装。。。】
	 * @return		以前的模式
	 */
	public int changeMode(int mode){
		// This only stores the value, without checking it or notifying observers. The grid changes
		// only after a refresh such as notifyDataSetChanged makes it query getCount and getView
		// again.
		int oldmode=this.mode;
		this.mode=mode;
		return oldmode;
	}
	
	@Override
	public int getCount() {
		// Example: mode 3 gives types[2].length, which is 8.
		return mode==0?randomResultTypes.length:types[mode - 1].length;
	}

	@Override
	public Object getItem(int position) {
		return mode==0?randomResultTypes[position]:types[mode - 1][position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Cells are recycled, so the text, the image and the click listener are all set again on
		// every call, replacing what the cell showed for its previous position.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.jingpin_griditem, null);
		}
		TextView txtTypeName=(TextView) convertView.findViewById(R.id.jingpinTypeName);
		ImageView imgTypePic=(ImageView) convertView.findViewById(R.id.jingpinTypePic);
		if(mode==0){
			txtTypeName.setText(randomResultTypes[position]);
			imgTypePic.setImageResource(randomResultIDs[position]);	
		}
		else{
			txtTypeName.setText(types[mode-1][position]);
			imgTypePic.setImageResource(picIDs[mode-1][position]);	
		}
		// The listener reads mode when clicked, not when the cell was bound. If the mode changes
		// before the next redraw, the click uses the new mode with the old position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ItemListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if(mode==0){
					jinpininter.OnNFItemClick(position);
				}
				else{
					Intent it=new Intent(context,JinRiShangXinAty.class);
					// NEW_TASK lets startActivity work when context is not an Activity.
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					it.putExtra("title", names[mode - 1]);
					// This is the fixed value 3 handed to the opened screen, not this adapter's
					// mode.
					it.putExtra("mode", 3);
					// Example: in mode 4 the row has 5 codes, so the intent carries toubu0 to
					// toubu4 and typecode0 to typecode4 from row 3, plus itemcount 5. A click on
					// the third cell sends currentindex 2.
					int len=cIDs[mode-1].length;
					for(int j=0;j<len;j++){
						it.putExtra("toubu"+j, types[mode-1][j]);
						it.putExtra("typecode"+j, cIDs[mode-1][j]);
					}
					it.putExtra("itemcount", len);
					it.putExtra("currentindex", position);
					context.startActivity(it);						
				}
			}
		});
		return convertView;
	}

}
