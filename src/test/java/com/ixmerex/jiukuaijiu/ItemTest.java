/*
 * Exercises the item page and the screens it reaches: tile builds the intent a product tile would
 * send, start and next drive activities and read what they launch, and the ShadowWebView of
 * webItemDetail reports loads, history moves and JavaScript bridges. Favourites and the offline
 * cart are checked end to end, from the item page or a RePaiActivity tile, through the database or
 * a file on external storage, to the ItemListActivity modes that list and clear them. mounted runs
 * before each test, so storage always starts out available.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nineproject.R;
import com.ixmerex.AppTest;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.adapters.XiangSiAdapter;
import com.ixmerex.util.NFDBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** The item page, its drawer, same-item banner, favourites, offline cart and push start. */
public class ItemTest extends AppTest {
	/**
	 * Prefix of every item page url; tile appends the id, so id 880102 gives ITEM followed by
	 * "880102".
	 */
	static final String ITEM = "http://cloud.shop.example/goto/item.php?app_id=YOUR_APP_ID&sche=ceshi&app_version=Andorid4.0.0&app_channel=baidu&id=";
	static final String EARPHONE = "蓝牙耳机无线入耳式降噪包邮";

	@Before
	public void mounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The intent a product tile (ItemClickListener) starts the item page with. */
	static Intent tile(String id, String title, String price, int tipsmode) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
		it.putExtra("url", ITEM + id);
		// Passed through unchanged; the tests use 100 or 103 and check what the page shows for
		// each.
		it.putExtra("tipsmode", tipsmode);
		it.putExtra("title", title);
		it.putExtra("id", id);
		it.putExtra("price", price);
		// The picture url follows the same id pattern, so each item gets its own picture address.
		it.putExtra("pic", "http://img.shop.example/img/" + id + ".jpg");
		return it;
	}

	static ShadowWebView web(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webItemDetail));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The personal tab of MainActivity, as its tab bar shows it. */
	/** RePaiActivity as HomeFrg's 明日预告 icon opens it, over a running MainActivity. */
	static ActivityController<RePaiActivity> repai() {
		Context ctx = RuntimeEnvironment.getApplication();
		start(MainActivity.class, new Intent(ctx, MainActivity.class));
		// The returned controller lets a test pause or resume RePaiActivity; MainActivity is
		// already running underneath it.
		return Robolectric.buildActivity(RePaiActivity.class, new Intent(ctx, RePaiActivity.class)).setup();
	}

	static ListAdapter listOf(ItemListActivity a) {
		ListView list = ((com.alnolio.NFListView) a.findViewById(R.id.generallistview)).getListView();
		// The adapter is wrapped only after the list adds its header or footer, so this wait makes
		// the cast below succeed.
		waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter);
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The list screen's menu (menu key) and its one item. */
	static void clearByMenu(ItemListActivity a, String title) {
		// The menu is built by the test and filled through onCreateOptionsMenu, which must return
		// true for it to show.
		Menu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals(title, menu.getItem(0).getTitle().toString());
		// Clicking item 0 by its id runs the screen's item handler, which must clear the list and
		// show the success toast.
		shadowOf(a).clickMenuItem(menu.getItem(0).getItemId());
		assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void itemPageLoadsSharesOpensAndNavigates() {
		ItemDetailActivity a = start(ItemDetailActivity.class, tile("880102", EARPHONE, "￥89", 100));
		ShadowWebView w = web(a);
		// The page loads the tile's url unchanged.
		assertEquals(ITEM + "880102", w.getLastLoadedUrl());
		assertFalse("no passwords kept from the page's forms", ((WebView) a.findViewById(R.id.webItemDetail)).getSettings().getSavePassword());
		click(a, R.id.webshareimg);
		// The share button starts a chooser; the actual send intent sits inside it as
		// EXTRA_INTENT.
		Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text must contain the item's title and its page url.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(EARPHONE + ";网址是：" + ITEM + "880102"));
		click(a, R.id.like1);
		// like1 opens the page address itself as the intent's data.
		assertEquals(ITEM + "880102", next(a).getDataString());
		click(a, R.id.rp_qqbtn);
		// The QQ button starts an intent with the mqqwpa scheme.
		assertEquals("mqqwpa", next(a).getData().getScheme());
		// With tipsmode 100 the baozhangtips view is shown, and its image opens a type 4 page
		// whose url contains /index/repai/shouhou.
		assertEquals(View.VISIBLE, a.findViewById(R.id.baozhangtips).getVisibility());
		click(a, R.id.rp_tipsimg);
		Intent badge = next(a);
		assertEquals(4, badge.getIntExtra("type", 0));
		assertTrue(badge.getStringExtra("url").contains("/index/repai/shouhou"));
		// A link on the page loads in place, so the web buttons have a page to go back to.
		WebView view = a.findViewById(R.id.webItemDetail);
		// Calling the client directly must load the linked page in the same WebView.
		w.getWebViewClient().shouldOverrideUrlLoading(view, ITEM + "880106");
		assertEquals(ITEM + "880106", w.getLastLoadedUrl());
		// History is filled by hand so back and forward have entries to move between; each of
		// back, forward and reload must then be called once.
		w.pushEntryToHistory(ITEM + "880102");
		w.pushEntryToHistory(ITEM + "880106");
		click(a, R.id.webbackimg);
		click(a, R.id.webforwardimg);
		click(a, R.id.webupdateimg);
		assertEquals(1, w.getGoBackInvocations());
		assertEquals(1, w.getGoForwardInvocations());
		assertEquals(1, w.getReloadInvocations());
		// Without QQ installed the button says so instead of failing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(a, R.id.rp_qqbtn);
		assertEquals("请安装QQ！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.backimg);
		// The back image finishes the page.
		assertTrue(a.isFinishing());
	}

	@Test
	public void similarPricesDrawerListsChaItemsAndARowOpensIt() {
		ItemDetailActivity a = start(ItemDetailActivity.class, tile("880102", EARPHONE, "￥89", 103));
		// Opening the drawer must request the comparison list for id 880102 and then list 5 rows.
		click(a, R.id.taobaotipsimg);
		ListView list = a.findViewById(R.id.xiangsilist);
		waitFor(() -> list.getAdapter() != null);
		assertTrue(server.requests().contains("api.mall.example /sx/team-b/chajia/cha.php?id=880102"));
		XiangSiAdapter adp = (XiangSiAdapter) list.getAdapter();
		assertEquals(5, adp.getCount());
		View row = adp.getView(0, null, list);
		// The first row's bijiao text is compared exactly, decimals included.
		assertEquals("省30.0", ((TextView) row.findViewById(R.id.bijiao)).getText().toString());
		// Back closes the open drawer, not the page.
		a.onKeyDown(4, null);
		assertFalse(a.isFinishing());
		// A row click opens that item and finishes this page, so the new page replaces it.
		row.performClick();
		Intent it = next(a);
		assertEquals(ItemDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(ITEM + adp.data.get(0).ID, it.getStringExtra("url"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void sameItemBannerOpensSameInformationWhoseRowOpensItem() {
		ItemDetailActivity a = start(ItemDetailActivity.class, tile("880102", EARPHONE, "￥89", 103));
		// The same-item banner appears only after the keyword lookup has answered.
		waitFor(() -> a.findViewById(R.id.same).getVisibility() == View.VISIBLE);
		assertEquals("还有同款耳机比价更省", ((TextView) a.findViewById(R.id.same_tv)).getText().toString());
		click(a, R.id.same_btn);
		Intent it = next(a);
		// The banner passes the lookup's keyword and this page's own title and price on to
		// SameInformationActivity.
		assertEquals("耳机", it.getStringExtra("keyword"));
		assertEquals(EARPHONE, it.getStringExtra("title"));
		SameInformationActivity s = start(SameInformationActivity.class, it);
		assertEquals("￥89", ((TextView) s.findViewById(R.id.itemprice)).getText().toString());
		ListView list = s.findViewById(R.id.samelist);
		waitFor(() -> list.getAdapter() != null);
		// The same-item list must have exactly 2 rows.
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			// Rows are built fresh and matched by title, so the test does not depend on their
			// order.
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.itemtitle)).getText().toString().startsWith("有线耳机")) {
				row.performClick();
				Intent item = next(s);
				// The tapped row must start the item page for 880106, with its id as an extra.
				assertEquals(ITEM + "880106", item.getStringExtra("url"));
				assertEquals("880106", item.getStringExtra("id"));
				return;
			}
		}
		// Reached only if no row's title matched.
		throw new AssertionError("880106 not listed");
	}

	@Test
	public void heartStoresAndRemovesFavouriteListedAndClearedInMyCollection() {
		Context ctx = RuntimeEnvironment.getApplication();
		ItemDetailActivity a = start(ItemDetailActivity.class, tile("880102", EARPHONE, "￥89", 103));
		View like = a.findViewById(R.id.like);
		// The page's share_info() handed over by the repai bridge.
		((ItemDetailActivity.JSHandler) web(a).getJavascriptInterface("repai")).show(
				"{\"num_iid\":\"880102\",\"title\":\"" + EARPHONE + "\",\"price\":\"89\",\"pic_url\":\"http://img.shop.example/img/880102.jpg\"}");
		waitFor(() -> like.getVisibility() == View.VISIBLE);
		// Opens the app's database directly to see what the heart writes.
		NFDBAdapter db = new NFDBAdapter(ctx).open();
		like.performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		// One tap adds the row and a second removes it; the third tap adds it back, so the
		// collection has one item to list.
		assertEquals(1, db.getProduct("880102").getCount());
		like.performClick();
		assertEquals("已取消收藏！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.getProduct("880102").getCount());
		like.performClick();
		db.close();

		MainActivity main = PersonalTest.personal();
		main.findViewById(R.id.mycollecttion).performClick();
		Intent it = next(main);
		// The collection entry starts ItemListActivity with mode 17.
		assertEquals(17, it.getIntExtra("mode", 0));
		ItemListActivity list = start(ItemListActivity.class, it);
		GeneralAdapter adp = (GeneralAdapter) listOf(list);
		assertEquals(1, adp.data.size());
		assertEquals(EARPHONE, adp.data.get(0).title);
		// The stored price comes back with its currency sign, as the tile passed it.
		assertEquals("￥89", adp.data.get(0).nowPrice);
		clearByMenu(list, "清空收藏夹");
		assertEquals(0, adp.getCount());
		// Clearing must also empty the table, not just the adapter.
		Cursor c = new NFDBAdapter(ctx).open().getAllProduct();
		assertEquals(0, c.getCount());
	}

	@Test
	public void offlineTileOffersCartListedAndClearedInOfflineCart() {
		Context ctx = RuntimeEnvironment.getApplication();
		RePaiActivity repai = repai().get();
		ListView list = ((com.alnolio.NFListView) repai.findViewById(R.id.homelist)).getListView();
		GeneralAdapter tiles = (GeneralAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> tiles.getCount() > 0);
		// With no active network the app treats itself as offline, and a tile then offers the
		// offline cart.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		String title = tiles.data.get(0).title;
		// Without storage to keep it the tile says so.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		tiles.getView(0, null, list).performClick();
		// Confirming with storage removed must end in the failure toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The same tile again with storage mounted: this time the dialog mentions the offline
		// cart, and confirming writes the file.
		tiles.getView(0, null, list).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("离线购物车"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		// The cart file lives at jkjby/wantproducts.txt on external storage.
		File cart = new File(Environment.getExternalStorageDirectory(), "jkjby/wantproducts.txt");
		assertTrue(cart.exists());

		MainActivity main = PersonalTest.personal();
		main.findViewById(R.id.myofflineshoppingbike).performClick();
		Intent it = next(main);
		// The offline cart entry starts ItemListActivity with mode 8.
		assertEquals(8, it.getIntExtra("mode", 0));
		ItemListActivity offline = start(ItemListActivity.class, it);
		GeneralAdapter adp = (GeneralAdapter) listOf(offline);
		assertEquals(1, adp.data.size());
		assertEquals(title, adp.data.get(0).title);
		clearByMenu(offline, "清空离线购物车");
		assertEquals(0, adp.getCount());
		// Clearing must delete the cart file, not just empty the list.
		assertFalse(cart.exists());
	}

	@Test
	public void pushBundleUrlLoadsAndBackReturnsToApp() {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
		push.putExtra("title", "今日推送");
		// A push bundle carries the page in the upper-case URL extra, not in url.
		push.putExtra("URL", "http://m.shop.example/act/push-topic");
		ItemDetailActivity a = start(ItemDetailActivity.class, push);
		assertEquals("http://m.shop.example/act/push-topic", web(a).getLastLoadedUrl());
		// Back on a push-opened page starts WelcomeAty and finishes, so the user lands in the app.
		a.onKeyDown(4, null);
		assertEquals(WelcomeAty.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());

		// A push bundle with no title still loads its page and checks for same items.
		push.removeExtra("title");
		ItemDetailActivity untitled = start(ItemDetailActivity.class, push);
		assertEquals("http://m.shop.example/act/push-topic", web(untitled).getLastLoadedUrl());
		// Even with no title the keyword lookup is still sent, with null as the id and an empty
		// title in its path.
		waitFor(() -> server.requests().contains("m.shop.example /act/get_keywords/num_iid/null/title/"));
		// One more looper pass so the answer is applied; the banner must then stay GONE.
		waitFor(() -> true);
		assertEquals(View.GONE, untitled.findViewById(R.id.same).getVisibility());
	}
}
