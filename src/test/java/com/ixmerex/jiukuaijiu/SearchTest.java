/*
 * Robolectric tests of the search screens: the category grid, keyword search with its sort tabs,
 * load-more and price filter, the hot-word ranking, and the identity pick. Each test starts one
 * activity with start, reads the intent it launched with next, and starts that intent in turn. It
 * then polls with waitFor until list data arrives and counts the requests the stub server logged
 * since the mark set in storage. The static helpers unwrap header adapters, click rows without a
 * layout pass and simulate a drag.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.alnolio.NFLoadMoreListView;
import com.alnolio.NFViewPager;
import com.example.nineproject.R;
import com.ixmerex.AppTest;
import com.ixmerex.adapters.GeneralAdapter;
import com.ixmerex.bean.ProductBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;
import java.util.List;

/** Category grid, keyword search, hot words, identity. */
public class SearchTest extends AppTest {

	/**
	 * Size of the shared server's request log when this test began; sent scans only the entries
	 * after it.
	 */
	private int sentBefore;

	@Before
	public void storage() {
		// Taken before the test body starts any activity, so every request this test causes lands
		// after the mark.
		sentBefore = server.requests().size();
		// Reports external storage as mounted, so code that checks Environment's storage state
		// takes its mounted path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/**
	 * A list with header or footer views wraps its adapter in a HeaderViewListAdapter, so the
	 * wrapped one is read for its data field. Before any adapter is set, the result is an empty
	 * list, so waitFor predicates can poll from the start. Any adapter other than GeneralAdapter
	 * fails the cast.
	 */
	static List<ProductBean> data(ListView lv) {
		ListAdapter a = lv.getAdapter();
		if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		return a == null ? Collections.emptyList() : ((GeneralAdapter) a).data;
	}

	static void click(AdapterView<?> v, int position) {
		// The row view comes from getView with no recycled view, and the position doubles as the
		// id, so the item listener fires without the widget being laid out.
		v.performItemClick(v.getAdapter().getView(position, null, v), position, position);
	}

	static ListView resultList(Activity a) {
		return ((NFLoadMoreListView) a.findViewById(R.id.generallistview)).getListView();
	}

	/** Requests this test sent that contain part (the server keeps those of earlier tests too). */
	long sent(String part) {
		List<String> r = server.requests();
		// For example, with 5 entries logged before the test and 8 now, only the last 3 are
		// scanned for part.
		return r.subList(sentBefore, r.size()).stream().filter(q -> q.contains(part)).count();
	}

	/** A finger dragging the list up from its last row and letting go: the footer shows, load-more starts. */
	static void dragToEnd(ListView lv) {
		// The list is first scrolled to its last row and checked after layout, so the drag below
		// starts at the bottom and triggers load-more rather than a plain scroll.
		lv.setSelection(lv.getCount() - 1);
		waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		// Ten moves 100 ms apart, each 20 px higher, carry the finger from y 300 to y 100 over one
		// second; the up event follows at 1100 ms.
		for (int i = 1; i <= 10; i++)
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 100, 300 - 20 * i, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	@Test
	public void categoryCellOpensItsSubCategoryTabs() {
		// Cell 1 of the category grid is expected to open JinRiShangXinAty with its title, 13
		// sub-category tabs and a first page of two rows fetched by one request.
		SearchAty search = start(SearchAty.class, intent(SearchAty.class));
		click((AdapterView<?>) search.findViewById(R.id.searchgrid), 1);
		Intent it = next(search);
		assertEquals(JinRiShangXinAty.class.getName(), it.getComponent().getClassName());
		JinRiShangXinAty tabs = start(JinRiShangXinAty.class, it);
		assertEquals("女装", ((TextView) tabs.findViewById(R.id.itemlisttitile)).getText().toString());
		NFViewPager pager = (NFViewPager) tabs.findViewById(R.id.fenleiviewpager);
		// The title strip sits three first-children deep inside the pager, the same path Ui.tab
		// walks.
		ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(0);
		assertEquals(13, titles.getChildCount());
		assertEquals("连衣裙", ((TextView) titles.getChildAt(0)).getText().toString());
		assertEquals("大码女装", ((TextView) titles.getChildAt(12)).getText().toString());
		View page = ((NFViewPager.MyFragmentPagerAdapter) pager.getViewPager().getAdapter()).getItem(0).getView();
		ListView lv = ((NFListView) page.findViewById(R.id.generallistview)).getListView();
		// The page fragment's list fills asynchronously, so the size is polled instead of read at
		// once.
		waitFor(() -> data(lv).size() == 2);
		assertEquals("880201", data(lv).get(0).ID);
		// A count of exactly one also catches the first page being fetched twice.
		assertEquals(1, sent("/jkjby/view/tmzk_api.php?cid=50025145"));
	}

	@Test
	public void keywordSearchListsResultsAndSorts() {
		SearchInputAty input = start(SearchInputAty.class, intent(SearchInputAty.class));
		((EditText) input.findViewById(R.id.searchinputbox)).setText("包邮");
		input.findViewById(R.id.searchgo).performClick();
		Intent it = next(input);
		assertEquals(SortItemListActivity.class.getName(), it.getComponent().getClassName());
		SortItemListActivity list = start(SortItemListActivity.class, it);
		ListView lv = resultList(list);
		// The first page holds 60 results, requested with sort s and the full price range.
		waitFor(() -> data(lv).size() == 60);
		assertEquals(1, sent("tmzk_api.php?keyword=包邮&start=0&sort=s&price=0,10000"));
		// The price tab is tapped twice: the first tap is expected to request sort p and the
		// second pd, so the list left at the end is the one checked for falling prices.
		String[] sorts = {"d", "p", "pd"};
		int[] tabs = {R.id.xiaoliang, R.id.jiage, R.id.jiage};
		for (int i = 0; i < tabs.length; i++) {
			List<ProductBean> before = data(lv);
			list.findViewById(tabs[i]).performClick();
			// The comparison is by reference: the test expects a reload to install a new data
			// list, so a changed reference means the new response has arrived.
			waitFor(() -> data(lv) != before);
			assertEquals(1, sent("keyword=包邮&start=0&sort=" + sorts[i] + "&price=0,10000"));
			assertEquals(60, data(lv).size());
		}
		// nowPrice starts with a one-character currency sign, which substring(1) strips before
		// parsing; only the first and last of the 60 rows are compared.
		double first = Double.parseDouble(data(lv).get(0).nowPrice.substring(1));
		double last = Double.parseDouble(data(lv).get(59).nowPrice.substring(1));
		assertTrue(first >= last);
	}

	@Test
	public void priceFilterAfterLoadMoreShowsItsFirstPage() {
		// The result screen is opened directly with keywords, title and mode extras, skipping the
		// input screen.
		Intent it = intent(SortItemListActivity.class).putExtra("keywords", "包邮").putExtra("title", "包邮").putExtra("mode", 6);
		SortItemListActivity list = start(SortItemListActivity.class, it);
		ListView lv = resultList(list);
		waitFor(() -> data(lv).size() == 60);
		dragToEnd(lv);
		// 63 = the first 60 plus the 3 rows of the page requested with start=60.
		waitFor(() -> data(lv).size() == 63);
		assertEquals(1, sent("keyword=包邮&start=60&sort=s"));
		List<ProductBean> before = data(lv);
		// Opens the mode panel, picks radio0 and confirms. A new first page (start=0, price 0,50)
		// of 49 rows is then expected to replace the 63 loaded rows rather than being appended to
		// them.
		list.findViewById(R.id.itemlistchangemode).performClick();
		list.findViewById(R.id.radio0).performClick();
		list.findViewById(R.id.queding).performClick();
		waitFor(() -> data(lv) != before);
		assertEquals(1, sent("keyword=包邮&start=0&sort=s&price=0,50"));
		assertEquals(49, data(lv).size());
	}

	@Test
	public void hotWordShowsThatWordsResults() {
		SearchRankingActivity rank = start(SearchRankingActivity.class, intent(SearchRankingActivity.class));
		ListView lv = ((NFListView) rank.findViewById(R.id.searchrankinglist)).getListView();
		// The adapter's count includes header and footer views, so ten hot words means ten plus
		// those.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10 + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
		click(lv, 2);
		Intent it = next(rank);
		assertEquals(SortItemListActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("包邮", it.getStringExtra("keywords"));
		SortItemListActivity list = start(SortItemListActivity.class, it);
		waitFor(() -> data(resultList(list)).size() == 60);
		assertEquals("包邮", ((TextView) list.findViewById(R.id.itemlisttitile)).getText().toString());
	}

	@Test
	public void identityPickIsSavedShownAndCounted() {
		// The label shows its default, picking grid cell 2 must store personid 2 and finish with
		// RESULT_OK, and returning that result must relabel the screen and send one statistics
		// request.
		SearchAty search = start(SearchAty.class, intent(SearchAty.class));
		TextView label = (TextView) search.findViewById(R.id.searchsex);
		assertEquals("美女", label.getText().toString());
		label.performClick();
		Intent it = next(search);
		PersonalIDSelectActivity pick = start(PersonalIDSelectActivity.class, it);
		click((AdapterView<?>) pick.findViewById(R.id.selectgrid), 2);
		assertTrue(pick.isFinishing());
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getInt("personid", 0));
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		// The two activities were started separately, so the result is handed to search by hand
		// through the shadow, as if pick had returned to it.
		shadowOf(search).receiveResult(it, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("帅哥", label.getText().toString());
		// The statistics request goes out asynchronously, so it is awaited rather than asserted at
		// once.
		waitFor(() -> sent("/tongji/tj_lei.php?style=1&who=2") == 1);
	}
}
