/*
 * Shows the same items found for a keyword: onCreate fills the header from the intent extras,
 * starts a looping loading animation, and runs DownLoadJSON, which fetches SameInfo rows through
 * MyHelper in the background. Back on the main thread the task hides the animation and shows
 * either the pic view, when the result is null or empty, or samelist bound to a SameAdapter. Each
 * bound row copies its SameInfo into a ProductBean and hands it to ItemClickListener, which opens
 * that item.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.bean.SameInfo;
import com.ixmerex.util.ItemClickListener;
import com.ixmerex.util.MyHelper;

import java.util.List;

/**
 * Same items of the item page's product: a header with that product (extras picture, title,
 * price) and the items found for extra keyword. A row opens its item like every product tile.
 */
public class SameInformationActivity extends Activity {

	private ImageView itemlistback = null;
	private ImageView itemimg = null;
	private TextView itemtitle = null;
	private TextView itemprice = null;
	private ListView samelist = null;
	private ImageView pic = null;
	private ImageView searchResultIsGoingTips = null;
	private AnimationDrawable draw = null;
	private String keyword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.same_information_activity);
		// Called before the first displayImage below; the shared ImageLoader instance has to be
		// configured before it can display, and both the header and SameAdapter use it.
		MainActivity.initImageLoader(this);
		// Stored for NetworkDetector, whose no-context check reads only this shared field.
		MyHelper.manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		PushAgent.getInstance(this).onAppStart();

		this.itemlistback = (ImageView) super.findViewById(R.id.itemlistback);
		this.itemimg = (ImageView) super.findViewById(R.id.itemimg);
		this.itemtitle = (TextView) super.findViewById(R.id.itemtitle);
		this.itemprice = (TextView) super.findViewById(R.id.itemprice);
		this.samelist = (ListView) super.findViewById(R.id.samelist);
		this.pic = (ImageView) super.findViewById(R.id.pic);
		this.searchResultIsGoingTips = (ImageView) super.findViewById(R.id.searchResultIsGoingTips);
		this.itemlistback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Started from a pre-draw callback, as in SearchRankingActivity, so the view is attached.
		this.searchResultIsGoingTips.setBackgroundResource(R.anim.loading);
		draw = (AnimationDrawable) searchResultIsGoingTips.getBackground();
		// Not one-shot, so the frames loop until onPostExecute hides the view.
		draw.setOneShot(false);
		this.searchResultIsGoingTips.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				draw.start();
				// The listener is never removed, so start runs before every draw of the tree;
				// returning true lets each draw go ahead.
				return true;
			}
		});

		// The header shows the product of the item page; a missing extra shows nothing.
		Intent it = super.getIntent();
		String picture = it.getStringExtra("picture");
		// Only the picture is guarded; setText with a null title or price simply shows empty text.
		if (picture != null) {
			ImageLoader.getInstance().displayImage(picture, itemimg);
		}
		this.itemtitle.setText(it.getStringExtra("title"));
		this.itemprice.setText(it.getStringExtra("price"));
		// When this is null, doInBackground returns null without a request and the empty view is
		// shown.
		this.keyword = it.getStringExtra("keyword");

		new DownLoadJSON().execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	/**
	 * Loads the same items for keyword.
	 */
	class DownLoadJSON extends AsyncTask<String, String, List<SameInfo>> {

		@Override
		protected List<SameInfo> doInBackground(String... params) {
			if (keyword == null) {
				return null;
			}
			return MyHelper.getXiangSiInformation(keyword, 0, SameInformationActivity.this);
		}

		@Override
		protected void onPostExecute(List<SameInfo> result) {
			// INVISIBLE rather than GONE, so the spinner keeps its space in the layout.
			searchResultIsGoingTips.setVisibility(View.INVISIBLE);
			// A failed load (null) and an empty answer both end in the same pic view.
			if (result == null || result.size() <= 0) {
				pic.setVisibility(View.VISIBLE);
			} else {
				// The adapter is set only once data exists, so samelist has no adapter until the
				// load succeeds.
				samelist.setAdapter(new SameAdapter(result));
				samelist.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * One row per same item. The click listener is set on every bind so a recycled row opens its
	 * current item.
	 */
	class SameAdapter extends BaseAdapter {

		/**
		 * Never null or empty here, because onPostExecute builds the adapter only for a non-empty
		 * result.
		 */
		private List<SameInfo> data = null;

		public SameAdapter(List<SameInfo> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their child views; every field below is rewritten on each bind,
			// so nothing from the previous item remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(SameInformationActivity.this).inflate(R.layout.same_item, null);
			}
			SameInfo item = data.get(position);
			// The price is shown with the currency sign, as the loaders of the other lists add it.
			String nowprice = "￥" + item.getPrice_with_rate();
			// The row's own itemimg, found through convertView, is distinct from the header's
			// itemimg found through the activity.
			ImageLoader.getInstance().displayImage(item.getPic_path(), (ImageView) convertView.findViewById(R.id.itemimg));
			((TextView) convertView.findViewById(R.id.itemtitle)).setText(item.getTitle());
			((TextView) convertView.findViewById(R.id.itemprice)).setText(nowprice);
			((TextView) convertView.findViewById(R.id.sold)).setText(item.getSold());
			((TextView) convertView.findViewById(R.id.itemdiscount)).setText(item.getDiscount());

			// A fresh ProductBean per bind carries only id, title, picture and price; its other
			// fields keep their defaults.
			ProductBean pb = new ProductBean();
			pb.ID = item.getItem_id();
			pb.title = item.getTitle();
			pb.picURL = item.getPic_path();
			pb.nowPrice = nowprice;
			// ItemClickListener gets this activity as its context for starting the item page.
			convertView.setOnClickListener(new ItemClickListener(SameInformationActivity.this, pb));
			return convertView;
		}
	}
}
