/*
 * Shows a category search screen. On creation it stores the screen size, the "config" preferences
 * and a ConnectivityManager in MyHelper statics, then wires up a persona label, a back button, a
 * search-input shortcut and a category grid. Tapping a grid cell fills an Intent for
 * JinRiShangXinAty with numbered label/code pairs taken from the parallel types and cIDs tables.
 * The persona label reads the "personid" preference and writes it back after a round trip through
 * PersonalIDSelectActivity and onActivityResult. onResume and onPause forward lifecycle events to
 * two analytics services.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.adapters.SearchFenleiAdapter;
import com.ixmerex.util.MyHelper;

public class SearchAty extends Activity
{
    private GridView	gridFenlei	= null;
    private TextView	txtinput	= null;
    private TextView	searchsex	= null;
    private ImageView	imgsearchback = null;
    /**
     * Grid titles. The clicked position indexes this array directly for the "title" extra, so its
     * order must follow switch cases 0 to 8.
     */
    private String[]	names	  =	new String[]{"全部","女装","男装","鞋包","配饰","美妆","美食","数码","更多"};
    /**
     * Labels for the stored "personid". Any saved value must be 0 to 3, because onCreate and
     * onActivityResult both index this array with it.
     */
    private String[]	personnames	  =	new String[]{"美女","辣妈","帅哥","屌丝"};
    /**
     * Row i here is parallel to row i of types: types[i][j] is the label sent with code
     * cIDs[i][j]. Both rows must keep the same length and order, currently 7 rows of 18, 15, 8, 5,
     * 5, 7 and 4.
     */
    private String[][]	cIDs	  =	new String[][]{{"50025145","50025258","50029627","50025783","50025265","50025233","50025227","50100711","50026191","50025984","50025827","50025825","50102773","50548037","50522046","50025829","51052003","50067127"},{"50105438","50037921","50037920","50074114","50026245","50026259","50776001","50026329","50100128","50026192","50540046","50026637","51042006","50067132","50023064"},{"50026502","50026391","50026504","50026393","50026505","50026426","50043479","50026506"},{"50025137","50024803","50033500","50023647","50029253"},{"50099289","50099887","50099890","50099888","50099300"},{"50902003","50892008","50894004","50886005","50095168","50918007","50024407"},{"50024531","50067926","50036640","50034368"}};
    /**
     * These rows do not map one-to-one onto grid titles, because several grid cases below mix
     * entries from different rows.
     */
    private String[][]	types	  =	new String[][]{{"连衣裙","半身裙","T恤","针织衫","衬衫","雪纺衫","牛仔裤","打底裤","女士内裤","文胸","套装","中老年","大码女装","围巾丝巾","女式腰带腰链","潮流女鞋","时尚女包","女士钱包"},{"T恤","衬衫","POLO衫","背心","牛仔裤","休闲裤","工装裤","夹克","中老年","男式内裤","男士皮带","精品男鞋","商务男包","男士钱包","眼镜配饰"},{"面部护肤","时尚彩妆","身体护理","名贵香水","精油芳疗","假发装饰","个人洗护","男士护肤"},{"婴儿食品","婴儿用品","儿童玩具","童装童鞋","孕妈专区"},{"进口食品","香醇酒水","品牌名茶","健康饮料","粮油干货"},{"生活电器","厨房电器","影音视听","个人护理","移动电源","耳机耳麦","数码配件"},{"家纺布艺","家居饰品","厨房餐饮","宠物用品"}};
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_search);
		MainActivity.initImageLoader(this);
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    MyHelper.screenwidth = dm.widthPixels; // 获取屏幕分辨率宽度
	    MyHelper.screenheight = dm.heightPixels;
	    // This must be assigned before personid is read below.
	    MyHelper.share = getSharedPreferences("config",Context.MODE_PRIVATE);
	    MyHelper.manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    PushAgent.getInstance(this).onAppStart();
		gridFenlei = (GridView)super.findViewById(R.id.searchgrid);
		txtinput = (TextView)super.findViewById(R.id.searchinputtips);
		imgsearchback = (ImageView)super.findViewById(R.id.searchback);
		searchsex = (TextView)super.findViewById(R.id.searchsex);
		// The default 0 covers a first launch, when nothing has been saved yet.
		int personid = MyHelper.share.getInt("personid", 0);
		searchsex.setText(personnames[personid]);
		searchsex.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(SearchAty.this,PersonalIDSelectActivity.class);
				// Request code 1 is sent, but onActivityResult never checks it, so only resultCode
				// decides whether the choice is applied.
				startActivityForResult(it,1);
			}});
		imgsearchback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				finish();
			}});
		txtinput.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(SearchAty.this,SearchInputAty.class);
				startActivity(it);
			}});
		gridFenlei.setAdapter(new SearchFenleiAdapter(this));
		// Each cell opens JinRiShangXinAty with a title, mode 3, an "itemcount" and the pairs
		// "toubuN"/"typecodeN" for N from 0 to itemcount-1. In every case itemcount must equal the
		// number of pairs written.
		gridFenlei.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				Intent it = new Intent(SearchAty.this,JinRiShangXinAty.class);
				it.putExtra("title",names[position]);
				it.putExtra("mode",3);
				int totalcount = 0;
				switch(position)
				{
				case 0://全部
					// This case walks every row, so totalcount ends at 18+15+8+5+5+7+4 = 62 and
					// the keys run from toubu0 to toubu61. For example, types[1][0] becomes index
					// 18.
					totalcount =0;
					for(int i=0;i<types.length;i++)
					{
						for(int j=0;j<types[i].length;j++)
						{
							it.putExtra("toubu"+totalcount,types[i][j]);
							// Indexing cIDs with the bounds of types depends on the matching row
							// lengths described on the fields.
							it.putExtra("typecode"+totalcount,cIDs[i][j]);
							totalcount++;
						}
					}
					it.putExtra("itemcount",totalcount);
			    	break;
				case 1://女装
					// Only the first 13 entries of row 0 are sent here. Entries 13 to 17 are sent
					// under 配饰 and 鞋包 instead.
					it.putExtra("itemcount",13);
					it.putExtra("toubu0",types[0][0]);
					it.putExtra("toubu1",types[0][1]);
					it.putExtra("toubu2",types[0][2]);
					it.putExtra("toubu3",types[0][3]);
					it.putExtra("toubu4",types[0][4]);
					it.putExtra("toubu5",types[0][5]);
					it.putExtra("toubu6",types[0][6]);
					it.putExtra("toubu7",types[0][7]);
					it.putExtra("toubu8",types[0][8]);
					it.putExtra("toubu9",types[0][9]);
					it.putExtra("toubu10",types[0][10]);
					it.putExtra("toubu11",types[0][11]);
					it.putExtra("toubu12",types[0][12]);
					it.putExtra("typecode0",cIDs[0][0]);
					it.putExtra("typecode1",cIDs[0][1]);
					it.putExtra("typecode2",cIDs[0][2]);
					it.putExtra("typecode3",cIDs[0][3]);
					it.putExtra("typecode4",cIDs[0][4]);
					it.putExtra("typecode5",cIDs[0][5]);
					it.putExtra("typecode6",cIDs[0][6]);
					it.putExtra("typecode7",cIDs[0][7]);
					it.putExtra("typecode8",cIDs[0][8]);
					it.putExtra("typecode9",cIDs[0][9]);
					it.putExtra("typecode10",cIDs[0][10]);
					it.putExtra("typecode11",cIDs[0][11]);
					it.putExtra("typecode12",cIDs[0][12]);
					break;
				case 2://男装
					// Only the first 10 entries of row 1 are sent. Entries 10 to 14 are used by 鞋包
					// and 配饰.
					it.putExtra("itemcount",10);
					it.putExtra("toubu0",types[1][0]);
					it.putExtra("toubu1",types[1][1]);
					it.putExtra("toubu2",types[1][2]);
					it.putExtra("toubu3",types[1][3]);
					it.putExtra("toubu4",types[1][4]);
					it.putExtra("toubu5",types[1][5]);
					it.putExtra("toubu6",types[1][6]);
					it.putExtra("toubu7",types[1][7]);
					it.putExtra("toubu8",types[1][8]);
					it.putExtra("toubu9",types[1][9]);
					it.putExtra("typecode0",cIDs[1][0]);
					it.putExtra("typecode1",cIDs[1][1]);
					it.putExtra("typecode2",cIDs[1][2]);
					it.putExtra("typecode3",cIDs[1][3]);
					it.putExtra("typecode4",cIDs[1][4]);
					it.putExtra("typecode5",cIDs[1][5]);
					it.putExtra("typecode6",cIDs[1][6]);
					it.putExtra("typecode7",cIDs[1][7]);
					it.putExtra("typecode8",cIDs[1][8]);
					it.putExtra("typecode9",cIDs[1][9]);
					break;
				case 3://鞋包
					// Mixes rows: row 0 items 15 to 17, then row 1 items 12, 11 and 13. Output
					// order therefore differs from column order, with toubu4 holding types[1][11].
					it.putExtra("itemcount",6);
					it.putExtra("toubu0",types[0][15]);
					it.putExtra("toubu1",types[0][16]);
					it.putExtra("toubu2",types[0][17]);
					it.putExtra("toubu3",types[1][12]);
					it.putExtra("toubu4",types[1][11]);
					it.putExtra("toubu5",types[1][13]);
					it.putExtra("typecode0",cIDs[0][15]);
					it.putExtra("typecode1",cIDs[0][16]);
					it.putExtra("typecode2",cIDs[0][17]);
					it.putExtra("typecode3",cIDs[1][12]);
					it.putExtra("typecode4",cIDs[1][11]);
					it.putExtra("typecode5",cIDs[1][13]);
					break;
				case 4://配饰
					// Combines row 0 items 13 and 14, row 2 item 5, and row 1 items 10 and 14.
					it.putExtra("itemcount",5);
					it.putExtra("toubu0",types[0][13]);
					it.putExtra("toubu1",types[0][14]);
					it.putExtra("toubu2",types[2][5]);
					it.putExtra("toubu3",types[1][10]);
					it.putExtra("toubu4",types[1][14]);
					it.putExtra("typecode0",cIDs[0][13]);
					it.putExtra("typecode1",cIDs[0][14]);
					it.putExtra("typecode2",cIDs[2][5]);
					it.putExtra("typecode3",cIDs[1][10]);
					it.putExtra("typecode4",cIDs[1][14]);
					break;
				case 5://美妆
					// Sends row 2 without item 5, so later indices shift: toubu5 holds types[2][6]
					// and toubu6 holds types[2][7].
					it.putExtra("itemcount",7);
					it.putExtra("toubu0",types[2][0]);
					it.putExtra("toubu1",types[2][1]);
					it.putExtra("toubu2",types[2][2]);
					it.putExtra("toubu3",types[2][3]);
					it.putExtra("toubu4",types[2][4]);
					it.putExtra("toubu5",types[2][6]);
					it.putExtra("toubu6",types[2][7]);
					it.putExtra("typecode0",cIDs[2][0]);
					it.putExtra("typecode1",cIDs[2][1]);
					it.putExtra("typecode2",cIDs[2][2]);
					it.putExtra("typecode3",cIDs[2][3]);
					it.putExtra("typecode4",cIDs[2][4]);
					it.putExtra("typecode5",cIDs[2][6]);
					it.putExtra("typecode6",cIDs[2][7]);
					break;
				case 6://美食
					// Sends row 3 item 0 followed by all five entries of row 4.
					it.putExtra("itemcount",6);
					it.putExtra("toubu0",types[3][0]);
					it.putExtra("toubu1",types[4][0]);
					it.putExtra("toubu2",types[4][1]);
					it.putExtra("toubu3",types[4][2]);
					it.putExtra("toubu4",types[4][3]);
					it.putExtra("toubu5",types[4][4]);
					it.putExtra("typecode0",cIDs[3][0]);
					it.putExtra("typecode1",cIDs[4][0]);
					it.putExtra("typecode2",cIDs[4][1]);
					it.putExtra("typecode3",cIDs[4][2]);
					it.putExtra("typecode4",cIDs[4][3]);
					it.putExtra("typecode5",cIDs[4][4]);
					break;
				case 7://数码
					it.putExtra("itemcount",7);
					it.putExtra("toubu0",types[5][0]);
					it.putExtra("toubu1",types[5][1]);
					it.putExtra("toubu2",types[5][2]);
					it.putExtra("toubu3",types[5][3]);
					it.putExtra("toubu4",types[5][4]);
					it.putExtra("toubu5",types[5][5]);
					it.putExtra("toubu6",types[5][6]);
					it.putExtra("typecode0",cIDs[5][0]);
					it.putExtra("typecode1",cIDs[5][1]);
					it.putExtra("typecode2",cIDs[5][2]);
					it.putExtra("typecode3",cIDs[5][3]);
					it.putExtra("typecode4",cIDs[5][4]);
					it.putExtra("typecode5",cIDs[5][5]);
					it.putExtra("typecode6",cIDs[5][6]);
					break;
				case 8://更多
					// Sends all four entries of row 6, then row 3 items 1 to 4, so together with
					// 美食 every row 3 entry is covered.
					it.putExtra("itemcount",8);
					it.putExtra("toubu0",types[6][0]);
					it.putExtra("toubu1",types[6][1]);
					it.putExtra("toubu2",types[6][2]);
					it.putExtra("toubu3",types[6][3]);
					it.putExtra("toubu4",types[3][1]);
					it.putExtra("toubu5",types[3][2]);
					it.putExtra("toubu6",types[3][3]);
					it.putExtra("toubu7",types[3][4]);
					it.putExtra("typecode0",cIDs[6][0]);
					it.putExtra("typecode1",cIDs[6][1]);
					it.putExtra("typecode2",cIDs[6][2]);
					it.putExtra("typecode3",cIDs[6][3]);
					it.putExtra("typecode4",cIDs[3][1]);
					it.putExtra("typecode5",cIDs[3][2]);
					it.putExtra("typecode6",cIDs[3][3]);
					it.putExtra("typecode7",cIDs[3][4]);
					break;
				}
				// A new Intent is built on every click, so extras from an earlier tap never carry
				// over.
				startActivity(it);
			}});
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data)
    {
    	// Only RESULT_OK is handled, so a cancelled picker leaves both the stored value and the
    	// label unchanged. On this path data is read without a null check.
    	if(resultCode==RESULT_OK)
    	{
    		// A missing extra falls back to index 0. The value is saved with commit(), which
    		// writes synchronously before the label is refreshed.
    		int selectindex = data.getIntExtra("selectedindex",0);
    		SharedPreferences.Editor edit = MyHelper.share.edit();
    		edit.putInt("personid", selectindex);
    		edit.commit();
    		searchsex.setText(personnames[selectindex]);
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
      super.onResume();
 	  // These calls are paired with the ones in onPause, so each period the screen is in the
 	  // foreground is bracketed for both analytics services.
 	  StatService.onResume(this);
 	  MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
      super.onPause();
 	  StatService.onPause(this);
 	  MobclickAgent.onPause(this);
    }
}
