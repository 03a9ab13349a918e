/*
 * End-to-end checks of the home screen and the screens its header icons open, run against the
 * replacement server. Each test gets a MainActivity, waits on list data with waitFor instead of
 * fixed sleeps, taps views with performClick, and takes the intent a tap starts with next; some
 * intents are then started as activities to check what they load. The expected counts depend on
 * the replacement server's answers.
 */
package com.ixmerex.jiukuaijiu;

import static com.ixmerex.jiukuaijiu.Ui.data;
import static com.ixmerex.jiukuaijiu.Ui.hits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.alnolio.NFViewPager;
import com.example.nineproject.R;
import com.ixmerex.AppTest;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.fragment.HomeFrameFrg;
import com.ixmerex.fragment.ImgSwitcherFrg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTest {

	/**
	 * Looks up the home fragment's view again on each call, so a lambda that calls it always sees
	 * the current view.
	 */
	private static View home(MainActivity main) {
		return Ui.frg(main, HomeFrameFrg.class).getView();
	}

	/** Taps a home header icon and returns the intent it starts. */
	private static Intent icon(MainActivity main, int id) {
		// Waits for the home list first, so the tap lands on a loaded screen.
		waitFor(() -> data(home(main), R.id.homelist).size() > 0);
		home(main).findViewById(id).performClick();
		return next(main);
	}

	private static String loaded(ItemDetailActivity a) {
		// The last URL handed to the item page's WebView, read from its shadow.
		return shadowOf((android.webkit.WebView) a.findViewById(R.id.webItemDetail)).getLastLoadedUrl();
	}

	@Test
	public void homeFeedRefreshesOnPullAndCategoryTabsLoadTheirCid() {
		MainActivity main = Ui.main();
		View home = home(main);
		waitFor(() -> data(home, R.id.homelist).size() == 72);
		// Counts earlier requests for the cid=0 list, so the pull must cause exactly one more.
		long before = hits(server.requests(), "list_api.php?cid=0");
		Ui.pull(home.findViewById(R.id.homelist));
		waitFor(() -> hits(server.requests(), "list_api.php?cid=0") == before + 1);
		// After the refresh the list holds 72 items again, so a refresh replaces the items instead
		// of appending to them.
		waitFor(() -> data(home, R.id.homelist).size() == 72);
		NFViewPager pager = home.findViewById(R.id.chaozhigoucontent);
		// Tab 10 must carry the label checked here; tapping it and then waiting on page 10's own
		// view checks that this category loads its list.
		assertEquals("其他", ((TextView) Ui.tab(pager, 10)).getText().toString());
		Ui.tab(pager, 10).performClick();
		Fragment other = Ui.page(pager, 10);
		// The page's view may not exist until the pager creates it, hence the null check inside
		// the wait.
		waitFor(() -> other.getView() != null && data(other.getView(), R.id.generallistview).size() == 5);
	}

	@Test
	public void bannerTapOpensItsLinkInTheItemPage() {
		MainActivity main = Ui.main();
		Fragment homeFrg = Ui.page((NFViewPager) home(main).findViewById(R.id.chaozhigoucontent), 0);
		ImgSwitcherFrg banner = null;
		// Keeps the last ImgSwitcherFrg that has a view; if none has one, banner stays null and
		// the click below throws.
		for (Fragment f : homeFrg.getChildFragmentManager().getFragments())
			if (f instanceof ImgSwitcherFrg && f.getView() != null) banner = (ImgSwitcherFrg) f;
		banner.getView().performClick();
		Intent it = next(main);
		assertEquals(4, it.getIntExtra("type", 0));
		String link = it.getStringExtra("url");
		boolean fromSplash = false;
		// The link must equal one of the four linkurl extras MainActivity was started with.
		for (int i = 0; i < 4; i++) fromSplash |= link.equals(main.getIntent().getStringExtra("linkurl" + i));
		// The link is passed as the failure message, so a mismatch shows the actual value.
		assertTrue(link, fromSplash && link.startsWith("http://shop.example/"));
		// Starting the item page with the same intent must load exactly that link.
		assertEquals(link, loaded(start(ItemDetailActivity.class, it)));
	}

	@Test
	public void jiuKuaiJiuListsOnlyItemsAtNinePointNineOrLess() {
		MainActivity main = Ui.main();
		JiuKuaiJiuActivity a = start(JiuKuaiJiuActivity.class, icon(main, R.id.jinrishangxin));
		waitFor(() -> data(a.findViewById(R.id.listContainer), R.id.generallistview).size() > 0);
		List<?> items = data(a.findViewById(R.id.listContainer), R.id.generallistview);
		// Exactly 14 items are expected, and each price is checked by removing the currency sign
		// and parsing it: "￥9.9" gives 9.9, which passes.
		assertEquals(14, items.size());
		for (Object o : items)
			assertTrue(((ProductBean) o).nowPrice, Double.parseDouble(((ProductBean) o).nowPrice.replace("￥", "")) <= 9.9);
	}

	@Test
	public void ershifengdingPagesToTheEndAndSortsByPrice() {
		MainActivity main = Ui.main();
		SortItemListActivity a = start(SortItemListActivity.class, icon(main, R.id.ershifengding));
		ListView lv = ((com.alnolio.NFLoadMoreListView) a.findViewById(R.id.generallistview)).getListView();
		waitFor(() -> data(lv).size() == 10);
		// Each round scrolls to the last row and reports the scroll as idle, which must load the
		// next page: first 20 items, then 25.
		for (int n : new int[] {20, 25}) {
			lv.setSelection(lv.getCount() - 1);
			// One looper pass, so the selection is applied before the idle event arrives.
			waitFor(() -> true);
			// Robolectric does not scroll on its own, so the list's registered scroll listener is
			// called directly.
			shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			waitFor(() -> data(lv).size() == n);
		}
		// Each tap on the price sort must reload a first page of 10 with a different first item,
		// so the two taps give the two sort orders.
		a.findViewById(R.id.jiage).performClick();
		waitFor(() -> data(lv).size() == 10 && "881005".equals(((ProductBean) data(lv).get(0)).ID));
		a.findViewById(R.id.jiage).performClick();
		waitFor(() -> data(lv).size() == 10 && "880301".equals(((ProductBean) data(lv).get(0)).ID));
		// A gesture the system cancels ends with a cancel for the row under the finger too.
		waitFor(() -> lv.getChildCount() > 1);
		List<Integer> actions = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++)
			lv.getChildAt(i).setOnTouchListener((v, e) -> actions.add(e.getActionMasked()) && false);
		long t = SystemClock.uptimeMillis();
		View pull = a.findViewById(R.id.generallistview);
		// All three events share one timestamp and move only 6 px vertically, ending in a cancel.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 106, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 100, 106, 0));
		// The row must see the whole sequence: down, move and cancel, with none held back by the
		// enclosing view that first received the events.
		assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL), actions);
	}

	@Test
	public void meiriTuijianListsTheRecommendations() {
		MainActivity main = Ui.main();
		TuijianItemListActivity a = start(TuijianItemListActivity.class, icon(main, R.id.jingpinxuangou));
		// The recommendations screen must list 16 items.
		waitFor(() -> data(a.findViewById(R.id.listContainer), R.id.generallistview).size() == 16);
	}

	@Test
	public void mingriYugaoListsAndMemberShortcutsNeedTheToken() {
		MainActivity main = Ui.main();
		Intent it = icon(main, R.id.mingriyugao);
		// Built through a controller, so the test can pause and resume it after the token changes.
		ActivityController<RePaiActivity> c = Robolectric.buildActivity(RePaiActivity.class, it).setup();
		RePaiActivity a = c.get();
		waitFor(() -> data(a.findViewById(R.id.homelist), R.id.homelist).size() == 13);
		a.findViewById(R.id.btn_mine).performClick();
		Intent login = next(a);
		// Without a token the member button opens login, carrying the page to open after the
		// login.
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("https://m.shop.example/act/myself/appkey/APP_KEY/", login.getStringExtra("url"));
		// Stores a token where LoginActivity keeps it, without going through a login.
		a.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit().putString("token", "tk4862b06ba499e59a").commit();
		// Pausing and resuming runs the activity's resume path with the token now stored.
		c.pause().resume();
		a.findViewById(R.id.btn_cart1).performClick();
		Intent cart = next(a);
		assertEquals(ItemDetailActivity.class.getName(), cart.getComponent().getClassName());
		// With a token the cart button opens the item page with the token at the end of its url.
		assertTrue(cart.getStringExtra("url").endsWith("access_token=tk4862b06ba499e59a"));
		// A web item's tile hands the token to its page and keeps it out of the log.
		ListView list = ((NFListView) a.findViewById(R.id.homelist)).getListView();
		// The ListView wraps the adapter with its headers, so the tiles are read from the wrapped
		// GeneralAdapter.
		ListAdapter tiles = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < tiles.getCount(); i++)
			if ("880108".equals(((GeneralAdapter) tiles).data.get(i).ID)) tiles.getView(i, null, list).performClick();
		assertTrue(next(a).getStringExtra("url").endsWith("&access_token=tk4862b06ba499e59a"));
		// No captured log line may contain the token string.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("tk4862b06ba499e59a"));
	}

	@Test
	public void rechargeAndLingqianIconsLoadTheirPages() {
		MainActivity main = Ui.main();
		Intent recharge = icon(main, R.id.shoujichongzhi);
		// The recharge icon's own url is what the item page loads.
		assertEquals(recharge.getStringExtra("url"), loaded(start(ItemDetailActivity.class, recharge)));
		Intent money = icon(main, R.id.linqian);
		// The small-change icon must open this exact fixed page.
		assertEquals("http://shop.example/jkjby/view/nine_web/index.php?app_id=YOUR_APP_ID&sche=fenjiujiu",
				loaded(start(ItemDetailActivity.class, money)));
	}
}
